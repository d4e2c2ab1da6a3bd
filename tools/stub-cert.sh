#!/usr/bin/env bash
# For the stand-in server (stubs/server): a self-signed certificate for every host name the app
# calls, its trust store, and a hosts file that sends those names to this machine.
# Writes target/stub-server.p12 (server key), target/stub-trust.p12 (trust store for the JVM that
# runs the app: -Djavax.net.ssl.trustStore) and target/stub-hosts (-Djdk.net.hosts.file).
# Run by Maven in generate-test-resources; kept when up to date.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
PASS=stubpass
HOSTS="almevan.com www.almevan.com localhost suggest.almevan.com stylehaus.almevan.com img.almevan.com
  assets.almevan.com track.almevan.com trustdock.almevan.com qa.almevan.com www.youtube.com i.ytimg.com
  personalized.almevan.com firebaseremoteconfig.googleapis.com firebaseinstallations.googleapis.com
  firestore.googleapis.com"
mkdir -p "$T"
if [ -f "$T/stub-trust.p12" ] && [ "$T/stub-trust.p12" -nt "$0" ]; then exit 0; fi
rm -f "$T/stub-server.p12" "$T/stub-trust.p12" "$T/stub-server.crt"
san=$(for h in $HOSTS; do printf 'dns:%s,' "$h"; done)ip:127.0.0.1
keytool -genkeypair -alias stub -keyalg RSA -keysize 2048 -validity 3650 -dname "CN=almevan.com, O=stub" \
  -ext "SAN=$san" -keystore "$T/stub-server.p12" -storetype PKCS12 -storepass "$PASS" -keypass "$PASS" >/dev/null 2>&1
keytool -exportcert -alias stub -rfc -keystore "$T/stub-server.p12" -storepass "$PASS" -file "$T/stub-server.crt" >/dev/null 2>&1
keytool -importcert -noprompt -alias stub -file "$T/stub-server.crt" -keystore "$T/stub-trust.p12" \
  -storetype PKCS12 -storepass "$PASS" >/dev/null 2>&1
# the machine's own name too: InetAddress.getLocalHost() reads the same file
for h in $HOSTS $(hostname); do echo "127.0.0.1 $h"; done >"$T/stub-hosts"

#!/usr/bin/env bash
# Called by exec-maven-plugin in generate-sources, after maven-dependency-plugin copied every AAR
# to target/aar-files/. Needs: unzip, aapt, android-framework-res (Debian).
#  1. unzips each AAR to target/aars/<name>/, and its classes.jar (and libs/*.jar) into
#     target/classes, which Maven puts first on the compile and test class paths;
#  2. copies each AAR's res/ to target/aar-res/ and rewrites what aapt 1 cannot link
#     (tools/FilterRes.java), and merges the AARs' and the app's assets;
#  3. runs aapt once: R.java and R.txt for the app, and target/resources.ap_ (resources.arsc +
#     compiled XML + AndroidManifest.xml); then an R.java for every library package that has
#     resources, with the symbols of its R.txt and the app's ids (tools/LibraryR.java);
#  4. writes com/android/tools/test_config.properties for Robolectric into target/test-classes;
#  5. writes the app's BuildConfig (debug build type).
set -euo pipefail
cd "$(dirname "$0")/.."
B=$PWD/target
AARS=$B/aars
GEN=$B/generated-sources/r
RES=$B/aar-res
APP_PKG=com.almevan.buymaapp
# packages whose R the app's own code reads but that ship no AAR (vendored sources)
OWN_R_PACKAGES="com.commit451.elasticdragdismisslayout"
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null && [ -f "$FRAMEWORK" ] || {
  echo "need Debian's aapt and android-framework-res: apt-get install -y aapt android-framework-res" >&2; exit 1; }

# target/classes is rebuilt from scratch each time (the compilers recompile everything anyway), so
# that no class of an AAR version dropped from the lock survives.
rm -rf "$B/classes"
mkdir -p "$B/classes" "$GEN" "$B/test-classes/com/android/tools"
rm -rf "$RES" "$B/merged-assets"; mkdir -p "$RES" "$B/merged-assets"

rm -rf "$AARS"; mkdir -p "$AARS"
for f in "$B"/aar-files/*.aar; do unzip -qo "$f" -d "$AARS/$(basename "$f" .aar)"; done

pkgs=(); sargs=()
for d in "$AARS"/*/; do
  name=$(basename "$d")
  # 1. classes (module-info would make target/classes look like a module to javac)
  for j in "$d"classes.jar "$d"libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$B/classes" -x 'module-info.class' 'META-INF/versions/*' 2>/dev/null
  done
  # 2. assets and resources
  if [ -d "$d/assets" ]; then cp -r "$d/assets/." "$B/merged-assets/"; fi
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] || continue
  cp -r "$d/res" "$RES/$name"
  pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  pkgs+=("$pkg=${d}R.txt")
  sargs+=(-S "$RES/$name")
done

# flexible-adapter 5.1.0 is served built for Java 21, but uses nothing newer than Java 11: mark it
# Java 17 so that kapt's javac and the test JVM (JDK 17) read it.
java tools/ClassVersion.java "$B/classes" eu/davidea

# the app's assets last, so that they win
if [ -d src/main/assets ]; then cp -r src/main/assets/. "$B/merged-assets/"; fi

# aapt 1 knows no AAPT2 syntax (<id>, <macro>) and API 29's framework lacks newer attributes
# (android:lStar) and colors: rewrite the copies (see tools/FilterRes.java).
aapt dump resources "$FRAMEWORK" | grep -oE 'spec resource 0x[0-9a-f]{8} android:[a-z]+/[A-Za-z0-9_.]+' \
  | sed 's/.* android://' | sort -u > "$B/framework-names.txt"
java tools/FilterRes.java "$B/framework-names.txt" "$RES"

rm -rf "$GEN"; mkdir -p "$GEN"
# 3. the app's res first: with several -S, the leftmost wins. R.java of the app package and
#    R.txt (all symbols with their ids) for the library R classes.
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${sargs[@]}" \
  -I "$FRAMEWORK" -J "$GEN" --output-text-symbols "$B" \
  -F "$B/resources.ap_"
# R of each library package: only the symbols of its R.txt (aapt's --extra-packages would copy
# all ~7000 app symbols into each of ~55 packages, and javac would need 20 s more).
java tools/LibraryR.java "$B/R.txt" "$GEN" "${pkgs[@]}" $OWN_R_PACKAGES

# 4. Robolectric's binary resources mode reads this from the test class path.
cat > "$B/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$B/resources.ap_
android_merged_assets=$B/merged-assets
android_custom_package=$APP_PKG
PROPS
# 5. BuildConfig: the fields the code reads.
mkdir -p "$GEN/com/almevan/buymaapp"
cat > "$GEN/com/almevan/buymaapp/BuildConfig.java" <<JAVA
package com.almevan.buymaapp;

public final class BuildConfig {
  public static final boolean DEBUG = true;
  public static final String APPLICATION_ID = "$APP_PKG";
  public static final String BUILD_TYPE = "debug";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0.0";
  public static final String OKHTTP_LOG_LEVEL = "";
}
JAVA
# copy-dependencies copies them again next time: no stale AAR stays after a version change.
rm -rf "$B/aar-files"
echo "android-resources: ${#pkgs[@]} libraries with res, $(find "$GEN" -name R.java | wc -l) R.java files"

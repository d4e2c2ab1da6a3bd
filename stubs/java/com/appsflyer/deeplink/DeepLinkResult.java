// Stand-in for the AppsFlyer SDK's deep link result (see com/appsflyer/AppsFlyerLib.kt): found
// with a link, an error, or not found.
package com.appsflyer.deeplink;

public class DeepLinkResult {
    public enum Status { FOUND, NOT_FOUND, ERROR }

    /** The kind of a failed lookup; with no attribution server, the stand-in reports none. */
    public enum Error { }

    private final DeepLink deepLink;
    private final Error error;

    public DeepLinkResult(DeepLink deepLink, Error error) {
        this.deepLink = deepLink;
        this.error = error;
    }

    public DeepLink getDeepLink() {
        return deepLink;
    }

    public Error getError() {
        return error;
    }

    public Status getStatus() {
        if (error != null) return Status.ERROR;
        return deepLink != null ? Status.FOUND : Status.NOT_FOUND;
    }
}

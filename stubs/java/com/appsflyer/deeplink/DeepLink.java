// Stand-in for the AppsFlyer SDK's deep link (see com/appsflyer/AppsFlyerLib.kt): its
// deep_link_value and whether it was deferred.
package com.appsflyer.deeplink;

public class DeepLink {
    private final String deepLinkValue;
    private final Boolean deferred;

    public DeepLink(String deepLinkValue, Boolean deferred) {
        this.deepLinkValue = deepLinkValue;
        this.deferred = deferred;
    }

    public String getDeepLinkValue() {
        return deepLinkValue;
    }

    public Boolean isDeferred() {
        return deferred;
    }

    @Override
    public String toString() {
        return "DeepLink(deepLinkValue=" + deepLinkValue + ", isDeferred=" + deferred + ")";
    }
}

// Stand-in for AppsFlyer's optional licence-verification (LVL) add-on, which the served AppsFlyer
// SDK links to and which is not served. There is no licence server here: every check is refused.
package com.appsflyer.lvl;

import android.content.Context;

public final class AppsFlyerLVL {
  private AppsFlyerLVL() {}

  public interface resultListener {
    void onLvlResult(String signedData, String signature);

    void onLvlFailure(Exception e);
  }

  public static void checkLicense(long nonce, Context context, resultListener listener) {
    listener.onLvlFailure(new IllegalStateException("no licence server"));
  }
}

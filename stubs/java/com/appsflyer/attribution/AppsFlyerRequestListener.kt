// Stand-in for the AppsFlyer SDK's request listener (see com/appsflyer/AppsFlyerLib.kt).
package com.appsflyer.attribution

interface AppsFlyerRequestListener {
    fun onSuccess()
    fun onError(errorCode: Int, errorDesc: String)
}

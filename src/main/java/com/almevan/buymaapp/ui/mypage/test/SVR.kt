package com.almevan.buymaapp.ui.mypage.test

import com.almevan.buymaapp.data.local.PrefsUtils

/**
 * The servers the test settings can point the app at: beta servers on staging builds, test
 * servers and a custom domain on server builds.
 */
enum class SVR(private val fixedDomain: String?, val verSuffix: String) {
    BETA("beta.almevan.com", "-beta"),
    BETA_B("beta-b.almevan.com", "-beta-b"),
    R_TEST("rtest.shop.example", "-rtest"),
    BUY_TEST("buytest.shop.example", "-buytest"),
    SELL_TEST("selltest.shop.example", "-selltest"),
    SI_TEST("sitest.shop.example", "-sitest"),
    CUSTOM(null, "-custom");

    /** The custom domain saved in the test settings. */
    val customDomain: String? get() = PrefsUtils.customDomain

    val domain: String? get() = fixedDomain ?: customDomain

    /** Basic authentication is configured only for the custom domain. */
    val basicAuthUser: String? get() = if (this == CUSTOM) PrefsUtils.customDomainUser else null

    val basicAuthPw: String? get() = if (this == CUSTOM) PrefsUtils.customDomainPw else null

    companion object {
        /** The entry whose domain the app points at; null for the production server. */
        fun current(): SVR? = values().firstOrNull { it.domain == PrefsUtils.serverDomain }
    }
}

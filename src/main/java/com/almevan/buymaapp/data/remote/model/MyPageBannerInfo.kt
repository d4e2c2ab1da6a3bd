/*
 * Optional list of banners with image, link, title, outer-open flag and showWhen, all nullable.
 */
package com.almevan.buymaapp.data.remote.model

class MyPageBannerInfo(
    val banners: List<Banner>?
) {
    class Banner(
        val img: String?,
        val link: String?,
        val title: String?,
        val openOuter: Boolean?,
        val showWhen: String?
    )
}

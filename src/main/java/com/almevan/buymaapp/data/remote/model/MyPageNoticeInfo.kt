/*
 * Optional list of notices, each with text, link, start and end dates.
 */
package com.almevan.buymaapp.data.remote.model

class MyPageNoticeInfo(
    val notices: List<Notice>?
) {
    class Notice(
        val text: String?,
        val link: String?,
        val start_date: String?,
        val end_date: String?
    )
}

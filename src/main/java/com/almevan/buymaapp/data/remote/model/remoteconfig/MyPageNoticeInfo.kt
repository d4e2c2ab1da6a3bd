/*
 * Holds a nullable list of notices, each with optional text, a link, and start and end dates kept
 * as strings.
 */
package com.almevan.buymaapp.data.remote.model.remoteconfig

class MyPageNoticeInfo(val notices: List<Notice>?) {
    class Notice(
        val text: String?,
        val link: String?,
        val start_date: String?,
        val end_date: String?
    )
}

/*
 * Holds an id and a buyer profile as serializable values; the buyer's integer flags become display
 * labels through when-lookups.
 */
package com.almevan.buymaapp.data.remote.model.itemdetail

data class AppraisalChatbotInfo(
    val syo_id: Int,
    val buyer: Buyer
    ) : java.io.Serializable {

    data class Buyer(
        val nickname: String,
        val evaluation_value: Float,
        val activity: PSActivity,
        val sales_result_count: Int,
        val appraisal_passing_result_flg: Int
    ) : java.io.Serializable {
        fun getAppraisalPassingResult(): String {
            // Flags 0 and below give an empty label; every flag from 2 up shares one label.
            return when (appraisal_passing_result_flg) {
                0 -> ""
                1 -> "複数"
                in 2..Int.MAX_VALUE -> "10件以上"
                else -> ""
            }
        }

        data class PSActivity(
            val years_flg: Int,
            val start_year: Int
        ) : java.io.Serializable {
            fun getPSActivityYears(): String {
                // Only flag 0 uses start_year, so 2015 yields "2015年から"; negative flags give an
                // empty string.
                return when (years_flg) {
                    0 -> "${start_year}年から"
                    1 -> "5年以上"
                    in 2..Int.MAX_VALUE -> "10年以上"
                    else -> ""
                }
            }
        }
    }
}

/*
 * Groups up to eleven optional status categories, each a CheckStatus with a title, uri, tracker,
 * group and count. It derives three views from whichever categories are set: target URLs stripped
 * of query and fragment, the sum of all counts, and the categories whose count is positive. Each
 * view is recomputed on every read and always follows the fixed field order from inquiries to
 * global_orderin. CheckStatus turns its uri into an absolute URL by prefixing the HTTPS domain
 * when the uri does not start with "http".
 */
package com.almevan.buymaapp.data.remote.model

import android.net.Uri
import com.almevan.buymaapp.Const

/**
 * Every category is a nullable var defaulting to null, and each of the three views skips null
 * categories.
 */
class CheckList {
    var inquiries: CheckStatus? = null
    var payments: CheckStatus? = null
    var arrivals: CheckStatus? = null
    var repayments: CheckStatus? = null
    var response_offers: CheckStatus? = null
    var delegate_offers: CheckStatus? = null
    var orders: CheckStatus? = null
    var shippings: CheckStatus? = null
    var requests: CheckStatus? = null
    var global_message: CheckStatus? = null
    var global_orderin: CheckStatus? = null

    /**
     * A non-null category still adds an entry when its uri is null or its URL has no path; that
     * entry is an empty string. So the list can hold "" and repeated URLs, and its size matches
     * the number of non-null categories.
     */
    val targetUrlList: ArrayList<String>
        get() {
            val list = ArrayList<String>()
            if (inquiries != null) {
                list.add(getUpdateTargetUrl(inquiries!!))
            }
            if (payments != null) {
                list.add(getUpdateTargetUrl(payments!!))
            }
            if (arrivals != null) {
                list.add(getUpdateTargetUrl(arrivals!!))
            }
            if (repayments != null) {
                list.add(getUpdateTargetUrl(repayments!!))
            }
            if (response_offers != null) {
                list.add(getUpdateTargetUrl(response_offers!!))
            }
            if (delegate_offers != null) {
                list.add(getUpdateTargetUrl(delegate_offers!!))
            }
            if (orders != null) {
                list.add(getUpdateTargetUrl(orders!!))
            }
            if (shippings != null) {
                list.add(getUpdateTargetUrl(shippings!!))
            }
            if (requests != null) {
                list.add(getUpdateTargetUrl(requests!!))
            }
            if (global_message != null) {
                list.add(getUpdateTargetUrl(global_message!!))
            }
            if (global_orderin != null) {
                list.add(getUpdateTargetUrl(global_orderin!!))
            }
            return list
        }

    // Cuts the target URL right after its path, dropping query and fragment
    private fun getUpdateTargetUrl(checkStatus: CheckStatus): String {
        // Example: a targetUrl of DOMAIN_HTTPS plus "/a/b?x=1#top" becomes DOMAIN_HTTPS plus
        // "/a/b".
        var targetUrl = checkStatus.targetUrl
        val parsed = Uri.parse(targetUrl)
        val path = parsed.encodedPath
        if (!path.isNullOrEmpty()) {
            // Rebuilt from scheme, authority and encoded path only.
            targetUrl = parsed.buildUpon().clearQuery().fragment(null).build().toString()
        } else {
            // An empty targetUrl, or a bare host with no path, ends up here as "".
            targetUrl = ""
        }
        return targetUrl
    }

    /**
     * Adds the count of every non-null category, including zero and negative counts, using plain
     * Int addition that wraps on overflow.
     */
    val grossCount: Int
        get() {
            var count = 0
            if (inquiries != null) count += inquiries!!.count
            if (payments != null) count += payments!!.count
            if (arrivals != null) count += arrivals!!.count
            if (repayments != null) count += repayments!!.count
            if (response_offers != null) count += response_offers!!.count
            if (delegate_offers != null) count += delegate_offers!!.count
            if (orders != null) count += orders!!.count
            if (shippings != null) count += shippings!!.count
            if (requests != null) count += requests!!.count
            if (global_message != null) count += global_message!!.count
            if (global_orderin != null) count += global_orderin!!.count
            return count
        }

    /**
     * Unlike grossCount, only counts above zero qualify. The list holds the same CheckStatus
     * objects, so changing one also changes this CheckList.
     */
    val checkStatusList: ArrayList<CheckStatus>
        get() {
            val list = ArrayList<CheckStatus>()
            if (inquiries != null && 0 < inquiries!!.count) {
                list.add(inquiries!!)
            }
            if (payments != null && 0 < payments!!.count) {
                list.add(payments!!)
            }
            if (arrivals != null && 0 < arrivals!!.count) {
                list.add(arrivals!!)
            }
            if (repayments != null && 0 < repayments!!.count) {
                list.add(repayments!!)
            }
            if (response_offers != null && 0 < response_offers!!.count) {
                list.add(response_offers!!)
            }
            if (delegate_offers != null && 0 < delegate_offers!!.count) {
                list.add(delegate_offers!!)
            }
            if (orders != null && 0 < orders!!.count) {
                list.add(orders!!)
            }
            if (shippings != null && 0 < shippings!!.count) {
                list.add(shippings!!)
            }
            if (requests != null && 0 < requests!!.count) {
                list.add(requests!!)
            }
            if (global_message != null && 0 < global_message!!.count) {
                list.add(global_message!!)
            }
            if (global_orderin != null && 0 < global_orderin!!.count) {
                list.add(global_orderin!!)
            }
            return list
        }

    class CheckStatus {
        var title: String? = null
        var uri: String? = null
        var tracker: String? = null
        var group: Int = 0
        var count: Int = 0

        val targetUrl: String
            get() {
                val sb = StringBuilder()
                if (uri != null) {
                    if (!uri!!.startsWith("http")) {
                        sb.append(Const.URL.DOMAIN_HTTPS)
                    }
                    sb.append(uri)
                }
                return sb.toString()
            }

        override fun toString(): String {
            return "CheckStatus(title=$title, uri=$uri, tracker=$tracker, group=$group, count=$count)"
        }
    }

    override fun toString(): String {
        return "CheckList(inquiries=$inquiries, payments=$payments, arrivals=$arrivals, repayments=$repayments, response_offers=$response_offers, delegate_offers=$delegate_offers, orders=$orders, shippings=$shippings, requests=$requests, global_message=$global_message, global_orderin=$global_orderin)"
    }
}

// Stand-in server's routes for the app's own API host: method and path to the
// handler in Catalog, Members or Orders; the login cookie and the member behind it.
package stubs.server

object Api {
    const val LOGIN_COOKIE = "_GEWZxdbe2H2bte4N"

    private class Route(val method: String, pattern: String, val handler: (Call, List<String>) -> Reply) {
        val regex = Regex(pattern)
    }

    private val routes = listOf(
        Route("GET", "/rorapi/v5/app/products\\.json", Catalog::products),
        Route("GET", "/rorapi/v5/products/brands/initial\\.json", Catalog::initialBrands),
        Route("GET", "/rorapi/v5/products/facets\\.json", Catalog::facets),
        Route("GET", "/rorapi/v1/app/top_categories\\.json", Catalog::categories),
        Route("GET", "/rorapi/v2/app/products/(\\d+)", Catalog::itemDetail),
        Route("GET", "/rorapi/v2/app/item_detail_recommends/(\\d+)", Catalog::recommendsDetail),
        Route("GET", "/rorapi/v2/app/top_recommends/?", Catalog::recommendsTop),
        Route("GET", "/rorapi/v2/app/(?:item_detail|top)_recommends_click/(\\d+)/([^/]+)", Catalog::click),
        Route("GET", "/rorapi/v1/app/top_contents\\.json", Catalog::topContents),
        Route("GET", "/rorapi/v1/app/top_tab_contents/tab\\.json", Catalog::homeTab),
        Route("GET", "/rorapi/v1/app/summarized_new_arrivals", Catalog::newArrivals),
        Route("GET", "/rorapi/v1/app/trend_words\\.json", Catalog::trendWords),
        Route("GET", "/v2/personalized/brands_ranking\\.json", Catalog::personalized),
        Route("GET", "/rorapi/v1/feed/specified\\.json", Outside::shopperArticles),

        Route("POST", "/rorapi/v2/login\\.json", Members::login),
        Route("POST", "/rorapi/v1/line_token_login\\.json", Members::lineLogin),
        Route("GET", "/rorapi/v1/logout\\.json", Members::logout),
        Route("GET", "/rorapi/v1/user_status\\.json", Members::userStatus),
        Route("GET", "/rorapi/v1/app/premium_stages", Members::premiumStages),
        Route("GET", "/rorapi/v1/user_registration_campaign\\.json", Members::signUpCampaign),
        Route("GET", "/rorapi/v1/authenticity_token/get_form_authenticity_token", Members::authToken),
        Route("GET", "/api/authenticitytoken/?", Members::oneTimeTicket),
        Route("POST", "/rorapi/v1/devices/android\\.json", Members::updateDevice),
        Route("GET", "/rorapi/v1/devices/settings\\.json", Members::devicesSettings),
        Route("GET", "/rorapi/v1/app/first_install_date\\.json", Members::installDate),
        Route("POST", "/rorapi/v1/app/first_install_date\\.json", Members::installDate),
        Route("GET", "/rorapi/v1/app/push_settings\\.json", Members::pushSettings),
        Route("POST", "/rorapi/v1/app/push_settings\\.json", Members::pushSettings),
        Route("GET", "/rorapi/v1/bookmark\\.json", Members::wishList),
        Route("GET", "/rorapi/v1/bookmark/guest\\.json", Members::guestWishList),
        Route("GET", "/api/bookmark/update", Members::updateWish),
        Route("GET", "/rorapi/v1/favbrands", Members::favBrands),
        Route("POST", "/rorapi/v1/favbrands", Members::addFavBrand),
        Route("GET", "/rorapi/v1/favbrands/(\\d+)", Members::isFavBrand),
        Route("DELETE", "/rorapi/v1/favbrands/(\\d+)", Members::removeFavBrand),
        Route("GET", "/rorapi/v1/buyermark", Members::following),
        Route("POST", "/rorapi/v1/buyermark", Members::follow),
        Route("DELETE", "/rorapi/v1/buyermark/(\\d+)", Members::unfollow),
        Route("GET", "/rorapi/mybuyers/(\\d+)", Members::isFollowing),
        Route("POST", "/rorapi/v1/cart/products/(\\d+)/cart_item", Members::addToCart),
        Route("GET", "/rorapi/v3/app/my_coupon_list\\.json", Members::coupons),

        Route("GET", "/rorapi/v1/app/order_list", Orders::orderList),
        Route("GET", "/rorapi/v1/conversations/exists\\.json", Orders::conversationExists),
        Route("POST", "/api/orderarrival/check", Orders::checkComment),
        Route("POST", "/rorapi/v1/orders/arrivals\\.json", Orders::completeTrade),
        Route("GET", "/rorapi/v1/itemreviews/(\\d+)/edit\\.json", Orders::restoreReview),
        Route("PUT", "/rorapi/v1/itemreviews/(\\d+)\\.json", Orders::postReview),
        Route("POST", "/rorapi/v1/orders/suspend\\.json", Orders::suspend),
        Route("GET", "/rorapi/v1/app/review_promotion/?", Orders::reviewPromotion),
        Route("POST", "/rorapi/v1/message_attachment", Orders::upload),
        Route("GET", "/rorapi/message_attachment/([\\w-]+)", Orders::attachment),
        Route("POST", "/rorapi/v1/conversations\\.json", Orders::postInquiry),
        Route("GET", "/rorapi/conversations/(\\d+)/messages", Orders::myInquiry),
        Route("GET", "/rorapi/v1/conversations/item_inquiries", Orders::itemInquiries),
    )

    /** Null for paths that are not API paths (web pages). */
    fun route(c: Call): Reply? {
        for (r in routes) {
            val m = r.regex.matchEntire(c.path) ?: continue
            if (r.method == c.method) return r.handler(c, m.groupValues)
        }
        return if (c.path.startsWith("/rorapi/") || c.path.startsWith("/api/")) error(404, "not_found") else null
    }
}

val state get() = StubServer.state
val data get() = StubServer.data

/** The member behind the login cookie, or behind an Authorization token. */
fun Call.member(): Member? =
    cookies[Api.LOGIN_COOKIE]?.let { state.sessions[it] }?.let { state.members[it] }
        ?: header("Authorization")?.removePrefix("Bearer ")?.let { auth ->
            state.members.values.firstOrNull { it.token == auth || "c-${it.token}" == auth }
        }

/** Runs the block for a logged-in member, else answers 401. */
inline fun Call.withMember(block: (Member) -> Reply): Reply =
    member()?.let(block) ?: error(401, "unauthorized", "ログインしてください")

fun page(size: Int, total: Int, page: Int) = ((total + size - 1) / size).coerceAtLeast(1).let { pages ->
    val p = page.coerceIn(1, pages)
    Triple(p, pages, (p - 1) * size)
}

// Stand-in server's member answers: login (email or LINE token) and logout with
// the login cookie, user status, premium stages, tokens, devices, notification settings, wish list
// (member and guest cookie), favourite brands, followed shoppers, cart with its cart key, coupons.
package stubs.server

import java.util.UUID

object Members {
    private const val CART_KEY = "Almevan-Cart-Key"
    private const val WISH_LIMIT = 300

    private fun stages() = data.members["stages"].l().map { it.l() }

    /** Purchases that count for the stage: the data set's past total plus trades completed in the last year. */
    fun stageTotal(m: Member) = m.spent + state.orders.filter { it.user == m.id && it.status == "3" && it.updated.isAfter(Dates.days(-365)) }.sumOf { it.price }
    private fun stageOf(total: Int) = stages().firstOrNull { total >= it[2].int()!! }

    fun login(c: Call, g: List<String>): Reply {
        val body = c.jsonBody()
        if (body.s("response_enterprise_token").isNullOrBlank()) return error(403, "recaptcha_token_missing", "認証に失敗しました")
        val m = state.members.values.firstOrNull { it.email.equals(body.s("email")?.trim(), true) && it.password == body.s("password") }
            ?: return error(401, "invalid_credentials", "メールアドレスまたはパスワードが正しくありません")
        return startSession(c, m)
    }

    /** A LINE access token linked to a member logs that member in; any other is not linked (404). */
    fun lineLogin(c: Call, g: List<String>): Reply {
        val token = c.jsonBody().s("access_token")
        val m = state.members.values.firstOrNull { it.lineToken != null && it.lineToken == token }
            ?: return error(404, "line_not_linked", "LINEアカウントが連携されていません")
        return startSession(c, m)
    }

    private fun startSession(c: Call, m: Member): Reply {
        val session = UUID.randomUUID().toString()
        state.sessions[session] = m.id
        // Favourites kept as a guest join the member's wish list.
        guestFavIds(c).filter { it !in m.wish && data.product[it] != null }.forEach { m.wish.add(0, it) }
        return empty(200, listOf(
            "Set-Cookie" to "${Api.LOGIN_COOKIE}=$session; Path=/; Max-Age=2592000; Secure",
            "Set-Cookie" to "guest_fav_items=; Path=/; Max-Age=0"))
    }

    fun logout(c: Call, g: List<String>): Reply {
        c.cookies[Api.LOGIN_COOKIE]?.let { state.sessions.remove(it) }
        return empty(200, listOf("Set-Cookie" to "${Api.LOGIN_COOKIE}=; Path=/; Max-Age=0"))
    }

    fun userStatus(c: Call, g: List<String>): Reply {
        val m = c.member() ?: return error(403, "not_logged_in")
        val stage = stageOf(stageTotal(m))
        val mine = state.orders.filter { it.user == m.id }
        fun check(title: String, uri: String, group: Int, count: Int) =
            mapOf("title" to title, "uri" to uri, "tracker" to "checklist_$group", "group" to group, "count" to count)
        val unread = state.conversations.count { it.user == m.id && it.messages.lastOrNull()?.author != m.id }
        return json(mapOf(
            "kaiin_id" to "${m.id}", "point" to "${m.points}", "point_back_rate" to (stage?.get(3)?.str() ?: "0.0"),
            "sokuwari_total_price" to 0, "is_buyer" to false, "is_timesale_buyer" to false, "buyer_kbn" to "0", "buyer_app" to "0",
            "nickname" to m.nickname, "age" to "${m.age}", "generation" to m.generation, "generation_label" to "${m.generation}代",
            "is_line_user" to m.line, "event_ids" to m.events, "is_domestic" to true,
            "stage_id" to stage?.get(0)?.int(), "stage_name" to stage?.get(1)?.str(),
            // In the app's own terms (PrefsUtils keeps the user status' gender as Male / Female).
            "gender" to if (m.gender == "men") "Male" else "Female",
            "check_status" to mapOf(
                "payments" to check("お支払い待ちの注文があります", "/my/buyorders/?sts[]=4", 1, mine.count { it.status == "4" }),
                "arrivals" to check("受取評価をお願いします", "/my/buyorders/?sts[]=1", 1, mine.count { it.status == "1" && !it.suspendRequested }),
                "inquiries" to check("未読のメッセージがあります", "/my/conversations/", 2, unread)),
            "encoded_kaiin_id_token" to m.token, "almevan_contents_authentication_token" to "c-${m.token}",
            "cart_status" to mapOf("buy_cart_count" to m.cart.size),
            "is_verified" to m.verified, "approved_status" to if (m.verified) 1 else 0,
            "buyorder_status" to mapOf("received_count" to mine.count { it.status == "3" }),
        ))
    }

    fun premiumStages(c: Call, g: List<String>): Reply = c.withMember { m ->
        val total = stageTotal(m)
        val current = stageOf(total)
        val next = stages().lastOrNull { it[2].int()!! > total } ?: current
        val now = Dates.now()
        json(mapOf(
            "current_stage" to current?.let {
                mapOf("stage_id" to it[0].int(), "keeping_status" to true, "keeping_period" to Dates.iso(now.truncatedTo(java.time.temporal.ChronoUnit.DAYS).withDayOfYear(1).plusYears(1).minusSeconds(1)),
                    "point_back_rate" to it[3].str())
            },
            "keeping_or_upcoming_stage" to next?.let {
                mapOf("stage_id" to it[0].int(), "staging_status" to (total >= it[2].int()!!),
                    "date_of_update" to Dates.iso(now.withDayOfMonth(1).plusMonths(1).truncatedTo(java.time.temporal.ChronoUnit.DAYS)),
                    "total_amount_for_stage" to it[2].int(), "current_purchase_amount" to total,
                    "necessary_amount_for_stage" to (it[2].int()!! - total).coerceAtLeast(0), "point_back_rate" to it[3].str())
            },
            "next_expiring_points" to if (m.points > 0) mapOf("points" to m.points / 3, "expire_at" to Dates.iso(Dates.days(45))) else null,
        ))
    }

    fun signUpCampaign(c: Call, g: List<String>): Reply {
        if (c.member() != null) return error(404, "already_registered")
        val s = data.content["signUpCampaign"].m()
        val coupons = s["coupons"].l().map { it.l() }
        val app = coupons.filter { it[0] == "app" }
        return json(mapOf(
            "advertisement" to mapOf("qualifier" to "最大", "discount" to app.sumOf { it[1].int()!! }, "object" to "円分", "action" to "クーポンプレゼント"),
            "end_at" to Dates.resolve(s["end"]), "link" to s.s("link"), "explanation" to s.s("explanation"), "requirement" to s.s("requirement"),
            "coupon_explanations" to mapOf("web" to s.s("web"), "app" to s.s("app")),
            "coupons" to coupons.map {
                mapOf("device" to it[0].str(), "discount" to it[1].int(), "min_product_price" to it[2].int(),
                    "expiration_at" to Dates.resolve(it[3]), "expiration_days" to it[4].int())
            }))
    }

    fun authToken(c: Call, g: List<String>): Reply {
        val token = c.member()?.let { "csrf-" + it.token } ?: ("csrf-guest-" + (c.cookies["_bom4g50s_7"] ?: "anonymous"))
        return json(mapOf("status" to "200", "authenticity_token" to token, "message" to null))
    }

    fun oneTimeTicket(c: Call, g: List<String>): Reply = c.withMember {
        val ticket = UUID.randomUUID().toString()
        state.tickets += ticket
        json(mapOf("onetimeticket" to ticket))
    }

    fun updateDevice(c: Call, g: List<String>): Reply {
        val body = c.jsonBody()
        val id = body.s("device_id") ?: return error(422, "device_id_missing")
        state.devices[id] = body
        return empty(200)
    }

    fun devicesSettings(c: Call, g: List<String>) = json(mapOf("line_friend_invite_url" to data.content.s("lineFriendInviteUrl")))

    fun installDate(c: Call, g: List<String>): Reply = c.withMember { m ->
        if (c.method == "POST" && m.installDate == null) {
            m.installDate = c.jsonBody().s("install_date") ?: return error(422, "install_date_missing")
        }
        json(mapOf("first_install_date" to m.installDate))
    }

    private val NOTIFY_KEYS = listOf("almevan_information", "favorite_item", "price_reduction", "shipping_advice",
        "message_arrived_request", "message_arrived_others", "point_expiration", "response_sell")

    fun pushSettings(c: Call, g: List<String>): Reply = c.withMember { m ->
        if (c.method == "POST") {
            val settings = c.jsonBody()["settings"].m()
            settings.filterKeys { it in NOTIFY_KEYS }.forEach { (k, v) -> if (v is Boolean) m.notify[k] = v }
            empty(200)
        } else {
            json(mapOf("settings" to NOTIFY_KEYS.associateWith { m.notify[it] == true }))
        }
    }

    // ---- wish list ----

    private fun wishItem(p: Product, m: Member?): Map<String, Any?> {
        val shopper = data.shoppers[p.buyer]!!
        val brand = data.brands[p.brand]
        val coupon = Catalog.couponsFor(m, p).maxByOrNull { it.i("discount") ?: 0 }
        val reviews = state.reviews.filter { it.product == p.id }
        return mapOf(
            "brand_id" to p.brand, "brand_name_english" to brand?.en, "brand_name_japanese" to brand?.ja,
            "buyer_id" to p.buyer, "buyer_nickname" to shopper.nickname, "buyer_image_url" to shopper.thumbnail, "buyer_kbn" to shopper.kbn,
            "item_id" to "${p.id}", "item_name" to p.name, "price" to p.price, "watch_cnt" to state.popularity(p) / 10,
            "reference_price" to (p.ref ?: 0), "discount" to p.discount,
            "available_until" to Dates.format(p.deadline, "yyyy/MM/dd"), "days_left" to p.limitDays, "unlimited" to 0,
            "stock" to p.skus.sumOf { (i, j) -> p.amount(i, j).coerceAtLeast(0) }, "buyable" to if (p.buyable) 1 else 0,
            "item_image_url" to Catalog.image(p), "coupon_code" to coupon?.s("code"),
            "coupon_discounted_price" to coupon?.let { p.price - (it.i("discount") ?: 0) },
            "without_duty" to (p.ship == "0"), "tag_id" to p.tags, "deliveryflg" to if (p.ship == "0") 1 else 0,
            "return_policy" to mapOf("can_apply_item_return_to_premium_member" to true, "can_apply_item_return_to_normal_member" to (p.ship == "0")),
            "review_summary" to mapOf("average_rating" to reviews.map { it.rating }.average().takeIf { reviews.isNotEmpty() },
                "current_syo_review_count" to reviews.size),
            "accessible_request" to "allow",
            "timesale_start_date_utc" to p.tsStart?.let { Dates.iso(it) }, "timesale_end_date_utc" to p.tsEnd?.let { Dates.iso(it) },
            "timesale_with_shipping" to if (p.tsStart != null) 1 else null,
            "timesale_discount_percentage" to if (p.onTimeSale) 100 - p.price * 100 / p.basePrice else null,
        )
    }

    private fun wishPage(ids: List<Int>, m: Member?, pageNo: Int, size: Int): Reply {
        val products = ids.mapNotNull { data.product[it] }
        val pages = (products.size + size - 1) / size
        val withCoupon = products.mapNotNull { p -> Catalog.couponsFor(m, p).minByOrNull { Dates.rel(it.s("end"))!! } }
        return json(mapOf("current_page" to if (products.isEmpty()) 0 else pageNo, "total_pages" to pages,
            "coupon_count" to withCoupon.size,
            "coupon_end_date" to withCoupon.mapNotNull { Dates.rel(it.s("end")) }.minOrNull()?.let { Dates.iso(it) },
            "items" to products.drop((pageNo - 1) * size).take(size).map { wishItem(it, m) }))
    }

    fun wishList(c: Call, g: List<String>): Reply = c.withMember { m ->
        wishPage(m.wish, m, (c.q("page")?.toIntOrNull() ?: 1).coerceAtLeast(1), 20)
    }

    /** The guest's favourites travel in the guest_fav_items cookie: {"syo_ids":[1,2]} URL-encoded. */
    private fun guestFavIds(c: Call): List<Int> =
        c.cookies["guest_fav_items"]?.let { Json.parse(Call.decode(it)).m()["syo_ids"].ints() }.orEmpty()

    fun guestWishList(c: Call, g: List<String>): Reply {
        val ids = guestFavIds(c)
        return wishPage(ids, null, 1, ids.size.coerceAtLeast(1))
    }

    /** Answers in XML (the app reads it with its XML client): otama_status 0 added, 5 removed, 3 unchanged, 4 list full, 1 no such item. */
    fun updateWish(c: Call, g: List<String>): Reply = c.withMember { m ->
        val id = c.q("syo_id")?.toIntOrNull()
        val status = when {
            id == null || data.product[id] == null -> 1
            c.q("type") == "1" && id in m.wish -> 3
            c.q("type") == "1" && m.wish.size >= WISH_LIMIT -> 4
            c.q("type") == "1" -> 0.also { m.wish.add(0, id) }
            c.q("type") == "2" && m.wish.remove(id) -> 5
            c.q("type") == "2" -> 3
            else -> 1
        }
        Reply(200, ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<result><otama_status>$status</otama_status>" +
            "<syo_id>${id ?: ""}</syo_id><total>${m.wish.size}</total></result>").toByteArray(), "application/xml; charset=utf-8")
    }

    // ---- favourite brands ----

    private fun favBrand(b: Brand) = mapOf("brand_id" to b.id, "brand_name" to b.en, "brand_name_kana" to b.ja,
        "brand_url" to "/r/-B${b.id}/", "brand_area_code" to b.area,
        "area_flag_url" to b.area?.let { "https://assets.almevan.com/common/images/flag/lg/$it.png" })

    fun favBrands(c: Call, g: List<String>): Reply = c.withMember { m ->
        val all = m.favBrands.mapNotNull { data.brands[it] }
        val shown = if (c.q("is_fetch_all") == "true") all else {
            val pageNo = (c.q("page")?.toIntOrNull() ?: 1).coerceAtLeast(1)
            all.drop((pageNo - 1) * 20).take(20)
        }
        json(mapOf("favbrands" to shown.map { favBrand(it) }))
    }

    fun addFavBrand(c: Call, g: List<String>): Reply = c.withMember { m ->
        val id = c.jsonBody().i("brand_id")
        when {
            id == null || id == 0 || data.brands[id] == null -> error(404, "brand_not_found")
            id in m.favBrands -> error(409, "already_registered")
            else -> { m.favBrands.add(0, id); json(favBrand(data.brands[id]!!), 201) }
        }
    }

    fun isFavBrand(c: Call, g: List<String>): Reply = c.withMember { m ->
        json(mapOf("is_my_favbrand" to (g[1].toInt() in m.favBrands).toString()))
    }

    fun removeFavBrand(c: Call, g: List<String>): Reply = c.withMember { m ->
        if (m.favBrands.remove(g[1].toInt())) empty(200) else error(409, "not_registered")
    }

    // ---- followed shoppers ----

    fun following(c: Call, g: List<String>): Reply = c.withMember { m ->
        val pageNo = (c.q("page")?.toIntOrNull() ?: 1).coerceAtLeast(1)
        json(m.following.mapNotNull { data.shoppers[it] }.drop((pageNo - 1) * 20).take(20).map {
            mapOf("kaiin_id" to it.id, "nickname" to it.nickname, "thumbnail" to it.thumbnail, "buyer_evaluation_value" to it.eval,
                "buyer_kbn" to it.kbn, "is_internal" to it.internal)
        })
    }

    fun follow(c: Call, g: List<String>): Reply = c.withMember { m ->
        val id = c.jsonBody().i("buyer_id")
        when {
            id == null || data.shoppers[id] == null -> error(404, "buyer_not_found")
            id in m.following -> error(409, "already_following")
            else -> { m.following.add(0, id); empty(201) }
        }
    }

    fun unfollow(c: Call, g: List<String>): Reply = c.withMember { m ->
        if (m.following.remove(g[1].toInt())) empty(200) else error(404, "not_following")
    }

    fun isFollowing(c: Call, g: List<String>): Reply = c.withMember { m ->
        if (g[1].toInt() in m.following) json(mapOf("buyer_id" to g[1].toInt())) else error(404, "not_following")
    }

    // ---- cart ----

    /**
     * A member's cart goes with the login (a guest cart key sent along is merged into it); a guest's
     * cart with the key the server handed out in the Almevan-Cart-Key header. A key of another
     * member's cart is refused.
     */
    fun addToCart(c: Call, g: List<String>): Reply {
        val member = c.member()
        val sentKey = c.header("X-Cart-Key") ?: c.header(CART_KEY)
        if (sentKey != null && state.members.values.any { it.cartKey == sentKey && it != member }) {
            return error(403, "cart_access_forbidden", "このカートは利用できません")
        }
        val key: String
        val lines: MutableList<CartLine>
        if (member != null) {
            key = member.cartKey
            lines = member.cart
            sentKey?.let { state.guestCarts.remove(it) }?.forEach { l -> if (lines.none { it.product == l.product && it.sku == l.sku }) lines += l }
        } else {
            key = sentKey?.takeIf { it in state.guestCarts } ?: UUID.randomUUID().toString()
            lines = state.guestCarts.getOrPut(key) { mutableListOf() }
        }
        val headers = listOf(CART_KEY to key)
        val p = data.product[g[1].toInt()] ?: return json(mapOf("errors" to listOf(mapOf("id" to "not_found", "object" to "product"))), 404, headers)
        val item = c.jsonBody()["cart_item"].m()
        if (item.i("product_id") != null && item.i("product_id") != p.id) return json(cartError("cart_item_product_invalid", p), 422, headers)
        val sku = item.i("color_size_id")?.let { p.skuOf(it) ?: return json(cartError("cart_item_color_size_invalid", p), 422, headers) }
            ?: p.skus.singleOrNull() ?: return json(cartError("cart_item_color_size_required", p), 422, headers)
        if (p.amount(sku.first, sku.second) < 0) return json(cartError("cart_item_product_not_buyable", p), 422, headers)
        val skuId = p.skuId(sku.first, sku.second)
        if (lines.any { it.product == p.id && it.sku == skuId }) return json(cartError("cart_item_product_not_unique", p), 422, headers)
        val line = CartLine(++state.nextId, p.id, skuId)
        lines += line
        return json(mapOf(
            "cart_item" to mapOf("id" to line.id, "product_id" to p.id, "color_size_id" to skuId, "product" to mapOf(
                "id" to p.id, "name" to p.name, "list_price" to p.price, "color_size_id" to skuId,
                "colors" to p.colors.mapIndexed { i, col -> mapOf("id" to p.colorId(i), "name" to data.colors[col]!!.first, "base_color_id" to col) },
                "sizes" to p.sizes.mapIndexed { j, sz -> mapOf("id" to p.sizeId(j), "value" to data.sizes[sz]!!.second) },
                "color_sizes" to p.colors.indices.map { i ->
                    p.sizes.indices.map { j ->
                        mapOf("id" to p.skuId(i, j), "stock" to mapOf("type" to p.stockType(i, j), "count" to p.amount(i, j).coerceAtLeast(0)))
                    }
                })),
            "changes_persisted" to true, "cart_item_count" to lines.size,
        ), 201, headers)
    }

    private fun cartError(id: String, p: Product) =
        mapOf("errors" to listOf(mapOf("id" to id, "type" to "validation", "object" to "product", "object_id" to p.id)))

    fun cartLines(c: Call): List<CartLine> = c.member()?.cart
        ?: (c.header("X-Cart-Key") ?: c.header(CART_KEY) ?: c.cookies["bm_cart"])?.let { state.guestCarts[it] }.orEmpty()

    // ---- coupons ----

    fun coupons(c: Call, g: List<String>): Reply = c.withMember { m ->
        val pattern = c.q("pattern")?.toIntOrNull()
        val codes = c.qs("coupon_code") + c.qs("coupon_codes[]")
        val all = m.coupons.mapNotNull { state.coupons[it] }.filter { cp ->
            Dates.rel(cp.s("end"))!!.isAfter(Dates.now()) && (cp.i("count") ?: 0) > 0 &&
                (pattern == null || cp.i("pattern") == pattern) && (codes.isEmpty() || cp.s("code") in codes)
        }.sortedBy { Dates.rel(it.s("end")) }
        val pageNo = (c.q("page")?.toIntOrNull() ?: 1).coerceAtLeast(1)
        json(mapOf("coupons" to all.drop((pageNo - 1) * 10).take(10).map { coupon(it, m) }, "item_limit_num" to 20,
            "page" to pageNo, "more_page" to (pageNo * 10 < all.size)))
    }

    private fun coupon(cp: Map<String, Any?>, m: Member): Map<String, Any?> {
        val usable = data.products.filter { p -> Catalog.couponsFor(m, p).any { it["code"] == cp["code"] } }
        val thumb = usable.maxByOrNull { state.popularity(it) }
        val buyer = cp.i("buyer")?.let { data.shoppers[it] }
        val personal = cp["personal"] == true
        return mapOf(
            "my_coupon_pattern" to cp.i("pattern"), "coupon_code" to cp.s("code"),
            "kojo_kingaku" to cp.i("discount"), "riyo_kagen_kingaku" to cp.i("min"), "end_date" to Dates.resolve(cp["end"]),
            "useful_count" to cp.i("count"), "useful_limit_count" to cp.i("count"), "buyer_matome_shopping_flg" to false,
            "buyer_info" to buyer?.let { mapOf("buyer_id" to it.id, "nickname" to it.nickname, "icon_url" to it.thumbnail) },
            "image_url" to if (cp.i("pattern") == 1) "https://assets.almevan.com/coupon/${cp.s("code")}_210.png" else null,
            "list_title" to cp.s("title"), "list_description" to cp.s("desc"), "ios_mypage_display_flg" to true,
            "mycoupon_type" to cp.i("type"), "new_arrival" to (cp["new"] == true),
            "category_infos" to cp["cates"].ints().mapNotNull { data.categories[it] }.map { cat ->
                cat.line.map { mapOf("cate_id" to it.id, "cate_name" to it.name, "path_pc" to "/r/-C${it.id}/") }
            },
            "brand_infos" to cp["brands"].ints().mapNotNull { data.brands[it] }.map {
                mapOf("brand_id" to it.id, "name_eigo" to it.en, "name_kana" to it.ja, "path_pc" to "/r/-B${it.id}/", "path_mb" to "/r/-B${it.id}/")
            },
            "thumb_syohin_info" to thumb?.let {
                mapOf("syo_id" to it.id, "syo_name" to it.name, "img_url" to Catalog.image(it), "tanka" to it.price, "insdate" to Dates.iso(it.listed))
            },
            "link_url" to cp.s("link"), "image_url_base" to "https://assets.almevan.com",
            "personalized_coupon_flg" to personal, "personalized_coupon_thumb_path" to if (personal) "/coupon/personal/${m.id}.png" else null,
        )
    }
}

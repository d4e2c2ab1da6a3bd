// Stand-in server's catalogue answers: product search with the search filter's
// conditions, sort, paging and facets; categories, item detail, recommendations, home contents,
// new arrivals, trend words, suggestions and the personalized brand ranking.
package stubs.server

import java.net.URLEncoder

object Catalog {

    enum class Dim { NONE, BRAND, COLOR, SIZE, MODEL, TAG, AREA, SEASON, THEME }

    private val SORTS = mapOf("1" to "人気順", "2" to "最新順", "3" to "価格が安い順", "4" to "価格が高い順", "5" to "購入期限が近い順")
    private val LINK_SEGMENTS = setOf("keywords", "keyword", "brand_ids", "cate_ids", "page", "display_count", "device")
    private val SIZE_FEELING = listOf("", "小さい", "やや小さい", "ちょうどよい", "やや大きい", "大きい")

    /** The request's query, with a web link ("/r/-C1001/-B101_102/-Kword/?ts=1&br=1-2") spelled out as query keys. */
    fun params(query: Map<String, List<String>>): Map<String, List<String>> {
        val out = LinkedHashMap<String, MutableList<String>>()
        fun add(k: String, v: String) { out.getOrPut(k) { mutableListOf() } += v }
        query.forEach { (k, vs) -> if (k != "web_link_path") vs.forEach { add(k, it) } }
        query["web_link_path"]?.firstOrNull()?.let { link ->
            val rel = link.substring(link.indexOf("/r/").coerceAtLeast(0))
            rel.substringBefore('?').removePrefix("/r/").split('/').filter { it.length > 2 && it[0] == '-' }.forEach { seg ->
                val v = Call.decode(seg.substring(2))
                when (seg[1].uppercaseChar()) {
                    'C' -> v.split('_').forEach { add("cate_ids[]", it) }
                    'B' -> v.split('_').forEach { add("brand_ids[]", it) }
                    'T' -> v.split('_').forEach { add("tag_ids[]", it) }
                    'K' -> add("keywords[]", v)
                    'S' -> add("sort_type", v)
                    'R' -> add("display_count", v)
                    'P' -> add("page", v)
                }
            }
            Call.parseForm(rel.substringAfter('?', "")).forEach { (k, vs) ->
                vs.forEach { v ->
                    when (k) {
                        "br" -> v.split('-').forEach { add("brand_ids[]", it) }
                        "ts" -> if (v == "1") add("timesale", "true")
                        "tag_ids" -> v.split(',', '-').forEach { add("tag_ids[]", it) }
                        else -> add(k, v)
                    }
                }
            }
        }
        return out
    }

    /** Search conditions, named as the app's Condition.getQueryMap and its query conditions send them. */
    class Search(val p: Map<String, List<String>>) {
        private fun all(k: String) = (p[k].orEmpty() + p[k.removeSuffix("[]")].orEmpty())
            .flatMap { it.split(',') }.map { it.trim() }.filter { it.isNotEmpty() }
        private fun one(k: String) = p[k]?.firstOrNull()?.takeIf { it.isNotBlank() }
        private fun flag(k: String) = one(k).let { it == "true" || it == "1" }

        val keywords = all("keywords[]") + (one("keyword")?.split(' ', '　')?.filter { it.isNotBlank() } ?: emptyList())
        /** Each word of the keywords, "!" before an excluded one ("bag !red" gives "bag", "!red"). */
        val words = keywords.flatMap { k ->
            k.removePrefix("!").split(' ', '　').filter { it.isNotBlank() }.map { if (k.startsWith("!")) "!$it" else it }
        }
        val chainOr = one("keyword_chain_or")?.toBoolean()
        val brands = all("brand_ids[]").mapNotNull { it.toIntOrNull() }
        val exBrands = all("exclude_brand_ids[]").mapNotNull { it.toIntOrNull() }
        val cates = all("cate_ids[]").mapNotNull { it.toIntOrNull() }
        val models = all("model_ids[]").mapNotNull { it.toIntOrNull() }
        val colors = all("color_ids[]").mapNotNull { it.toIntOrNull() }
        val sizes = all("size_ids[]").mapNotNull { it.toIntOrNull() }
        val priceFrom = one("price_from")?.toIntOrNull()
        val priceTo = one("price_to")?.toIntOrNull()
        val discountFrom = one("discount_from")?.toIntOrNull()
        val discountTo = one("discount_to")?.toIntOrNull()
        val tagIds = all("tag_ids[]").mapNotNull { it.toIntOrNull() }
        val exTags = all("exclude_tag_ids[]").mapNotNull { it.toIntOrNull() }
        val withoutDuty = flag("without_duty")
        val excludeNonbrand = flag("exclude_nonbrand")
        val sale = flag("sale")
        val timesale = flag("timesale")
        val buyable = flag("buyable")
        val buyers = all("buyer_ids[]").mapNotNull { it.toIntOrNull() }
        val buyerTypes = all("buyer_types[]")
        val stocks = all("stocks[]")
        val shipment = one("shipment_method")
        val tsEndTo = one("timesale_end_date_to")?.toIntOrNull()
        val tsEndFixed = one("timesale_end_date")
        val kokaidate = one("kokaidate_from")
        val brandAreas = all("brand_area_ids[]")
        val purchasedAreas = all("purchased_area_ids[]")
        val themes = all("thm_ids[]")
        val seasons = all("season_ids[]")
        val sort = one("sort_type") ?: "1"
        val displayCount = (one("display_count")?.toIntOrNull() ?: 40).coerceIn(1, 200)
        val page = one("page")?.toIntOrNull() ?: 1

        fun matches(x: Product, skip: Dim = Dim.NONE): Boolean {
            val brand = data.brands[x.brand]
            val shopper = data.shoppers[x.buyer]!!
            val line = data.categories[x.cate]!!.line
            if (keywords.isNotEmpty()) {
                val text = (listOf(x.name, brand?.en, brand?.ja, x.comment, shopper.nickname) + line.map { it.name })
                    .joinToString(" ").lowercase()
                val (ex, inc) = words.partition { it.startsWith("!") }
                if (ex.any { text.contains(it.drop(1).lowercase()) }) return false
                val hits = inc.map { text.contains(it.lowercase()) }
                if (hits.isNotEmpty() && !(if (chainOr == true) hits.any { it } else hits.all { it })) return false
            }
            if (skip != Dim.BRAND && brands.isNotEmpty() && x.brand !in brands) return false
            if (x.brand in exBrands) return false
            if (cates.isNotEmpty() && line.none { it.id in cates }) return false
            if (skip != Dim.MODEL && models.isNotEmpty() && x.model !in models) return false
            if (skip != Dim.COLOR && colors.isNotEmpty() && x.colors.none { it in colors }) return false
            if (skip != Dim.SIZE && sizes.isNotEmpty() && x.sizes.none { it in sizes }) return false
            if (priceFrom != null && x.price < priceFrom) return false
            if (priceTo != null && priceTo > 0 && x.price > priceTo) return false
            if (discountFrom != null && x.discount < discountFrom) return false
            if (discountTo != null && discountTo > 0 && x.discount > discountTo) return false
            if (skip != Dim.TAG && tagIds.isNotEmpty()) {
                val ok = tagIds.groupBy { data.tags[it]?.second }.all { (group, wanted) ->
                    val mode = data.tagGroups.firstOrNull { it.i("id") == group }?.s("mode")
                    if (mode == "and") wanted.all { it in x.tags } else wanted.any { it in x.tags }
                }
                if (!ok) return false
            }
            if (exTags.any { it in x.tags }) return false
            if (withoutDuty && x.ship != "0") return false
            if (excludeNonbrand && x.brand == 0) return false
            if (sale && !x.onSale) return false
            if (timesale && !x.onTimeSale) return false
            if (buyable && !x.buyable) return false
            if (buyers.isNotEmpty() && x.buyer !in buyers) return false
            if (buyerTypes.isNotEmpty() && shopper.kbn !in buyerTypes) return false
            for (s in stocks) when (s) {
                "instock" -> if (x.skus.none { (i, j) -> x.amount(i, j) > 0 }) return false
                "available" -> if (!x.buyable) return false
                "instockall" -> if (x.skus.any { (i, j) -> x.amount(i, j) <= 0 }) return false
            }
            if (shipment != null && x.ship != shipment) return false
            if (tsEndTo != null && (!x.onTimeSale || x.tsEnd!!.isAfter(Dates.days(tsEndTo)))) return false
            if (tsEndFixed != null && (!x.onTimeSale || Dates.format(x.tsEnd!!, "yyyy-MM-dd") != tsEndFixed)) return false
            kokaidate?.let { k ->
                val since = k.toIntOrNull()?.let { Dates.days(-it) } ?: runCatching { java.time.LocalDate.parse(k).atStartOfDay(Dates.zone) }.getOrNull()
                if (since != null && x.listed.isBefore(since)) return false
            }
            if (skip != Dim.AREA && brandAreas.isNotEmpty() && brand?.area !in brandAreas) return false
            if (purchasedAreas.isNotEmpty() && x.area !in purchasedAreas) return false
            if (skip != Dim.THEME && themes.isNotEmpty() && x.theme !in themes) return false
            if (skip != Dim.SEASON && seasons.isNotEmpty() && x.season !in seasons) return false
            return true
        }

        val order: Comparator<Product> = when (sort) {
            "2" -> compareByDescending { it.listed }
            "3" -> compareBy { it.price }
            "4" -> compareByDescending { it.price }
            "5" -> compareBy { it.deadline }
            else -> compareByDescending { state.popularity(it) }
        }

        fun result() = data.products.filter { matches(it) }.sortedWith(order.thenBy { it.id })

        /** What the app reads back into its Condition (Items.condition / FacetsConditions.condition). */
        fun condition(): Map<String, Any?> {
            val c = LinkedHashMap<String, Any?>()
            fun item(word: String?, prop: Map<String, Any?>, type: String? = null) =
                mapOf("word" to word, "label" to word, "prop" to prop, "type" to type)
            fun brandItem(id: Int, type: String) = data.brands[id]?.let {
                item(it.en, mapOf("brand_id" to "$id", "name_eigo" to it.en, "name_kana" to it.ja), type)
            }
            if (keywords.isNotEmpty()) c["keywords"] = words.map { item(it.removePrefix("!"), mapOf("exclude" to it.startsWith("!"))) }
            chainOr?.let { c["keyword_partial_match"] = it }
            if (brands.isNotEmpty()) c["brands"] = brands.mapNotNull { brandItem(it, "BRAND") }
            if (exBrands.isNotEmpty()) c["exclude_brands"] = exBrands.mapNotNull { brandItem(it, "EXCLUDE_BRAND") }
            if (cates.isNotEmpty()) c["categories"] = cates.mapNotNull { data.categories[it] }.map {
                item(it.name, mapOf("category_id" to "${it.id}", "top_category_id" to "${it.top.id}"), "CATEGORY")
            }
            if (models.isNotEmpty()) c["models"] = models.mapNotNull { data.models[it] }.map {
                item(it[2].str(), mapOf("model_id" to it[0].str(), "name_eigo" to it[2].str(), "name_kana" to it[3].str()), "MODEL")
            }
            if (colors.isNotEmpty()) c["colors"] = colors.mapNotNull { id -> data.colors[id]?.let { item(it.first, mapOf("color_id" to "$id"), "COLOR") } }
            if (sizes.isNotEmpty()) c["all_sizes"] = sizes.mapNotNull { id ->
                data.sizes[id]?.let { item(it.second, mapOf("size_id" to "$id", "size_query" to "$id"), "SIZE") }
            }
            if (tagIds.isNotEmpty()) c["tags"] = tagIds.mapNotNull { id -> data.tags[id]?.let { item(it.first, mapOf("tag_id" to "$id"), "TAG") } }
            if (exTags.isNotEmpty()) c["exclude_tags"] = exTags.mapNotNull { id ->
                data.tags[id]?.let { item(it.first, mapOf("exclude_tag_id" to "$id"), "EXCLUDE_TAG") }
            }
            if (priceFrom != null || priceTo != null) c["price"] = item(
                "${priceFrom?.let { yen(it) } ?: ""}〜${priceTo?.takeIf { it > 0 }?.let { yen(it) } ?: ""}",
                mapOf("from" to priceFrom?.toString(), "to" to priceTo?.toString()))
            if (discountFrom != null || discountTo != null) c["discount"] = item(
                "${discountFrom ?: 0}%〜${discountTo?.let { "$it%" } ?: ""}", mapOf("from" to discountFrom?.toString(), "to" to discountTo?.toString()))
            if (sale) c["sale"] = item("セール商品", mapOf("sale" to true))
            if (timesale) c["timesale"] = item("タイムセール商品のみ", emptyMap())
            if (withoutDuty) c["without_duty"] = item("関税込み", mapOf("without_duty" to true), "WITHOUT_DUTY")
            if (excludeNonbrand) c["exclude_nonbrand"] = item("ノーブランドを除く", mapOf("exclude_nonbrand" to true), "EXCLUDE_NON_BRAND")
            if (buyable) c["buyable"] = item("購入可能", mapOf("buyable" to true), "BUYABLE")
            if (seasons.isNotEmpty()) c["seasons"] = data.seasons.filter { it[0] in seasons }.map { item(it[1], mapOf("season_id" to it[0]), "SEASON") }
            if (themes.isNotEmpty()) c["themes"] = data.themes.filter { it[0] in themes }.map { item(it[1], mapOf("theme_id" to it[0]), "THEME") }
            if (brandAreas.isNotEmpty()) c["brand_areas"] = brandAreas.map { item(data.areas[it] ?: it, mapOf("area_cd" to it), "BRAND_AREA") }
            if (purchasedAreas.isNotEmpty()) c["purchased_areas"] = purchasedAreas.map { item(data.areas[it] ?: it, mapOf("area_cd" to it), "PURCHASE_AREA") }
            shipment?.let { c["shipment_method"] = item(if (it == "0") "国内" else "海外", mapOf("value" to it)) }
            kokaidate?.let { c["kokaidate_from"] = item(it.toIntOrNull()?.let { d -> "${d}日以内" } ?: "${it}以降", mapOf("kokaidate_from" to it), "SALES_PERIOD") }
            if (tsEndTo != null || tsEndFixed != null) c["timesale_end_date"] = item(
                tsEndFixed?.let { "${it}終了" } ?: "${tsEndTo}日以内に終了", mapOf("to" to tsEndTo?.toString(), "fixed" to tsEndFixed))
            if (buyers.isNotEmpty()) c["buyers"] = buyers.mapNotNull { data.shoppers[it] }.map { item(it.nickname, mapOf("buyer_id" to "${it.id}"), "BUYER") }
            if (buyerTypes.isNotEmpty()) c["buyer_types"] = buyerTypes.map {
                item(if (it == "3") "ショップ" else "プレミアムパーソナルショッパー", mapOf("type" to it), "BUYER_TYPE")
            }
            if (stocks.isNotEmpty()) c["stocks"] = stocks
            c["sort_type"] = item(SORTS[sort] ?: SORTS["1"], mapOf("sort_type" to sort), "SORT")
            return c
        }

        fun title(count: Int): Map<String, Any?> {
            val words = brands.mapNotNull { data.brands[it]?.en } + cates.mapNotNull { data.categories[it]?.name } +
                keywords.filterNot { it.startsWith("!") }
            return mapOf("main_title" to words.joinToString(" / ").ifEmpty { "すべての商品" }, "sub_title" to "${count}件")
        }

        /** The search as a web link: keywords, brands and categories as segments, the other conditions as its query. */
        fun webLink(): String = "/r/" + listOfNotNull(
            keywords.takeIf { it.isNotEmpty() }?.let { "-K" + URLEncoder.encode(it.joinToString(" "), "UTF-8") },
            brands.takeIf { it.isNotEmpty() }?.let { "-B" + it.joinToString("_") },
            cates.takeIf { it.isNotEmpty() }?.let { "-C" + it.joinToString("_") },
        ).joinToString("") { "$it/" } + p.filterKeys { it.removeSuffix("[]") !in LINK_SEGMENTS }
            .flatMap { (k, vs) -> vs.map { "${URLEncoder.encode(k, "UTF-8")}=${URLEncoder.encode(it, "UTF-8")}" } }
            .joinToString("&").let { if (it.isEmpty()) "" else "?$it" }

        fun queryWithPage(n: Int): String = (p - "page").flatMap { (k, vs) -> vs.map { "${URLEncoder.encode(k, "UTF-8")}=${URLEncoder.encode(it, "UTF-8")}" } }
            .plus("page=$n").joinToString("&")
    }

    fun yen(n: Int) = "¥" + String.format("%,d", n)
    fun image(p: Product, n: Int = 1, size: String = "428") = "https://img.almevan.com/item/${p.id}/${n}_$size.jpg"

    private fun reviewsOf(p: Product) = state.reviews.filter { it.product == p.id }
    private fun average(rs: List<Review>) = if (rs.isEmpty()) null else rs.map { it.rating }.average().let { Math.round(it * 10) / 10.0 }

    /** One row of a search result (the app's search ItemDetail). */
    fun gridItem(p: Product): Map<String, Any?> {
        val brand = data.brands[p.brand]
        val shopper = data.shoppers[p.buyer]!!
        val rs = reviewsOf(p)
        return mapOf(
            "syo_id" to p.id, "syo_name" to p.name, "tanka" to p.price,
            "brand_name_eigo" to brand?.en, "brand_name_kana" to brand?.ja,
            "brand" to mapOf("brand_id" to "${p.brand}", "name_english" to brand?.en, "name_japanese" to brand?.ja),
            "buyer_kbn" to shopper.kbn, "buyer_nickname" to shopper.nickname,
            "cate_name_all" to data.categories[p.cate]!!.line.joinToString(" > ") { it.name },
            "deliveryflg" to if (p.ship == "0") 1 else 0,
            "discount_percentage" to p.discount.takeIf { it > 0 }?.toString(),
            "reference_price" to p.ref?.toString(), "reference_price_kbn" to if (p.ref != null) 1 else 0,
            "review_point_avg" to average(rs), "reviews" to rs.size, "tag_id" to p.tags,
            "timesale_start_date_utc" to p.tsStart?.let { Dates.iso(it) }, "timesale_end_date_utc" to p.tsEnd?.let { Dates.iso(it) },
            "timesale_with_shipping" to if (p.tsStart != null) 1 else null,
            "original_price" to if (p.onTimeSale) p.basePrice else 0,
            "without_duty" to (p.ship == "0"),
            "item_image_url" to image(p, 1, "org"), "item_resize_image_url" to image(p, 1, "m"), "item_resize_image_url_428" to image(p),
            "buyable" to if (p.buyable) 1 else 0,
            "return_policy" to returnPolicy(p),
        )
    }

    private fun returnPolicy(p: Product) = mapOf(
        "can_apply_item_return_to_normal_member" to (p.ship == "0"), "can_apply_item_return_to_premium_member" to true)

    /** Coupons of the member that can be used on the product. */
    fun couponsFor(m: Member?, p: Product): List<Map<String, Any?>> = m?.coupons.orEmpty().mapNotNull { state.coupons[it] }.filter { c ->
        val end = Dates.rel(c.s("end"))
        (end == null || end.isAfter(Dates.now())) && (c.i("count") ?: 0) > 0 &&
            (c["brands"].ints().isEmpty() || p.brand in c["brands"].ints()) &&
            (c["cates"].ints().isEmpty() || data.categories[p.cate]!!.line.any { it.id in c["cates"].ints() }) &&
            (c.i("buyer") == null || c.i("buyer") == p.buyer) && p.price >= (c.i("min") ?: 0)
    }

    // ---- /rorapi/v5 search ----

    fun products(c: Call, g: List<String>): Reply {
        val s = Search(params(c.query))
        val all = s.result()
        val pages = (all.size + s.displayCount - 1) / s.displayCount
        val pageNo = s.page.coerceAtLeast(1)
        val shown = all.drop((pageNo - 1) * s.displayCount).take(s.displayCount)
        val member = c.member()
        val coupons = all.flatMap { couponsFor(member, it) }.distinctBy { it["code"] }
        return json(mapOf(
            "pages" to mapOf("total_pages" to pages, "current_page" to pageNo, "items_found" to all.size,
                "next_page_url" to if (pageNo < pages) "/rorapi/v5/app/products.json?${s.queryWithPage(pageNo + 1)}" else null),
            "title" to s.title(all.size),
            "url" to s.webLink(),
            "condition" to s.condition(),
            "items" to shown.map { gridItem(it) },
            "condition_for_track" to mapOf("brand_ids" to s.brands, "cate_ids" to s.cates, "keywords" to s.keywords,
                "sort_type" to s.sort, "page" to pageNo, "items_found" to all.size),
            "banner" to if (coupons.isEmpty()) null else mapOf(
                "visible" to true, "position" to "top", "url" to "/my/couponlist/",
                "image_url" to "https://assets.almevan.com/apps/images/coupon_banner.png",
                "coupons" to coupons.map { cp ->
                    mapOf("kojo_kingaku" to cp.i("discount"), "coupon_code" to cp.s("code"), "coupon_target" to cp.s("title"),
                        "coupon_supplement" to "${yen(cp.i("min") ?: 0)}以上で利用可能",
                        "coupon_expiration" to Dates.rel(cp.s("end"))?.let { Dates.format(it, "yyyy/MM/dd HH:mm") }, "url" to cp.s("link"))
                }),
        ))
    }

    fun initialBrands(c: Call, g: List<String>): Reply {
        val s = Search(params(c.query))
        val counts = data.products.filter { s.matches(it, Dim.BRAND) }.groupingBy { it.brand }.eachCount()
        return json(mapOf("all" to counts.keys.mapNotNull { data.brands[it] }.sortedBy { it.en.lowercase() }.map { b ->
            mapOf("brand_name" to b.en, "brand_name_english" to b.en, "brand_name_japanese" to b.ja, "brand_id" to "${b.id}",
                "cnt" to counts[b.id], "selected" to (b.id in s.brands),
                "initial_index" to b.en.first().uppercaseChar().let { if (it in 'A'..'Z') "$it" else "#" })
        }))
    }

    fun facets(c: Call, g: List<String>): Reply {
        val s = Search(params(c.query))
        fun base(d: Dim) = data.products.filter { s.matches(it, d) }
        val colorCounts = base(Dim.COLOR).flatMap { it.colors.distinct() }.groupingBy { it }.eachCount()
        val sizeCounts = base(Dim.SIZE).flatMap { it.sizes.distinct() }.groupingBy { it }.eachCount()
        val modelCounts = base(Dim.MODEL).mapNotNull { it.model }.groupingBy { it }.eachCount()
        val tagCounts = base(Dim.TAG).flatMap { it.tags }.groupingBy { it }.eachCount()
        val areaCounts = base(Dim.AREA).mapNotNull { data.brands[it.brand]?.area }.groupingBy { it }.eachCount()
        val seasonCounts = base(Dim.SEASON).mapNotNull { it.season }.groupingBy { it }.eachCount()
        val themeCounts = base(Dim.THEME).mapNotNull { it.theme }.groupingBy { it }.eachCount()
        val groups = data.tagGroups.mapIndexed { gi, grp ->
            val tags = grp["tags"].l().map { it.l() }.filter { (tagCounts[it[0].int()] ?: 0) > 0 || it[0].int() in s.tagIds }
            grp.s("mode") to mapOf("tag_group_id" to grp.s("id"), "tag_group_name" to grp.s("name"), "sort_order" to gi + 1,
                "max_cnt" to tags.sumOf { tagCounts[it[0].int()] ?: 0 }, "yuko_flg" to 1,
                "tags" to tags.mapIndexed { ti, t ->
                    mapOf("id" to t[0].int(), "cnt" to (tagCounts[t[0].int()] ?: 0), "label" to t[1].str(), "sort_order" to ti + 1,
                        "selected" to (t[0].int() in s.tagIds), "tag_group_ids" to listOf(grp.s("id")))
                })
        }.filter { (it.second["tags"] as List<*>).isNotEmpty() }
        val facets = mapOf(
            "facet_colors" to colorCounts.keys.sorted().map { id ->
                val (ja, en) = data.colors[id]!!
                mapOf("id" to "$id", "cnt" to colorCounts[id], "label" to ja, "label_japanese" to ja, "label_english" to en,
                    "sort_order" to id, "selected" to (id in s.colors))
            },
            "facet_sizes" to sizeCounts.keys.sorted().map { id ->
                val (type, label) = data.sizes[id]!!
                mapOf("id" to "$id", "size_type" to type, "cnt" to sizeCounts[id], "label" to label, "sort_order" to id,
                    "selected" to (id in s.sizes), "size_query" to "$id")
            },
            "facet_models" to modelCounts.keys.sorted().map { id ->
                val m = data.models[id]!!
                mapOf("id" to id, "cnt" to modelCounts[id], "label" to m[2].str(), "label_english" to m[2].str(), "label_japanese" to m[3].str(),
                    "brand_id" to m[1].int(), "model_type" to m[4].str(), "model_type_id" to 1, "sort_order" to id, "selected" to (id in s.models),
                    "search_url" to "/r/-B${m[1].int()}/?model_ids[]=$id")
            },
            "facet_tags" to mapOf("and" to groups.filter { it.first == "and" }.map { it.second },
                "or" to groups.filter { it.first != "and" }.map { it.second }),
            "facet_brand_area_cds" to areaCounts.keys.sorted().mapIndexed { i, code ->
                mapOf("id" to code, "cnt" to "${areaCounts[code]}", "label" to (data.areas[code] ?: code), "sort_order" to i + 1,
                    "selected" to (code in s.brandAreas))
            },
            "seasons" to data.seasons.filter { (seasonCounts[it[0]] ?: 0) > 0 }.map {
                mapOf("word" to it[1], "label" to "${it[1]}（${seasonCounts[it[0]]}）", "prop" to mapOf("season_id" to it[0]), "type" to "SEASON")
            },
            "themes" to data.themes.filter { (themeCounts[it[0]] ?: 0) > 0 }.map {
                mapOf("word" to it[1], "label" to "${it[1]}（${themeCounts[it[0]]}）", "prop" to mapOf("theme_id" to it[0]), "type" to "THEME")
            },
        )
        return json(mapOf("condition" to s.condition(), "facets" to facets))
    }

    /** sort_order runs over the whole tree, each parent before its children: the app sorts a parent with its children. */
    fun categories(c: Call, g: List<String>): Reply {
        var order = 0
        fun node(cat: Category): Map<String, Any?> = mapOf("category_id" to "${cat.id}", "category_name" to cat.name,
            "sort_order" to "%04d".format(++order), "children" to cat.children.map { node(it) }.ifEmpty { null })
        return json(mapOf("top_categories" to data.tops.map { node(it) }))
    }

    // ---- item detail ----

    fun itemDetail(c: Call, g: List<String>): Reply {
        val p = data.product[g[1].toInt()] ?: return error(404, "not_found", "商品が見つかりません")
        val member = c.member()
        val brand = data.brands[p.brand]
        val shopper = data.shoppers[p.buyer]!!
        val line = data.categories[p.cate]!!.line
        val rs = reviewsOf(p).sortedByDescending { it.time }
        val origin = if (p.ship == "0") "JP" else shopper.area
        fun area(code: String) = mapOf("area_type" to if (code == "JP") "1" else "2", "area_name" to data.areas[code],
            "city_name" to if (shopper.area == code) shopper.city else null, "flag_url" to "https://assets.almevan.com/common/images/flag/lg/$code.png")
        val colorsizes = mapOf(
            "colors" to p.colors.mapIndexed { i, col -> mapOf("id" to "${p.colorId(i)}", "color_id" to "$col", "color_name" to data.colors[col]!!.first) },
            "sizes" to p.sizes.mapIndexed { j, sz -> mapOf("id" to "${p.sizeId(j)}", "master" to mapOf("size_name" to data.sizes[sz]!!.second), "display_name" to data.sizes[sz]!!.second) },
            "colorsizes" to p.colors.indices.associate { i ->
                "${p.colorId(i)}" to p.sizes.indices.associate { j ->
                    "${p.sizeId(j)}" to mapOf("id" to p.skuId(i, j), "amount" to p.amount(i, j).coerceAtLeast(0), "buyable" to p.stockType(i, j),
                        "selectable" to if (p.amount(i, j) >= 0) 1 else 0, "spec_color_id" to p.colorId(i), "spec_size_id" to p.sizeId(j),
                        "stock_list_url" to if (p.amount(i, j) < 0) "/r/-B${p.brand}/-C${p.cate}/" else null)
                }
            },
            "colors_with_sizes" to p.colors.mapIndexed { i, col ->
                mapOf("color_id" to p.colorId(i), "color_master_id" to col, "color_name" to data.colors[col]!!.first,
                    "color_name_english" to data.colors[col]!!.second,
                    "sizes" to p.sizes.mapIndexed { j, sz ->
                        mapOf("size_id" to p.sizeId(j), "size_master_id" to sz, "size_name" to data.sizes[sz]!!.second,
                            "size_master_name" to data.sizes[sz]!!.second, "buyable" to p.stockType(i, j), "amount" to p.amount(i, j).coerceAtLeast(0))
                    })
            },
        )
        val item = mapOf(
            "syo_id" to "${p.id}", "item_name" to p.name, "brand_id" to "${p.brand}", "brand_name" to brand?.ja, "brand_name_kana" to brand?.ja,
            "brand_name_eigo" to brand?.en, "brand_page_path" to "/r/-B${p.brand}/",
            "cate_id1" to line.getOrNull(0)?.id?.toString(), "cate_id2" to line.getOrNull(1)?.id?.toString(), "cate_id3" to line.getOrNull(2)?.id?.toString(),
            "cate_name" to line.last().name, "cate_name1" to line.getOrNull(0)?.name, "cate_name2" to line.getOrNull(1)?.name, "cate_name3" to line.getOrNull(2)?.name,
            "buyer_id" to "${p.buyer}", "buyer_kbn" to shopper.kbn, "buyer_app" to "0",
            "tanka" to p.price, "reference_price" to p.ref, "reference_price_kbn" to if (p.ref != null) "1" else "0",
            "original_price" to if (p.onTimeSale) p.basePrice else null, "discount_percentage" to p.discount.takeIf { it > 0 }?.toString(),
            "timesale_start_date" to p.tsStart?.let { Dates.iso(it) }, "timesale_end_date" to p.tsEnd?.let { Dates.iso(it) },
            "timesale_with_shipping" to if (p.tsStart != null) 1 else null,
            "syupinflg" to 1, "is_response_item" to 0, "is_delegate_offer_item" to 0,
            "yukosu" to p.skus.sumOf { (i, j) -> p.amount(i, j).coerceAtLeast(0) },
            "yukodate" to Dates.iso(p.deadline), "limit_days" to p.limitDays,
            "colorsize" to p.colors.joinToString(", ") { data.colors[it]!!.first } + " / " + p.sizes.joinToString(", ") { data.sizes[it]!!.second },
            "comment" to p.comment, "tag_ids" to p.tags,
            "tags" to p.tags.map { mapOf("tag_id" to "$it", "tag_name" to data.tags[it]?.first) },
            "thm_id" to p.theme, "theme" to p.theme?.let { t -> mapOf("thm_id" to t, "thm_name" to data.themes.firstOrNull { it[0] == t }?.get(1)) },
            "season" to p.season?.let { s -> data.seasons.firstOrNull { it[0] == s }?.let { mapOf("season_id" to it[0], "season_name" to it[1], "label_name" to it[2]) } },
            "model" to p.model?.let { data.models[it] }?.let { mapOf("model_id" to it[0].str(), "name_eigo" to it[2].str(), "name_kana" to it[3].str()) },
            "brand_model_numbers" to emptyList<String>(),
            "colorsizes" to colorsizes,
            "hasso_area_info" to area(origin) + mapOf("area_cd" to origin, "city_cd" to null),
            "konyu_area_info" to area(p.area) + mapOf("id" to p.area),
            "shipping_methods" to listOf(mapOf("with_tracking" to "1", "payment_type" to 0,
                "description" to if (p.ship == "0") "国内発送（追跡あり）" else "海外発送（追跡あり）", "diff_shipping_price" to "0",
                "shipping_date_from" to if (p.ship == "0") "1" else "7", "shipping_date_to" to if (p.ship == "0") "3" else "14",
                "haiso_name" to if (p.ship == "0") "ヤマト運輸" else "EMS", "ab_price" to "0")),
            "buying_schedules" to p.skus.filter { (i, j) -> p.amount(i, j) >= 0 }.map { (i, j) ->
                mapOf("color_size_id" to p.skuId(i, j), "days_from_today_to_buying" to if (p.amount(i, j) > 0) 1 else 5, "buying_date" to null)
            },
            "accessible_request" to "allow", "accessible_inquiry" to "allow",
        )
        val coupon = couponsFor(member, p).maxByOrNull { it.i("discount") ?: 0 }
        return json(mapOf(
            "item" to item,
            "item_images" to (1..p.images).associate { n ->
                "$n" to mapOf("428" to image(p, n), "resize_l" to image(p, n, "l"), "1500" to image(p, n, "1500"), "700" to image(p, n, "700"),
                    "resize_m" to image(p, n, "m"), "resize_s" to image(p, n, "s"))
            },
            "item_videos" to if (p.video) listOf(mapOf("url" to "https://img.almevan.com/video/${p.id}.mp4")) else null,
            "buyer_info" to mapOf("buyer_rating_good" to shopper.good, "buyer_rating_even" to shopper.even, "buyer_rating_bad" to shopper.bad,
                "buyer_evaluation_value" to shopper.eval, "buyer_area_cd" to shopper.area, "area_cd" to shopper.area,
                "buyer_hasso_average" to if (p.ship == "0") "1.5" else "4.2", "buyer_kaitsuke_seiko_average" to "98",
                "buyer_henshin_rate" to "100", "buyer_konpo_rate" to "99", "buyer_otai_rate" to "99",
                "nickname" to shopper.nickname, "kaiin_id" to "${shopper.id}", "notes" to shopper.notes, "special_info" to null,
                "is_internal" to shopper.internal, "is_verified" to (shopper.kbn != "1")),
            "payment_types" to listOf(mapOf("name" to "クレジットカード", "text" to "VISA / Mastercard / JCB / AMEX"),
                mapOf("name" to "コンビニ払い", "text" to "30万円未満のご注文"), mapOf("name" to "後払い（Paidy）", "text" to "翌月まとめて")),
            "item_info_for_track" to mapOf("syo_id" to p.id, "brand_id" to p.brand, "cate_id" to p.cate, "price" to p.price),
            "item_review_info" to mapOf(
                "item_reviews" to rs.map { reviewJson(it) },
                "related_reviews" to state.reviews.filter { r -> r.product != p.id && data.product[r.product]?.brand == p.brand }.take(5).map { r ->
                    val rp = data.product[r.product]!!
                    mapOf("item_id" to rp.id, "image" to image(rp), "price" to rp.price, "item_name" to rp.name, "review_text" to r.text,
                        "review_images" to r.images, "rating" to r.rating, "insdate" to Dates.iso(r.time), "upddate" to Dates.iso(r.time),
                        "nickname" to r.nickname, "color_size" to r.colorSize, "size_feeling_text" to SIZE_FEELING.getOrNull(r.size))
                }),
            "can_apply_item_return" to returnPolicy(p),
            "item_review_summary" to mapOf("average_rating" to average(rs), "current_syo_review_count" to rs.size),
            "inquiry_count" to state.conversations.count { it.type == "Item" && it.res == p.id },
            "coupon_info" to coupon?.let { cp ->
                mapOf("code" to cp.s("code"), "price" to cp.i("discount"), "expire" to Dates.rel(cp.s("end"))?.let { Dates.iso(it) },
                    "useful_count" to cp.s("count"), "publisher_kbn" to if (cp.i("buyer") != null) 2 else 1)
            },
            "appraisal_chatbot_info" to mapOf("syo_id" to p.id, "buyer" to mapOf("nickname" to shopper.nickname,
                "evaluation_value" to shopper.eval.toDouble(),
                "activity" to (Dates.now().year - shopper.since).let { y -> mapOf("years_flg" to if (y >= 10) 2 else if (y >= 5) 1 else 0, "start_year" to shopper.since) },
                "sales_result_count" to shopper.sales, "appraisal_passing_result_flg" to if (shopper.sales >= 1000) 2 else 1)),
            "without_duty" to (p.ship == "0"), "paidy_purchasable" to (p.price <= 300000),
            "display_matome_shopping_pr_text" to false, "coupon_and_matome_shopping_info_available" to (coupon != null),
            "favorite_item_count" to state.popularity(p) / 10,
        ))
    }

    fun reviewJson(r: Review) = mapOf("review_text" to r.text, "rating" to r.rating, "insdate" to Dates.iso(r.time), "upddate" to Dates.iso(r.time),
        "size_feeling" to r.size, "nickname" to r.nickname, "vote_count" to 0, "images" to r.images, "color_size" to r.colorSize,
        "size_feeling_text" to SIZE_FEELING.getOrNull(r.size))

    // ---- recommendations ----

    private fun recommend(items: List<Product>, title: String, cref: String) = json(mapOf("normal" to mapOf("title" to title, "cref" to cref,
        "items" to items.map { p ->
            mapOf("syo_id" to "${p.id}", "syo_name" to p.name, "tanka" to p.price, "brand_id" to "${p.brand}", "brand_name_eigo" to data.brands[p.brand]?.en,
                "reference_price" to p.ref?.toString(), "reference_price_kbn" to if (p.ref != null) "1" else "0",
                "discount_percentage" to p.discount.takeIf { it > 0 }?.toString(), "item_image_url" to image(p, 1, "org"), "item_image_url_428" to image(p),
                "timesale_start_date" to p.tsStart?.let { Dates.iso(it) }, "timesale_end_date" to p.tsEnd?.let { Dates.iso(it) },
                "timesale_with_shipping" to if (p.tsStart != null) 1 else 0, "original_price" to if (p.onTimeSale) p.basePrice else 0)
        })))

    fun recommendsTop(c: Call, g: List<String>): Reply {
        val m = c.member()
        val wished = m?.wish.orEmpty().mapNotNull { data.product[it] }
        val likeBrands = m?.favBrands.orEmpty() + wished.map { it.brand }
        val likeCates = wished.map { data.categories[it.cate]!!.parent!!.id }
        val tops = m?.let { listOf(if (it.gender == "men") 1002 else 1001) }
        val items = data.products.filter { it.id !in m?.wish.orEmpty() && (tops == null || data.categories[it.cate]!!.top.id in tops + listOf(1003, 1004)) }
            .sortedByDescending { p ->
                (if (p.brand in likeBrands) 1000 else 0) + (if (data.categories[p.cate]!!.parent!!.id in likeCates) 500 else 0) + state.popularity(p)
            }.take(12)
        return recommend(items, if (m != null) "${m.nickname}さんへのおすすめ" else "人気のアイテム", if (m != null) "top_m" else "top_g")
    }

    fun recommendsDetail(c: Call, g: List<String>): Reply {
        val p = data.product[g[1].toInt()] ?: return error(404, "not_found")
        val mid = data.categories[p.cate]!!.parent!!.id
        val items = data.products.filter { it.id != p.id && data.categories[it.cate]!!.top == data.categories[p.cate]!!.top }
            .sortedByDescending { (if (it.brand == p.brand) 1000 else 0) + (if (data.categories[it.cate]!!.parent!!.id == mid) 500 else 0) + state.popularity(it) }
            .take(12)
        return recommend(items, "この商品を見た人におすすめ", "detail_${p.id}")
    }

    fun click(c: Call, g: List<String>): Reply {
        val id = g[1].toInt()
        if (data.product[id] == null) return error(404, "not_found")
        state.clicks[id] = (state.clicks[id] ?: 0) + 1
        return empty()
    }

    // ---- home ----

    private fun topOf(gender: String?) = if (gender == "m" || gender == "men" || gender == "Male" || gender == "2") 1002 else 1001

    fun topContents(c: Call, g: List<String>): Reply {
        val top = topOf(c.q("gender"))
        val ranking = data.products.filter { data.categories[it.cate]!!.top.id == top && it.brand != 0 }
            .groupBy { it.brand to data.categories[it.cate]!!.parent!!.id }
            .entries.sortedByDescending { e -> e.value.sumOf { state.popularity(it) } }.take(10)
            .mapIndexed { i, (key, ps) ->
                val (brand, mid) = key
                mapOf("rank" to i + 1, "brand_name_kana" to data.brands[brand]!!.ja, "category_name" to data.categories[mid]!!.name,
                    "category_id" to mid, "brand_id" to brand, "url" to "/r/-B$brand/-C$mid/",
                    "item_image_url" to image(ps.maxByOrNull { state.popularity(it) }!!))
            }
        return json(mapOf("ranking" to ranking, "settings" to mapOf("enabled_guest_fav_item_count" to data.content.i("guestFavLimit"))))
    }

    fun homeTab(c: Call, g: List<String>): Reply {
        val top = c.q("cate_id")?.toIntOrNull()?.let { data.categories[it] }?.top ?: return error(404, "not_found")
        val banners = data.content["homeBanners"].m()["${top.id}"].l().map { it.l() }.mapIndexed { i, b ->
            val url = b[1].str()!!
            val img = "https://assets.almevan.com/apps/banner/${b[2].str()}"
            mapOf("type" to "banner", "start" to Dates.resolve(b[3]), "end" to Dates.resolve(b[4]), "title" to b[0].str(), "url" to url, "cp" to b[2].str(),
                "action" to if (url.startsWith("/r/")) "search" else "web", "image_url" to "$img.png", "top_image_url" to "${img}_top.png",
                "home_image_url" to "${img}_home.png",
                "coupon" to b[5].l().takeIf { it.isNotEmpty() }?.let { cp ->
                    mapOf("title" to cp[1].str(), "sub_title" to cp[2].str(), "price" to cp[0].int(), "start" to Dates.resolve(b[3]),
                        "end" to Dates.resolve(b[4]), "end_text" to "${Dates.format(Dates.rel(b[4].str())!!, "M/d")}まで", "color" to cp[3].str(), "text_color" to "#ffffff")
                })
        }
        val trends = top.children.map { mid ->
            val ps = data.products.filter { data.categories[it.cate]!!.parent == mid }.sortedByDescending { state.popularity(it) }.take(6)
            mapOf("title" to mid.name, "url" to "/r/-C${mid.id}/", "items" to ps.map { p ->
                mapOf("syo_id" to p.id, "image_url" to image(p), "brand_name" to data.brands[p.brand]?.en, "tanka" to p.price,
                    "discount_percentage" to p.discount.takeIf { it > 0 }, "timesale_start_date_utc" to p.tsStart?.let { Dates.iso(it) },
                    "timesale_end_date_utc" to p.tsEnd?.let { Dates.iso(it) })
            })
        }.filter { (it["items"] as List<*>).isNotEmpty() }
        val topics = banners + mapOf("type" to "category_trends", "title" to "${top.name}のトレンド", "cp" to "trend_${top.id}", "trends" to trends)
        return json(mapOf("cate_id" to top.id, "category_name" to top.name, "topics" to topics))
    }

    fun trendWords(c: Call, g: List<String>): Reply {
        val gen = c.q("generation")?.toIntOrNull()
        fun words(key: String) = data.content["trendWords"].m()[key].l().map { it.l() }
            .filter { w -> gen == null || w.getOrNull(2) == null || gen in w[2].ints() }
            .map { mapOf("name" to it[0].str(), "path_r" to it[1].str()) }
        return json(mapOf("ladies" to words("ladies"), "mens" to words("mens")))
    }

    /** New listings of the last 30 days summed up by brand (all, women's or men's), category or favourite brand, newest first. */
    fun newArrivals(c: Call, g: List<String>): Reply {
        val m = c.member()
        val type = c.q("summarize_type") ?: "brand"
        val since = Dates.days(-30)
        val sensitive = c.q("exclude_sensitive") == "true"
        val recent = data.products.filter { it.listed.isAfter(since) && !(sensitive && 413 in it.tags) }
            .filter { type != "fav_brand" || it.brand in m?.favBrands.orEmpty() }
            // "women" / "men": the other gender's fashion is left out.
            .filter { type !in setOf("women", "men") || data.categories[it.cate]!!.top.id != topOf(if (type == "men") "women" else "men") }
        val groups = recent.groupBy { if (type == "category") data.categories[it.cate]!!.parent!!.id else it.brand }
            .entries.sortedByDescending { e -> e.value.maxOf { it.listed } }
        val size = 10
        val pageNo = (c.q("page")?.toIntOrNull() ?: 1).coerceAtLeast(1)
        val contents = groups.drop((pageNo - 1) * size).take(size).map { (key, ps) ->
            val newest = ps.maxByOrNull { it.listed }!!
            val (title, link) = if (type == "category") data.categories[key]!!.name to "https://${c.host}/r/-C$key/?kokaidate_from=30"
                else data.brandName(key) to "https://${c.host}/r/-B$key/?kokaidate_from=30"
            mapOf("id" to key, "content_url" to link, "title" to title, "category" to data.categories[newest.cate]!!.top.name,
                "post_date" to Dates.iso(newest.listed), "post_end_date" to null, "img_url" to image(newest),
                "coupon_flg" to ps.any { couponsFor(m, it).isNotEmpty() }, "sale_flg" to ps.any { it.onSale })
        }
        return json(mapOf("contents" to contents, "last_page_flg" to (pageNo * size >= groups.size)))
    }

    /** Brands ranked for the member behind the contents token, from favourites and wish list. */
    fun personalized(c: Call, g: List<String>): Reply {
        val m = c.member() ?: return error(401, "unauthorized")
        val wished = m.wish.mapNotNull { data.product[it] }
        val ranked = data.brands.keys.filter { it != 0 }.map { b ->
            b to (if (b in m.favBrands) 300 else 0) + wished.count { it.brand == b } * 100 +
                data.products.filter { it.brand == b }.sumOf { state.popularity(it) } / 10
        }.sortedByDescending { it.second }.take(5)
        val conf = data.content["personalized"].m()
        val start = Dates.resolve(conf["start"])
        val end = Dates.resolve(conf["end"])
        return json(mapOf(
            "banner" to mapOf("title" to conf.s("title"), "category_name" to data.categories[topOf(m.gender)]!!.name,
                "start_time" to start, "end_time" to end, "link" to "https://almevan.com/r/?br=" + ranked.joinToString("-") { "${it.first}" }),
            "user" to mapOf("id" to m.id, "nickname" to m.nickname),
            "items" to ranked.mapIndexed { i, (b, _) ->
                val ps = data.products.filter { it.brand == b }.sortedByDescending { state.popularity(it) }
                mapOf("rank" to i + 1, "category_name" to ps.firstOrNull()?.let { data.categories[it.cate]!!.top.name },
                    "brand_id" to "$b", "english_brand_name" to data.brands[b]!!.en, "japanese_brand_name" to data.brands[b]!!.ja,
                    "link" to "/r/-B$b/", "products" to ps.take(4).map { p ->
                        mapOf("id" to p.id, "name" to p.name, "price" to p.price, "reference_price" to p.ref,
                            "discount_percentage" to p.discount.takeIf { it > 0 }, "image" to image(p), "link" to "/item/${p.id}/")
                    })
            },
            "floating_banner" to conf["floating"].m() + mapOf("link" to "https://almevan.com/r/?br=" + ranked.joinToString("-") { "${it.first}" },
                "start_time" to start, "end_time" to end),
        ))
    }

    // ---- suggest host ----

    fun suggestHost(c: Call): Reply = when (c.path.trimEnd('/')) {
        "/suggest" -> suggest(c.q("keyword").orEmpty())
        "/brand_search" -> brandSearch(c.q("keyword").orEmpty(), c.q("max_suggestions")?.toIntOrNull() ?: 10)
        "/search_conditions" -> searchConditions(c.q("brand_id")?.toIntOrNull(), c.q("gender"))
        else -> error(404, "not_found")
    }

    private fun brandHits(k: String) = data.brands.values.filter { it.id != 0 && k.isNotBlank() &&
        (it.en.lowercase().contains(k.lowercase()) || it.ja.contains(k)) }
        .sortedBy { b -> if (b.en.lowercase().startsWith(k.lowercase()) || b.ja.startsWith(k)) 0 else 1 }

    private fun suggest(k: String): Reply {
        if (k.isBlank()) return json(emptyList<Any>())
        val brands = brandHits(k).take(3).map { mapOf("type" to "brand", "text" to it.en, "brand_id" to "${it.id}") }
        val cates = data.categories.values.filter { it.name.contains(k) }.take(3).map {
            mapOf("type" to "category", "text" to it.name, "category_id" to "${it.id}", "category" to it.top.name)
        }
        val words = data.products.filter { it.name.lowercase().contains(k.lowercase()) }.sortedByDescending { state.popularity(it) }
            .map { it.name }.distinct().take(5).map { mapOf("type" to "keyword", "text" to it) }
        val related = brandHits(k).firstOrNull()?.let { b ->
            data.products.filter { it.brand == b.id }.map { data.categories[it.cate]!! }.distinct().take(3).map {
                mapOf("type" to "related_category", "text" to b.en, "category_id" to "${it.id}", "category" to it.name)
            }
        }.orEmpty()
        return json(brands + cates + words + related)
    }

    private fun brandSearch(k: String, max: Int) = json(brandHits(k).take(max).map {
        mapOf("name_en" to it.en, "name_ja" to it.ja, "brand_id" to it.id)
    })

    private fun searchConditions(brand: Int?, gender: String?): Reply {
        val tops = when {
            gender == null -> null
            gender.equals("men", true) || gender == "Male" -> setOf(1002)
            else -> setOf(1001)
        }
        val leaves = data.products.filter { it.brand == brand }.map { data.categories[it.cate]!! }
            .filter { tops == null || it.top.id in tops || it.top.id > 1002 }.distinct()
        return json(leaves.map { mapOf("categories" to listOf(mapOf("id" to it.id, "name" to it.name, "top_name" to it.top.name))) })
    }
}

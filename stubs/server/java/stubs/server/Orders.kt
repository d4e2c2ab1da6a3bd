// Stand-in server's order and message answers: order list, trade completion
// with its comment check and one-time ticket, reviews, payment suspension, review promotions,
// inquiry threads with image uploads.
package stubs.server

import java.net.URLEncoder
import java.util.Base64
import java.util.UUID

object Orders {
    private val STATUS_TITLE = mapOf("0" to "買付・発送の準備をしています", "1" to "商品が発送されました", "2" to "取引キャンセル",
        "3" to "取引が完了しました", "4" to "お客様のお支払い待ち", "9" to "強制キャンセル")
    private val CONTACT = Regex("https?://|www\\.|[\\w.+-]+@[\\w-]+\\.[\\w.]+|\\d{2,4}-?\\d{2,4}-?\\d{3,4}")

    private fun colorSize(p: Product, sku: Pair<Int, Int>) =
        "${data.colors[p.colors[sku.first]]!!.first} / ${data.sizes[p.sizes[sku.second]]!!.second}"

    private fun orderJson(o: Order): Map<String, Any?> {
        val p = data.product[o.product]!!
        val shopper = data.shoppers[p.buyer]!!
        val shipped = o.status == "1" && !o.suspendRequested
        return mapOf(
            "buyer_id" to shopper.id, "buyer_nickname" to shopper.nickname, "buyer_image_url" to shopper.thumbnail,
            "buyer_kbn" to shopper.kbn, "buyer_is_internal" to shopper.internal,
            "item_id" to "${p.id}", "item_name" to p.name, "item_image_url" to Catalog.image(p), "total_price" to o.price,
            "color_size" to colorSize(p, o.sku), "trade_id" to o.id, "trade_status" to o.status,
            "trade_date" to Dates.iso(o.ordered), "trade_upddate" to Dates.iso(o.updated),
            "cancel_date" to if (o.status == "2" || o.status == "9") Dates.iso(o.updated) else null,
            "is_remind_order_suspend" to (o.status == "1" && o.updated.isBefore(Dates.days(-7))),
            "auto_payment_date" to if (o.status == "1") Dates.iso(o.updated.plusDays(14)) else null,
            "send_date" to if (o.status == "1" || o.status == "3") Dates.iso(o.updated) else null,
            "shipping_method_name" to o.method, "tracking_no" to o.tracking,
            "shipping_status_url" to o.tracking?.let { "https://track.almevan.com/track/track?no=$it" },
            "payment_method_info" to listOf(mapOf("label" to "お支払い方法", "text" to if (o.status == "4") "コンビニ払い" else "クレジットカード")),
            "payment_term" to if (o.status == "4") Dates.iso(o.ordered.plusDays(3)) else null,
            "payment_method_url" to if (o.status == "4") "/my/buyorderdetail/?tid=${o.id}&tab=k" else null,
            "status_labels" to listOf(mapOf("title" to if (o.suspendRequested) "支払い一時停止を申請中" else STATUS_TITLE[o.status],
                "caution" to (o.status == "4" || o.suspendRequested))),
            "is_order_extensions" to false, "due_send_date" to if (o.status == "0") Dates.iso(o.ordered.plusDays(p.limitDays.toLong())) else null,
            "can_entyou_sinsei_confirm" to false, "can_trade_complete" to shipped, "can_order_suspend" to shipped,
            "can_insurance_request" to false, "can_review_post" to (o.status == "3"),
            "can_request_item" to (o.status == "2" || o.status == "9"), "can_payment_method" to (o.status == "4"),
            "can_repayment_regist" to false, "can_repayment_confirm" to false, "can_duty_repayment_request" to false,
            "can_duty_repayment_request_edit" to false, "can_duty_repayment_regist" to false, "can_duty_repayment_fix" to false,
            "can_duty_repayment_confirm" to false, "review_promotion_enabled" to (o.promo && !o.reviewed),
        )
    }

    fun orderList(c: Call, g: List<String>): Reply = c.withMember { m ->
        val statuses = c.qs("sts[]") + c.qs("sts")
        val all = state.orders.filter { it.user == m.id && (statuses.isEmpty() || it.status in statuses) }.sortedByDescending { it.ordered }
        val pageNo = (c.q("page")?.toIntOrNull() ?: 1).coerceAtLeast(1)
        json(mapOf("current_page" to pageNo, "total_page" to (all.size + 9) / 10,
            "contents" to all.drop((pageNo - 1) * 10).take(10).map { orderJson(it) }))
    }

    private fun myOrder(m: Member, id: Any?) = id.int()?.let { tid -> state.orders.firstOrNull { it.id == tid && it.user == m.id } }

    fun conversationExists(c: Call, g: List<String>): Reply = c.withMember { m ->
        val prefix = "conversation[messages_attributes][][resources_attributes][]"
        val type = c.q("$prefix[resource_type]")
        val res = c.q("$prefix[resource_id]")?.toIntOrNull()
        state.conversations.firstOrNull { it.user == m.id && it.type == type && it.res == res }
            ?.let { json(mapOf("conversation_id" to it.id)) } ?: error(404, "conversation_not_found")
    }

    /** A trade evaluation comment may not carry contact details. */
    fun checkComment(c: Call, g: List<String>): Reply = c.withMember {
        val form = c.form()
        val comment = form["comment"]?.firstOrNull().orEmpty()
        val problem = when {
            comment.length > 1000 -> "評価コメントは1000文字以内で入力してください"
            CONTACT.containsMatchIn(comment) -> "評価コメントに連絡先（URL・メールアドレス・電話番号）は入力できません"
            (form["sogo_rating"]?.firstOrNull()?.toIntOrNull() ?: 0) !in 1..5 -> "総合評価を選択してください"
            else -> null
        }
        json(if (problem == null) mapOf("status" to "0") else mapOf("status" to "1", "comment" to URLEncoder.encode(problem, "UTF-8")))
    }

    fun completeTrade(c: Call, g: List<String>): Reply = c.withMember { m ->
        val body = c.jsonBody()
        val o = myOrder(m, body["tori_id"])
        val ok = o != null && o.status == "1" && !o.suspendRequested && body.s("onetimeticket")?.let { state.tickets.remove(it) } == true &&
            (body.i("sogo_rating") ?: 0) in 1..5 && !CONTACT.containsMatchIn(body.s("comment").orEmpty())
        if (!ok) return@withMember json(mapOf("status" to "1"))
        o!!.status = "3"
        o.updated = Dates.now()
        val rate = data.members["stages"].l().map { it.l() }.firstOrNull { Members.stageTotal(m) >= it[2].int()!! }?.get(3)?.str()?.toDouble() ?: 0.0
        m.points += (o.price * rate).toInt()
        json(mapOf("status" to "0"))
    }

    private val SIZE_CATEGORY = mapOf("衣類" to "clothes", "靴" to "shoes", "キッズ" to "kids")

    fun restoreReview(c: Call, g: List<String>): Reply = c.withMember { m ->
        val o = myOrder(m, g[1])?.takeIf { it.status == "3" } ?: return@withMember error(404, "trade_not_found")
        val p = data.product[o.product]!!
        val r = state.reviews.firstOrNull { it.trade == o.id }
        json(mapOf("tori_id" to "${o.id}", "review_text" to (r?.text ?: ""), "rating" to (r?.rating?.toString() ?: ""),
            "size_feeling" to (r?.size?.toString() ?: ""), "insdate" to (r?.let { Dates.iso(it.time) } ?: ""), "message" to "",
            "status" to "0", "syo_name" to p.name, "syo_img" to Catalog.image(p), "color_size" to colorSize(p, o.sku),
            "size_feeling_category" to (SIZE_CATEGORY[data.sizes[p.sizes[o.sku.second]]!!.first] ?: "none"),
            "authenticity_token" to "csrf-${m.token}", "review_promotion_enabled" to (o.promo && !o.reviewed),
            "imageData1" to o.reviewImages.getOrNull(0), "imageData2" to o.reviewImages.getOrNull(1), "imageData3" to o.reviewImages.getOrNull(2)))
    }

    private fun decodeImage(dataUri: String): ByteArray? = runCatching {
        require(dataUri.startsWith("data:image/"))
        Base64.getMimeDecoder().decode(dataUri.substringAfter("base64,")).takeIf { it.size in 1..5_000_000 }
    }.getOrNull()

    /** With only_validate the review is checked and not kept. */
    fun postReview(c: Call, g: List<String>): Reply = c.withMember { m ->
        val o = myOrder(m, g[1])?.takeIf { it.status == "3" } ?: return@withMember error(404, "trade_not_found")
        val body = c.jsonBody()
        val images = (1..3).mapNotNull { body.s("imageData$it") }
        val problem = when {
            body.s("authenticity_token") != "csrf-${m.token}" -> "画面を開き直してから投稿してください"
            (body.i("rating") ?: 0) !in 1..5 -> "評価を選択してください"
            (body.i("size_feeling") ?: 0) !in 1..5 -> "サイズ感を選択してください"
            (body.s("review_text")?.length ?: 0) > 1000 -> "コメントは1000文字以内で入力してください"
            images.any { decodeImage(it) == null } -> "画像の形式が正しくありません"
            else -> null
        }
        if (problem != null) return@withMember json(mapOf("status" to "1", "message" to problem))
        if (body["only_validate"] == true) return@withMember json(mapOf("status" to "0", "message" to ""))
        val p = data.product[o.product]!!
        val urls = images.map { uri ->
            val key = UUID.randomUUID().toString()
            state.uploads[key] = decodeImage(uri)!!
            "https://${c.host}/rorapi/message_attachment/$key"
        }
        state.reviews.removeAll { it.trade == o.id }
        state.reviews += Review(p.id, m.nickname, body.i("rating")!!, body.s("review_text").orEmpty(), body.i("size_feeling")!!,
            colorSize(p, o.sku), Dates.now(), urls, o.id)
        val points = if (o.promo && !o.reviewed) data.content.i("reviewPoints") ?: 0 else 0
        m.points += points
        o.reviewed = true
        o.reviewImages = images
        json(mapOf("status" to "0", "message" to "レビューを投稿しました", "point_granted" to (points > 0).toString(),
            "points" to points, "itemId" to "${p.id}"))
    }

    /** Body: tori_id or trade_id, reasons (the ticked reasons 1-9; 9 needs a comment) or one answer, comment, attachments_attributes. */
    fun suspend(c: Call, g: List<String>): Reply = c.withMember { m ->
        val body = c.jsonBody()
        val o = myOrder(m, body["tori_id"] ?: body["trade_id"])
        val reasons = body["reasons"].l().map { it.int() }.ifEmpty { listOf((body["answer"] ?: body["reason"]).int()) }
        val comment = body.s("comment").orEmpty()
        val errors = listOfNotNull(
            if (o == null) "対象の取引が見つかりません" else null,
            if (o != null && (o.status != "1" || o.suspendRequested)) "この取引は支払い一時停止を申請できません" else null,
            if (reasons.any { it !in 1..9 }) "申請理由を選択してください" else null,
            if (9 in reasons && comment.isBlank()) "申請理由を入力してください" else null,
            if (comment.length > 1000) "申請理由は1000文字以内で入力してください" else null,
            if (body["attachments_attributes"].l().any { state.uploads[it.m().s("image_key")] == null }) "添付画像が見つかりません" else null,
        )
        if (errors.isNotEmpty()) return@withMember json(mapOf("errors" to errors), 422)
        o!!.suspendRequested = true
        o.updated = Dates.now()
        empty(200)
    }

    fun reviewPromotion(c: Call, g: List<String>): Reply {
        val p = data.content["reviewPromotions"].m()[c.q("view")].l()
        if (p.isEmpty()) return error(404, "not_found")
        return json(mapOf("points" to p[0].int(), "message" to p[1].str(), "banner_url" to p[2].str()))
    }

    // ---- inquiries ----

    private val IMAGE_MAGIC = listOf(byteArrayOf(0x89.toByte(), 0x50, 0x4E, 0x47), byteArrayOf(0xFF.toByte(), 0xD8.toByte()),
        byteArrayOf(0x47, 0x49, 0x46), byteArrayOf(0x52, 0x49, 0x46, 0x46))

    fun upload(c: Call, g: List<String>): Reply = c.withMember {
        val parts = c.parts()
        val file = parts["image[file]"]?.second
        if (file == null || IMAGE_MAGIC.none { magic -> file.size >= magic.size && magic.indices.all { file[it] == magic[it] } }) {
            return@withMember error(422, "image_invalid", "画像を選択してください")
        }
        val key = UUID.randomUUID().toString()
        state.uploads[key] = file
        json(mapOf("img_key" to key, "img_url" to "https://${c.host}/rorapi/message_attachment/$key",
            "img_index" to (parts["image[index]"]?.second?.let { String(it).trim().toIntOrNull() } ?: 1)))
    }

    fun attachment(c: Call, g: List<String>): Reply {
        val bytes = state.uploads[g[1]] ?: return error(404, "not_found")
        val type = when {
            bytes.size > 1 && bytes[0] == 0xFF.toByte() -> "image/jpeg"
            bytes.size > 2 && bytes[0] == 0x47.toByte() -> "image/gif"
            else -> "image/png"
        }
        return Reply(200, bytes, type)
    }

    fun postInquiry(c: Call, g: List<String>): Reply = c.withMember { m ->
        val msg = c.jsonBody()["conversation"].m()["messages_attributes"].l().firstOrNull().m()
        val buyer = msg["recipients_attributes"].l().firstOrNull().m().i("kaiin_id")
        val res = msg["resources_attributes"].l().firstOrNull().m()
        val type = res.s("resource_type") ?: "Item"
        val resId = res.i("resource_id")
        val keys = msg["attachments_attributes"].l().map { it.m().s("image_key") }
        val allowed = buyer != null && data.shoppers[buyer] != null && resId != null && when (type) {
            "Item" -> data.product[resId]?.buyer == buyer
            "Order" -> myOrder(m, resId)?.let { data.product[it.product]?.buyer } == buyer
            else -> false
        }
        if (!allowed) return@withMember error(422, "inquiry_forbidden", "このショッパーにはお問い合わせできません")
        if (msg.s("body").isNullOrBlank() && keys.isEmpty()) return@withMember error(422, "body_blank", "本文を入力してください")
        if (keys.any { state.uploads[it] == null }) return@withMember error(422, "attachment_not_found")
        val conv = state.conversations.firstOrNull { it.user == m.id && it.buyer == buyer && it.type == type && it.res == resId }
            ?: Conversation(++state.nextId, m.id, buyer!!, type, resId!!).also { state.conversations += it }
        conv.messages += Message(m.id, msg.s("body").orEmpty(), Dates.now(), keys.filterNotNull())
        json(mapOf("conversation_id" to conv.id))
    }

    private fun authorImage(id: Int) = data.shoppers[id]?.thumbnail ?: "https://img.almevan.com/imgdata/kaiin/$id/120_1.jpg"

    private fun messageJson(conv: Conversation, i: Int, msg: Message, host: String) = mapOf(
        "author_id" to msg.author, "body" to msg.body, "conversation_id" to conv.id, "id" to conv.id * 100 + i,
        "insdate" to Dates.iso(msg.time), "upddate" to Dates.iso(msg.time), "author_image_url" to authorImage(msg.author),
        "author_nickname" to (data.shoppers[msg.author]?.nickname ?: state.members[msg.author]?.nickname),
        "attachments" to msg.attachments.mapIndexed { k, key ->
            val url = "https://$host/rorapi/message_attachment/$key"
            mapOf("id" to conv.id * 1000 + i * 10 + k, "thumbnail" to url, "large" to url, "filetype" to "image", "filename" to "$key.jpg")
        })

    fun myInquiry(c: Call, g: List<String>): Reply = c.withMember { m ->
        val conv = state.conversations.firstOrNull { it.id == g[1].toInt() && it.user == m.id } ?: return@withMember error(404, "not_found")
        val itemId = if (conv.type == "Item") conv.res else myOrder(m, conv.res)?.product
        json(mapOf("resource_detail" to mapOf("item_id" to itemId, "buyer_id" to conv.buyer, "item_name" to itemId?.let { data.product[it]?.name }),
            "messages" to conv.messages.mapIndexed { i, msg -> messageJson(conv, i, msg, c.host) }))
    }

    /** Questions about one item from every member, newest thread first, ten threads a page. */
    fun itemInquiries(c: Call, g: List<String>): Reply {
        val item = c.q("syo_id")?.toIntOrNull() ?: return error(422, "syo_id_missing")
        val buyer = c.q("buyer_id")?.toIntOrNull()
        val pageNo = (c.q("page")?.toIntOrNull() ?: 1).coerceAtLeast(1)
        val all = state.conversations.filter { it.type == "Item" && it.res == item && (buyer == null || it.buyer == buyer) }
            .sortedByDescending { it.messages.lastOrNull()?.time }
        return json(mapOf("conversations" to all.drop((pageNo - 1) * 10).take(10).map { conv ->
            mapOf("messages" to conv.messages.mapIndexed { i, msg -> messageJson(conv, i, msg, c.host) })
        }))
    }
}

// Stand-in server's data set: the catalogue, members and content read from
// stubs/server/resources/stubs/server/*.json, and the state the app's calls change.
package stubs.server

import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.UUID

@Suppress("UNCHECKED_CAST")
fun Any?.m(): Map<String, Any?> = this as? Map<String, Any?> ?: emptyMap()
fun Any?.l(): List<Any?> = this as? List<Any?> ?: emptyList()
fun Any?.int(): Int? = (this as? Number)?.toInt() ?: (this as? String)?.toIntOrNull()
fun Any?.str(): String? = when (this) {
    null -> null
    is Double -> if (this % 1.0 == 0.0) toLong().toString() else toString()
    else -> toString()
}
fun Any?.ints(): List<Int> = l().mapNotNull { it.int() }
fun Map<String, Any?>.i(k: String) = this[k].int()
fun Map<String, Any?>.s(k: String) = this[k].str()

/** Times are Japan time; the data set writes them as offsets from now: "@-3d", "@+12h". */
object Dates {
    val zone: ZoneId = ZoneId.of("Asia/Tokyo")
    private val isoFormat = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXX")

    fun now(): ZonedDateTime = ZonedDateTime.now(zone).truncatedTo(ChronoUnit.SECONDS)
    /** The data set's times count from when the server starts, so they stay put between calls. */
    private val start = now()
    fun days(d: Number): ZonedDateTime = start.plusSeconds((d.toDouble() * 86400).toLong())
    fun iso(t: ZonedDateTime): String = t.format(isoFormat)
    fun format(t: ZonedDateTime, pattern: String): String = t.format(DateTimeFormatter.ofPattern(pattern))

    fun rel(token: String?): ZonedDateTime? {
        val m = Regex("@([+-]\\d+(?:\\.\\d+)?)([dhm])").matchEntire(token ?: return null) ?: return null
        val n = m.groupValues[1].toDouble()
        return days(when (m.groupValues[2]) { "d" -> n; "h" -> n / 24; else -> n / 1440 })
    }

    /** Replaces every "@±n" token inside a value with an ISO time, or with epoch millis. */
    fun resolve(value: Any?, millis: Boolean = false): Any? = when (value) {
        is String -> rel(value)?.let { if (millis) it.toInstant().toEpochMilli() else iso(it) } ?: value
        is Map<*, *> -> value.entries.associate { it.key.toString() to resolve(it.value, millis) }
        is List<*> -> value.map { resolve(it, millis) }
        else -> value
    }
}

class Category(val id: Int, val name: String, val parent: Category?) {
    val children = mutableListOf<Category>()
    val top: Category get() = parent?.top ?: this
    /** This category and its ancestors, top first. */
    val line: List<Category> get() = (parent?.line ?: emptyList()) + this
}

class Brand(val id: Int, val en: String, val ja: String, val area: String?)
class Shopper(m: Map<String, Any?>) {
    val id = m.i("id")!!
    val nickname = m.s("nickname")!!
    val kbn = m.s("kbn")!!
    val eval = m.s("eval")!!
    val internal = m["internal"] == true
    val area = m.s("area")!!
    val city = m.s("city")!!
    val since = m.i("since")!!
    val sales = m.i("sales")!!
    val good = m.i("good")!!
    val even = m.i("even")!!
    val bad = m.i("bad")!!
    val notes = m.s("notes")!!
    val thumbnail get() = "https://img.almevan.com/imgdata/kaiin/$id/120_1.jpg?v=1"
}

/** Stock per colour and size: -1 cannot be bought, 0 is bought to order, n is n in hand. */
class Product(m: Map<String, Any?>) {
    val id = m.i("id")!!
    val name = m.s("name")!!
    val brand = m.i("brand") ?: 0
    val cate = m.i("cate")!!
    val basePrice = m.i("price")!!
    val ref = m.i("ref")
    val buyer = m.i("buyer")!!
    val colors = m["colors"].ints()
    val sizes = m["sizes"].ints()
    val stock: List<List<Int>> = m["stock"].l().map { it.ints() }
    val tags = m["tags"].ints()
    val season = m.s("season")
    val theme = m.s("theme")
    val model = m.i("model")
    val area = m.s("area")!!
    val ship = m.s("ship")!!
    val listed: ZonedDateTime = Dates.days(-(m["listed"] as Number).toDouble())
    private val ts = m["ts"].l().map { (it as Number).toDouble() }
    val pop = m.i("pop") ?: 0
    val images = m.i("img") ?: 1
    val video = m["video"] == true
    val limitDays = m.i("limit") ?: 30
    val comment = m.s("comment") ?: ""

    val tsStart: ZonedDateTime? = ts.getOrNull(0)?.let { Dates.days(it / 24) }
    val tsEnd: ZonedDateTime? = ts.getOrNull(1)?.let { Dates.days(it / 24) }
    val onTimeSale get() = tsStart != null && tsEnd != null && Dates.now().let { it.isAfter(tsStart) && it.isBefore(tsEnd) }
    val price get() = if (onTimeSale) basePrice * (100 - ts[2].toInt()) / 100 else basePrice
    val discount: Int get() = ref?.takeIf { it > price }?.let { (it - price) * 100 / it } ?: if (onTimeSale) ts[2].toInt() else 0
    val onSale get() = discount > 0
    val deadline: ZonedDateTime = Dates.days(limitDays)

    fun colorId(i: Int) = id * 100 + 10 + i
    fun sizeId(j: Int) = id * 100 + 50 + j
    fun skuId(i: Int, j: Int) = id * 10000 + (i + 1) * 100 + j + 1
    fun amount(i: Int, j: Int) = stock.getOrNull(i)?.getOrNull(j) ?: -1
    val skus get() = colors.indices.flatMap { i -> sizes.indices.map { j -> i to j } }
    fun skuOf(skuId: Int?) = skus.firstOrNull { (i, j) -> skuId(i, j) == skuId }
    val buyable get() = skus.any { (i, j) -> amount(i, j) >= 0 }
    fun stockType(i: Int, j: Int) = when {
        amount(i, j) > 0 -> "stock"
        amount(i, j) == 0 -> "availability"
        else -> "unavailability"
    }
}

class DataSet(val catalog: Map<String, Any?>, val members: Map<String, Any?>, val content: Map<String, Any?>) {
    val categories = LinkedHashMap<Int, Category>()
    val tops: List<Category>
    val areas: Map<String, String> = catalog["areas"].m().mapValues { it.value.toString() }
    val brands: Map<Int, Brand> = catalog["brands"].l().map { it.l() }
        .associate { it[0].int()!! to Brand(it[0].int()!!, it[1].str()!!, it[2].str()!!, it[3].str()) }
    /** colour id to (Japanese, English) */
    val colors: Map<Int, Pair<String, String>> = catalog["colors"].l().map { it.l() }
        .associate { it[0].int()!! to (it[1].str()!! to it[2].str()!!) }
    /** size id to (type, label) */
    val sizes: Map<Int, Pair<String, String>> = catalog["sizes"].l().map { it.l() }
        .associate { it[0].int()!! to (it[1].str()!! to it[2].str()!!) }
    val tagGroups = catalog["tagGroups"].l().map { it.m() }
    /** tag id to (name, group id) */
    val tags: Map<Int, Pair<String, Int>> = tagGroups.flatMap { g ->
        g["tags"].l().map { t -> t.l()[0].int()!! to (t.l()[1].str()!! to g.i("id")!!) }
    }.toMap()
    val seasons = catalog["seasons"].l().map { it.l().map { v -> v.str()!! } }
    val themes = catalog["themes"].l().map { it.l().map { v -> v.str()!! } }
    val models = catalog["models"].l().map { it.l() }.associateBy { it[0].int()!! }
    val shoppers = catalog["shoppers"].l().map { Shopper(it.m()) }.associateBy { it.id }
    val products = catalog["products"].l().map { Product(it.m()) }
    val product = products.associateBy { it.id }
    val reviews = catalog["reviews"].l().map { it.l() }

    init {
        fun add(m: Map<String, Any?>, parent: Category?) {
            val c = Category(m.i("id")!!, m.s("name")!!, parent)
            categories[c.id] = c
            parent?.children?.add(c)
            m["children"].l().forEach { add(it.m(), c) }
        }
        catalog["categories"].l().forEach { add(it.m(), null) }
        tops = categories.values.filter { it.parent == null }
    }

    fun brandName(id: Int) = brands[id]?.en ?: ""

    companion object {
        fun load(): DataSet {
            fun read(name: String) = DataSet::class.java.getResourceAsStream("/stubs/server/$name.json")
                ?.use { String(it.readBytes()) }?.let { Json.parse(it).m() }
                ?: error("stubs/server/$name.json is not on the class path")
            return DataSet(read("catalog"), read("members"), read("content"))
        }
    }
}

class CartLine(val id: Int, val product: Int, val sku: Int?)
class Message(val author: Int, val body: String, val time: ZonedDateTime, val attachments: List<String> = emptyList())
class Conversation(val id: Int, val user: Int, val buyer: Int, val type: String, val res: Int) {
    val messages = mutableListOf<Message>()
}
class Review(val product: Int, val nickname: String, val rating: Int, val text: String, val size: Int,
             val colorSize: String, val time: ZonedDateTime, val images: List<String> = emptyList(), val trade: Int? = null)

class Order(m: Map<String, Any?>) {
    val id = m.i("id")!!
    val user = m.i("user")!!
    val product = m.i("product")!!
    val sku: Pair<Int, Int> = m["sku"].ints().let { it[0] to it[1] }
    var status = m.s("status")!!
    val ordered: ZonedDateTime = Dates.days(m["ordered"] as Number)
    var updated: ZonedDateTime = Dates.days(m["updated"] as Number)
    val method = m.s("method")
    val tracking = m.s("tracking")
    val promo = m["promo"] == true
    var price = 0
    var reviewed = false
    var reviewImages: List<String?> = emptyList()
    var suspendRequested = false
}

class Member(m: Map<String, Any?>) {
    val id = m.i("id")!!
    val email = m.s("email")!!
    val password = m.s("password")!!
    val nickname = m.s("nickname")!!
    val gender = m.s("gender")!!
    val age = m.i("age")!!
    var points = m.i("points")!!
    val spent = m.i("spent")!!
    val events = m["events"].ints()
    val verified = m["verified"] == true
    val line = m["line"] == true
    /** The LINE access token of the linked LINE account, if any. */
    val lineToken = m.s("lineToken")
    var installDate = m.s("installDate")
    val wish = m["wish"].ints().toMutableList()
    val favBrands = m["favBrands"].ints().toMutableList()
    val following = m["following"].ints().toMutableList()
    val coupons = m["coupons"].l().map { it.str()!! }
    val notify = m["notify"].m().toMutableMap()
    val cart = mutableListOf<CartLine>()
    val cartKey = UUID.randomUUID().toString()
    val token = "stub-" + UUID.nameUUIDFromBytes("kaiin:$id".toByteArray())
    val generation get() = age / 10 * 10
}

/** Everything the app's calls change; a fresh one puts the data set back as it was. */
class State(val data: DataSet) {
    val members = data.members["users"].l().map { Member(it.m()) }.associateBy { it.id }
    val coupons = data.members["coupons"].l().map { it.m() }.associateBy { it.s("code")!! }
    val orders = data.members["orders"].l().map { o ->
        Order(o.m()).also { it.price = data.product[it.product]!!.basePrice }
    }.toMutableList()
    val conversations = data.members["conversations"].l().map { it.m() }.map { c ->
        Conversation(c.i("id")!!, c.i("user")!!, c.i("buyer")!!, c.s("type")!!, c.i("res")!!).apply {
            c["messages"].l().forEach { msg -> msg.l().let { messages += Message(it[0].int()!!, it[1].str()!!, Dates.days(it[2] as Number)) } }
        }
    }.toMutableList()
    val reviews = data.reviews.map {
        Review(it[0].int()!!, it[1].str()!!, it[2].int()!!, it[3].str()!!, it[4].int()!!, it[5].str()!!, Dates.days(it[6] as Number))
    }.toMutableList()
    /** session cookie value to member id */
    val sessions = HashMap<String, Int>()
    /** guest cart key to lines */
    val guestCarts = HashMap<String, MutableList<CartLine>>()
    val uploads = HashMap<String, ByteArray>()
    val tickets = HashSet<String>()
    val devices = HashMap<String, Map<String, Any?>>()
    /** recommendation clicks per product, added to its popularity */
    val clicks = HashMap<Int, Int>()
    var nextId = 500000

    fun popularity(p: Product) = p.pop + (clicks[p.id] ?: 0) * 5 + members.values.count { p.id in it.wish } * 10
}

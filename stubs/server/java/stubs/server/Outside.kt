// Stand-in server's answers for the hosts beside the API: YouTube channel
// feeds, style and shopper articles, image CDN, Firebase Installations and Remote Config, the
// Firestore stand-in's documents, and the web pages the app opens.
package stubs.server

import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.util.UUID
import javax.imageio.ImageIO

object Outside {

    private fun xml(s: String?) = s.orEmpty().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")

    /** The channel's Atom feed, newest video first, as https://www.youtube.com/feeds/videos.xml?channel_id= gives it. */
    fun youtube(c: Call): Reply {
        if (c.path != "/feeds/videos.xml") return Reply(404, "Not Found".toByteArray(), "text/plain")
        val id = c.q("channel_id")
        val channel = data.content["youtube"].m()[id].m().takeIf { it.isNotEmpty() } ?: return Reply(404, "Not Found".toByteArray(), "text/plain")
        val name = xml(channel.s("title"))
        val uri = "https://www.youtube.com/channel/$id"
        // Every video in the data set goes into the feed, unlike the YouTube channel feed, which
        // gives only the fifteen newest.
        val entries = channel["videos"].l().map { it.l() }.sortedByDescending { (it[2] as Number).toDouble() }.joinToString("") { v ->
            val vid = v[0].str()
            val time = Dates.iso(Dates.days(v[2] as Number))
            """
 <entry>
  <id>yt:video:$vid</id>
  <yt:videoId>$vid</yt:videoId>
  <yt:channelId>$id</yt:channelId>
  <title>${xml(v[1].str())}</title>
  <link rel="alternate" href="https://www.youtube.com/watch?v=$vid"/>
  <author>
   <name>$name</name>
   <uri>$uri</uri>
  </author>
  <published>$time</published>
  <updated>$time</updated>
  <media:group>
   <media:title>${xml(v[1].str())}</media:title>
   <media:content url="https://www.youtube.com/v/$vid?version=3" type="application/x-shockwave-flash" width="640" height="390"/>
   <media:thumbnail url="https://i.ytimg.com/vi/$vid/hqdefault.jpg" width="480" height="360"/>
   <media:description>${xml(v[4].str())}</media:description>
   <media:community>
    <media:starRating count="${v[3].int()!! / 50}" average="5.00" min="1" max="5"/>
    <media:statistics views="${v[3].int()}"/>
   </media:community>
  </media:group>
 </entry>"""
        }
        val body = """<?xml version="1.0" encoding="UTF-8"?>
<feed xmlns:yt="http://www.youtube.com/xml/schemas/2015" xmlns:media="http://search.yahoo.com/mrss/" xmlns="http://www.w3.org/2005/Atom">
 <link rel="self" href="http://www.youtube.com/feeds/videos.xml?channel_id=$id"/>
 <id>yt:channel:$id</id>
 <yt:channelId>$id</yt:channelId>
 <title>$name</title>
 <link rel="alternate" href="$uri"/>
 <author>
  <name>$name</name>
  <uri>$uri</uri>
 </author>$entries
</feed>
"""
        return Reply(200, body.toByteArray(), "text/xml; charset=UTF-8")
    }

    /** /api/category/women_all/ and /api/category/fashion/men/, ten entries a page, newest first. */
    fun stylehaus(c: Call): Reply {
        val gender = when (c.path.trimEnd('/')) {
            "/api/category/women_all" -> "women"
            "/api/category/fashion/men" -> "men"
            else -> return webPage(c)
        }
        val all = data.content["styleHaus"].l().map { it.l() }.filter { it[0] == gender }.sortedByDescending { Dates.rel(it[2].str()) }
        val pages = ((all.size + 9) / 10).coerceAtLeast(1)
        val pageNo = (c.q("page")?.toIntOrNull() ?: 1).coerceIn(1, pages)
        return json(mapOf("current_page" to pageNo, "total_page" to pages, "new_entries" to all.drop((pageNo - 1) * 10).take(10).map {
            mapOf("title" to it[1].str(), "date" to Dates.resolve(it[2]), "categories" to it[3].str(),
                "image" to "https://img.almevan.com/stylehaus${it[4].str()}main.jpg", "url" to "https://stylehaus.almevan.com${it[4].str()}")
        }))
    }

    /** Shopper articles (feed type 7) for gender 1 (women) or 2 (men), eight a page. */
    fun shopperArticles(c: Call, g: List<String>): Reply {
        val gender = c.q("gender")?.toIntOrNull() ?: 1
        val pageNo = (c.q("page")?.toIntOrNull() ?: 1).coerceAtLeast(1)
        val all = data.content["shopperArticles"].l().map { it.l() }.filter { it[0].int() == gender }
        return json(mapOf("items" to all.drop((pageNo - 1) * 8).take(8).map {
            val shopper = data.shoppers[it[2].int()]!!
            mapOf("title" to it[1].str(), "image_url" to "https://img.almevan.com/article${it[3].str()}main.jpg",
                "buyer_image_url" to shopper.thumbnail, "buyer_nickname" to shopper.nickname, "url" to "https://${c.host}${it[3].str()}")
        }))
    }

    /** A small solid PNG for any image path; the colour follows the path, so images tell apart. */
    fun image(c: Call): Reply {
        if (c.path.endsWith(".mp4")) return Reply(200, ByteArray(0), "video/mp4")
        // Any image path, i.ytimg.com hqdefault.jpg included, gets a 48 by 48 PNG here, while
        // YouTube serves that thumbnail as a 480 by 360 JPEG.
        val img = BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB)
        val hue = (c.path.hashCode() and 0xffff) / 65535f
        val g = img.createGraphics()
        g.color = Color.getHSBColor(hue, 0.35f, 0.85f)
        g.fillRect(0, 0, 48, 48)
        g.dispose()
        val out = ByteArrayOutputStream()
        ImageIO.write(img, "png", out)
        return Reply(200, out.toByteArray(), "image/png", listOf("Cache-Control" to "max-age=86400"))
    }

    // ---- Firebase ----

    // Kept over StubServer.reset(): the app's Firebase SDK keeps its installation across tests.
    private val fids = HashMap<String, String>()
    private val tokens = HashSet<String>()

    /** Firebase Installations: create an installation, renew its auth token, delete it. */
    fun installations(c: Call): Reply {
        val path = c.path
        Regex("/v1/projects/([^/]+)/installations").matchEntire(path)?.let { m ->
            if (c.method != "POST") return error(405, "method_not_allowed")
            // No x-goog-api-key header is asked for here, unlike Firebase Installations, which
            // refuses a create call without a valid API key.
            val fid = c.jsonBody().s("fid") ?: UUID.randomUUID().toString().replace("-", "").take(22)
            val refresh = "refresh-" + UUID.randomUUID()
            fids[fid] = refresh
            return json(mapOf("name" to "projects/${m.groupValues[1]}/installations/$fid", "fid" to fid, "refreshToken" to refresh,
                "authToken" to newToken()))
        }
        Regex("/v1/projects/([^/]+)/installations/([^/]+)/authTokens:generate").matchEntire(path)?.let { m ->
            val refresh = fids[m.groupValues[2]]
            if (refresh == null || c.header("Authorization")?.removePrefix("FIS_v2 ") != refresh) return error(401, "UNAUTHENTICATED")
            return json(newToken())
        }
        // Delete needs no Authorization header here, while Firebase Installations asks for the
        // installation's refresh token as FIS_v2 before it deletes.
        Regex("/v1/projects/([^/]+)/installations/([^/]+)").matchEntire(path)?.let { m ->
            if (c.method == "DELETE") return json(emptyMap<String, Any>()).also { fids.remove(m.groupValues[2]) }
        }
        return error(404, "NOT_FOUND")
    }

    private fun newToken(): Map<String, Any?> {
        val token = "fis-" + UUID.randomUUID()
        tokens += token
        return mapOf("token" to token, "expiresIn" to "604800s")
    }

    /** Remote Config fetch: the app's keys, each a JSON text, with the data set's times made relative to now. */
    fun remoteConfig(c: Call): Reply {
        if (!Regex("/v1/projects/[^/]+/namespaces/[^/]+:fetch").matches(c.path) || c.method != "POST") return error(404, "NOT_FOUND")
        // Tokens are never removed here, though each claims a 604800-second life; Firebase refuses
        // an installation auth token once it has expired.
        if (c.header("X-Goog-Firebase-Installations-Auth") !in tokens) return error(401, "UNAUTHENTICATED")
        val entries = (data.content["remoteConfig"].m() + StubServer.remoteConfig).mapValues { (_, v) ->
            when (v) {
                is Map<*, *>, is List<*> -> Json.write(Dates.resolve(v))
                else -> v.str()
            }
        }
        // The answer is always UPDATE with template version 1, whatever the request sends; the
        // real fetch can also answer NO_CHANGE when the client already holds the current template.
        return json(mapOf("entries" to entries, "state" to "UPDATE", "templateVersion" to "1"))
    }

    /** The Firestore stand-in's documents: GET /v1/stub/<collection> gives [{id, data}], times as epoch millis. */
    fun firestore(c: Call): Reply {
        if (!c.path.startsWith("/v1/stub/")) return error(404, "NOT_FOUND")
        val docs = data.content["firestore"].m()[c.path.removePrefix("/v1/stub/").trimEnd('/')].l()
        return json(docs.map { d -> mapOf("id" to d.m().s("id"), "data" to Dates.resolve(d.m(), millis = true)) })
    }

    // ---- web pages ----

    /** The in-app web pages (cart, my page, guides): a plain page; the cart page lists the cart. */
    fun webPage(c: Call): Reply {
        val headers = c.q("af")?.let { listOf("Set-Cookie" to "af=$it; Path=/; Max-Age=2592000") } ?: emptyList()
        val title: String
        val body = StringBuilder()
        when {
            c.path.startsWith("/cart") -> {
                title = "カート"
                val lines = Members.cartLines(c)
                if (lines.isEmpty()) body.append("<p>カートに商品はありません</p>")
                lines.forEach { l ->
                    val p = data.product[l.product]!!
                    body.append("<div class=\"cart-item\" data-id=\"${p.id}\">${xml(p.name)} ${Catalog.yen(p.price)}</div>")
                }
                body.append("<p class=\"total\">合計 ${Catalog.yen(lines.sumOf { data.product[it.product]!!.price })}</p>")
            }
            c.path.startsWith("/item/") -> {
                val p = Regex("/item/(\\d+)").find(c.path)?.groupValues?.get(1)?.toIntOrNull()?.let { data.product[it] }
                    ?: return Reply(404, "<html><body>Not Found</body></html>".toByteArray(), "text/html; charset=utf-8")
                title = p.name
                body.append("<p>${xml(data.brandName(p.brand))} ${Catalog.yen(p.price)}</p>")
            }
            else -> {
                title = c.host + c.path
                c.member()?.let { body.append("<p>${xml(it.nickname)}さん</p>") }
            }
        }
        val html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>${xml(title)}</title></head>" +
            "<body><h1>${xml(title)}</h1>$body</body></html>"
        return Reply(200, html.toByteArray(), "text/html; charset=utf-8", headers)
    }
}

// Stand-in for the app's own servers and the outside services it calls: one
// HTTPS server on this machine that tells the hosts apart by the Host header and answers each
// call from its own data set (stubs/server/resources) and per-user state.
package stubs.server

import com.squareup.moshi.Moshi
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.io.ByteArrayInputStream
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.KeyStore
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.zip.GZIPInputStream
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext

/**
 * Starts once per JVM. Ports and key store come from system properties: stub.port (443),
 * stub.httpPort (80, the app's profile images use http; 0 leaves it off), stub.keystore
 * (target/stub-server.p12, made by tools/stub-cert.sh), stub.maintenance ("title|message").
 */
object StubServer {
    const val STORE_PASSWORD = "stubpass"

    private var started = false
    lateinit var data: DataSet
        private set
    lateinit var state: State
        private set

    /** When set, the app's API answers 503 with this body, as during maintenance. */
    @Volatile
    private var maintenance: Map<String, String>? = null

    /** Remote Config values published in place of the data set's, until reset. */
    @Volatile
    var remoteConfig: Map<String, Any?> = emptyMap()
        private set

    /**
     * The copy of this class in the JVM's own class loader, when this one is another copy (a
     * Robolectric sandbox loads test classes again): the server lives once per JVM, in that copy.
     */
    private val outer: Class<*>? by lazy {
        val system = ClassLoader.getSystemClassLoader()
        if (StubServer::class.java.classLoader === system) null
        else runCatching { Class.forName(StubServer::class.java.name, true, system) }.getOrNull()
            ?.takeIf { it != StubServer::class.java }
    }

    private fun delegated(name: String, vararg args: String): Boolean {
        val o = outer ?: return false
        o.getMethod(name, *args.map { String::class.java }.toTypedArray()).invoke(null, *args)
        return true
    }

    @JvmStatic
    @Synchronized
    fun ensureStarted() {
        if (started || delegated("ensureStarted")) return
        data = DataSet.load()
        state = State(data)
        System.getProperty("stub.maintenance")?.split("|", limit = 2)?.let {
            maintenance = mapOf("title" to it[0], "message" to (it.getOrNull(1) ?: it[0]))
        }
        val port = Integer.getInteger("stub.port", 443)
        val httpPort = Integer.getInteger("stub.httpPort", 80)
        val pool = Executors.newCachedThreadPool { r -> Thread(r, "stub-server").apply { isDaemon = true } }
        val servers = mutableListOf<HttpServer>(HttpsServer.create(InetSocketAddress(port), 64).apply {
            httpsConfigurator = HttpsConfigurator(sslContext())
        })
        if (httpPort > 0) {
            try {
                servers += HttpServer.create(InetSocketAddress(httpPort), 64)
            } catch (e: java.net.BindException) {
                System.err.println("stub server: port $httpPort is taken, serving https only")
            }
        }
        servers.forEach {
            it.createContext("/") { ex -> handle(ex) }
            it.executor = pool
        }
        // The server's dispatcher thread takes its daemon flag from the thread that starts it.
        val latch = CountDownLatch(1)
        Thread({ servers.forEach { it.start() }; latch.countDown() }, "stub-server-start")
            .apply { isDaemon = true }.start()
        latch.await()
        started = true
    }

    /** Forgets every change the app made: sessions, wish lists, carts, orders, posts. */
    @JvmStatic
    @Synchronized
    fun reset() {
        if (delegated("reset")) return
        ensureStarted()
        state = State(data)
        maintenance = null
        remoteConfig = emptyMap()
    }

    @JvmStatic
    fun startMaintenance(title: String, message: String) {
        if (!delegated("startMaintenance", title, message)) maintenance = mapOf("title" to title, "message" to message)
    }

    /** Publishes [json] as the Remote Config value of [key], as a new release or campaign would. */
    @JvmStatic
    fun setRemoteConfig(key: String, json: String) {
        if (!delegated("setRemoteConfig", key, json)) remoteConfig = remoteConfig + (key to Json.parse(json))
    }

    @JvmStatic
    fun endMaintenance() {
        if (!delegated("endMaintenance")) maintenance = null
    }

    private fun sslContext(): SSLContext {
        val file = File(System.getProperty("stub.keystore", "target/stub-server.p12"))
        require(file.exists()) { "no key store at $file: run tools/stub-cert.sh (or mvn test-compile)" }
        val ks = KeyStore.getInstance("PKCS12")
        file.inputStream().use { ks.load(it, STORE_PASSWORD.toCharArray()) }
        val kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm())
        kmf.init(ks, STORE_PASSWORD.toCharArray())
        return SSLContext.getInstance("TLS").apply { init(kmf.keyManagers, null, null) }
    }

    private fun handle(ex: HttpExchange) {
        val reply = try {
            val call = Call(ex)
            synchronized(this) { route(call) }
        } catch (e: Exception) {
            e.printStackTrace()
            json(mapOf("errors" to listOf(mapOf("id" to "internal_error", "message" to e.toString()))), 500)
        }
        try {
            reply.headers.forEach { (k, v) -> ex.responseHeaders.add(k, v) }
            if (reply.body.isEmpty() || ex.requestMethod == "HEAD") {
                ex.sendResponseHeaders(reply.status, -1)
            } else {
                ex.responseHeaders.add("Content-Type", reply.type)
                ex.sendResponseHeaders(reply.status, reply.body.size.toLong())
                ex.responseBody.use { it.write(reply.body) }
            }
        } finally {
            ex.close()
        }
    }

    private fun route(c: Call): Reply = when (c.host) {
        "www.youtube.com" -> Outside.youtube(c)
        "firebaseinstallations.googleapis.com" -> Outside.installations(c)
        "firebaseremoteconfig.googleapis.com" -> Outside.remoteConfig(c)
        "firestore.googleapis.com" -> Outside.firestore(c)
        "img.almevan.com", "assets.almevan.com", "i.ytimg.com" -> Outside.image(c)
        "suggest.almevan.com" -> Catalog.suggestHost(c)
        "track.almevan.com" -> empty()
        "stylehaus.almevan.com" -> maintenanceReply(c)
            ?: if (c.path.startsWith("/v2/personalized/")) Api.route(c)!! else Outside.stylehaus(c)
        else -> maintenanceReply(c) ?: Api.route(c) ?: Outside.webPage(c)
    }

    private fun maintenanceReply(c: Call): Reply? {
        val m = maintenance ?: return null
        return if (c.path.startsWith("/rorapi/") || c.path.startsWith("/api/")) json(m, 503) else null
    }
}

/** Moshi reads JSON into maps, lists, strings, numbers and booleans, and writes them back. */
object Json {
    private val adapter = Moshi.Builder().build().adapter(Any::class.java)
    fun write(value: Any?): String = adapter.toJson(value)
    fun parse(text: String): Any? = if (text.isBlank()) null else whole(adapter.fromJson(text))

    /** Moshi reads every number as a double; whole ones become Int or Long so that they are written back without ".0". */
    private fun whole(v: Any?): Any? = when (v) {
        is Double -> if (v % 1.0 != 0.0) v else if (v >= Int.MIN_VALUE && v <= Int.MAX_VALUE) v.toInt() else v.toLong()
        is Map<*, *> -> v.entries.associate { it.key.toString() to whole(it.value) }
        is List<*> -> v.map { whole(it) }
        else -> v
    }
}

class Reply(
    val status: Int,
    val body: ByteArray = ByteArray(0),
    val type: String = "application/json; charset=utf-8",
    val headers: List<Pair<String, String>> = emptyList(),
)

fun json(value: Any?, status: Int = 200, headers: List<Pair<String, String>> = emptyList()) =
    Reply(status, Json.write(value).toByteArray(), headers = headers)

fun empty(status: Int = 204, headers: List<Pair<String, String>> = emptyList()) = Reply(status, headers = headers)

fun error(status: Int, id: String, message: String? = null) =
    json(mapOf("errors" to listOf(mapOf("id" to id, "message" to message))), status)

/** One request, read once: host, decoded path and query (repeated keys kept), cookies, body. */
class Call(private val ex: HttpExchange) {
    val method: String = ex.requestMethod
    val host: String = (ex.requestHeaders.getFirst("Host") ?: "localhost").substringBefore(':').lowercase()
    val path: String = ex.requestURI.path
    val rawQuery: String? = ex.requestURI.rawQuery
    val query: Map<String, List<String>> = parseForm(rawQuery)
    val cookies: Map<String, String> = ex.requestHeaders["Cookie"].orEmpty()
        .flatMap { it.split(";") }
        .mapNotNull { it.trim().split("=", limit = 2).takeIf { p -> p.size == 2 } }
        .associate { it[0] to it[1] }
    val body: ByteArray = ex.requestBody.readBytes().let {
        if (ex.requestHeaders.getFirst("Content-Encoding") == "gzip") GZIPInputStream(ByteArrayInputStream(it)).readBytes() else it
    }

    fun header(name: String): String? = ex.requestHeaders.getFirst(name)
    fun q(name: String): String? = query[name]?.firstOrNull()
    fun qs(name: String): List<String> = query[name].orEmpty()

    @Suppress("UNCHECKED_CAST")
    fun jsonBody(): Map<String, Any?> = (Json.parse(String(body)) as? Map<String, Any?>).orEmpty()

    fun form(): Map<String, List<String>> = parseForm(String(body))

    /** multipart/form-data parts by name: (file name or null, bytes). */
    fun parts(): Map<String, Pair<String?, ByteArray>> {
        val boundary = header("Content-Type")?.substringAfter("boundary=", "")?.trim('"') ?: return emptyMap()
        if (boundary.isEmpty()) return emptyMap()
        val text = String(body, Charsets.ISO_8859_1)
        return text.split("--$boundary").mapNotNull { part ->
            val head = part.substringBefore("\r\n\r\n", "")
            if (head.isEmpty()) return@mapNotNull null
            val name = Regex("name=\"([^\"]*)\"").find(head)?.groupValues?.get(1) ?: return@mapNotNull null
            val file = Regex("filename=\"([^\"]*)\"").find(head)?.groupValues?.get(1)
            val content = part.substringAfter("\r\n\r\n").removeSuffix("\r\n")
            name to (file to content.toByteArray(Charsets.ISO_8859_1))
        }.toMap()
    }

    companion object {
        fun parseForm(raw: String?): Map<String, List<String>> {
            if (raw.isNullOrEmpty()) return emptyMap()
            val out = LinkedHashMap<String, MutableList<String>>()
            raw.split("&").filter { it.isNotEmpty() }.forEach {
                val (k, v) = it.split("=", limit = 2).let { p -> p[0] to p.getOrElse(1) { "" } }
                out.getOrPut(decode(k)) { mutableListOf() } += decode(v)
            }
            return out
        }

        fun decode(s: String): String = try {
            URLDecoder.decode(s, "UTF-8")
        } catch (e: IllegalArgumentException) {
            s
        }
    }
}

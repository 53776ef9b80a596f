// Stand-in of the app's backend (test scope): an in-memory server on MockWebServer that serves the
// REST API under /share/api/, the app websockets /share/websocket/ and /share/websocketguests/,
// stored files under /share/media/ and the call service (REST + JSON-RPC websocket) under /callservice/.
// HTTPS with the PKCS12 key named by -Dshare.stub.keystore (+ .password), else plain HTTP.
package de.gartania.share.stub.server

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartReader
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import java.io.File
import java.io.FileInputStream
import java.net.InetAddress
import java.net.URLDecoder
import java.security.KeyStore
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext

class HttpError(val code: Int, message: String) : Exception(message)
class Raw(val bytes: ByteArray, val contentType: String, val code: Int = 200)
class Part(val name: String, val fileName: String?, val contentType: String?, val bytes: ByteArray) { val text get() = String(bytes) }

/** One HTTP request as the handlers see it: path parameters, query, body as JSON, form or multipart. */
class Req(val rec: RecordedRequest, val server: StubServer) {
    val method: String = rec.method ?: "GET"
    val rawPath: String = rec.path!!.substringBefore('?')
    val segs: List<String> = rawPath.split('/').filter { it.isNotEmpty() }.map { URLDecoder.decode(it, "UTF-8") }
    val q: Map<String, String> = decodeForm(rec.path!!.substringAfter('?', ""))
    val params = mutableMapOf<String, String>()
    val bytes: ByteArray = rec.body.readByteArray()
    private val type = rec.getHeader("Content-Type") ?: ""
    val json: J by lazy { if (type.startsWith("application/json") || type.isEmpty()) Json.obj(String(bytes)) else form.toMutableMap() }
    val jsonAny: Any? by lazy { Json.parse(String(bytes)) }
    val form: Map<String, String> by lazy { if (type.startsWith("application/x-www-form-urlencoded")) decodeForm(String(bytes)) else emptyMap() }
    val parts: Map<String, Part> by lazy { multipart() }
    var user: J? = null
    val token: String? = rec.getHeader("Authorization")?.substringAfter(' ')?.trim()
    fun me(): J = user ?: throw HttpError(401, "Authentication credentials were not provided.")
    fun p(name: String): String = params[name]!!
    fun pi(name: String): Int = params[name]!!.toIntOrNull() ?: throw HttpError(404, "Not found.")
    /** A field from the JSON body, the form or a multipart part, whichever the request carried. */
    fun field(name: String): String? = form[name] ?: parts[name]?.text ?: json[name]?.toString()
    val url: String get() = server.base + rec.path!!.removePrefix("/")

    private fun multipart(): Map<String, Part> {
        val boundary = Regex("boundary=\"?([^\";]+)").find(type)?.groupValues?.get(1) ?: return emptyMap()
        val out = LinkedHashMap<String, Part>()
        MultipartReader(Buffer().write(bytes), boundary).use { reader ->
            while (true) {
                val part = reader.nextPart() ?: break
                val disp = part.headers["Content-Disposition"] ?: continue
                val name = Regex("[; ]name=\"([^\"]*)\"").find(disp)?.groupValues?.get(1) ?: continue
                val file = Regex("filename=\"([^\"]*)\"").find(disp)?.groupValues?.get(1)
                out[name] = Part(name, file, part.headers["Content-Type"], part.body.readByteArray())
            }
        }
        return out
    }

    companion object {
        fun decodeForm(s: String): Map<String, String> = s.split('&').filter { it.isNotEmpty() }.associate {
            URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
        }
    }
}

private class Route(val method: String, val pattern: List<String>, val auth: Boolean, val handler: (Req) -> Any?) {
    val literals = pattern.count { !it.startsWith("{") }
    fun match(req: Req): Boolean {
        if (req.method != method) return false
        val tail = pattern.lastOrNull()?.startsWith("{*") == true
        if (if (tail) req.segs.size < pattern.size - 1 else req.segs.size != pattern.size) return false
        val found = mutableMapOf<String, String>()
        for ((i, p) in pattern.withIndex()) when {
            p.startsWith("{*") -> found[p.substring(2, p.length - 1)] = req.segs.drop(i).joinToString("/")
            p.startsWith("{") -> found[p.substring(1, p.length - 1)] = req.segs[i]
            p != req.segs[i] -> return false
        }
        req.params.putAll(found); return true
    }
}

class StubServer private constructor(seedFile: File?) {
    private val server = MockWebServer()
    private val routes = mutableListOf<Route>()
    val store = Store(this, seedFile)
    val sockets = AppSockets(this)
    val calls = CallServiceStub(this)
    val api = RestApi(this)
    private val https = System.getProperty("share.stub.keystore") != null
    /**
     * What the user enters as platform/workspace in the app. The app's HostSelectionInterceptor swaps
     * only the host of its requests, so the server listens on the HTTPS port (443, or -Dshare.stub.port).
     */
    val platform: String get() = if (server.port == 443) "127.0.0.1" else "127.0.0.1:${server.port}"
    val base: String get() = "${if (https) "https" else "http"}://$platform/"
    val wsBase: String get() = base.replaceFirst("http", "ws")
    /** Full URL of a REST path below /share/api/. */
    fun url(path: String): String = base + "share/api/" + path.removePrefix("/")

    fun route(method: String, path: String, auth: Boolean = true, handler: (Req) -> Any?) {
        routes += Route(method, path.split('/').filter { it.isNotEmpty() }, auth, handler)
    }

    private fun boot(): StubServer {
        api.register()
        calls.register()
        System.getProperty("share.stub.keystore")?.let { path ->
            val pw = System.getProperty("share.stub.keystore.password", "").toCharArray()
            val ks = KeyStore.getInstance("PKCS12").apply { FileInputStream(path).use { load(it, pw) } }
            val kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply { init(ks, pw) }
            server.useHttps(SSLContext.getInstance("TLS").apply { init(kmf.keyManagers, null, null) }.socketFactory, false)
        }
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = handle(request)
        }
        server.start(InetAddress.getByName("127.0.0.1"), System.getProperty("share.stub.port")?.toInt() ?: 443)
        return this
    }

    fun shutdown() { sockets.closeAll(); calls.closeAll(); runCatching { server.shutdown() } }

    private fun handle(rec: RecordedRequest): MockResponse {
        val req = Req(rec, this)
        return try {
            synchronized(store) {
                req.user = req.token?.let { store.userByToken(it) }
                sockets.upgrade(req) ?: calls.upgrade(req) ?: run {
                    val route = routes.filter { it.match(req).also { req.params.clear() } }
                        .maxByOrNull { it.literals } ?: throw HttpError(404, "Not found.")
                    route.match(req)
                    if (route.auth && req.user == null) throw HttpError(401, if (req.token == null) "Authentication credentials were not provided." else "Invalid token.")
                    respond(route.handler(req))
                }
            }
        } catch (e: HttpError) {
            // a 400 carries its reason as ["..."], the form the app reads (userReadableMessage); the other codes {"detail": ...}
            respond(Raw(Json.write(if (e.code == 400) listOf(e.message) else jo("detail" to e.message)).toByteArray(), "application/json", e.code))
        } catch (e: Exception) {
            e.printStackTrace()
            respond(Raw(Json.write(jo("detail" to e.toString())).toByteArray(), "application/json", 500))
        }
    }

    private fun respond(result: Any?): MockResponse = when (result) {
        is MockResponse -> result
        null, Unit -> MockResponse().setResponseCode(204)
        is Raw -> MockResponse().setResponseCode(result.code).setHeader("Content-Type", result.contentType).setBody(Buffer().write(result.bytes))
        else -> MockResponse().setHeader("Content-Type", "application/json").setBody(Json.write(result))
    }

    // ---- for tests and the launcher: act as another user ----
    private val client by lazy { OkHttpClient() }
    /** A fresh API token for a seeded or created user, as a login would give. */
    fun tokenFor(username: String): String = synchronized(store) { store.login(store.userByName(username) ?: error("no user $username")) }
    /** Sends one REST request as [username]; returns the status code and the parsed JSON body. */
    fun callAs(username: String?, method: String, path: String, json: Any? = null): Pair<Int, Any?> {
        val body = json?.let { Json.write(it).toRequestBody("application/json".toMediaType()) }
            ?: if (method == "POST" || method == "PUT" || method == "PATCH") ByteArray(0).toRequestBody() else null
        val request = Request.Builder().url(url(path)).method(method, body)
            .apply { username?.let { header("Authorization", "Token " + tokenFor(it)) } }.build()
        client.newCall(request).execute().use { return it.code to Json.parse(it.body!!.string()) }
    }
    fun postAs(username: String, path: String, json: Any? = null): Any? = callAs(username, "POST", path, json).second
    fun getAs(username: String, path: String): Any? = callAs(username, "GET", path).second

    companion object {
        /** Starts a server with the given seed file (default: stubs/server/seed.json or -Dshare.stub.seed). */
        @JvmStatic @JvmOverloads
        fun start(seed: File? = null): StubServer = StubServer(seed).boot()
    }
}

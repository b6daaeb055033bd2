// Stand-in for the remote services the app calls (editorial, core, metrics, audience supplier, GrowthBook, sport live
// updates, video playback info, sign-in). Not part of the app: tests and the start command run it on this machine, and the JVM's
// hosts file (stubs/standin/hosts, -Djdk.net.hosts.file) sends the services' host names to 127.0.0.1, so the app's own
// production URLs stay as they are. One HTTPS server on port 443 answers every host, with a certificate for all of them
// that the build makes (android.sh: target/standin/*.p12) and the JVM trusts (-Djavax.net.ssl.trustStore).
package standin

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.io.File
import java.io.FileInputStream
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.KeyStore
import java.util.concurrent.Executors
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext

/** One request as a service sees it: method, path, decoded query parameters, headers (lower-case names) and the body. */
class Request(
    val method: String,
    val path: String,
    val query: Map<String, String>,
    val body: String,
    val headers: Map<String, String> = emptyMap(),
)

/** What a service answers: status, body and its content type. */
class Response(
    val status: Int,
    val body: String,
    val contentType: String = "application/json; charset=utf-8",
    /** For a stream (server-sent events): writes after the body, for as long as it returns. */
    val stream: ((java.io.OutputStream) -> Unit)? = null,
) {
    companion object {
        fun json(body: String) = Response(200, body)
        fun notFound(what: String) = Response(404, """{"error":"not found","what":${quote(what)}}""")
        fun quote(s: String) = "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\""
    }
}

/** A stand-in service: answers a request, or null when it has nothing at that path (404). */
fun interface Service {
    fun handle(request: Request): Response?
}

object StandInServers {
    /** Folder of the data files (JSON shaped as the app's response classes read it). */
    val dataDir: File = File(System.getProperty("standin.data", "stubs/standin/data"))

    private val services = mutableMapOf<String, Service>()
    private const val RUNNING = "standin.running"
    private const val RUN = "standin.run"

    /**
     * The run: each start() begins a new one, from whichever sandbox (a system property counts them), and the services
     * that keep what users do keep it per run, so that each test, which starts the stand-ins as it begins, finds none.
     */
    val run: Int get() = Integer.getInteger(RUN, 0)
    private var server: HttpsServer? = null

    /** Serves [service] for every host in [hosts] (the environments' host names of one service). */
    fun register(service: Service, vararg hosts: String) = hosts.forEach { services[it] = service }

    /**
     * Begins a new [run] and starts the server once per JVM; later calls start nothing, also from another Robolectric
     * sandbox (whose copy of this object has fields of its own; a system property tells it the server runs).
     */
    @Synchronized
    fun start() {
        System.setProperty(RUN, (run + 1).toString())
        if (server != null || System.getProperty(RUNNING) != null) return
        StandIns.registerAll()
        val password = System.getProperty("standin.password", "standin").toCharArray()
        val keyStore = KeyStore.getInstance("PKCS12").apply {
            FileInputStream(System.getProperty("standin.keystore", "target/standin/standin.p12")).use { load(it, password) }
        }
        val keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply { init(keyStore, password) }
        val tls = SSLContext.getInstance("TLS").apply { init(keys.keyManagers, null, null) }
        server = HttpsServer.create(InetSocketAddress("127.0.0.1", Integer.getInteger("standin.port", 443)), 0).apply {
            httpsConfigurator = HttpsConfigurator(tls)
            executor = Executors.newCachedThreadPool { r -> Thread(r, "standin").apply { isDaemon = true } }
            createContext("/") { exchange -> try { answer(exchange) } finally { exchange.close() } }
            start()
        }
        System.setProperty(RUNNING, "true")
    }

    @Synchronized
    fun stop() {
        server?.stop(0) ?: return
        server = null
        System.clearProperty(RUNNING)
    }

    private fun answer(exchange: HttpExchange) {
        val host = exchange.requestHeaders.getFirst("Host").orEmpty().substringBefore(':')
        val uri = exchange.requestURI
        val request = Request(
            method = exchange.requestMethod,
            path = uri.rawPath,
            query = parseQuery(uri.rawQuery),
            body = exchange.requestBody.readBytes().toString(Charsets.UTF_8),
            headers = exchange.requestHeaders.entries.associate { (name, values) -> name.lowercase() to values.first() },
        )
        val response = try {
            services[host]?.handle(request) ?: Response.notFound("$host${request.path}")
        } catch (e: Exception) {
            Response(500, """{"error":${Response.quote(e.toString())}}""")
        }
        if (response.status == 204) {
            exchange.sendResponseHeaders(204, -1)
            return
        }
        val bytes = response.body.toByteArray()
        exchange.responseHeaders.add("Content-Type", response.contentType)
        exchange.sendResponseHeaders(response.status, if (response.stream == null) bytes.size.toLong() else 0)
        exchange.responseBody.write(bytes)
        response.stream?.let { write -> runCatching { exchange.responseBody.flush(); write(exchange.responseBody) } }
    }

    private fun parseQuery(raw: String?): Map<String, String> =
        raw.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
            val key = it.substringBefore('=')
            URLDecoder.decode(key, "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
        }

    /** The data file at [path] under [dataDir], or null when there is none. */
    fun file(path: String): String? = File(dataDir, path).takeIf { it.isFile }?.readText()
}

// Stand-in for the app's HTTP API (host 1 in app/net/client/ApiProvider.kt), which cannot be
// reached here. A small HTTP server on 127.0.0.1 that answers the endpoints the app calls from the
// request and what it has stored: device tokens it issued, SMS codes it issued (printed to stdout
// and checked at login), the feedback it received, and its setting, the newest version it serves.
// Point the app at it with -Dapi.host=http://127.0.0.1:PORT/ (see README).
package app.net.server

import com.google.gson.Gson
import com.sun.net.httpserver.Headers
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.UUID

class ApiServer(port: Int = 0, @Volatile var newestVersion: String = "1.0.0") {
    var versionBody = "修复已知问题，优化使用体验"
    var mustUpdate = false
    val smsCodes = mutableMapOf<String, String>()
    val tokens = mutableSetOf<String>()
    val feedbacks = mutableListOf<Map<String, Any?>>()
    @Volatile var lastHeaders: Headers? = null

    private val gson = Gson()
    private val server: HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
    val port: Int get() = server.address.port
    val url: String get() = "http://127.0.0.1:$port/"

    init {
        server.createContext("/") { exchange -> synchronized(this) { handle(exchange) } }
    }

    fun start() = apply { server.start() }

    fun stop() = server.stop(0)

    private fun handle(exchange: HttpExchange) {
        lastHeaders = exchange.requestHeaders
        val query = (exchange.requestURI.rawQuery ?: "").split("&").filter { it.contains("=") }
            .associate { it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }
        val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
        val tokenHeaders = exchange.requestHeaders["token"].orEmpty()
        println("API ${exchange.requestMethod} ${exchange.requestURI} headers=${exchange.requestHeaders.toMap()} body=$body")
        val answer: Triple<Int, String, Any?> = when (exchange.requestURI.path) {
            "/api/token" -> {
                val token = "device-" + UUID.randomUUID()
                tokens.add(token)
                Triple(200, "success", mapOf("token" to token))
            }
            "/api/sms" -> {
                val phone = query["phone"] ?: ""
                if (!phone.matches(Regex("^1[3-9]\\d{9}$"))) Triple(400, "手机号码格式错误", null) else {
                    val code = (1000..9999).random().toString()
                    smsCodes[phone] = code
                    println("SMS code for $phone (${query["from"]}): $code")
                    Triple(200, "验证码已发送", null)
                }
            }
            "/api/login" -> when {
                tokenHeaders.none { it in tokens } -> Triple(401, "token过期", null)
                query["code"] == null || smsCodes[query["phone"]] != query["code"] -> Triple(400, "验证码错误", null)
                else -> {
                    smsCodes.remove(query["phone"])
                    val token = "user-" + UUID.randomUUID()
                    tokens.add(token)
                    Triple(200, "登录成功", mapOf("token" to token))
                }
            }
            "/api/version" -> {
                val config = mapOf(
                    "versionId" to newestVersion, "versionBody" to versionBody,
                    "downloadUrl" to "${url}download/yjxt-$newestVersion.apk", "mustUpdate" to mustUpdate
                )
                Triple(200, "success", mapOf("status" to 1, "configValue" to gson.toJson(config)))
            }
            "/api/feedback" -> {
                @Suppress("UNCHECKED_CAST")
                val feedback = gson.fromJson(body, Map::class.java) as Map<String, Any?>
                if ((feedback["content"] as? String).isNullOrBlank() ||
                    (feedback["contactInformation"] as? String).isNullOrBlank()
                ) Triple(400, "反馈内容或者联系人不能为空", null) else {
                    feedbacks.add(feedback)
                    Triple(200, "反馈成功，感谢您的宝贵意见", null)
                }
            }
            else -> Triple(404, "not found", null)
        }
        val bytes = gson.toJson(mapOf("code" to answer.first, "message" to answer.second, "data" to answer.third))
            .toByteArray(Charsets.UTF_8)
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }
}

/** Starts the server: arguments [port (default 8080)] [newest version it serves (default 1.0.0)]. */
fun main(args: Array<String>) {
    val server = ApiServer(args.getOrNull(0)?.toInt() ?: 8080, args.getOrNull(1) ?: "1.0.0").start()
    println("API stand-in listening on ${server.url}, newest version ${server.newestVersion}")
}

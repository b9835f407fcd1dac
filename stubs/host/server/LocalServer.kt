// Stand-in for the app's server (the maker's, which can't be had): a small working replacement that
// serves the AhzyApi endpoints on this machine, keeping users, goods and orders in memory.
package server

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.UUID
import java.util.concurrent.atomic.AtomicLong

class LocalServer : AutoCloseable {
    private val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
    private val mapType = Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)
    private val http = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private val ids = AtomicLong(1000)

    class Account(val id: Long, var nickName: String, var loginType: String, var vipUntil: String? = null, var bound: String? = null)
    class Order(val outTradeNo: String, val userId: Long?, val goodId: Long?, val price: Double, var paid: Boolean = false)

    /** Switches and config values the app reads at start; tests change them. */
    val switches = mutableMapOf<String, Boolean>()
    val values = mutableMapOf<String, String>()
    var appState = "ONLINE"
    var latestVersion = 1
    var installPackageSwitch = true
    val goods: MutableList<Map<String, Any>> = mutableListOf(
        mapOf("id" to 1, "name" to "月度会员", "realPrice" to 30.0, "discountPrice" to 18.0, "dayNum" to 30, "sort" to 1),
        mapOf("id" to 2, "name" to "年度会员", "realPrice" to 198.0, "discountPrice" to 98.0, "dayNum" to 365, "sort" to 2),
        mapOf("id" to 3, "name" to "终身会员", "realPrice" to 298.0, "discountPrice" to 168.0, "dayNum" to 36135, "sort" to 3,
            "isAlipayRenewal" to true, "renewalScene" to "0")
    )
    val accounts = mutableMapOf<String, Account>()          // by login key (device id, phone, openid)
    private val tokens = mutableMapOf<String, Account>()     // by access token
    private val refreshTokens = mutableMapOf<String, Account>()
    val orders = mutableMapOf<String, Order>()
    val requests = mutableListOf<String>()                    // "METHOD path" of every call
    val bodies = mutableMapOf<String, MutableList<String>>()  // request bodies by path
    val smsCodes = mutableMapOf<String, Pair<String, String>>() // phone -> (uuid, code)

    val url: String get() = "http://127.0.0.1:${http.address.port}/"

    init {
        http.createContext("/") { ex -> runCatching { handle(ex) }.onFailure { it.printStackTrace(); send(ex, 500, """{"msg":"${it.message}"}""") } }
        http.start()
    }

    override fun close() = http.stop(0)

    /** Another user's account (to take a login key with). */
    fun LocalAccount() = Account(ids.incrementAndGet(), "其他用户", "WECHAT")

    /** A payment made outside the app (what the pay service tells the server). */
    fun markPaid(outTradeNo: String) {
        val order = orders.getValue(outTradeNo)
        order.paid = true
        accounts.values.firstOrNull { it.id == order.userId }?.vipUntil = "2099-12-31"
    }

    private fun handle(ex: HttpExchange) {
        val path = ex.requestURI.path.trimStart('/')
        val query = ex.requestURI.rawQuery.orEmpty().split('&').filter { '=' in it }
            .associate { it.substringBefore('=') to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
        val body = ex.requestBody.readBytes().toString(Charsets.UTF_8)
        synchronized(this) {
            requests += "${ex.requestMethod} $path"
            if (body.isNotEmpty()) bodies.getOrPut(path) { mutableListOf() } += body
        }
        val json: Map<String, Any?> by lazy { if (body.isBlank()) emptyMap() else moshi.adapter<Map<String, Any?>>(mapType).fromJson(body).orEmpty() }
        val me = ex.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")?.let { tokens[it] }
        fun needUser(): Account? = me ?: null.also { send(ex, 401, """{"code":401,"msg":"unauthorized"}""") }
        when {
            path == "api/config" -> reply(ex, mapOf("switches" to switches, "values" to values, "appState" to appState))
            path == "api/audit/material" -> reply(ex, mapOf("openScreen" to mapOf("material" to url + "img/open.png",
                "materialConf" to url + "policy/user.html", "materialConfType" to "0")))
            path == "api/update" -> reply(ex, mapOf("versionCode" to latestVersion, "content" to "新版本", "tipsStatus" to true,
                "installPackageSwitch" to installPackageSwitch, "url" to url + "download/app.apk", "recommendStatus" to true, "remindCount" to 3))
            // The download is 1024 filler bytes, not an installable package, so anything that
            // opens or installs it as an APK will fail.
            path.startsWith("download/") -> sendBytes(ex, "application/vnd.android.package-archive", ByteArray(1024) { it.toByte() })
            path.startsWith("policy/") -> sendBytes(ex, "text/html; charset=utf-8", "<html><body>${path}</body></html>".toByteArray())
            path.startsWith("img/") -> sendBytes(ex, "image/png", java.io.File("src/main/res/drawable-xxhdpi/guide_1.png").readBytes())
            path == "api/feedback" || path == "api/statistics" || path.startsWith("api/track/") || path == "api/device/shield" -> reply(ex, null)
            path.startsWith("attribution/") -> reply(ex, null)
            path == "api/search-ad" -> reply(ex, mapOf("enabled" to false))
            path == "api/string" -> reply(ex, "")
            path == "api/sms/code" -> {
                val uuid = UUID.randomUUID().toString()
                // The code is always 123456 and no SMS is sent, unlike a real SMS service, which
                // delivers a new code to the phone. Phone login accepts only the uuid and code
                // stored here.
                smsCodes[json["phone"].toString()] = uuid to "123456"
                reply(ex, mapOf("uuid" to uuid))
            }
            path.startsWith("api/login/") && path != "api/login/last" && path != "api/login/refresh" -> login(ex, path.removePrefix("api/login/"), json, query)
            path == "api/login/last" -> reply(ex, mapOf("authType" to accounts[query["deviceId"]]?.loginType))
            path == "api/login/refresh" -> {
                val account = refreshTokens[query["refresh_token"]] ?: return send(ex, 401, """{"msg":"expired"}""")
                reply(ex, session(account))
            }
            path == "api/logout" -> reply(ex, null)
            path == "api/user" -> needUser()?.let { reply(ex, user(it)) }
            path == "api/user/cancel" -> needUser()?.let { a -> accounts.values.remove(a); reply(ex, null) }
            path == "api/user/bind" -> needUser()?.let { a ->
                val key = json["platform"].toString() + ":" + json["openId"]
                if (accounts[key] != null) return reply(ex, mapOf("status" to 1))
                accounts[key] = a; a.bound = key; a.nickName = json["nickName"]?.toString().orEmpty().ifEmpty { a.nickName }
                reply(ex, mapOf("status" to 0))
            }
            path == "api/goods" || path == "api/goods/group" -> reply(ex, goods)
            path.startsWith("api/goods/") && path.removePrefix("api/goods/").toLongOrNull() != null ->
                reply(ex, goods.firstOrNull { (it["id"] as Int).toLong() == path.removePrefix("api/goods/").toLong() })
            path == "api/goods/owned" -> reply(ex, emptyList<Long>())
            path == "api/goods/token" -> reply(ex, mapOf("token" to null))
            path.startsWith("api/pay/") -> pay(ex, path.removePrefix("api/pay/"), json, query, me)
            else -> send(ex, 404, """{"msg":"no such endpoint: $path"}""")
        }
    }

    private fun login(ex: HttpExchange, type: String, json: Map<String, Any?>, query: Map<String, String>) {
        val key = when (type) {
            "device" -> json["deviceId"].toString()
            "phone" -> {
                val phone = json["openid"].toString()
                val sent = smsCodes[phone]
                if (sent == null || sent.first != json["phoneCodeUuid"] || sent.second != json["phoneCode"]) {
                    return send(ex, 400, """{"code":400,"msg":"验证码错误"}""")
                }
                phone
            }
            "one-key" -> "PHONE:" + query["verifyId"]
            "qq" -> "QQ:" + json["openid"]
            "wechat" -> "WECHAT:" + json["openid"]
            else -> return send(ex, 404, "{}")
        }
        val loginType = mapOf("device" to "DEVICE_NUM", "phone" to "PHONE", "one-key" to "PHONE", "qq" to "QQ", "wechat" to "WECHAT").getValue(type)
        val account = accounts.getOrPut(key) {
            Account(ids.incrementAndGet(), json["nickname"]?.toString() ?: "用户${ids.get()}", loginType)
        }
        reply(ex, session(account))
    }

    private fun session(account: Account): Map<String, Any?> {
        val access = UUID.randomUUID().toString()
        val refresh = UUID.randomUUID().toString()
        tokens[access] = account
        refreshTokens[refresh] = account
        // The session says it expires in 7200 seconds, but this stub never expires or drops an
        // access token. A client is therefore never made to refresh.
        return mapOf("access_token" to access, "refresh_token" to refresh, "token_type" to "Bearer", "expires_in" to 7200, "user_info" to user(account))
    }

    private fun user(a: Account) = mapOf("id" to a.id, "packetId" to a.id, "nickName" to a.nickName, "mStatus" to (a.vipUntil != null), "expireTime" to a.vipUntil)

    private fun pay(ex: HttpExchange, what: String, json: Map<String, Any?>, query: Map<String, String>, me: Account?) {
        fun newOrder(): Order {
            val price = (json["price"] as? Double) ?: goods.firstOrNull { (it["id"] as Int).toDouble() == json["goodId"] }?.get("realPrice") as Double? ?: 0.0
            val order = Order("T" + ids.incrementAndGet(), me?.id, (json["goodId"] as? Double)?.toLong(), price)
            orders[order.outTradeNo] = order
            return order
        }
        val tokenNeeded = what in setOf("alipay/order", "wechat/order", "alipay/sign", "fuiou/order")
        if (tokenNeeded && me == null) return send(ex, 401, """{"code":401,"msg":"unauthorized"}""")
        when {
            what == "alipay/order" || what == "alipay/order-without-token" -> {
                val o = newOrder()
                reply(ex, mapOf("body" to "biz_content=%7B%22out_trade_no%22%3A%22${o.outTradeNo}%22%2C%22total_amount%22%3A${o.price}%7D"))
            }
            what == "wechat/order" || what == "wechat/order-without-token" -> reply(ex, newOrder().let { mapOf("outTradeNo" to it.outTradeNo, "prepayId" to "wx" + it.outTradeNo) })
            what == "fuiou/order" -> reply(ex, mapOf("orderId" to newOrder().outTradeNo))
            what == "alipay/sign" -> reply(ex, newOrder().let { mapOf("sign" to url + "policy/sign.html?no=" + it.outTradeNo, "recordId" to it.outTradeNo.drop(1).toLong()) })
            what.startsWith("alipay/sign/") -> reply(ex, mapOf("outTradeNo" to orders["T" + what.removePrefix("alipay/sign/")]?.takeIf { it.paid }?.outTradeNo))
            what == "order-status" -> reply(ex, orders[query["outTradeNo"]]?.let { mapOf("outTradeNo" to it.outTradeNo, "paid" to it.paid) })
            what == "check" || what == "alipay/trade" -> reply(ex, orders[query["outTradeNo"]]?.paid == true)
            what.startsWith("fuiou/") -> reply(ex, orders[what.removePrefix("fuiou/")]?.paid == true)
            what == "notify" -> { markPaid(query.getValue("outTradeNo")); reply(ex, null) }
            else -> send(ex, 404, "{}")
        }
    }

    private fun reply(ex: HttpExchange, value: Any?) = send(ex, 200, moshi.adapter(Any::class.java).serializeNulls().toJson(value))

    private fun send(ex: HttpExchange, code: Int, text: String) = sendBytes(ex, "application/json; charset=utf-8", text.toByteArray(), code)

    private fun sendBytes(ex: HttpExchange, type: String, bytes: ByteArray, code: Int = 200) {
        ex.responseHeaders.add("Content-Type", type)
        ex.responseHeaders.add("Date", java.time.format.DateTimeFormatter.RFC_1123_DATE_TIME.format(java.time.ZonedDateTime.now(java.time.ZoneOffset.UTC)))
        ex.sendResponseHeaders(code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) ex.responseBody.use { it.write(bytes) } else ex.close()
    }
}

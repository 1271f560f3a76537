// Stand-in for the app's server, its OSS storage and its log-upload server, none of which can be
// had here. One HTTP server on this machine (OkHttp's MockWebServer with its own dispatcher) serves
// every endpoint of ApiService under /qiyinai/cy/api/, the aiok/pute WebSocket, OSS objects under
// /qycyoss/, the Logan upload and the media it makes. Its state (users, codes, drafts, uploads…)
// lives in memory; its catalogue (styles, lyrics, banners…) comes from data.json beside this file.
//
// Run alone: java -cp <classpath> appserver.AppServer [port]; it prints the settings that point
// the app at it (lormera.api.host, lormera.socket.host, lormera.oss.endpoint, lormera.log.url).
package appserver

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import java.io.File
import java.net.URLDecoder
import java.net.URLEncoder
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Base64
import java.util.Date
import java.util.Locale
import java.util.UUID
import java.util.concurrent.atomic.AtomicLong

class AppServer : Dispatcher() {
    private val server = MockWebServer()
    private val gson = Gson()
    private val data: JsonObject = JsonParser.parseString(
        AppServer::class.java.getResourceAsStream("/appserver/data.json")!!.reader(Charsets.UTF_8).readText()
    ).asJsonObject
    private val ids = AtomicLong(10_000)

    class User(val id: Long, val mobile: String) {
        val info = LinkedHashMap<String, Any?>()
        val follows = LinkedHashSet<Long>()
        var newUser = 1
    }

    val users = LinkedHashMap<String, User>()
    /** SMS codes sent, by phone number: what the user reads on the phone. */
    val codes = HashMap<String, String>()
    private val tokens = HashMap<String, User>()
    val thirdParty = HashMap<String, User>()
    val pushes = HashMap<String, Map<String, String>>()
    val drafts = LinkedHashMap<String, Map<String, String>>()
    /** Uploaded logs by "deviceId/date". */
    val logs = HashMap<String, ByteArray>()
    /** Logs the app reported uploaded (logan/over), by "deviceId/date". */
    val loganDone = HashSet<String>()
    private val customLyrics = ArrayList<JsonObject>()
    private val forwards = HashMap<String, Int>()
    private val files = HashMap<String, ByteArray>()
    val oss = Oss()

    val base: String get() = "http://127.0.0.1:${server.port}"

    fun start(port: Int = 0): AppServer {
        server.dispatcher = this
        server.start(java.net.InetAddress.getByName("127.0.0.1"), port)
        return this
    }

    /** Points the app's hosts at this server (the settings read where each host is used). */
    fun point(): AppServer {
        settings().forEach { (key, value) -> System.setProperty(key, value) }
        return this
    }

    fun settings() = mapOf(
        "lormera.api.host" to base,
        "lormera.socket.host" to base.replace("http://", "ws://"),
        "lormera.oss.endpoint" to base,
        "lormera.log.url" to "$base/logan/upload.json"
    )

    fun close() = server.shutdown()

    /** The next request the server received, as it arrived. */
    fun takeRequest(): RecordedRequest = server.takeRequest(5, java.util.concurrent.TimeUnit.SECONDS)!!

    override fun dispatch(request: RecordedRequest): MockResponse {
        val path = request.requestUrl!!.encodedPath
        return try {
            synchronized(this) {
                when {
                    path == "/qiyinai/cy/api/aiok/pute" -> pute(request)
                    path.startsWith("/qiyinai/cy/api/") -> api(path.removePrefix("/qiyinai/cy/api/"), request)
                    path.startsWith("/qycyoss/") -> oss.handle(request)
                    path == "/logan/upload.json" -> loganUpload(request)
                    path.startsWith("/files/") -> file(path.removePrefix("/files/"))
                    else -> MockResponse().setResponseCode(404)
                }
            }
        } catch (e: ApiError) {
            json(envelope(e.errno, e.message!!, null))
        }
    }

    class ApiError(val errno: Int, message: String) : Exception(message)

    private fun json(body: Any?) = MockResponse().setHeader("Content-Type", "application/json; charset=utf-8")
        .setBody(if (body is String) body else gson.toJson(body))

    private fun envelope(errno: Int, errmsg: String, data: Any?) =
        mapOf("errno" to errno, "errmsg" to errmsg, "data" to data)

    /** The request's fields: a JSON body, a form body, or the query. */
    private fun params(request: RecordedRequest): JsonObject {
        val body = request.body.clone().readUtf8()
        val type = request.getHeader("Content-Type").orEmpty()
        if (body.isNotBlank() && (type.contains("json") || body.trimStart().startsWith("{"))) {
            return JsonParser.parseString(body).asJsonObject
        }
        val fields = JsonObject()
        val query = if (body.isNotBlank()) body else request.requestUrl!!.encodedQuery.orEmpty()
        query.split("&").filter { it.contains("=") }.forEach {
            fields.addProperty(URLDecoder.decode(it.substringBefore("="), "UTF-8"), URLDecoder.decode(it.substringAfter("="), "UTF-8"))
        }
        return fields
    }

    private fun JsonObject.str(key: String) = get(key)?.takeIf { !it.isJsonNull }?.asString.orEmpty()

    /** The sign header as HeaderInterceptor makes it, from timestamp, device, version and Authorization. */
    private fun expectedSign(request: RecordedRequest): String {
        val source = listOf("timestamp", "device", "version", "Authorization")
            .map { "$it=${request.getHeader(it)}" }.sorted().joinToString("")
        val md5 = hex("MD5", URLEncoder.encode(source))
        return hex("SHA-512", md5 + SALT)
    }

    private fun hex(algorithm: String, text: String) =
        MessageDigest.getInstance(algorithm).digest(text.toByteArray()).joinToString("") { "%02x".format(it) }

    private fun user(request: RecordedRequest) = tokens[request.getHeader("Authorization")] ?: throw ApiError(401, "请先登录")

    private fun api(endpoint: String, request: RecordedRequest): MockResponse {
        if (request.getHeader("sign") != expectedSign(request)) throw ApiError(40001, "签名错误")
        val p = params(request)
        val result: Any? = when (endpoint) {
            "common/ver_check2" -> mapOf("conf" to mapOf("third" to data["third"], "opr" to 1))
            "user/verify_code2" -> sendCode(p.str("mobile"))
            "user/login", "user/login2" -> login(p)
            "user/one_click_login" -> oneClickLogin(p)
            "mp/check_third_user" -> thirdParty[p.str("openid")]?.let { loginData(it) }
            "user/save_user_info" -> saveUserInfo(user(request), p)
            "user/get_all_tipom" -> mapOf("item" to data["tipom"].asJsonArray.map {
                val o = it.asJsonObject
                mapOf("id" to o.str("id"), "name" to o.str("name"), "img" to "$base/files/${o.str("img")}", "select" to false)
            })
            "common/sys_head_list" -> listOf("m", "w").associateWith { sex ->
                data["heads"].asJsonObject[sex].asJsonArray.map {
                    val o = it.asJsonObject
                    mapOf("id" to o.str("id"), "url" to "$base/files/img/head_${o.str("id")}.png", "nick" to o.str("nick"), "select" to false)
                }
            }
            "user/recommend_user" -> recommendUsers(p, tokens[request.getHeader("Authorization")])
            "follow/follow_users" -> follow(user(request), p.str("follow_user_ids"))
            "push/add" -> pushAdd(p)
            "logan/check" -> loganCheck(p.str("uuid"))
            "logan/over" -> { loganDone += p.str("uuid") + "/" + today(); emptyMap<String, Any>() }
            "aiok/kinstyle" -> kinStyle()
            "aiok/stagecu" -> stageCu()
            "style/style_list" -> data["classify"].asJsonArray.map { it.asJsonObject }
                .filter { it["type"].asInt == p.str("type").toIntOrNull() }.map(::classify)
            "banner/banner_list" -> data["banners"].asJsonArray.map { it.asJsonObject }
                .filter { it["type"].asInt == p.str("type").toIntOrNull() }.map(::banner)
            "lyric/lyric_list" -> lyricList(p)
            "lyric/save_custom_lyric" -> saveCustomLyric(user(request), p)
            "lyric/analysis_lyrics" -> analysisLyrics(p)
            "common/get_all_animation" -> mapOf("item" to data["animations"].asJsonArray.map { animation(it.asJsonObject) })
            "topic/topic_list" -> page(data["topics"].asJsonArray.map { topic(it.asJsonObject) }, 1, 20)
            "work/audition" -> {
                val pn = p.str("pn").toIntOrNull() ?: 1
                val ps = p.str("ps").toIntOrNull() ?: 10
                mapOf("pn" to pn, "ps" to ps, "result" to data["works"].asJsonArray.map { work(it.asJsonObject) }.drop((pn - 1) * ps).take(ps))
            }
            "comment/forward", "comment/forward_card" -> forward(p.str("work_id"))
            "aiok/score" -> score(p)
            "draft/add" -> addDraft(user(request), p)
            "draft/sync_draft" -> syncDraft(user(request), p)
            "common/oss/oss_token" -> { user(request); oss.issueToken() }
            else -> return MockResponse().setResponseCode(404)
        }
        return json(envelope(0, "success", result))
    }

    private fun sendCode(mobile: String): Map<String, Any> {
        if (!Regex("1\\d{10}").matches(mobile)) throw ApiError(10001, "手机号格式不正确")
        val code = (100000 + java.util.Random().nextInt(900000)).toString()
        codes[mobile] = code
        println("appserver: SMS to $mobile: $code")
        return emptyMap()
    }

    private fun userFor(mobile: String): User = users.getOrPut(mobile) {
        User(ids.incrementAndGet(), mobile).also { it.info["nick_name"] = "" }
    }

    private fun loginData(user: User): Map<String, Any?> {
        val token = UUID.randomUUID().toString().replace("-", "")
        tokens[token] = user
        val data = mapOf("user" to commUser(user), "newUser" to user.newUser, "token" to token,
            "validate" to System.currentTimeMillis() / 1000 + 30 * 24 * 3600)
        user.newUser = 0
        return data
    }

    private fun commUser(user: User) = mapOf(
        "id" to user.id, "id_str" to user.id.toString(), "mobile" to user.mobile, "cy_account" to "cy${user.id}",
        "cy_no" to user.id.toInt(), "create_at" to System.currentTimeMillis(), "device" to 1, "source_type" to 1
    ) + user.info

    private fun login(p: JsonObject): Map<String, Any?> {
        val mobile = p.str("mobile")
        if (codes[mobile] == null || codes[mobile] != p.str("code")) throw ApiError(10002, "验证码错误")
        codes.remove(mobile)
        val user = userFor(mobile)
        // A third-party account sent along is bound to this phone's user.
        listOf("openid", "unionid").map { p.str(it) }.filter { it.isNotEmpty() && it != "null" }.forEach { thirdParty[it] = user }
        return loginData(user)
    }

    /** A carrier token from the one-key verify service: Base64 of the phone number it vouches for. */
    private fun oneClickLogin(p: JsonObject): Map<String, Any?> {
        val mobile = runCatching { String(Base64.getDecoder().decode(p.str("token"))) }.getOrNull()
        if (mobile == null || !Regex("1\\d{10}").matches(mobile)) throw ApiError(10003, "一键登录失败")
        return loginData(userFor(mobile))
    }

    private fun saveUserInfo(user: User, p: JsonObject): Map<String, Any> {
        if (p.str("nick_name").isBlank()) throw ApiError(10004, "请输入昵称")
        for (key in listOf("sex", "birthday", "head_img", "show_birthday", "nick_name", "tipo_musicale")) {
            user.info[key] = if (key == "sex") p.str(key).toIntOrNull() else p.str(key)
        }
        return emptyMap()
    }

    private fun people(): List<Map<String, Any?>> = data["people"].asJsonArray.map { it.asJsonObject }.map {
        mapOf("id" to it["id"].asLong, "id_str" to it.str("id"), "nick_name" to it.str("nick_name"), "sex" to it["sex"].asInt,
            "birthday" to it.str("birthday"), "head_img" to "$base/files/img/user_${it.str("id")}.png", "reason" to it.str("reason"))
    } + users.values.map { mapOf("id" to it.id, "id_str" to it.id.toString(), "nick_name" to it.info["nick_name"],
        "sex" to it.info["sex"], "birthday" to it.info["birthday"], "head_img" to it.info["head_img"], "reason" to "新人") }

    private fun page(items: List<Any>, pn: Int, ps: Int): Map<String, Any> {
        val pages = (items.size + ps - 1) / ps
        return mapOf("pn" to pn, "ps" to ps, "result" to items.drop((pn - 1) * ps).take(ps), "totalCount" to items.size,
            "totalPages" to pages, "next" to (pn < pages), "pre" to (pn > 1), "nextPage" to minOf(pn + 1, maxOf(pages, 1)),
            "prePage" to maxOf(pn - 1, 1))
    }

    /** Everyone the server knows but the asker (known by the request's token). */
    private fun recommendUsers(p: JsonObject, asker: User?): Map<String, Any> {
        val list = people().filter { it["id"] != asker?.id }.mapIndexed { index, person ->
            mapOf("create_at" to System.currentTimeMillis(), "create_user" to 1, "id" to index + 1, "orders" to index,
                "reason" to person["reason"], "type" to 1, "user" to person, "user_id" to person["id"])
        }
        return page(list, p.str("pn").toIntOrNull() ?: 1, p.str("ps").toIntOrNull() ?: 10)
    }

    private fun follow(user: User, ids: String): Map<String, Any> {
        val known = people().map { (it["id"] as Number).toLong() }.toSet()
        val wanted = ids.split(",").mapNotNull { it.trim().toLongOrNull() }
        if (wanted.isEmpty() || wanted.any { it !in known }) throw ApiError(10005, "关注的用户不存在")
        user.follows += wanted
        return mapOf("count" to user.follows.size)
    }

    private fun pushAdd(p: JsonObject): Map<String, Any> {
        if (p.str("device_token").isBlank()) throw ApiError(10006, "device_token 为空")
        pushes[p.str("uuid")] = mapOf("device_token" to p.str("device_token"), "user_id" to p.str("user_id"))
        return emptyMap()
    }

    private fun today() = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())

    /** Asks each device for today's log once, until logan/over reports it uploaded. */
    private fun loganCheck(uuid: String): Map<String, Any> {
        val wanted = uuid.isNotEmpty() && (uuid + "/" + today()) !in loganDone
        return mapOf("logan" to if (wanted) 1 else 0, "logan_date" to if (wanted) today() else "")
    }

    private fun loganUpload(request: RecordedRequest): MockResponse {
        val device = request.getHeader("deviceId").orEmpty()
        val date = request.getHeader("fileDate").orEmpty()
        if (device.isEmpty() || date.isEmpty()) return MockResponse().setResponseCode(400)
        logs["$device/$date"] = request.body.clone().readByteArray()
        return json(mapOf("code" to 200, "msg" to "ok"))
    }

    private fun kinStyle(): Map<String, Any> = mapOf(
        "styles" to data["styles"].asJsonArray.map { it.asJsonObject }.map { style ->
            val code = style.str("code")
            mapOf("bpm" to style["bpm"].asInt, "code" to code, "name" to style.str("name"), "info" to style.str("info"),
                "cover_pic" to "$base/files/img/style_$code.png", "icon" to "$base/files/img/icon_$code.png",
                "instruments" to style["instruments"],
                "samples" to style["samples"].asJsonArray.mapIndexed { i, s ->
                    mapOf("name" to s.asJsonObject.str("name"), "info" to s.asJsonObject.str("info"),
                        "link" to "$base/files/samples/${code}_$i.wav", "cover_pic" to "$base/files/img/sample_$code.png")
                },
                "childs" to style["childs"].asJsonArray.map { it.asJsonObject }.map { child ->
                    mapOf("code" to child.str("code"), "name" to child.str("name"), "info" to child.str("info"),
                        "icon" to "$base/files/img/child_${child.str("code")}.png", "cover_pic" to "$base/files/img/child_${child.str("code")}.png",
                        "instrus" to child["instrus"].asJsonArray.map { it.asJsonObject }.map {
                            mapOf("id" to it["id"].asInt, "code" to it.str("code"), "name" to it.str("name"),
                                "icon" to "$base/files/img/instrument_${it.str("code")}.png", "select" to true, "channel" to 0)
                        })
                })
        },
        "envs" to data["envs"].asJsonArray.mapIndexed { index, it ->
            val id = it.asJsonObject.str("id")
            mapOf("id" to id, "name" to it.asJsonObject.str("name"), "icon" to "$base/files/img/env_$id.png",
                "cover" to "$base/files/img/env_cover_$id.png", "audio" to "$base/files/envs/$id.wav", "a_time" to "10",
                "ss" to "", "flag" to 0, "sorted" to index)
        })

    private fun soundFont() = File(SOUND_FONT)

    private fun stageCu(): List<Map<String, String>> {
        val font = soundFont()
        if (!font.exists()) throw ApiError(10007, "音色包不存在")
        return listOf(mapOf("hash" to hex("MD5", font.length().toString() + font.name), "link" to "$base/files/soundfont/${font.name}"))
    }

    private fun classify(o: JsonObject) = mapOf("id" to o["id"].asLong, "id_str" to o.str("id"), "name" to o.str("name"),
        "type" to o["type"].asInt, "state" to 1, "orders" to 0, "del" to 0, "create_user" to 1, "create_at" to 0, "create_user_str" to "1")

    private fun banner(o: JsonObject) = mapOf("id" to o["id"].asLong, "id_str" to o.str("id"), "title" to o.str("title"),
        "img" to "$base/files/img/banner_${o.str("id")}.png", "state" to 1, "jump" to o.str("jump"), "jump_type" to o["jump_type"].asInt,
        "create_user" to 1, "create_at" to 0, "orders" to 0, "type" to o["type"].asInt, "create_user_str" to "1")

    private fun allLyrics(): List<JsonObject> = data["lyrics"].asJsonArray.map { it.asJsonObject } + customLyrics

    private fun lyric(o: JsonObject) = mapOf("id" to o["id"].asLong, "id_str" to o.str("id"), "title" to o.str("title"),
        "content" to o.str("content"), "lyric_style" to o["style"]?.asLong, "lyric_style_str" to o.str("style"),
        "lyric_style_name" to "", "use_type" to o["use_type"].asInt, "type" to o["use_type"].asInt, "bpm" to o["bpm"]?.asInt,
        "nums" to o.str("content").length, "state" to 1, "top" to 0, "orders2" to 0, "rhyme_state" to 0,
        "create_at" to 0, "create_user" to 1, "create_user_str" to "1", "author" to o.str("author"))

    private fun lyricList(p: JsonObject): Map<String, Any> {
        val style = p.str("lyric_style")
        val useType = p.str("use_type").toIntOrNull()
        val list = allLyrics().filter { (style.isEmpty() || it.str("style") == style) && (useType == null || it["use_type"].asInt == useType) }
        return page(list.map(::lyric), p.str("pn").toIntOrNull() ?: 1, 10)
    }

    private fun saveCustomLyric(user: User, p: JsonObject): Map<String, Any?> {
        val content = p.str("content").trim()
        if (content.length < 20) throw ApiError(10008, "歌词不少于20字")
        val lyric = JsonObject().apply {
            addProperty("id", ids.incrementAndGet()); addProperty("use_type", p.str("use_type").toIntOrNull() ?: 2)
            addProperty("title", content.lineSequence().first().take(10)); addProperty("content", content)
            addProperty("author", user.info["nick_name"]?.toString().orEmpty())
        }
        customLyrics += lyric
        return lyric(lyric)
    }

    /** The lyric's lines, one every four beats at its tempo (90 when it has none). */
    private fun analysisLyrics(p: JsonObject): Map<String, Any> {
        val known = allLyrics().firstOrNull { it.str("id") == p.str("lyric_id") }
        val content = p.str("lyric_content").ifBlank { known?.str("content").orEmpty() }
        if (content.isBlank()) throw ApiError(10009, "歌词不存在")
        val beat = 60_000 / (known?.get("bpm")?.asInt ?: 90)
        val lines = content.lines().map(String::trim).filter(String::isNotEmpty)
        return mapOf("title" to (known?.str("title") ?: lines.first()), "lyric" to lines.mapIndexed { i, line -> mapOf("p" to line, "t" to i * 4 * beat) })
    }

    private fun animation(o: JsonObject) = mapOf("id" to o["id"].asInt, "name" to o.str("name"), "key" to o.str("key"),
        "type" to o["type"].asInt, "icon" to "$base/files/img/anim_${o.str("key")}.png", "path" to "", "replace_rule" to "",
        "version" to 1, "color" to "#12D0D7", "isSelect" to false)

    private fun topic(o: JsonObject) = mapOf("id" to o["id"].asLong, "id_str" to o.str("id"), "title" to o.str("title"),
        "type" to o["type"].asInt, "state" to 1, "essence" to 0, "create_user" to 1, "create_user_str" to "1", "create_at" to 0,
        "head_img" to "$base/files/img/topic_${o.str("id")}.png", "orders" to 0)

    private fun work(o: JsonObject): Map<String, Any?> {
        val id = o.str("id")
        val author = people().first { (it["id"] as Number).toLong() == o["user"].asLong }
        val lyric = allLyrics().first { it.str("id") == o.str("lyric") }
        return mapOf("id" to o["id"].asLong, "id_str" to id, "title" to o.str("title"), "nick_name" to author["nick_name"],
            "audio_path" to "$base/files/works/$id.wav", "images" to "$base/files/img/work_$id.png", "lyric" to lyric(lyric),
            "lyric_id" to lyric["id"].asLong, "lyric_id_str" to lyric.str("id"), "forward" to (forwards[id] ?: 0), "good" to 0,
            "comment" to 0, "create_at" to 0, "del" to 0, "device" to 1, "main_color" to "#270B49", "area" to "", "city" to "")
    }

    private fun forward(workId: String): Map<String, Any> {
        if (data["works"].asJsonArray.none { it.asJsonObject.str("id") == workId }) throw ApiError(10010, "作品不存在")
        forwards[workId] = (forwards[workId] ?: 0) + 1
        return mapOf("forward" to forwards[workId]!!)
    }

    /** Grades the uploaded vocal at link by its loudness: quieter takes score lower. */
    private fun score(p: JsonObject): Map<String, Any> {
        val vocal = oss.objectAt(p.str("link")) ?: throw ApiError(10011, "音频不存在")
        val level = Media.rms(vocal)
        if (level < 0) throw ApiError(10012, "音频格式错误")
        val total = (40 + minOf(level / 3000.0, 1.0) * 60).let { Math.round(it * 10) / 10.0 }
        val grade = when { total >= 90 -> "ssss"; total >= 75 -> "sss"; total >= 60 -> "ss"; else -> "s" }
        return mapOf("score" to mapOf("total" to total, "emotion" to total - 2, "pitch" to total - 1, "rhythm" to minOf(total + 1, 100.0)),
            "level" to grade.uppercase(), "info" to mapOf("grade" to grade, "tips" to if (total >= 75) "唱得真棒！" else "再大声一点试试"))
    }

    private fun addDraft(user: User, p: JsonObject): Map<String, Any> {
        if (p.str("original_sound_path").isBlank()) throw ApiError(10013, "草稿音频为空")
        val id = ids.incrementAndGet().toString()
        drafts[id] = mapOf("user" to user.id.toString(), "path" to p.str("original_sound_path"), "uuid" to p.str("uuid"), "work_type" to p.str("work_type"))
        return mapOf("id" to id)
    }

    /** Of the draft ids the device holds, which the server has for this user and which it lacks. */
    private fun syncDraft(user: User, p: JsonObject): Map<String, Any> {
        val held = p.str("ids").split(",").map(String::trim).filter(String::isNotEmpty)
        val mine = drafts.filterValues { it["user"] == user.id.toString() }.keys
        return mapOf("known" to held.filter { it in mine }, "unknown" to held.filter { it !in mine })
    }

    private fun file(name: String): MockResponse {
        val body: ByteArray? = when {
            name.startsWith("img/") -> Media.png(name)
            name.startsWith("samples/") -> Media.clicks(100, 16)
            name.startsWith("envs/") -> Media.noise(name.hashCode().toLong(), 10)
            name.startsWith("works/") -> Media.clicks(90, 32, 440.0)
            name.startsWith("soundfont/") -> soundFont().takeIf { it.name == name.removePrefix("soundfont/") && it.exists() }?.readBytes()
            else -> files[name]
        }
        return if (body == null) MockResponse().setResponseCode(404) else MockResponse().setBody(okio.Buffer().write(body))
    }

    /** aiok/pute: the AI arrangement, over a WebSocket opened with the user's token. */
    private fun pute(request: RecordedRequest): MockResponse {
        val user = tokens[request.requestUrl!!.queryParameter("token")] ?: return MockResponse().setResponseCode(401)
        return MockResponse().withWebSocketUpgrade(object : WebSocketListener() {
            override fun onMessage(webSocket: WebSocket, text: String) {
                if (text == "null") {
                    webSocket.send("pingok")
                    return
                }
                synchronized(this@AppServer) { arrange(user, webSocket, text) }
            }

            override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                webSocket.close(code, null)
            }
        })
    }

    private fun arrange(user: User, socket: WebSocket, text: String) {
        val p = runCatching { JsonParser.parseString(text).asJsonObject }.getOrNull()
        val style = data["styles"].asJsonArray.map { it.asJsonObject }.firstOrNull { it.str("code") == p?.str("style") }
        val bpm = p?.str("bpm")?.toIntOrNull()?.takeIf { it in 40..240 }
        val vocal = p?.let { oss.objectAt(it.str("link")) }
        fun reply(errno: Int, errmsg: String, arrangement: Any? = null) {
            socket.send(gson.toJson(envelope(errno, errmsg, arrangement)))
        }
        when {
            style == null || bpm == null -> return reply(655361, "参数错误")
            vocal == null -> return reply(655363, "人声不存在")
            Media.rms(vocal) < QUIET -> return reply(655362, "人声音量太小")
        }
        reply(655365, "编曲中")
        val task = ids.incrementAndGet()
        val childs = style!!["childs"].asJsonArray.map { it.asJsonObject }
        val detail = childs.map { mapOf("key" to it.str("code"), "name" to it.str("name"), "file" to it.str("code") + ".mid") }
        files["arrangements/${task}_midi.zip"] = Media.zip(childs.associate {
            it.str("code") + ".mid" to Media.midi(bpm!!, it["instrus"].asJsonArray.map { i -> i.asJsonObject.str("code").toInt() })
        })
        files["arrangements/$task.zip"] = Media.zip(listOf("low", "mid", "high").associate { "${task}_auto_$it.wav" to vocal!! })
        files["arrangements/${task}_loop.wav"] = Media.clicks(bpm!!, 32, 440.0)
        files["arrangements/${task}_drum.wav"] = Media.clicks(bpm, 32)
        val arrangement = mapOf("bpm" to bpm, "style" to style.str("code"), "link" to p!!.str("link"), "task_id" to task,
            "midi_url" to "$base/files/arrangements/${task}_midi.zip", "at_path" to "$base/files/arrangements/$task.zip",
            "loop_path" to "$base/files/arrangements/${task}_loop.wav", "drum_path" to "$base/files/arrangements/${task}_drum.wav",
            "weak_bar" to 1, "detail" to detail)
        reply(0, "success", arrangement)
        println("appserver: arrangement $task for user ${user.id} at $bpm bpm")
    }

    companion object {
        /** HeaderInterceptor's SALT: the secret both sides sign with. */
        const val SALT = "YOUR_SIGN_SALT"
        const val SOUND_FONT = "/usr/share/sounds/sf2/TimGM6mb.sf2"
        /** Below this RMS a vocal counts as too quiet to arrange. */
        const val QUIET = 300.0

        @JvmStatic
        fun main(args: Array<String>) {
            val server = AppServer().start(args.firstOrNull()?.toInt() ?: 0)
            server.settings().forEach { (key, value) -> println("-D$key=$value") }
            Thread.currentThread().join()
        }
    }
}

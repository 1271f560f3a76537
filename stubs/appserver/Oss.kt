// Part of the stand-in for the app's server: the Aliyun OSS bucket "qycyoss", reached path-style
// as /qycyoss/<key>. It issues STS credentials (common/oss/oss_token), checks each PUT's
// signature, security token and Content-MD5 as OSS does, keeps the objects in memory, and serves
// HEAD and GET (public-read objects without a signature).
package appserver

import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Base64
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * Keeps OSS-style objects in memory for the lifetime of this instance; each PUT must be signed by
 * a credential from issueToken and match its Content-MD5. HEAD and GET serve stored objects, and
 * only objects not marked public-read need a signature.
 */
class Oss {
    class Credential(val id: String, val secret: String, val token: String, val expires: Long)

    class StoredObject(val data: ByteArray, val contentType: String, val publicRead: Boolean)

    private val credentials = HashMap<String, Credential>()
    val objects = LinkedHashMap<String, StoredObject>()

    fun issueToken(): Map<String, Any> {
        val id = "STS." + UUID.randomUUID().toString().replace("-", "").take(20)
        val credential = Credential(id, UUID.randomUUID().toString().replace("-", ""),
            UUID.randomUUID().toString().replace("-", ""), System.currentTimeMillis() + 3600_000)
        credentials[id] = credential
        val expiration = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)
            .apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date(credential.expires))
        return mapOf(
            "RequestId" to UUID.randomUUID().toString(),
            "AssumedRoleUser" to mapOf("Arn" to "acs:ram::1:role/lormera/$id", "AssumedRoleId" to "1:$id"),
            "Credentials" to mapOf("AccessKeyId" to id, "AccessKeySecret" to credential.secret,
                "SecurityToken" to credential.token, "Expiration" to expiration)
        )
    }

    /** The object a public URL names: any host, the path after it is the key. */
    fun objectAt(link: String): ByteArray? {
        val key = link.substringAfter("://").substringAfter("/").removePrefix("qycyoss/")
        return objects[key]?.data
    }

    private fun error(code: Int, errorCode: String, message: String) = MockResponse().setResponseCode(code)
        .setHeader("Content-Type", "application/xml")
        .setBody("<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error><Code>$errorCode</Code><Message>$message</Message>" +
            "<RequestId>${UUID.randomUUID()}</RequestId></Error>")

    /** Null when the request is signed by a live credential, else the error response to send. */
    private fun checkSignature(request: RecordedRequest, resource: String): MockResponse? {
        val authorization = request.getHeader("Authorization") ?: return error(403, "AccessDenied", "Anonymous access is forbidden")
        val id = authorization.removePrefix("OSS ").substringBefore(":")
        val credential = credentials[id] ?: return error(403, "InvalidAccessKeyId", "The OSS Access Key Id you provided does not exist")
        if (credential.expires < System.currentTimeMillis()) return error(403, "InvalidAccessKeyId", "The security token has expired")
        if (request.getHeader("x-oss-security-token") != credential.token) return error(403, "InvalidSecurityToken", "The security token is invalid")
        val ossHeaders = request.headers.names().map { it.lowercase() }.filter { it.startsWith("x-oss-") }.sorted()
            .joinToString("") { "$it:${request.getHeader(it)!!.trim()}\n" }
        // The Date header is signed but never compared with the clock, unlike OSS, which rejects
        // requests too far off the server time with RequestTimeTooSkewed.
        val toSign = listOf(request.method, request.getHeader("Content-MD5").orEmpty(), request.getHeader("Content-Type").orEmpty(),
            request.getHeader("Date").orEmpty()).joinToString("\n") + "\n" + ossHeaders + resource
        val mac = Mac.getInstance("HmacSHA1").apply { init(SecretKeySpec(credential.secret.toByteArray(), "HmacSHA1")) }
        val signature = Base64.getEncoder().encodeToString(mac.doFinal(toSign.toByteArray()))
        return if (authorization == "OSS $id:$signature") null
        else error(403, "SignatureDoesNotMatch", "The request signature we calculated does not match the signature you provided")
    }

    fun handle(request: RecordedRequest): MockResponse {
        val key = request.requestUrl!!.encodedPath.removePrefix("/qycyoss/").let { java.net.URLDecoder.decode(it, "UTF-8") }
        val resource = "/qycyoss/$key"
        return when (request.method) {
            "PUT" -> {
                checkSignature(request, resource)?.let { return it }
                val body = request.body.clone().readByteArray()
                val digest = MessageDigest.getInstance("MD5").digest(body)
                val md5 = request.getHeader("Content-MD5")
                if (md5 != null && md5 != Base64.getEncoder().encodeToString(digest)) {
                    return error(400, "InvalidDigest", "The Content-MD5 you specified was invalid")
                }
                objects[key] = StoredObject(body, request.getHeader("Content-Type") ?: "application/octet-stream",
                    request.getHeader("x-oss-object-acl") == "public-read")
                MockResponse().setHeader("ETag", "\"" + digest.joinToString("") { "%02X".format(it) } + "\"")
                    .setHeader("x-oss-request-id", UUID.randomUUID().toString())
            }
            "HEAD", "GET" -> {
                val stored = objects[key] ?: return error(404, "NoSuchKey", "The specified key does not exist.")
                if (!stored.publicRead) checkSignature(request, resource)?.let { return it }
                // HEAD and GET send no ETag or Last-Modified here, unlike OSS, which returns both.
                val response = MockResponse().setHeader("Content-Type", stored.contentType)
                    .setHeader("x-oss-request-id", UUID.randomUUID().toString())
                if (request.method == "GET") response.setBody(okio.Buffer().write(stored.data))
                else response.setHeader("Content-Length", stored.data.size)
            }
            else -> error(405, "MethodNotAllowed", "The specified method is not allowed against this resource.")
        }
    }
}

/*
 * Rewrites each outgoing OkHttp request: intercept hands it to setRequest, which adds fixed and
 * per-call headers, signs four of them and, for a POST with a URL-encoded form body, replaces that
 * body with a JSON object of the same fields. The token and uuid are read from RetrofitFactory's
 * header map on every call and the timestamp from the clock, so the sign depends on the moment of
 * the call. signature hashes the sorted pairs with SALT, while bodyToString and
 * convertParamsString2Map feed the form conversion.
 */
package com.lormera.network

import android.os.Build
import android.text.TextUtils
import android.util.ArrayMap
import android.util.SparseArray
import android.util.SparseBooleanArray
import android.util.SparseIntArray
import android.util.SparseLongArray

import com.google.gson.Gson

import java.io.IOException
import java.net.URLDecoder
import java.net.URLEncoder

import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

import okio.Buffer

class HeaderInterceptor : Interceptor {

    private val headerMap: MutableMap<String, String> = LinkedHashMap()

    fun addHeader(key:String, value: String) {
        headerMap[key] = value;
    }
    companion object{
        private const val SALT = "YOUR_SIGN_SALT"
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.proceed(setRequest(chain.request()))
    }

    private fun setRequest(originalRequest: Request) :Request{
        //创建一个Request.Builder
        val requestBuilder = originalRequest.newBuilder()
        // One timestamp string serves both the header and the signature, so the two always carry
        // the same value.
        val timestamp = System.currentTimeMillis().toString()
        val token: String = RetrofitFactory.getInstance().getHeaderMap()["Authorization"].toString()
        val uuid: String  = RetrofitFactory.getInstance().getHeaderMap()["uuid"].toString()
        //添加heads
        requestBuilder
            .addHeader("cache-control", "no-cache")
            .addHeader("Content-Type", "application/json")
            .addHeader("timestamp", timestamp)
            .addHeader("device", "1")
            .addHeader("version", "1.25.3".replace(".",""))
            .addHeader("Authorization", token)
            .addHeader("uuid", uuid)
        //添加签名
        val signSourceParams: MutableMap<String, String> = LinkedHashMap();
        signSourceParams["timestamp"] = timestamp;
        signSourceParams["device"] = "1";
        // The signed values match the headers above: "1.25.3" loses its dots to become "1253" in
        // both places, so the sign covers exactly what the server receives.
        signSourceParams["version"] = "1.25.3".replace(".", "");signSourceParams["Authorization"] = token;
        requestBuilder.addHeader("sign", signature(signSourceParams))

        //表单请求体转为json请求体
        if (isPostRequest(originalRequest)) {
            when {
                // Only form bodies are converted. A POST with any other body keeps it, since the
                // when has no other branch. A null body gives a null subtype, which never matches.
                TextUtils.equals(originalRequest.body?.contentType()?.subtype, "x-www-form-urlencoded") -> {
                    val oldParams: Map<String, Any> =
                        convertParamsString2Map(bodyToString(originalRequest.body))
                    // Keys and values are decoded before they are serialized, so Gson escapes a
                    // quote or backslash in a value.
                    val oldParamsJson = Gson().toJson(oldParams)
                    // Example: uid=1&coupons_id=1 becomes {"uid":"1","coupons_id":"1"}. Every
                    // value is a JSON string, and key order follows ArrayMap rather than the form.
                    val newRequestBody =
                        oldParamsJson.toRequestBody("application/json".toMediaTypeOrNull())
                    requestBuilder.post(newRequestBody)
                }
            }
        } else {
            injectParamsIntoUrl(originalRequest, requestBuilder)
        }
        return requestBuilder.build()
    }



    /**
     * 签名
     *
     * @param paramsMap 请求参数Map
     * @return 签名字符串
     */
    private fun signature(paramsMap: MutableMap<String, String>): String {
        //sign生成方式：
        //1.取出timestamp、device、version、Authorization参数，按key值排序（从小到大）后拼接成 key1=value1key2=value2... 形式
        val tempParamList: MutableList<String> = ArrayList()
        // 获得Map的entrySet属性
        val set = paramsMap.entries
        // Only the four signed keys are kept; continue skips any other entry.
        for ((key, value) in set) {
            when (key) {
                "timestamp" -> {}
                "device" -> {}
                "version" -> {}
                "Authorization" -> {}
                else -> continue

            }
            tempParamList.add("$key=$value")
        }
        // The caller's map is emptied after its entries are copied out.
        paramsMap.clear()
        if (tempParamList.size > 1) {
            // Plain string order puts uppercase first, so once joined the pairs read
            // Authorization=<token>device=1timestamp=<ms>version=1253.
            tempParamList.sortBy { it }
        }
        //paramList中的字符串拼接起来
        val paramsSource = TextUtils.join("", tempParamList)
        // 2.将第一步生产的字符串URLEncode
        val paramsSourceEncoded = URLEncoder.encode(paramsSource.replace("\\+", "%20"))
        // The MD5Util result is joined with SALT and passed to SHAUtil.SHA512, whose return value
        // becomes the sign header.
        val step1 = MD5Util.getMD5(paramsSourceEncoded)
        return SHAUtil.SHA512(step1+ SALT)
    }

    private fun isPostRequest(request: Request): Boolean {
        return when {
            TextUtils.equals(request.method, "POST") -> {
                true
            }
            TextUtils.equals(request.method, "GET") -> {
                false
            }
            else -> {
                false
            }
        }
    }

    /**
     * Rebuilds the request's own URL unchanged, so no parameters are added.
     */
    private fun injectParamsIntoUrl( request: Request,  requestBuilder: Request.Builder) {
        //非POST请求，沿用原url
        val httpUrl = request.url
            .newBuilder()
            .build()
        requestBuilder.url(httpUrl)
    }

    //将RequestBody转换成字符串
    private fun bodyToString(request: RequestBody?): String {
        return try {
            val buffer = Buffer()
            // A null body yields an empty string, which the parser turns into an empty map and
            // Gson into {}.
            if (request != null) request.writeTo(buffer) else return ""
            buffer.readUtf8()
        } catch (e: IOException) {
            "did not work"
        }
    }

    /**
     * 将请求参数字符串转为Map
     *
     * @param paramsString 请求参数字符串，例如：uid=1&coupons_id=1
     * @return 请求参数Map
     */
    private fun convertParamsString2Map(paramsString: String): Map<String,Any> {
        val paramsMap: MutableMap<String, Any> = ArrayMap()
        val paramsArray = paramsString.split("&").toTypedArray()
        if (!isEmpty(paramsArray)) {
            for (param in paramsArray) {
                val keyValueParam = param.split("=")
                var key = ""
                var value = ""
                // A pair with two or more = signs matches neither branch, leaves key empty and is
                // dropped. A bare name such as flag maps to an empty value.
                if (keyValueParam.size == 2) {
                    key = keyValueParam[0]
                    value = keyValueParam[1]
                } else if (keyValueParam.size == 1) {
                    key = keyValueParam[0]
                    value = ""
                }
                if (!TextUtils.isEmpty(key)) {
                    // Decoding turns + into a space and %XX escapes into characters; a repeated
                    // key keeps its last value.
                    paramsMap[URLDecoder.decode(key, "UTF-8")] = URLDecoder.decode(value, "UTF-8")
                }
            }
        }
        return paramsMap
    }

    /**
     * True for null, an empty string, a zero-length array, or an empty collection, map or sparse
     * container.
     */
    private fun isEmpty(obj: Any?): Boolean {
        if (obj == null) {
            return true
        } else if (obj is String && obj.length == 0) {
            return true
        } else if (obj.javaClass.isArray && java.lang.reflect.Array.getLength(obj) == 0) { //如果是，数组则不用instance of Object[]直接用类型名, 只有引用数据才能直接转成Object消除类型带来的错误
            return true
        } else if (obj is Collection<*> && obj.isEmpty()) {
            return true
        } else if (obj is Map<*,*> && obj.isEmpty()) {
            return true
        } else if (obj is SparseArray<*> && obj.size() == 0) {
            return true
        } else if (obj is SparseBooleanArray && obj.size() == 0) {
            return true
        } else if (obj is SparseIntArray && obj.size() == 0) {
            return true
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && obj is SparseLongArray && obj.size() == 0) {
            return true
        }
        return false
    }
}

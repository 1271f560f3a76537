/*
 * Manages a lazily built, process-wide Alibaba Cloud OSS client used to upload files or byte
 * arrays, read object heads and build public object URLs. Callers install STS credentials with
 * getOSSStsTokenCredentialProvider first, because the client captures whatever provider is set
 * when the oSS getter first builds it. release clears the client so that the next access rebuilds
 * it with the current provider. Each upload builds a PutObjectRequest, attaches a Base64 MD5, an
 * optional content type and a public-read ACL through setMD5Metadata, and then calls the client
 * either synchronously or asynchronously.
 */
package com.lantetia.lormera.oss

import android.text.TextUtils

import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSS
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback
import com.alibaba.sdk.android.oss.common.OSSHeaders
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.alibaba.sdk.android.oss.common.utils.BinaryUtil
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask
import com.alibaba.sdk.android.oss.model.CannedAccessControlList
import com.alibaba.sdk.android.oss.model.HeadObjectRequest
import com.alibaba.sdk.android.oss.model.HeadObjectResult
import com.alibaba.sdk.android.oss.model.ObjectMetadata
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.lantetia.lormera.Global
import com.lantetia.lormera.model.response.CredentialsInfo

import java.io.IOException

object OSSManager {

    private const val MAX_CONCURRENT_REQUEST = 5
    /**
     * Both the connection timeout and the socket timeout use this value, in milliseconds: 15000
     * means 15 seconds.
     */
    const val TIMEOUT = 15000
    private const val BUCKET_NAME = "qycyoss"
    private const val ENDPOINT = "oss-cn-beijing.aliyuncs.com"

    //请求鉴权信息
    private var mOssStsTokenCredentialProvider: OSSStsTokenCredentialProvider? = null

    /**
     * Together with the synchronized block in the getter, this forms double-checked locking, so
     * racing first accesses build only one client.
     */
    @Volatile
    private var sOSS: OSS? = null

    /**
     * 获取OSS服务
     */
    val oSS: OSS?
        get() {
            if (sOSS == null) {
                synchronized(OSSManager::class.java) {
                    if (sOSS == null) {
                        val conf = ClientConfiguration().apply {
                            connectionTimeout = TIMEOUT
                            socketTimeout = TIMEOUT
                            maxConcurrentRequest = MAX_CONCURRENT_REQUEST
                        }
                        // The provider is read only at build time; if credentials have not been
                        // set yet, the client is created with whatever the field holds then, which
                        // is null.
                        sOSS = OSSClient(
                            Global.context,
                            System.getProperty("lormera.oss.endpoint") ?: ENDPOINT,
                            mOssStsTokenCredentialProvider,
                            conf
                        )
                    }
                }
            }
            return sOSS
        }


    /**
     * 释放oss服务
     */
    fun release() {
        // This only drops the reference, so the next oSS access builds a fresh client with the
        // provider current at that moment; that is how new credentials reach an already built
        // client.
        sOSS = null
    }

    /**
     * 设置鉴权信息
     */
    fun getOSSStsTokenCredentialProvider(credentialsInfo: CredentialsInfo): OSSStsTokenCredentialProvider {
        // Replaces the stored provider for the next client build, while an existing client keeps
        // the provider it was created with until release is called.
        mOssStsTokenCredentialProvider = OSSStsTokenCredentialProvider(
            credentialsInfo.AccessKeyId, credentialsInfo.AccessKeySecret, credentialsInfo.SecurityToken
        )
        return mOssStsTokenCredentialProvider!!
    }


    /**
     * Builds fresh metadata, assigns it to the request and also returns it to the caller.
     */
    fun setMD5Metadata(
        put: PutObjectRequest, contentMD5: String?, contentType: String?
    ): ObjectMetadata {
        val metadata = ObjectMetadata()
        // TextUtils.isEmpty treats null and "" alike, so a missing content type or MD5 simply
        // leaves that property unset.
        if (!TextUtils.isEmpty(contentType)) {
            //设置指定上传的格式
            metadata.contentType = contentType
        }
        if (!TextUtils.isEmpty(contentMD5)) {
            //设置MD5值，用于校验上传内容
            metadata.contentMD5 = contentMD5
        }
        //设置访问权限（公共读）
        metadata.setHeader(
            OSSHeaders.OSS_CANNED_ACL, CannedAccessControlList.PublicRead
        )
        put.metadata = metadata
        return metadata
    }


    /**
     * 同步上传(bytes上传)
     */
    @Throws(ClientException::class, ServiceException::class)
    fun syncUpload(
        bucketName: String?, objectKey: String?, bytes: ByteArray?, contentType: String?
    ): PutObjectResult {
        val put = PutObjectRequest(bucketName, objectKey, bytes)
        // The MD5 is computed from the same bytes, so the server can reject the upload if the
        // content does not match.
        setMD5Metadata(put, BinaryUtil.calculateBase64Md5(bytes), contentType)
        // Blocks the calling thread until the object is stored, or throws ClientException or
        // ServiceException.
        return oSS!!.putObject(put)
    }

    /**
     * 同步上传
     */
    @JvmOverloads
    @Throws(ClientException::class, ServiceException::class, IOException::class)
    fun syncUpload(
        bucketName: String?, objectKey: String?, filePath: String?, contentType: String? = null
    ): PutObjectResult {
        val put = PutObjectRequest(bucketName, objectKey, filePath)
        // Hashing reads the whole file from disk before the upload starts, which is where the
        // declared IOException can come from.
        setMD5Metadata(put, BinaryUtil.calculateBase64Md5(filePath), contentType)
        return oSS!!.putObject(put)
    }

    /**
     * 异步上传
     */

    @Throws(IOException::class)
    fun asyncUpload(
        imagePublic: String?,
        bucketName: String?,
        objectKey: String?,
        filePath: String?,
        completedCallback: OSSCompletedCallback<PutObjectRequest, PutObjectResult>?
    ): OSSAsyncTask<PutObjectResult>? {
        // Forwards with a null content type and no progress callback; because filePath is a
        // String, the six-argument call resolves to the file-path overload and not the byte-array
        // one.
        return asyncUpload(bucketName, objectKey, filePath, null, null, completedCallback)
    }

    @Throws(IOException::class)
    fun asyncUpload(
        bucketName: String?,
        objectKey: String?,
        filePath: String?,
        progressCallback: OSSProgressCallback<PutObjectRequest>?,
        completedCallback: OSSCompletedCallback<PutObjectRequest, PutObjectResult>?
    ): OSSAsyncTask<PutObjectResult>? {
        // Same forwarding as above, except that progress updates are passed through.
        return asyncUpload(bucketName, objectKey, filePath, null, progressCallback, completedCallback)
    }

    /**
     * 异步上传（文件路径）
     */
    @Throws(IOException::class)
    fun asyncUpload(
        bucketName: String?,
        objectKey: String?,
        filePath: String?,
        contentType: String?,
        progressCallback: OSSProgressCallback<PutObjectRequest>?,
        completedCallback: OSSCompletedCallback<PutObjectRequest, PutObjectResult>?
    ): OSSAsyncTask<PutObjectResult>? {
        val put = PutObjectRequest(bucketName, objectKey, filePath)
        setMD5Metadata(put, BinaryUtil.calculateBase64Md5(filePath), contentType)
        // The callback is attached only when one is given, so the request is left unchanged
        // otherwise.
        if (progressCallback != null) {
            put.progressCallback = progressCallback
        }
        // Returns at once with a task that can be cancelled or awaited, and the result arrives
        // through completedCallback.
        return oSS!!.asyncPutObject(put, completedCallback)
    }

    /**
     * 异步上传（byte[]）
     */
    @Throws(IOException::class)
    fun asyncUpload(
        bucketName: String?,
        objectKey: String?,
        imgBytes: ByteArray?,
        contentType: String?,
        progressCallback: OSSProgressCallback<PutObjectRequest>?,
        completedCallback: OSSCompletedCallback<PutObjectRequest, PutObjectResult>?
    ): OSSAsyncTask<PutObjectResult>? {
        val put = PutObjectRequest(bucketName, objectKey, imgBytes)
        // Mirrors the file-path version, except that the MD5 comes from the in-memory bytes and no
        // file is read.
        setMD5Metadata(put, BinaryUtil.calculateBase64Md5(imgBytes), contentType)
        if (progressCallback != null) {
            put.progressCallback = progressCallback
        }
        return oSS!!.asyncPutObject(put, completedCallback)
    }

    /**
     * 获取Head.
     */
    fun getHeadObject(
        bucketName: String?, objectKey: String?,
        callback: OSSCompletedCallback<HeadObjectRequest, HeadObjectResult>?
    ): OSSAsyncTask<*>? {
        val get = HeadObjectRequest(bucketName, objectKey)
        // Fetches only the object's metadata asynchronously and passes the outcome to callback.
        return oSS!!.asyncHeadObject(get, callback)
    }

    /**
     * 获取图片url
     * @param objectKey String ossBucketPublic Path
     * @return String public url
     */
    fun getImageUrl(objectKey: String?): String? {
        // Always uses the private bucket constant, so this fits only objects stored in that
        // bucket.
        return getPublicURL(BUCKET_NAME, objectKey)
    }

    /**
     * 获取公共读文件url.
     */
    private fun getPublicURL(bucketName: String, objectKey: String?): String? {
        // Builds an unsigned URL from the client's endpoint, the bucket and the key, which works
        // only for objects readable by the public, as setMD5Metadata makes uploads.
        return oSS!!.presignPublicObjectURL(bucketName, objectKey)
    }

}

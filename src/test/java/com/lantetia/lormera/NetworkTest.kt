/*
 * Checks the request layer against a local AppServer: typed success values reaching LiveData, JSON
 * bodies, the common headers and their sign, and how HTTP errors, refused connections and errno
 * answers turn into AppException or ResultState.Error. setUp repeats the library setup and the
 * uuid header that the runtime sets. Failures are forced by pointing the lormera.api.host system
 * property at a closed port or another server. Each test starts a request and then uses await to
 * turn the main looper until the result arrives.
 */
package com.lantetia.lormera

import appserver.AppServer
import com.lantetia.lormera.model.response.LoganResponse
import com.lantetia.lormera.repository.CompileRepository
import com.lantetia.lormera.viewmodel.LoginViewModel
import com.lormera.network.AppException
import com.lormera.network.BaseViewModel
import com.lormera.network.Error
import com.lormera.network.ResultState
import com.lormera.network.RetrofitFactory
import com.lormera.network.initiateRequest
import com.lormera.network.parseState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import java.net.ServerSocket
import java.net.URLEncoder
import java.security.MessageDigest

@RunWith(RobolectricTestRunner::class)
class NetworkTest {
    private val server = AppServer().start().point()

    /**
     * A bare BaseViewModel over CompileRepository, so initiateRequest can call its repository
     * directly.
     */
    class UploadViewModel : BaseViewModel<CompileRepository>()

    @Before
    fun setUp() {
        // What the uni-app side's onH5Launch does before any request.
        LormeraApplication.instance.initLibrary()
        RetrofitFactory.getInstance().addHeader("uuid", "device-1")
    }

    @After
    fun tearDown() = server.close()

    /**
     * Hex digest, two lowercase digits per byte.
     */
    private fun hex(algorithm: String, text: String) =
        MessageDigest.getInstance(algorithm).digest(text.toByteArray()).joinToString("") { "%02x".format(it) }

    /**
     * Binds a free port and closes it at once, so nothing is listening there when the test
     * connects.
     */
    private fun closedPort() = ServerSocket(0).use { it.localPort }

    @Test
    fun successReachesTheViewModelTypedAndFormBodiesGoAsJson() {
        val viewModel = LoginViewModel()
        viewModel.verCheck2()
        await { viewModel.mVerCheck.value != null }
        // ver_check2 yields conf.third with the four sign-in kinds in this order.
        assertEquals(listOf("onekey", "weixin", "qq", "weibo"), viewModel.mVerCheck.value!!.conf.third)

        val request = server.takeRequest()
        assertEquals("/qiyinai/cy/api/common/ver_check2", request.path)
        assertTrue(request.getHeader("Content-Type")!!.startsWith("application/json"))
        // The JSON body holds only the uuid, taken from DeviceIdUtil.
        assertEquals("{\"uuid\":\"${com.lantetia.lormera.util.DeviceIdUtil.getDeviceId(Global.context!!)}\"}", request.body.readUtf8())

        // A form value with a quote in it stays one JSON string.
        viewModel.getVerifyCode("138\"0")
        // The toast marks the call as done; the loop then skips to the verify code request.
        await { ShadowToast.getLatestToast() != null }
        var form = server.takeRequest()
        while (!form.path!!.endsWith("user/verify_code2")) form = server.takeRequest()
        // Parsed back, the mobile keeps its quote, so the body was escaped JSON.
        assertEquals("138\"0", com.alibaba.fastjson.JSON.parseObject(form.body.readUtf8()).getString("mobile"))
    }

    @Test
    fun everyRequestCarriesTheHeadersAndTheirSign() {
        // Authorization is added so it becomes one of the signed headers; the test removes it at
        // the end.
        RetrofitFactory.getInstance().addHeader("Authorization", "token-1")
        val viewModel = LoginViewModel()
        viewModel.loganCheck("device-1")
        await { viewModel.mLoganCheckData.value != null }

        val request = server.takeRequest()
        assertEquals("device-1", request.getHeader("uuid"))
        assertEquals("token-1", request.getHeader("Authorization"))
        assertEquals("1", request.getHeader("device"))
        assertEquals("1253", request.getHeader("version"))
        // The sign input is name=value pairs with no separator, in this order: Authorization,
        // device, timestamp, version; uuid is not among them.
        val signed = "Authorization=token-1device=1timestamp=${request.getHeader("timestamp")}version=1253"
        // sign is the SHA-512 hex of (the MD5 hex of the URL-encoded input, followed by the salt
        // text).
        assertEquals(hex("SHA-512", hex("MD5", URLEncoder.encode(signed)) + "YOUR_SIGN_SALT"), request.getHeader("sign"))
        RetrofitFactory.getInstance().getHeaderMap().remove("Authorization")
    }

    @Test
    fun serverErrnoReachesTheErrorCallbackWithItsMessage() {
        val viewModel = LoginViewModel()
        viewModel.getVerifyCode("12345")
        await { ShadowToast.getLatestToast() != null }
        // The server's errno message for the five-digit number shows as a toast, and
        // mVerifyCodeData stays unset.
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast())
        assertEquals(null, viewModel.mVerifyCodeData.value)
    }

    @Test
    fun refusedConnectionsAndHttpErrorsMapThroughNetExceptionHandle() {
        val errors = ArrayList<AppException>()
        val upload = UploadViewModel()
        // AppServer answers upload with HTTP 404, which reaches the error callback as errCode 404.
        upload.initiateRequest({ upload.mRepository.upload() }, { }, { errors += it })
        await { errors.size == 1 }
        assertEquals(404, errors[0].errCode)

        // A connection to the closed port fails, and that failure maps to NETWORK_ERROR.
        System.setProperty("lormera.api.host", "http://127.0.0.1:${closedPort()}")
        LoginViewModel().verCheck2({ }, { errors += it })
        await { errors.size == 2 }
        assertEquals(Error.NETWORK_ERROR.key, errors[1].errCode)
    }

    @Test
    fun requestPostsSuccessAndErrorStates() {
        val viewModel = LoginViewModel()
        viewModel.loganCheck("device-2")
        await { viewModel.mLoganCheckData.value != null }
        var logan: LoganResponse? = null
        // parseState runs the success block with the decoded LoganResponse.
        viewModel.mLoganCheckData.value!!.parseState({ logan = it })
        assertEquals(1, logan!!.logan)

        System.setProperty("lormera.api.host", "http://127.0.0.1:${closedPort()}")
        val failing = LoginViewModel()
        failing.loganCheck("device-2")
        await { failing.mLoganCheckData.value != null }
        // A failed request posts ResultState.Error rather than leaving the value unset.
        val state = failing.mLoganCheckData.value as ResultState.Error
        assertEquals(Error.NETWORK_ERROR.key, state.error.errCode)

        // A server that answers with an errno and no data posts an error, not an empty success.
        val refusing = okhttp3.mockwebserver.MockWebServer()
        // One queued answer carries errno 5 and an errmsg, with no data field.
        refusing.enqueue(okhttp3.mockwebserver.MockResponse().setBody("{\"errno\":5,\"errmsg\":\"维护中\"}"))
        System.setProperty("lormera.api.host", "http://127.0.0.1:${refusing.apply { start() }.port}")
        val refused = LoginViewModel()
        refused.loganCheck("device-2")
        await { refused.mLoganCheckData.value != null }
        // errmsg becomes the error's message.
        assertEquals("维护中", (refused.mLoganCheckData.value as ResultState.Error).error.errorMsg)
        refusing.shutdown()
    }
}

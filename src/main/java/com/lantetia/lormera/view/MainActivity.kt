/*
 * Hosts the app's native screens in a single navigation graph and chooses the first screen from
 * the "routeFragment" intent extra, usually sent by the uni-app side. Each route can attach a
 * default-argument Bundle and can prefill stored state in MMKVUtil before the graph is set on the
 * controller. System back is replaced by a per-destination handler. Depending on the screen, it
 * pops the stack, posts a LiveDataBus event named after the page, or restarts the uni-app entry
 * and finishes. On creation the activity also sets the uuid and Authorization network headers, and
 * observers preload the music-style list and its images.
 */
package com.lantetia.lormera.view

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.NavArgument
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import com.alibaba.fastjson.JSONObject
import com.lormera.network.RetrofitFactory
import com.lormera.network.parseState
import com.gyf.immersionbar.ImmersionBar
import com.lantetia.lormera.R
import com.lantetia.lormera.model.request.LoginRequest
import com.lantetia.lormera.model.request.SaveKgInfoRequest
import com.lantetia.lormera.model.response.CheckResponse
import com.lantetia.lormera.uniapp.UniRoute
import com.lantetia.lormera.util.DeviceIdUtil
import com.lantetia.lormera.util.ImageHelper
import com.lantetia.lormera.util.GsonWrapper
import com.lantetia.lormera.util.LiveDataBus
import com.lantetia.lormera.util.MMKVUtil
import com.lantetia.lormera.util.TimeUtils
import com.lantetia.lormera.util.UploadLogUtil
import com.lantetia.lormera.viewmodel.CompileViewModel
import com.lantetia.lormera.viewmodel.LoginViewModel
import com.lantetia.lormera.youmeng.CountUtil
import io.dcloud.PandoraEntry
import io.dcloud.PandoraEntryActivity

/**
 * Uses LoginViewModel as the base type argument and overrides initDataObserver from
 * BaseLifeCycleActivity to register the preload and style-list observers.
 */
class MainActivity : BaseLifeCycleActivity<LoginViewModel>() {

    companion object {
        const val TAG = "MainActivity"
    }
    private lateinit var navController: NavController
    private lateinit var appBarConfiguration: AppBarConfiguration

    var exitTime: Long = 0

    /**
     * Route key read in onCreate; null or empty selects login_fragment, and a value matching no
     * branch keeps the start destination declared in nav_graph.
     */
    private var mRouteFragment: String? = ""

    /**
     * Fetches the music-style list; its mAllTipOm results are cached and image-preloaded in
     * initDataObserver.
     */
    private val compileViewModel: CompileViewModel by viewModels()
    internal val loginViewModel: LoginViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTheme(R.style.AppTheme)
        setContentView(R.layout.activity_main)
        // Read before the graph is inflated because every branch below depends on it.
        mRouteFragment = intent.getStringExtra("routeFragment")
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(false).init()
        // The layout must hold a NavHostFragment with id nav_host_container, or this cast throws.
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_container) as NavHostFragment
        navController = navHostFragment.navController
        val graph: NavGraph = navController.navInflater.inflate(R.navigation.nav_graph)
        if (TextUtils.isEmpty(mRouteFragment)) {
            // No route given: start at login without arguments.
            graph.setStartDestination(R.id.login_fragment)
        } else if (TextUtils.equals("loginFragment", mRouteFragment)) {
            val checkResponse: CheckResponse? = intent.getParcelableExtra("checkResponse")
            val type = typeExtra()
            val bundleExtra = Bundle()
            bundleExtra.putParcelable("checkResponse", checkResponse)
            bundleExtra.putInt("type", type)
            // The Bundle is the default value of a graph argument named loginPage, so the
            // receiving side gets the whole inner Bundle under that one key, not checkResponse and
            // type separately.
            val argument = NavArgument.Builder().apply {
                setDefaultValue(bundleExtra)
            }
            graph.addArgument("loginPage", argument.build())
            graph.setStartDestination(R.id.login_fragment)
            // Only the login, one-key login, gender and bind-phone routes trigger the style
            // preload here; other routes rely on the preload event.
            allTipOm()
        } else if (TextUtils.equals("oneKeyLoginFragment", mRouteFragment)) {
            val checkResponse: CheckResponse? = intent.getParcelableExtra("checkResponse")
            val bundleExtra = Bundle()
            bundleExtra.putParcelable("checkResponse", checkResponse)
            val argument = NavArgument.Builder().apply {
                setDefaultValue(bundleExtra)
            }
            graph.addArgument("loginPage", argument.build())
            graph.setStartDestination(R.id.one_key_login_fragment)
            allTipOm()
        } else if (TextUtils.equals("genderFragment", mRouteFragment)) {
            // typeExtra accepts either an Int or a numeric String; a missing or non-numeric value
            // gives 0.
            val type = typeExtra()
            val bundleExtra = Bundle()
            bundleExtra.putInt("type",type)
            val argument = NavArgument.Builder().apply {
                setDefaultValue(bundleExtra)
            }
            graph.addArgument("genderPage", argument.build())
            graph.setStartDestination(R.id.gender_fragment)
            allTipOm()
        } else if (TextUtils.equals("bindPhoneFragment",mRouteFragment)){
            // Native callers hand the request over as a Parcelable, the uni-app side as JSON.
            val loginRequest : LoginRequest? = intent.getParcelableExtra("loginRequest")
                ?: intent.getStringExtra("loginRequest")?.let { GsonWrapper.instance.gson!!.fromJson(it, LoginRequest::class.java) }
            val type = typeExtra()
            val bundleExtra = Bundle()
            bundleExtra.putInt("type",type)
            bundleExtra.putParcelable("loginRequest",loginRequest)
            val argument = NavArgument.Builder().apply {
                setDefaultValue(bundleExtra)
            }
            graph.addArgument("bindPhonePage", argument.build())
            graph.setStartDestination(R.id.bind_Phone_Fragment)
            allTipOm()
        } else if (TextUtils.equals("suggestedFollows", mRouteFragment)) {
            graph.setStartDestination(R.id.suggested_Follows_Fragment)
        } else if (TextUtils.equals("chooseAccompanyFragment", mRouteFragment)) {
            graph.setStartDestination(R.id.choose_accompany_fragment)
        } else if (TextUtils.equals("recordingRoomFragment", mRouteFragment)) {
            graph.setStartDestination(R.id.recording_room_fragment)
        } else if (TextUtils.equals("challenge", mRouteFragment)) {

            // Loads the current user's saved SaveKgInfoRequest, or a new one if none exists, then
            // overwrites it with the challenge extras and saves it before recording_room_fragment
            // becomes the start screen.
            val requestData = MMKVUtil.getSaveKgInfoRequest(MMKVUtil.userId.toString()) ?: SaveKgInfoRequest()

            val code = intent.getStringExtra("style_code")
            // A missing or empty style_code is stored as an empty string rather than null.
            if (TextUtils.isEmpty(code)) requestData.code = "" else requestData.code = code!!

            val name = intent.getStringExtra("style_name")
            TextUtils.isEmpty(name)

            // The three lyric extras are copied as they are, so any of them may be null.
            requestData.lyricsContent = intent.getStringExtra("lyricContent")
            requestData.lyricId = intent.getStringExtra("lyricId")
            requestData.lyricsName = intent.getStringExtra("lyricTitle")

            val startLine = intent.getStringExtra("start_line")
            val endLine = intent.getStringExtra("end_line")
            // Missing or empty line numbers become 0; a non-numeric string makes toInt throw.
            if (!TextUtils.isEmpty(startLine)) requestData.start_line = startLine!!.toInt() else requestData.start_line = 0
            if (!TextUtils.isEmpty(endLine)) requestData.end_line = endLine!!.toInt() else requestData.end_line = 0


            val bpm = intent.getStringExtra("bpm")
            // Missing, empty and "0" all fall back to 90; for example, "120" parses to 120L and is
            // kept, while a non-numeric string throws NumberFormatException.
            if (TextUtils.isEmpty(bpm)) requestData.bpm = 90 else {
                val bpmValue = java.lang.Long.parseLong(bpm!!)
                if (bpmValue == 0L) requestData.bpm = 90 else requestData.bpm = bpmValue
            }

            MMKVUtil.saveKgInfoRequest(requestData)

            // Tells the uni-app side that a native page is being entered before the graph shows
            // the recording room.
            val jsonObject = JSONObject()

            jsonObject["type"] = "transitNativePage"
            jsonObject["direction"] = "in"

            UniRoute.getInstance().toUniAppPage(jsonObject)

            graph.setStartDestination(R.id.recording_room_fragment)
        } else if (TextUtils.equals("soundConsole", mRouteFragment)) {
            graph.setStartDestination(R.id.sound_console_fragment)
        } else if (TextUtils.equals("lyricsChannel", mRouteFragment)) {
            // The selection travels as a String under "position" and may be null.
            val select = intent.getStringExtra("select")
            val bundleExtra = Bundle()
            bundleExtra.putString("position", select)
            val argument = NavArgument.Builder().apply {
                setDefaultValue(bundleExtra)
            }
            graph.addArgument("lyricsList", argument.build())
            // Lyrics selection opens with the lyricsList argument; the "common" route with
            // nativePage "1" reaches the same screen without it.
            graph.setStartDestination(R.id.base_select_lyrics_fragment)
        } else if (TextUtils.equals("common", mRouteFragment)) {
            val nativePage = intent.getStringExtra("nativePage")
            // Only "1" and "2" are handled; any other nativePage leaves the graph's declared start
            // destination.
            if (TextUtils.equals("1", nativePage)) {
                graph.setStartDestination(R.id.base_select_lyrics_fragment)
            } else if (TextUtils.equals("2", nativePage)) {
                val url = intent.getStringExtra("url")
                val title = intent.getStringExtra("title")
                val bundleExtra = Bundle()
                bundleExtra.putString("titleContent", title)
                bundleExtra.putString("loadUrl", url)
                // The html argument always carries type 1 together with the page title and URL.
                bundleExtra.putInt("type", 1)
                val argument = NavArgument.Builder().apply {
                    setDefaultValue(bundleExtra)
                }
                graph.addArgument("html", argument.build())
                graph.setStartDestination(R.id.html5Fragment)
            }
        } else if (TextUtils.equals("gotoDraftBox", mRouteFragment)) {
            // Both draft routes start at drafts_fragment, and back from there returns to uni-app
            // with draftBackUniapp.
            graph.setStartDestination(R.id.drafts_fragment)
        } else if (TextUtils.equals("navigateBackDraft", mRouteFragment)) {
            graph.setStartDestination(R.id.drafts_fragment)
        }
        // Assigned only after every route edit, since the controller builds the start screen from
        // the graph at this point.
        navController.graph = graph
        // Built from the graph, so only its start destination counts as top-level when navigating
        // up.
        appBarConfiguration = AppBarConfiguration(graph)

        // Registered with this activity as lifecycle owner, so it is active only while the
        // activity is at least started and replaces default back handling entirely.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // The first stage handles any screen other than the start destination, except the
                // three listed below, and always returns after handling it.
                if (navController.currentDestination != null && navController.currentDestination!!.id != navController.graph.startDestinationId) {
                    // suggested_Follows, recording_room and sound_console skip the first stage and
                    // fall through to the handling below, even when they are not the start
                    // destination.
                    if (navController.currentDestination!!.id != R.id.suggested_Follows_Fragment
                            && navController.currentDestination!!.id != R.id.recording_room_fragment
                            && navController.currentDestination!!.id != R.id.sound_console_fragment
                    ) {
                        if (navController.currentDestination!!.id == R.id.sound_console_fragment) {
                            LiveDataBus.get().with("soundConsole").postValue(true)
                        } else if (navController.currentDestination!!.id == R.id.base_select_lyrics_fragment) {
                            // The lyrics page receives a lyricsPage event instead of being popped,
                            // leaving the decision to whoever observes that key.
                            LiveDataBus.get().with("lyricsPage").postValue(true)
                        } else if (navController.currentDestination!!.id == R.id.virtual_environment_fragment) { // 拦截虚拟环境详情页面的事件

                        } else {
                            val currentId = navController.currentDestination!!.id
                            val navigateUp = navController.navigateUp()
                        }
                        return
                    }
                }
                // This stage handles the start destination and the three screens excluded above;
                // named pages receive a LiveDataBus event rather than a pop.
                if (navController.currentDestination!!.id != R.id.recording_room_fragment) {
                    if (navController.currentDestination!!.id == R.id.sound_console_fragment) {
                        LiveDataBus.get().with("soundConsole").postValue(true)
                    } else if (navController.currentDestination!!.id == R.id.base_select_lyrics_fragment) {
                        LiveDataBus.get().with("lyricsPage").postValue(true)
                    } else if (navController.currentDestination!!.id == R.id.html5Fragment) {
                        LiveDataBus.get().with("webHtml").postValue(true)
                    } else if (navController.currentDestination!!.id == R.id.drafts_fragment) {
                        // Leaving the drafts screen reopens the uni-app entry, tells it to return
                        // from drafts, and closes this activity. The new activity is started
                        // before finish() so a screen remains.
                        val intent = Intent(this@MainActivity, PandoraEntry::class.java)
                        startActivity(intent)
                        val jsonObject = JSONObject()
                        jsonObject["type"] = "draftBackUniapp"
                        UniRoute.getInstance().toUniAppPage(jsonObject)
                        finish()
                    } else if (navController.currentDestination!!.id == R.id.bind_Phone_Fragment) {
                        LiveDataBus.get().with("bindPhonePage").postValue(true)
                    } else if (navController.currentDestination!!.id == R.id.gender_fragment) {
                        LiveDataBus.get().with("genderPage").postValue(true)
                    } else if (navController.currentDestination!!.id == R.id.login_fragment) {
                        LiveDataBus.get().with("loginPage").postValue(true)
                    } else {
                        // Any other screen at this stage returns to the uni-app home page and
                        // closes this activity.
                        val intent = Intent(this@MainActivity, PandoraEntry::class.java)
                        startActivity(intent)
                        val jsonObject = JSONObject()
                        jsonObject["type"] = "homepage"
                        UniRoute.getInstance().toUniAppPage(jsonObject)
                        finish()
                    }
                } else {
                    if (navController.currentDestination!!.id == R.id.login_fragment) {
                        UniRoute.getInstance().startPlayMusic()
                        finish()
                    } else if (navController.currentDestination!!.id == R.id.bind_Phone_Fragment) {
                        // 绑定手机号码在这个位置没做监听
                    } else if (navController.currentDestination!!.id == R.id.gender_fragment) {

                    } else {
                        // On recording_room_fragment this branch ends here, posting showHint
                        // rather than leaving the screen.
                        LiveDataBus.get().with("showHint").postValue(true)
                    }
                }
            }
        })
        // Headers are re-added on every onCreate; Authorization is sent only when a token is
        // stored in MMKVUtil.
        RetrofitFactory.getInstance().addHeader("uuid", DeviceIdUtil.getDeviceId(this))
        val token = MMKVUtil.token
        if (token!=null){
            RetrofitFactory.getInstance().addHeader("Authorization", token)
        }
    }

    /** "type" as an Int extra (from native code) or as the String the uni-app side puts in. */
    private fun typeExtra(): Int = intent.getStringExtra("type")?.toIntOrNull() ?: intent.getIntExtra("type", 0)

    override fun onSupportNavigateUp(): Boolean {
        // Returns false at a top-level destination, where there is nothing to navigate up to.
        return navController.navigateUp(appBarConfiguration)
    }

    override fun initDataObserver() {
        // A true value on the preload channel re-runs allTipOm, which still skips the request if a
        // cached style list exists.
        val preload = LiveDataBus.get().with("preload", Boolean::class.java)
        preload.observe(this, Observer {
            if (it){
                allTipOm()
            }
        })
        compileViewModel.mAllTipOm.observe(this, Observer { response ->
            MMKVUtil.saveMusicStyleResponse(response)
            // Each item's image is loaded with empty callbacks; only the loading matters, and the
            // results are dropped.
            response.item.forEach {
                ImageHelper.getLoadImageDrawable(this, it.img, object : ImageHelper.LoadImageListener {
                    override fun loadBitmapComplete(bitmap: Bitmap) {}
                    override fun loadImageComplete(resource: Drawable) {}
                })
            }
        })
    }

    private fun allTipOm() {
        if (TextUtils.isEmpty(MMKVUtil.musicStyleResponse)) {
            compileViewModel.getAllTipOm()
        }
    }

     fun testLogan() {
        // The check request is sent before the observer is attached; results arrive through
        // mLoganCheckData.
        loginViewModel.loganCheck(DeviceIdUtil.getDeviceId(this))
        loginViewModel.mLoganCheckData.observe(this, Observer {
            it.parseState({
                if (it != null) {
                    // Uploads run only when logan is 1. A missing logan_date defaults to today in
                    // yyyy-MM-dd format.
                    if (it.logan == 1) {
                        if (TextUtils.isEmpty(it.logan_date)) {
                            it.logan_date = TimeUtils.getNowTimeString("yyyy-MM-dd")
                        }
                        UploadLogUtil.uploadLogan(MMKVUtil.userId.toString(), this@MainActivity, it.logan_date) { state, data ->
                            if (state == 200) {
                                loginViewModel.loganOver(DeviceIdUtil.getDeviceId(this@MainActivity))
                            } else {
                            }
                        }
                    }
                }
            }, {})
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onResume() {
        super.onResume()
        // Checked on every resume, so returning here while no uni-app instance exists opens
        // PandoraEntryActivity.
        isRestart()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs on every destroy, including destroys caused by activity recreation.
        CountUtil.onKillProcess(this@MainActivity)
    }

    // UniApp 实例不存在时重新打开其入口页面
    fun isRestart(){
        if (UniRoute.getInstance() == null){
            startActivity(Intent(this, PandoraEntryActivity::class.java))
        }
    }
}

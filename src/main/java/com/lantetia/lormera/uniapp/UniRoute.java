/*
 * Bridges a uni-app front end and native Android screens. Methods marked @UniJSMethod are called
 * from the uni-app side, and the public unannotated methods fire global events back to it through
 * mUniSDKInstance. gotoNativePage opens native dialogs, or opens an activity chosen by a
 * routeFragment extra; nativeDataInteraction dispatches named operations such as counting drafts
 * or showing a score dialog. startUniAppActivity stores a path, parameters and a callback, then
 * starts polling on a Handler. onH5PageLoadComplete passes the stored values to the page and stops
 * the poll; if it doesn't arrive in time, WaitingH5LoadRunnable reports a timeout instead.
 */
package com.lantetia.lormera.uniapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dianping.logan.Logan;
import com.lantetia.lormera.LormeraApplication;
import com.lantetia.lormera.Global;
import com.lantetia.lormera.database.DatabaseManager;
import com.lantetia.lormera.database.model.DraftWorks;
import com.lantetia.lormera.model.response.CheckResponse;
import com.lantetia.lormera.util.DeviceIdUtil;
import com.lantetia.lormera.util.MMKVUtil;
import com.lantetia.lormera.util.ShareUtil;
import com.lantetia.lormera.view.dialog.ScoreDialog;
import com.lantetia.lormera.view.dialog.ShareCardDialog;
import com.lantetia.lormera.view.dialog.ShareDialog;
import com.lantetia.lormera.view.minecreen.DraftHelper;
import com.lantetia.lormera.view.soundscreen.kge.SelectSingOrReverseDialogFragment;
import com.lantetia.lormera.view.startscreen.LoganHelper;
import com.lantetia.lormera.view.startscreen.LoginHelper;
import com.lantetia.lormera.view.startscreen.LoginListener;
import com.lantetia.lormera.youmeng.CountUtil;
import com.lormera.network.RetrofitFactory;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.dcloud.PandoraEntry;
import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;
import io.dcloud.feature.uniapp.common.UniModule;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;
import java.util.Map;

/**
 * 描述:uni-app主动发起的通路处理代理
 */
public class UniRoute extends UniModule {
    private static final String TAG = "UniProxy";
    /**
     * This code is used for activities started with needResult in gotoNativePage, and
     * onActivityResult matches on it. Because it is a mutable static, changing it affects both
     * sides.
     */
    public static int  REQUEST_CODE = 1000;
    // uni路由跳转原空页面
    private static final String PACKANGE_NAME="com.lantetia.lormera.view.MainActivity";
    /**
     * These are the keys of the JSON object sent to the page in onH5PageLoadComplete. SOURCE
     * retention means the annotation serves only as a holder of constants.
     */
    @Retention(RetentionPolicy.SOURCE)
    private @interface UniAppParameters {
        String PATH = "path";
        String PARAMETERS = "parameters";
    }

    /**
     * uni-app发送的全局事件信息
     */
    @Retention(RetentionPolicy.SOURCE)
    private @interface UniAppGlobalEvent {
        // uniGlobalEventName
        String TARGET_PATH = "targetPath";
    }
    /**
     * A Handler built with no Looper argument binds to the looper of the thread that constructs
     * this module, and the load-wait polling runs there.
     */
    private final Handler handler = new Handler();
    /**
     * A single shared instance is used so that stopTimer can remove it from the handler queue by
     * reference.
     */
    private final Runnable waitingH5LoadRunnable = new WaitingH5LoadRunnable();
    private UniAppPageLoadCallback callback;
    /**
     * Adds INTERVAL_MS on every poll step rather than measuring real time.
     */
    private int elapsedTime = 0;
    /**
     * Set by startUniAppActivity and read when the page reports that it has loaded; it is null
     * until the first start.
     */
    private String h5Path;
    private JSONObject h5Parameters;

    private static final int TIMEOUT_MS = 300;
    private static final int INTERVAL_MS = 10;
    /**
     * uni-app跳转原生页面或弹窗
     */
    @UniJSMethod
    public void gotoNativePage(String targetPage, boolean needResult,JSONObject parameters) throws ClassNotFoundException {
        // The named dialog targets are handled first. Any other string is used as the
        // routeFragment for the activity named in PACKANGE_NAME.
        switch (targetPage) {
            case "shareDialog":
                // Dialogs need the fragment manager of a FragmentActivity, so nothing is shown if
                // the context is missing or of another type.
                if (mUniSDKInstance != null && mUniSDKInstance.getContext() instanceof FragmentActivity) {
                    ShareDialog shareDialog = new ShareDialog();
                    final Bundle bundle = new Bundle();
                    bundle.putString("shareInfo", parameters.toJSONString());
                    shareDialog.setArguments(bundle);
                    shareDialog.show(((FragmentActivity) mUniSDKInstance.getContext()).getSupportFragmentManager(), "shareDialog");
                }
                break;
            case "shareImage":
                ShareUtil.INSTANCE.shapeImage(((FragmentActivity)mUniSDKInstance.getContext()), parameters.toJSONString());
                break;
            case "chooseSingStyle":
                if (mUniSDKInstance != null && mUniSDKInstance.getContext() instanceof FragmentActivity) {
                    SelectSingOrReverseDialogFragment select = new SelectSingOrReverseDialogFragment();
                    select.show(((FragmentActivity) mUniSDKInstance.getContext()).getSupportFragmentManager(), "selectSingOrReverseDialogFragment");
                }
                break;
            case "shareCard":
                if (mUniSDKInstance != null && mUniSDKInstance.getContext() instanceof FragmentActivity) {
                    ShareCardDialog shareDialog = new ShareCardDialog();
                    final Bundle bundle = new Bundle();
                    bundle.putString("parameter", parameters.toJSONString());
                    shareDialog.setArguments(bundle);
                    shareDialog.show(((FragmentActivity) mUniSDKInstance.getContext()).getSupportFragmentManager(), "shareCardDialog");

                }
                break;
            default:
                // The class is resolved before the context check, so a bad class name throws even
                // when no activity could be started.
                Class activityClass = Class.forName(PACKANGE_NAME);
                if (mUniSDKInstance != null && mUniSDKInstance.getContext() instanceof Activity) {
                    // For these two targets, the uni-app side receives type transitNativePage and
                    // direction in before the native page opens.
                    if(TextUtils.equals(targetPage,"gotoDraftBox")||TextUtils.equals(targetPage,"navigateBackDraft")){
                        //告知uni来源h5
                        JSONObject uniAppMessage = new JSONObject();
                        uniAppMessage.put("type", "transitNativePage");
                        uniAppMessage.put("direction", "in");
                        toUniAppPage(uniAppMessage);
                    }
                    final Intent intent = new Intent(mUniSDKInstance.getContext(), activityClass);
                    intent.putExtra("routeFragment", targetPage);
                    // Each parameter becomes a string extra through toString, so numbers and
                    // nested objects arrive as text. A parameter named routeFragment would replace
                    // the target set just above.
                    if (parameters != null && !parameters.isEmpty()) {
                        for (Map.Entry<String, Object> objectEntry : parameters.entrySet()) {
                            intent.putExtra(objectEntry.getKey(), objectEntry.getValue().toString());
                        }
                    }
                    //登录页弹出前需调用接口准备参数
                    if (TextUtils.equals(targetPage, "loginFragment")) {
                        // For the login page, the activity is started only by whichever listener
                        // method getVerCheck2 calls. needResult therefore has no effect here, and
                        // no result reaches onActivityResult.
                        new LoginHelper().getVerCheck2(new LoginListener() {
                            @Override
                            public void openLogin(CheckResponse checkResponse) {
                                intent.putExtra("checkResponse", checkResponse);
                                ((Activity) (mUniSDKInstance.getContext())).startActivity(intent);
                            }

                            @Override
                            public void openOneKeyLogin(CheckResponse checkResponse) {
                                // putExtra overwrites the earlier routeFragment value, which sends
                                // this case to oneKeyLoginFragment instead.
                                intent.putExtra("routeFragment", "oneKeyLoginFragment");
                                intent.putExtra("checkResponse", checkResponse);
                                ((Activity) (mUniSDKInstance.getContext())).startActivity(intent);
                            }

                            @Override
                            public void openPhoneLogin(CheckResponse checkResponse) {
                                intent.putExtra("checkResponse", checkResponse);
                                ((Activity) (mUniSDKInstance.getContext())).startActivity(intent);
                            }

                        }, (Activity) mUniSDKInstance.getContext());
                    } else {
                        // Only a start through startActivityForResult carries REQUEST_CODE, which
                        // onActivityResult needs in order to recognize the page's response.
                        if (needResult)
                            ((Activity) (mUniSDKInstance.getContext())).startActivityForResult(intent, REQUEST_CODE);
                        else ((Activity) (mUniSDKInstance.getContext())).startActivity(intent);
                    }
                }
                break;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A routed page's result is recognized by REQUEST_CODE plus a respond extra, and it is
        // only logged. Every other result, including REQUEST_CODE without that extra, goes to the
        // superclass and then to UMShareAPI's result handling.
        if(requestCode == REQUEST_CODE&&data != null&&data.hasExtra("respond")) {
            Logan.w("UniProxy: 原生页面返回----"+data.getStringExtra("respond"), 1);
        }else{
            super.onActivityResult(requestCode,resultCode,data);
            UMShareAPI.get(mUniSDKInstance.getContext())
                    .onActivityResult( requestCode, resultCode, data);
        }
    }
    /**
     * The constructor sets this field, so getInstance returns the most recently created module, or
     * null if none has been created yet.
     */
    private static UniRoute sUniRoute;
    public static UniRoute getInstance() {
        return sUniRoute;
    }

    /**
     * The order of steps matters. The fields are stored before the uni-app activity starts, so
     * that onH5PageLoadComplete can read them. The poll is posted last, and its first run waits
     * for the next pass of the handler's looper.
     */
    public void startUniAppActivity(Activity activity, String path, JSONObject parameters, boolean finish,
                                  UniAppPageLoadCallback callback) {
        this.callback = callback;
        this.h5Path = path;
        this.h5Parameters = parameters;
        // 1.打开Uni-app页面
        activity.startActivity(new Intent(activity, PandoraEntry.class));
        // 2.关闭自身
        if (finish) {
            activity.finish();
        }
        // 3.启动定时器
        handler.post(waitingH5LoadRunnable);
    }

    public UniRoute() {
        sUniRoute = this;
    }


    /**
     * uni-app页面跳转前置回调
     * @param preTransitionCallback H5页面回调
     */
    @UniJSMethod
    public void onH5PageLoadComplete(UniJSCallback preTransitionCallback) {
        // Replies with the path and parameters stored by the last startUniAppActivity; both are
        // null if it was never called on this instance.
        JSONObject data = new JSONObject();
        data.put(UniAppParameters.PATH, h5Path);
        data.put(UniAppParameters.PARAMETERS, h5Parameters);
        preTransitionCallback.invoke(data);
        // No callback when this instance started no page, or when its wait already timed out.
        if (callback != null) {
            callback.onSuccess();
        }
        // Stopping the poll here means WaitingH5LoadRunnable can no longer report a timeout for
        // this start.
        stopTimer();
    }
    /**
     * H5加载完毕
     */
    @UniJSMethod
    public void onH5Ready() {
        //wx传递
        String wxData = MMKVUtil.INSTANCE.getString("wx_data");
        // The stored wx_data is removed after it has been fired, so each saved payload reaches the
        // page only once.
        if (!TextUtils.isEmpty(wxData)) {
            JSONObject webData = JSON.parseObject(wxData);
            mUniSDKInstance.fireGlobalEventCallback("webToApp", webData);
            MMKVUtil.INSTANCE.removeString("wx_data");
        }
    }

    @UniJSMethod
    public void logout() {
        // wxLogin is read before the stored values are cleared.
        final boolean wxLogin = MMKVUtil.INSTANCE.getBoolean("wxLogin");
        // clearAll runs before the WeChat branch, which is why wxLogin was read first. setBoolean
        // then writes the flag back as false into the emptied store.
        MMKVUtil.INSTANCE.clearAll();
        RetrofitFactory.Companion.getInstance().getHeaderMap().remove("Authorization");
        DatabaseManager.Companion.reset();
        if (wxLogin) {
            MMKVUtil.INSTANCE.setBoolean("wxLogin",false);
            UMShareAPI api = UMShareAPI.get(Global.Companion.getContext());
            // The WeChat authorization is removed with a null listener, so its outcome isn't
            // reported.
            api.deleteOauth(((Activity) mUniSDKInstance.getContext()), SHARE_MEDIA.WEIXIN,null);
        }
        CountUtil.INSTANCE.onProfileSignOff();
    }

    /**
     * H5启动初始化
     */
    @UniJSMethod
    public void onH5Launch() {
        final LormeraApplication lormeraApplication = LormeraApplication.instance;
        lormeraApplication.initLibrary();
        final LoganHelper helper = new LoganHelper();
        helper.pushAdd();
        helper.loganState();
    }
    @UniJSMethod
    public void getUUID(UniJSCallback successCallback) {
        JSONObject data = new JSONObject();
        // The device id is returned under the key uuid.
        data.put("uuid", DeviceIdUtil.INSTANCE.getDeviceId(mUniSDKInstance.getContext()));
        successCallback.invoke(data);
    }

    /**
     * 相应H5端发起的业务操作
     * @param operation 前端操作名称
     * @param data      前端参数
     * @param successCallback 成功回调
     */
    @UniJSMethod
    public void nativeDataInteraction(String operation, JSONObject data, UniJSCallback successCallback) {
        // Only draftCount and scoreAnim call successCallback directly, and addDraft hands it to
        // DraftHelper. rkSendSuccess, umengEvent and unknown operations never call it.
        switch (operation) {
            case "draftCount":  //草稿数量
                // The database query runs on a new thread, so successCallback is called from that
                // thread rather than from the caller's.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try{
                            List<DraftWorks> draftWorks = DatabaseManager.Companion.getDatabase(Global.Companion.getContext(), MMKVUtil.INSTANCE.getUserId()).draftWorksDao().loadAllDraftWorks();
                            JSONObject data = new JSONObject();
                            // A null list, an empty list or any exception all report count 0, so
                            // the page receives a number in every case.
                            if (draftWorks != null&& !draftWorks.isEmpty())
                                data.put("count", draftWorks.size());
                            else data.put("count", 0);
                            successCallback.invoke(data);
                        }catch (Exception e){
                            JSONObject data = new JSONObject();
                            data.put("count", 0);
                            successCallback.invoke(data);
                        }
                    }
                }).start();
                break;
            case "rkSendSuccess":
                final String id=data.getString("id");
                final int rapOrHumming=data.getInteger("rapOrHumming");
                // An empty or missing id skips deleting the draft. The saved request is removed
                // only when rapOrHumming is 2, and it is keyed by the user id converted to a
                // string.
                if(!TextUtils.isEmpty(id))new DraftHelper().deleteDraft(id);
                if(rapOrHumming==2){
                    MMKVUtil.INSTANCE.removeSaveKgInfoRequest(MMKVUtil.INSTANCE.getUserId() + "");
                }
                break;
            case "scoreAnim":
                if (mUniSDKInstance != null && mUniSDKInstance.getContext() instanceof FragmentActivity) {
                    ScoreDialog scoreDialog = new ScoreDialog();
                    final Bundle bundle = new Bundle();
                    bundle.putString("parameters", data.toJSONString());
                    scoreDialog.setArguments(bundle);
                    // The listener answers through successCallback with the grade name, the isShow
                    // flag, and the link under the key tips.
                    scoreDialog.setScoreGradeListener(new ScoreDialog.ScoreGradeListener() {
                        @Override
                        public void gradeScore(String name, int isShow, String link) {
                            JSONObject object = new JSONObject();
                            object.put("grade",name);
                            object.put("isShow",isShow);
                            object.put("tips",link);
                            successCallback.invoke(object);
                        }
                    });
                    scoreDialog.show(((FragmentActivity) mUniSDKInstance.getContext()).getSupportFragmentManager(), "scoreDialog");
                }
                break;
            case "umengEvent":
                final String key = data.getString("key");
                CountUtil.INSTANCE.onEvent(key);
                break;
            case "addDraft":    //添加草稿
                // The whole data object is passed to DraftHelper as a JSON string together with
                // successCallback, so any answer comes from DraftHelper.
                new DraftHelper().publishPages(data.toJSONString(), successCallback);
                break;
            default:
                break;
        }
    }

    /**
     * 通知Uni-app登录结果
     * @param parameters 登录结果JSON
     */
    public void startUniappPage(String parameters) {
        // If the string isn't valid JSON, parseObject throws before loginResult is fired.
        final JSONObject data = JSON.parseObject(parameters);
        mUniSDKInstance.fireGlobalEventCallback("loginResult", data);
    }
    /**
     * Fires backFromNative with an empty object, so the page gets the event but no data.
     */
    public void startPlayMusic(){
        final JSONObject data = new JSONObject();
        mUniSDKInstance.fireGlobalEventCallback("backFromNative", data);
    }
    public void webToApp(JSONObject data) {
        mUniSDKInstance.fireGlobalEventCallback("webToApp", data);
    }
    public void toUniAppPage(JSONObject data){
        // This method and the two below skip the event when no uni-app instance is attached;
        // startUniappPage, startPlayMusic and webToApp don't check.
        if(mUniSDKInstance!=null){
            mUniSDKInstance.fireGlobalEventCallback("toUniappPage", data);
        }
    }
    public void notificationUniAppTransitPage(JSONObject data) {
        if(mUniSDKInstance!=null){
            mUniSDKInstance.fireGlobalEventCallback("notificationUniappTransitPage", data);
        }
    }
    public void testUniAppHeart(){
        if(mUniSDKInstance!=null){
            mUniSDKInstance.fireGlobalEventCallback("heart", new JSONObject());
        }
    }
    /**
     * Resetting elapsedTime as well as removing pending runs lets the next startUniAppActivity
     * count from zero.
     */
    private void stopTimer() {
        elapsedTime = 0;
        handler.removeCallbacks(waitingH5LoadRunnable);
    }

    private class WaitingH5LoadRunnable implements Runnable {
        @Override
        public void run() {
            // Trace: the runs at 0, 10 and so on up to 290 each add 10 and repost after 10 ms,
            // which makes 30 delayed reposts. The run that sees 300 stops the timer and reports
            // onFail only once, because callback is then set to null.
            if (elapsedTime < TIMEOUT_MS) {
                elapsedTime += INTERVAL_MS;
                handler.postDelayed(waitingH5LoadRunnable, INTERVAL_MS);
            } else {
                stopTimer();
                if (callback != null) {
                    callback.onFail(UniProxyErrorCode.CODE_TIMEOUT,
                            UniProxyErrorMessage.MSG_TIMEOUT);
                    callback = null;
                }
            }
        }
    }

    /**
     * uni-app页面加载错误信息
     *
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface UniProxyErrorCode {
        /**
         * Passed as the code to UniAppPageLoadCallback.onFail together with MSG_TIMEOUT; a timeout
         * is the only failure this class reports.
         */
        int CODE_TIMEOUT = 0;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface UniProxyErrorMessage {
        String MSG_TIMEOUT = "start uni-app timeout!";
    }
    /**
     * Given to startUniAppActivity: onSuccess is called when the page has fetched the stored path,
     * and onFail is called when the wait times out.
     */
    public interface UniAppPageLoadCallback {
        void onFail(int code, String message);
        void onSuccess();
    }

}

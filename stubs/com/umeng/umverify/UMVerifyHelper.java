// Stand-in for Umeng's one-key (carrier) verify SDK, a sign-in service that is not served. The
// carrier's number of this device comes from the setting "umverify.phone"; without it the
// environment check fails as on a device with no SIM. getLoginToken reports the page as shown and
// then the token: Base64 of the number, which the server stand-in accepts for that number.
package com.umeng.umverify;

import android.content.Context;
import android.util.Base64;

import com.umeng.umverify.listener.UMAuthUIControlClickListener;
import com.umeng.umverify.listener.UMTokenResultListener;
import com.umeng.umverify.view.UMAuthRegisterViewConfig;
import com.umeng.umverify.view.UMAuthRegisterXmlConfig;
import com.umeng.umverify.view.UMAuthUIConfig;

public class UMVerifyHelper {
    private static UMVerifyHelper instance;
    private UMTokenResultListener listener;
    private boolean pageShown;

    public static synchronized UMVerifyHelper getInstance(Context context, UMTokenResultListener listener) {
        if (instance == null) {
            instance = new UMVerifyHelper();
        }
        instance.listener = listener;
        return instance;
    }

    private static String result(String code, String msg, String token) {
        return "{\"code\":\"" + code + "\",\"msg\":\"" + msg + "\"" + (token == null ? "" : ",\"token\":\"" + token + "\"") + "}";
    }

    /**
     * The secret is not checked.
     */
    public void setAuthSDKInfo(String secret) {
    }

    public void checkEnvAvailable(int type) {
        if (listener == null) {
            return;
        }
        if (System.getProperty("umverify.phone") == null) {
            listener.onTokenFailed(result("600008", "移动网络未开启", null));
        } else {
            listener.onTokenSuccess(result("600024", "终端支持认证", null));
        }
    }

    /**
     * Ignores the timeout and answers on the calling thread. No page is drawn, so the click
     * listener never fires.
     */
    public void getLoginToken(Context context, int timeout) {
        String phone = System.getProperty("umverify.phone");
        if (listener == null) {
            return;
        }
        if (phone == null) {
            listener.onTokenFailed(result("600008", "移动网络未开启", null));
            return;
        }
        pageShown = true;
        listener.onTokenSuccess(result("600001", "唤起授权页成功", null));
        listener.onTokenSuccess(result("600000", "获取token成功", Base64.encodeToString(phone.getBytes(), Base64.NO_WRAP)));
    }

    public boolean isPageShown() {
        return pageShown;
    }

    public void setAuthUIConfig(UMAuthUIConfig config) {
    }

    public void addAuthRegistViewConfig(String name, UMAuthRegisterViewConfig config) {
    }

    public void addAuthRegisterXmlConfig(UMAuthRegisterXmlConfig config) {
    }

    public void setUIClickListener(UMAuthUIControlClickListener listener) {
    }

    public void setAuthListener(UMTokenResultListener listener) {
        this.listener = listener;
    }

    public void quitLoginPage() {
        pageShown = false;
    }

    public void removeAuthRegisterViewConfig() {
    }

    public void removeAuthRegisterXmlConfig() {
    }
}

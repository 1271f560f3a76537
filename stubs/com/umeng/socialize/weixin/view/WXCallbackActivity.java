// Stand-in for Umeng share's WeChat callback page (a share service, not served): the activity an
// app's wxapi.WXEntryActivity extends; WeChat's OpenSDK hands it requests and responses, which it
// ignores unless the subclass overrides them.
package com.umeng.socialize.weixin.view;

import android.app.Activity;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WXCallbackActivity extends Activity implements IWXAPIEventHandler {
    @Override
    public void onReq(BaseReq req) {
    }

    /**
     * Empty, unlike Umeng, which relays WeChat's response to its listeners.
     */
    @Override
    public void onResp(BaseResp resp) {
    }
}

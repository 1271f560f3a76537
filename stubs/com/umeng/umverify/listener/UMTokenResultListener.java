// Stand-in for Umeng's one-key verify callback (a sign-in service, not served).
package com.umeng.umverify.listener;

public interface UMTokenResultListener {
    void onTokenSuccess(String result);

    void onTokenFailed(String result);
}

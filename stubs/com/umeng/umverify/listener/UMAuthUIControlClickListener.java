// Stand-in for Umeng's one-key verify page click callback (a sign-in service, not served).
package com.umeng.umverify.listener;

import android.content.Context;

public interface UMAuthUIControlClickListener {
    void onClick(String code, Context context, String jsonString);
}

// Stand-in for Umeng's one-key verify custom-view click callback (a sign-in service, not served).
package com.umeng.umverify.listener;

import android.content.Context;

public interface UMCustomInterface {
    void onClick(Context context);
}

package com.velreren.push

import android.app.Application
import org.android.agoo.huawei.HuaWeiRegister
import org.android.agoo.oppo.OppoRegister
import org.android.agoo.vivo.VivoRegister
import org.android.agoo.xiaomi.MiPushRegistar

/**
 * 推送初始化工具类
 */
object PushUtil {
    /**
     * PUSH初始化.
     */
    fun initPush(context:Application){
        // 华为推送
        HuaWeiRegister.register(context)
        // OPPO推送
        OppoRegister.register(context, "YOUR_OPPO_APP_KEY","YOUR_OPPO_APP_SECRET")
        // VIVO推送
        VivoRegister.register(context)
        // 小米推送
        MiPushRegistar.register(context, "YOUR_XIAOMI_APP_ID", "YOUR_XIAOMI_APP_KEY", false);
    }
}

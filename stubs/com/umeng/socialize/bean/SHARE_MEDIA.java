// Stand-in for Umeng share's platform list (a sign-in and share service, not served).
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    /**
     * Only five platforms; Umeng lists many more.
     */
    WEIXIN, WEIXIN_CIRCLE, QQ, QZONE, SINA
}

// Stand-in for Umeng's one-key verify result (a sign-in service, not served).
package com.umeng.umverify.model;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

public class UMTokenRet {
    private String code;
    private String msg;
    private String token;

    /**
     * Reads only code, msg and token.
     */
    public static UMTokenRet fromJson(String json) {
        JSONObject object = JSON.parseObject(json);
        UMTokenRet ret = new UMTokenRet();
        ret.code = object.getString("code");
        ret.msg = object.getString("msg");
        ret.token = object.getString("token");
        return ret;
    }

    public String getCode() { return code; }

    public String getMsg() { return msg; }

    public String getToken() { return token; }
}

/*
 * Login reply envelope: error code, message, and a payload that defaults to null.
 */
package com.lantetia.lormera.model.response

data class LoginAllData(
    val errno:Int,  //响应错误码
    val errmsg:String,  //响应内容
    var data: LoginResponse? = null  //响应数据
)

/*
 * Callbacks for one-tap login: auth page shown, login token received, user cancelled, or login
 * failed.
 */
package com.lantetia.lormera.view.startscreen

interface OauthLoginResultListener {
    /**
     * 取号成功，拉起授权页
     */
    fun authPageSuccess()

    /**
     * 点击一键登录后，通过Key完成登录请求
     */
    fun keyLogIn(token: String)

    /**
     * 用户取消登录
     */
    fun userCancel()

    /**
     * 一键登录失败
     */
    fun failure()

}

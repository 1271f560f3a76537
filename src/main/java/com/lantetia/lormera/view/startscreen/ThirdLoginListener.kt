/*
 * Callbacks the login panel raises for social buttons, agreement checkbox and switching.
 */
package com.lantetia.lormera.view.startscreen

interface ThirdLoginListener {
    fun onWechat()
    fun onWeibo()
    fun onQq()
    fun isChecked(check: Boolean)
    fun switchLogin()
}

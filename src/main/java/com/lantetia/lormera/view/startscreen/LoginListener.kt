/*
 * Callbacks that open a login screen; LoginHelper calls only openPhoneLogin.
 */
package com.lantetia.lormera.view.startscreen

import com.lantetia.lormera.model.response.CheckResponse

interface LoginListener {
    fun openPhoneLogin(checkResponse: CheckResponse?)
    fun openOneKeyLogin(checkResponse: CheckResponse?)
    fun openLogin(checkResponse: CheckResponse?)
}

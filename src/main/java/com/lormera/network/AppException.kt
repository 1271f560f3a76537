/*
 * Exception carrying a numeric code, a message and a log text.
 */
package com.lormera.network

class AppException : Exception {
  var errCode: Int = 0
  var errorMsg: String = ""
  var errorLog: String = ""

  constructor()

  constructor(errCode: Int, error: String?, errorLog: String? = "") : super(error) {
    errorMsg = error ?: "请求失败，请稍后再试"
    this.errCode = errCode
    // A null log falls back to the message, itself defaulted when null.
    this.errorLog = errorLog ?: errorMsg
  }

  constructor(error: Error, e: Throwable?) {
    errCode = error.key
    errorMsg = error.value
    errorLog = e?.message.toString()
  }

}

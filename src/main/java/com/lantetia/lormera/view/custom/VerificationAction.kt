package com.lantetia.lormera.view.custom

/**
 * A view the verification code is typed into, telling a listener of each change and of the code
 * once every figure is in.
 */
interface VerificationAction {

    fun setOnVerificationCodeChangedListener(listener: OnVerificationCodeChangedListener?)

    interface OnVerificationCodeChangedListener {
        // s is the whole text after the change; start, before and count are as
        // TextWatcher.onTextChanged gives them.
        fun onVerCodeChanged(s: CharSequence?, start: Int, before: Int, count: Int)

        fun onInputCompleted(s: CharSequence?)
    }
}

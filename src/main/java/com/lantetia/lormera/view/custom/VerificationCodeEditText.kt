/*
 * Sets up an EditText in its initializer to take numbers only, capped at FIGURES characters. One
 * TextWatcher forwards each text change to whatever listener is set.
 */
package com.lantetia.lormera.view.custom

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * The code-entry field: digits only, FIGURES of them; the listener hears each change and, once
 * all are in, the whole code.
 */
class VerificationCodeEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatEditText(context, attrs), VerificationAction {

    private var listener: VerificationAction.OnVerificationCodeChangedListener? = null

    init {
        inputType = InputType.TYPE_CLASS_NUMBER
        // The length filter, not the watcher, holds input to six characters, so a longer pasted
        // code is cut to its first six.
        filters = arrayOf(InputFilter.LengthFilter(FIGURES))
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Called before the completion check, so the listener hears of the change first.
                listener?.onVerCodeChanged(s, start, before, count)
                // Fires on every change that leaves six characters, so replacing one digit of a
                // full code reports completion again.
                if (s?.length == FIGURES) listener?.onInputCompleted(s)
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    /**
     * Only one listener is kept; passing null stops all callbacks.
     */
    override fun setOnVerificationCodeChangedListener(listener: VerificationAction.OnVerificationCodeChangedListener?) {
        this.listener = listener
    }

    companion object {
        const val FIGURES = 6
    }
}

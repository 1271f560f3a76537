/*
 * Observable string field whose get() forces a non-null result and throws if null was set.
 */
package com.lantetia.lormera.databind

import androidx.databinding.ObservableField

open class StringObservableField(value:String="") : ObservableField<String>(value) {
    override fun get(): String {
        return super.get()!!
    }
}

/*
 * Private counterpart of ViewModelStoreProducer: invoking it calls ownerProducer and returns that
 * owner's viewModelStore, with no caching between calls.
 */
package com.lantetia.lormera.view.soundscreen.kge

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

private class ViewModelStoreProducerAlt(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerProducer().viewModelStore
    }
}

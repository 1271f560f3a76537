package com.lantetia.lormera.view.soundscreen.kge

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

private class ViewModelStoreProducer(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStore {
    /**
     * The owner is looked up on each call, not when this is built.
     */
    override fun invoke(): ViewModelStore {
        return ownerProducer().viewModelStore
    }
}

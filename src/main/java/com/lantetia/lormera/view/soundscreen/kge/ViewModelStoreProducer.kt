/*
 * Each invocation calls ownerProducer afresh and returns that owner's store, so the owner is
 * looked up when the store is needed rather than at construction.
 */
package com.lantetia.lormera.view.soundscreen.kge

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * viewModels委托使用的ViewModelStore提供者
 *
 * ownerProducer:生成ViewModelStoreOwner的函数，invoke()返回该owner的ViewModelStore。
 */
class ViewModelStoreProducer(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerProducer().viewModelStore
    }
}

/*
 * Wraps a fragment in a function object that hands back that same fragment on every call.
 */
package com.lantetia.lormera.view.soundscreen.kge

import androidx.fragment.app.Fragment

/**
 * viewModels委托使用的owner提供者，返回当前Fragment作为ViewModelStoreOwner
 */
class FragmentOwnerProducer(private val thisViewModels: Fragment) : () -> Fragment {

    override fun invoke(): Fragment {
        return thisViewModels
    }
}

/*
 * Returns the fragment captured at construction each time it is invoked, like
 * ThisFragmentProducer.
 */
package com.lantetia.lormera.view.soundscreen.kge

import androidx.fragment.app.Fragment

private class ThisFragmentProducerAlt(
    private val thisViewModels: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment {
        return thisViewModels
    }
}

/*
 * Inflates fragment_volume with a RecordViewModel, and has no view setup, observers or data
 * loading.
 */
package com.lantetia.lormera.view.soundscreen

import android.os.Bundle
import com.lantetia.lormera.R
import com.lantetia.lormera.databinding.FragmentVolumeBinding
import com.lantetia.lormera.view.base.BaseVmDbFragment
import com.lantetia.lormera.viewmodel.RecordViewModel

class VolumeFragment : BaseVmDbFragment<RecordViewModel, FragmentVolumeBinding>() {

    override fun layoutId(): Int = R.layout.fragment_volume

    companion object {
        fun newInstance(): VolumeFragment {
            val args = Bundle()
            val fragment = VolumeFragment()
            // The Bundle is empty, so arguments is non-null but holds nothing.
            fragment.arguments = args
            return fragment
        }
    }

    override fun initView(savedInstanceState: Bundle?) {

    }

    override fun lazyLoadData() {
    }

    override fun createObserver() {
    }

}

/*
 * Creates the view by inflating layoutId() with DataBindingUtil, attached to no parent, and keeps
 * that binding in mDatabind for subclasses.
 */
package com.lantetia.lormera.view.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.lormera.network.BaseViewModel

/**
 * BaseVMDialogFragment with the layout inflated through data binding: mDatabind holds the binding
 * of layoutId().
 */
abstract class BaseVmDbDialogFragment<VM : BaseViewModel<*>, DB : ViewDataBinding> : BaseVMDialogFragment<VM>() {

    /**
     * Set in onCreateView; reading it before then throws.
     */
    lateinit var mDatabind: DB

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mDatabind = DataBindingUtil.inflate(inflater, layoutId(), container, false)
        // The fragment itself is the lifecycle owner, so LiveData bound in the layout is observed
        // for the fragment's whole life.
        mDatabind.lifecycleOwner = this
        return mDatabind.root
    }
}

/*
 * Serves as a base for dialogs backed by a ViewModel. It inflates layoutId, and on each view
 * creation it builds a ViewModel scoped to this dialog, then runs initView, createObserver and
 * initData in that order. lazyLoadData runs once on the first resume after each view creation. The
 * ViewModel class comes from CommonUtil.getClass.
 */
package com.lantetia.lormera.view.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import com.lormera.network.BaseViewModel
import com.lormera.network.CommonUtil

abstract class BaseVMDialogFragment<VM : BaseViewModel<*>> : DialogFragment() {

    lateinit var mActivity: FragmentActivity
    lateinit var mViewModel: VM
    private var isFirst: Boolean = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(layoutId(), container, false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host context must be a FragmentActivity, or this cast throws.
        mActivity = context as FragmentActivity
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reset for each new view, so a recreated view loads its data again on the next resume.
        isFirst = true
        mViewModel = createViewModel()
        initView(savedInstanceState)
        createObserver()
        initData()
    }

    /**
     * 创建viewModel
     */
    private fun createViewModel(): VM {
        val type = CommonUtil.getClass<VM>(this)
        // Scoped to this fragment, not to the activity, so the ViewModel is not shared with the
        // host screen.
        return ViewModelProvider(this)[type]
    }

    override fun onResume() {
        super.onResume()
        onVisibleSon()
    }

    private fun onVisibleSon() {
        // 可见时懒加载数据
        if (lifecycle.currentState == Lifecycle.State.STARTED && isFirst) {
            isFirst = false
            lazyLoadData()
        }

    }

    abstract fun layoutId(): Int
    abstract fun initView(savedInstanceState: Bundle?)
    abstract fun lazyLoadData()
    abstract fun createObserver()
    /**
     * Runs last in onViewCreated, after the observers from createObserver are in place.
     */
    open fun initData() {}
}

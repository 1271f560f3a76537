/*
 * The lifecycle drives a fixed order. onAttach keeps the host activity, onCreateView inflates and
 * binds layoutId(), and onViewCreated fetches the view model, then calls initView and then
 * createObserver. onResume runs the first-resume work once for each created view. One loading
 * dialog is made when first needed and is dismissed when the view is destroyed.
 */
package com.lantetia.lormera.view.base

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import com.lormera.network.BaseViewModel
import com.lormera.network.CommonUtil

/**
 * Fragment base: the layout is inflated through data binding into mDatabind, and mViewModel is the
 * fragment's own view model of the first type argument. initView and createObserver run when the
 * view is created; initImmersionBar and lazyLoadData run on the first resume of that view.
 */
abstract class BaseVmDbFragment<VM : BaseViewModel<*>, DB : ViewDataBinding> : Fragment() {

    lateinit var mActivity: AppCompatActivity
    lateinit var mViewModel: VM
    lateinit var mDatabind: DB
    private var isFirst: Boolean = true
    private var loading: AlertDialog? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws if the fragment is attached to a context that is not an
        // AppCompatActivity.
        mActivity = context as AppCompatActivity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mDatabind = DataBindingUtil.inflate(inflater, layoutId(), container, false)
        // Bound to the view's lifecycle rather than the fragment's, so bound LiveData stops
        // updating the layout once the view is destroyed.
        mDatabind.lifecycleOwner = viewLifecycleOwner
        return mDatabind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reset for each new view, so a view rebuilt after the back stack runs the first-resume
        // work again.
        isFirst = true
        // Scoped to this fragment, so the same model instance comes back when the view is
        // recreated.
        mViewModel = ViewModelProvider(this)[CommonUtil.getClass<VM>(this)]
        initView(savedInstanceState)
        createObserver()
    }

    override fun onResume() {
        super.onResume()
        // Inside onResume the state still reads STARTED, because RESUMED is only reported after
        // onResume returns; together with isFirst, this check lets the block run once per view.
        if (lifecycle.currentState == Lifecycle.State.STARTED && isFirst) {
            isFirst = false
            initImmersionBar()
            lazyLoadData()
        }
    }

    override fun onDestroyView() {
        // Dismissed before the view goes, so the dialog does not outlive the page that showed it.
        hintLoading()
        super.onDestroyView()
    }

    abstract fun layoutId(): Int
    abstract fun initView(savedInstanceState: Bundle?)
    open fun lazyLoadData() {}
    open fun createObserver() {}
    open fun initImmersionBar() {}

    fun showLoading() {
        if (loading == null) {
            // Built on the first call, cannot be cancelled by the user, and is reused on later
            // calls.
            loading = AlertDialog.Builder(mActivity).setView(ProgressBar(mActivity)).setCancelable(false).create()
        }
        loading?.show()
    }

    fun hintLoading() {
        loading?.dismiss()
    }
}

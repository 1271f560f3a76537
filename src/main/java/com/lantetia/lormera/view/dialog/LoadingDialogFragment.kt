/*
 * Shows a frameless dialog that holds a loading animation. The animation starts when the view is
 * initialized and is hidden again in onDestroy. show uses the same reflective path as
 * LimitsDialog, so it can be called after state is saved without throwing.
 */
package com.lantetia.lormera.view.dialog

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.lantetia.lormera.R
import com.lantetia.lormera.databinding.FragmentLoadingBinding
import com.lantetia.lormera.view.base.BaseVmDbDialogFragment
import com.lantetia.lormera.viewmodel.LoginViewModel

/**
 * @Description 加载动画
 */
class LoadingDialogFragment : BaseVmDbDialogFragment<LoginViewModel, FragmentLoadingBinding>() {

    override fun createObserver() {}

    override fun layoutId(): Int = R.layout.fragment_loading

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.AlertDialogStyle)
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.loadingView.show()
    }

    override fun lazyLoadData() {
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the animation when the fragment is destroyed, after super.onDestroy has run.
        mDatabind.loadingView.hide()
    }

    override fun show(manager: FragmentManager, tag: String?) {

        // Reflection sets mDismissed to false and mShownByMe to true, then adds the fragment with
        // commitAllowingStateLoss. Any failure is caught, which leaves the loader not shown.
        try {
            val mDismissed =
                DialogFragment::class.java.getDeclaredField("mDismissed")
            mDismissed.isAccessible = true
            mDismissed.set(this, false)
            val mShownByMe =
                DialogFragment::class.java.getDeclaredField("mShownByMe")
            mShownByMe.isAccessible = true
            mShownByMe.set(this, true)
            manager.beginTransaction().add(this, tag).commitAllowingStateLoss()
        } catch (_: Throwable) {
        }
    }

}

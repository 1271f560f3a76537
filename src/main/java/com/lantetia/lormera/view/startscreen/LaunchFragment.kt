/*
 * Start-screen fragment. It hides the action bar styling and the system bars, then decides what to
 * show from the stored "first" flag. When that flag is false, a LimitsDialog asks for agreement:
 * agreeing navigates to home, disagreeing finishes the host activity. When the flag is true, it
 * navigates to home after countDownCoroutines is called with a count of 1.
 */
package com.lantetia.lormera.view.startscreen

import android.os.Bundle
import android.view.View
import com.lantetia.lormera.R
import com.lantetia.lormera.databinding.FragmentLaunchBinding
import com.lantetia.lormera.util.countDownCoroutines
import com.lantetia.lormera.util.MMKVUtil
import com.lantetia.lormera.util.nav
import com.lantetia.lormera.util.navigateAction
import com.lantetia.lormera.view.base.BaseVmDbFragment
import com.lantetia.lormera.view.dialog.LimitsDialog
import com.lantetia.lormera.viewmodel.LoginViewModel

/**
 * 应用启动页
 */
class LaunchFragment : BaseVmDbFragment<LoginViewModel, FragmentLaunchBinding>() {
    override fun layoutId(): Int = R.layout.fragment_launch

    override fun initView(savedInstanceState: Bundle?) {
        // Runs before the dialog or countdown starts, so the bars are already hidden whichever
        // path follows.
        setUpActionBar()
        if(!MMKVUtil.getBoolean("first")) {
            val dialog = LimitsDialog()
            // The child fragment manager ties the dialog's lifetime to this fragment rather than
            // to the activity.
            dialog.show(childFragmentManager,"limitsDialog")
            dialog.setClickLister(object : LimitsDialog.ClickLister {
                override fun onAgreeClick() {
                    nav().navigateAction(R.id.action_launch_to_home)
                }

                override fun onDisAgreeClick() {
                    // Finishing the activity, rather than navigating, ends this whole flow when
                    // the user refuses.
                    mActivity.finish()
                }

            })

        }else{
            countDownCoroutines(1, { }, {
                nav().navigateAction(R.id.action_launch_to_home)
            })
        }

    }

    override fun lazyLoadData() {

    }

    override fun createObserver() {

    }

    private fun setUpActionBar() {
        // Clearing the main, split and stacked backgrounds and the title leaves the action bar
        // with nothing drawn on it.
        mActivity.supportActionBar?.setBackgroundDrawable(null)
        mActivity.supportActionBar?.setSplitBackgroundDrawable(null)
        mActivity.supportActionBar?.setStackedBackgroundDrawable(null)
        mActivity.supportActionBar?.setDisplayShowTitleEnabled(false)

        hideSystemUI()
    }

    private fun hideSystemUI() {
        // FULLSCREEN and HIDE_NAVIGATION hide the status and navigation bars, and IMMERSIVE keeps
        // them hidden while the user touches the screen. The LAYOUT flags let the content extend
        // behind the bars with stable insets.
        mActivity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN or
                View.SYSTEM_UI_FLAG_IMMERSIVE or
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
    }


}

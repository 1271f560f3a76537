/*
 * The onboarding name step. It receives the SaveUserInfoRequest built by earlier steps, pre-fills
 * the name from it, and on a non-blank name stores the request locally and sends it through the
 * view model. When the save returns, it drops the stored request, closes the login page, opens the
 * uni-app pages and finishes the activity.
 */
package com.lantetia.lormera.view.startscreen

import android.os.Bundle
import com.gyf.immersionbar.ImmersionBar
import com.lantetia.lormera.R
import com.lantetia.lormera.databinding.FragmentEnterNameBinding
import com.lantetia.lormera.model.request.SaveUserInfoRequest
import com.lantetia.lormera.uniapp.UniRoute
import com.lantetia.lormera.util.MMKVUtil
import com.lantetia.lormera.util.ToastUtils
import com.lantetia.lormera.util.VerifyHelper
import com.lantetia.lormera.util.hideKeyboard
import com.lantetia.lormera.util.initClose
import com.lantetia.lormera.util.nav
import com.lantetia.lormera.util.setOnclickNoRepeat
import com.lantetia.lormera.view.base.BaseVmDbFragment
import com.lantetia.lormera.viewmodel.CompileViewModel

/**
 * 起名: the last onboarding step; the name joins what the earlier steps chose and all of it is
 * saved to the user.
 */
class EnterNameFragment : BaseVmDbFragment<CompileViewModel, FragmentEnterNameBinding>() {
    override fun initView(savedInstanceState: Bundle?) {
        // Without a request in the arguments, neither the toolbar nor the button is wired.
        val request: SaveUserInfoRequest = arguments?.getParcelable("saveUserInfo") ?: return
        mDatabind.includeToolbar.toolbar.initClose {
            nav().navigateUp()
        }
        mDatabind.etName.setText(request.nick_name)
        setOnclickNoRepeat(mDatabind.btNext) {
            // The text is trimmed, so a name of only spaces counts as empty and gets the hint
            // toast.
            val name = mDatabind.etName.text.toString().trim()
            if (name.isEmpty()) {
                ToastUtils.toast(R.string.enter_name_hint)
            } else {
                mDatabind.etName.hideKeyboard()
                request.nick_name = name
                // The request is stored before the network save; the observer removes it once the
                // save succeeds.
                MMKVUtil.saveUserInfoRequest(request)
                mViewModel.saveUserInfo(request)
            }
        }
    }

    override fun createObserver() {
        // Saved: the kept request is done with, and the uni-app side takes the user as after any
        // login.
        mViewModel.mSaveUserInfo.observe(this) {
            MMKVUtil.removeSaveUserInfoRequest()
            VerifyHelper.getInstance().quitLoginPage()
            // The uni-app page opens only when full user info is stored; music playback starts
            // either way.
            MMKVUtil.getAllUserInfoResponse()?.let { UniRoute.getInstance().startUniappPage(it) }
            UniRoute.getInstance().startPlayMusic()
            mActivity.finish()
        }
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        // keyboardEnable lets the layout adjust so the name field and button stay above the soft
        // keyboard.
        ImmersionBar.with(this).statusBarDarkFont(true).keyboardEnable(true).init()
    }

    override fun layoutId(): Int = R.layout.fragment_enter_name

    override fun lazyLoadData() {
    }
}

/*
 * First onboarding step, where the user picks a gender. Either choice builds a fresh
 * SaveUserInfoRequest with a sex code and the birthday route id, saves it with MMKVUtil, passes it
 * to the birthday step and logs an analytics event. Leaving the screen depends on mType: when it
 * is 1, music playback starts through UniRoute and the activity finishes; otherwise the fragment
 * navigates up. The same exit runs from the toolbar close, the system back callback, and any event
 * on the "genderPage" LiveDataBus channel.
 */
package com.lantetia.lormera.view.startscreen

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.Observer
import com.gyf.immersionbar.ImmersionBar
import com.lantetia.lormera.R
import com.lantetia.lormera.databinding.FragmentGenderBinding
import com.lantetia.lormera.model.request.SaveUserInfoRequest
import com.lantetia.lormera.uniapp.UniRoute
import com.lantetia.lormera.util.LiveDataBus
import com.lantetia.lormera.util.MMKVUtil
import com.lantetia.lormera.util.initClose
import com.lantetia.lormera.util.nav
import com.lantetia.lormera.util.navigateAction
import com.lantetia.lormera.util.setOnclickNoRepeat
import com.lantetia.lormera.view.base.BaseVmDbFragment
import com.lantetia.lormera.viewmodel.CompileViewModel
import com.lantetia.lormera.youmeng.CountUtil
import java.util.HashMap

class GenderFragment : BaseVmDbFragment<CompileViewModel, FragmentGenderBinding>() {
    /**
     * Exit mode. It stays 0 unless the arguments carry a nested bundle whose "type" is 1.
     */
    private var mType = 0
    override fun initView(savedInstanceState: Bundle?) {
        // The arguments hold a nested Bundle under "genderPage". If that bundle or its "type" key
        // is missing, mType stays 0.
        val bundle = arguments?.get("genderPage") as Bundle?
        bundle?.apply {
            mType = getInt("type",0)
        }
        mDatabind.includeToolbar.toolbar.initClose {
            if(mType == 1) {
                UniRoute.getInstance().startPlayMusic()
                mActivity.finish()
            }else {
                nav().navigateUp()
            }
        }
        // Clears observers on the "genderPage" channel that are tied to this fragment.
        LiveDataBus.get().with("genderPage").removeObservers(this)
        // Each tap swaps the two icons to show the choice and starts a brand-new request. No
        // earlier profile data is carried over, and sex is 1 for man and 2 for woman.
        setOnclickNoRepeat(mDatabind.ivMan, mDatabind.ivWomen) {
            when (it.id) {
                R.id.iv_man -> {
                    mDatabind.ivMan.setImageResource(R.drawable.icon_man_gender)
                    mDatabind.ivWomen.setImageResource(R.drawable.icon_women_gender_def)
                    val geneBundle = Bundle()
                    val saveUserInfo = SaveUserInfoRequest()
                    saveUserInfo.sex = 1
                    saveUserInfo.routeId = "birthdayFragment"
                    geneBundle.putParcelable("saveUserInfo",saveUserInfo)
                    MMKVUtil.saveUserInfoRequest(saveUserInfo)
                    nav().navigateAction(R.id.action_gender_to_birthday,geneBundle)
                    // The analytics value matches the sex code stored in the request.
                    val map: MutableMap<String, String> = HashMap()
                    map["sex"] = "1"
                    CountUtil.onEvent("info_sex",map)
                }
                R.id.iv_women -> {
                    mDatabind.ivMan.setImageResource(R.drawable.icon_man_gender_def)
                    mDatabind.ivWomen.setImageResource(R.drawable.icon_women_gender)
                    val geneBundle = Bundle()
                    val saveUserInfo = SaveUserInfoRequest()
                    saveUserInfo.sex = 2
                    saveUserInfo.routeId = "birthdayFragment"
                    geneBundle.putParcelable("saveUserInfo",saveUserInfo)
                    MMKVUtil.saveUserInfoRequest(saveUserInfo)
                    nav().navigateAction(R.id.action_gender_to_birthday,geneBundle)
                    val map: MutableMap<String, String> = HashMap()
                    map["sex"] = "2"
                    CountUtil.onEvent("info_sex",map)
                }
            }
        }
        //处理全面屏返回
        activity?.onBackPressedDispatcher?.addCallback(this , object : OnBackPressedCallback(true) {
            // The callback is created enabled and tied to this fragment's lifecycle, so while the
            // fragment is active it replaces the default back behaviour with the same exit as the
            // toolbar.
            override fun handleOnBackPressed() {
                if(mType == 1) {
                    UniRoute.getInstance().startPlayMusic()
                    mActivity.finish()
                }else {
                    nav().navigateUp()
                }
            }
        })
    }

    /**
     * Dark status-bar icons, with keyboard adjustment turned off.
     */
    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .keyboardEnable(false)
            .init()
    }

    override fun createObserver() {
        // Whatever value is posted is ignored. Any event on the channel just triggers the exit
        // chosen by mType.
        LiveDataBus.get().with("genderPage").observe(this, Observer { o: Any? ->
            if(mType == 1) {
                UniRoute.getInstance().startPlayMusic()
                mActivity.finish()
            }else {
                nav().navigateUp()
            }
        })
    }

    override fun layoutId(): Int = R.layout.fragment_gender

    override fun lazyLoadData() {
    }
}

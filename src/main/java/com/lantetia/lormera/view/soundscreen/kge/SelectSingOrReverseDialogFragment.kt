/*
 * Shows a bottom sheet that offers two recording paths. One routes to a uni-app recording page.
 * The other opens MainActivity on the recording room fragment and tells the uni-app side to
 * transition in. Each choice logs an analytics event and dismisses the dialog. Width, position and
 * animation are set on resume, and show is overridden to add the fragment with a commit that
 * tolerates state loss.
 */
package com.lantetia.lormera.view.soundscreen.kge

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.alibaba.fastjson.JSONObject
import com.lantetia.lormera.R
import com.lantetia.lormera.uniapp.UniRoute
import com.lantetia.lormera.util.getScreenWidth
import com.lantetia.lormera.util.setOnclickNoRepeat
import com.lantetia.lormera.view.MainActivity
import com.lantetia.lormera.view.base.BaseVmDbDialogFragment
import com.lantetia.lormera.viewmodel.LoginViewModel
import com.lantetia.lormera.youmeng.CountUtil
import com.lantetia.lormera.databinding.DialogSelectSingReverseBinding

class SelectSingOrReverseDialogFragment :
    BaseVmDbDialogFragment<LoginViewModel, DialogSelectSingReverseBinding>() {



    override fun layoutId(): Int {
        return R.layout.dialog_select_sing_reverse
    }

    override fun initView(savedInstanceState: Bundle?) {
        setOnclickNoRepeat(mDatabind.rllLeft,mDatabind.rllRight,mDatabind.ivClose){
            when(it.id) {

                R.id.rll_left -> {
                    val params = JSONObject()
                    params["type"] = "record"
                    UniRoute.getInstance().toUniAppPage(params)
                    CountUtil.onEvent("record_rap")
                    dismissAllowingStateLoss()
                }

                R.id.rll_right ->{
                    val intent = Intent(context, MainActivity::class.java)
                    intent.putExtra("routeFragment", "recordingRoomFragment")
                    startActivity(intent)

                    val params = JSONObject()
                    params["type"] = "transitNativePage"
                    params["direction"] = "in"
                    UniRoute.getInstance().toUniAppPage(params)
                    CountUtil.onEvent("record_sing")
                    dismissAllowingStateLoss()
                }

                R.id.iv_close ->{
                    dismissAllowingStateLoss()
                }

            }
        }
    }

    override fun createObserver() {

    }

    /**
     * The style must be set here, before the dialog is built, for it to take effect.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.AlertDialogStyle)
    }

    override fun lazyLoadData() {

    }

    /**
     * Applied each time the dialog resumes: the window spans the full screen width, sits at the
     * bottom and slides in; if there is no window, nothing changes.
     */
    override fun onResume() {
        super.onResume()
        val dialogWindow = dialog!!.window
        if (dialogWindow != null) {
            val lp = dialogWindow.attributes
            lp.width = getScreenWidth()
            lp.gravity = Gravity.BOTTOM
            dialogWindow.setWindowAnimations(R.style.BottomAnimation)
            dialogWindow.attributes = lp
        }
    }

    /**
     * Sets DialogFragment's private dismissed and shown flags by reflection, as the base show
     * would, then commits with commitAllowingStateLoss so that a call after state is saved does
     * not throw. Any error, including missing fields, is swallowed and the dialog is simply not
     * shown.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        //重写这个函数，并添加try catch
        try {
            //反射获取父类私有属性
            val dismissed =
                DialogFragment::class.java.getDeclaredField("mDismissed")
            dismissed.isAccessible = true
            dismissed.set(this, false)
            val shown =
                DialogFragment::class.java.getDeclaredField("mShownByMe")
            shown.isAccessible = true
            shown.set(this, true)
            manager.beginTransaction().add(this, tag).commitAllowingStateLoss()

        } catch (e: Throwable) {

        }
    }
}

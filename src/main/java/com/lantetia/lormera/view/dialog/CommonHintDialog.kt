/*
 * Shows a general hint dialog whose title, text, image and four buttons are filled in by callers
 * through setters, and whose button clicks are reported to a HintListener. mType decides whether
 * the main button reports a confirm at once or closes the dialog and reports the confirm from
 * onDismiss. The setters write straight into the bound views, so they only take effect once
 * mDatabind is available. Button visibility is left to the layout unless the setGone or
 * setGoneTopOrLeftButton methods change it. Like BpmDialog, it sizes its window in onResume and
 * shows itself with state loss allowed.
 */
package com.lantetia.lormera.view.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.View

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import com.lantetia.lormera.R
import com.lantetia.lormera.databinding.DialogCommonHintBinding
import com.lantetia.lormera.util.dp2px
import com.lantetia.lormera.util.getScreenWidth
import com.lantetia.lormera.util.setOnclickNoRepeat
import com.lantetia.lormera.view.base.BaseVmDbDialogFragment
import com.lantetia.lormera.viewmodel.LoginViewModel

class CommonHintDialog : BaseVmDbDialogFragment<LoginViewModel, DialogCommonHintBinding>() {
    /**
     * When this is 1, the main button only dismisses the dialog, and onSureClick comes from
     * onDismiss. For any other value, the main button calls onSureClick and leaves the dialog
     * open.
     */
    private var mType = 0
    /**
     * While this is null, clicks do nothing, except that in type 1 the main button still dismisses
     * the dialog.
     */
    private var mHintListener: HintListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.AlertDialogStyle)
    }

    override fun layoutId(): Int {
        return R.layout.dialog_common_hint
    }

    override fun createObserver() {

    }

    override fun initView(savedInstanceState: Bundle?) {
        // Both tvBottom and btnLeft report a cancel, while btnRight reports a confirm. None of
        // these three closes the dialog itself; the listener has to do that.
        setOnclickNoRepeat(mDatabind.rtvButton, mDatabind.tvBottom, mDatabind.btnLeft, mDatabind.btnRight) {

            when (it.id) {
                R.id.rtv_button -> {
                    if (mType == 1) {
                        dismissAllowingStateLoss()
                    } else {
                        mHintListener?.onSureClick()
                    }
                }
                R.id.tv_bottom -> {
                    mHintListener?.onCancelClick()
                }
                R.id.btn_left -> {
                    mHintListener?.onCancelClick()
                }
                R.id.btn_right -> {
                    mHintListener?.onSureClick()
                }
            }
        }
    }

    /**
     * Each String/resource pair of setters writes into the same view, so whichever call comes last
     * wins.
     */
    fun setTitle(title: String) {
        mDatabind.tvTitle.text = title
    }

    fun setTitle(res: Int) {
        mDatabind.tvTitle.setText(res)
    }

    fun setContent(content: String) {
        mDatabind.tvContent.text = content
    }

    fun setContent(res: Int) {
        mDatabind.tvContent.setText(res)
    }

    fun setButton(button: String) {
        mDatabind.rtvButton.text = button
    }

    fun setButton(res: Int) {
        mDatabind.rtvButton.setText(res)
    }

    /**
     * Despite the name, this takes any View visibility constant (VISIBLE, INVISIBLE or GONE), not
     * only a hiding value. The other setGone methods work the same way.
     */
    fun setGoneButton(visible: Int) {
        mDatabind.rtvButton.visibility = visible
    }

    fun setBottomButton(button: String) {
        mDatabind.tvBottom.text = button
    }

    fun setBottomButton(res: Int) {
        mDatabind.tvBottom.setText(res)
    }

    fun setGoneBottomButton(visible: Int) {
        mDatabind.tvBottom.visibility = visible
    }

    fun setLeftButton(button: String) {
        mDatabind.btnLeft.text = button
    }

    fun setLeftButton(res: Int) {
        mDatabind.btnLeft.setText(res)
    }

    fun setGoneLeftButton(visible: Int) {
        mDatabind.btnLeft.visibility = visible
    }

    fun setRightButton(button: String) {
        mDatabind.btnRight.text = button
    }

    fun setRightButton(res: Int) {
        mDatabind.btnRight.setText(res)
    }

    fun setGoneRightButton(visible: Int) {
        mDatabind.btnRight.visibility = visible
    }

    /**
     * Type 1 shows the main button and the bottom button, and type 2 shows the left and right
     * buttons. Any other value changes nothing. Views are only made visible here, never hidden.
     */
    fun setGoneTopOrLeftButton(type: Int) {
        when (type) {
            1 -> {
                mDatabind.tvBottom.visibility = View.VISIBLE
                mDatabind.rtvButton.visibility = View.VISIBLE
            }
            2 -> {
                mDatabind.btnLeft.visibility = View.VISIBLE
                mDatabind.btnRight.visibility = View.VISIBLE
            }
        }
    }

    fun setImage(image: Int) {
        mDatabind.ivImage.visibility = View.VISIBLE
        mDatabind.ivImage.setImageResource(image)
    }

    /**
     * 不可取消 不可点击背景或返回
     */
    fun setCancelDismissed() {
        // If the dialog has not been created yet, this does nothing, so it must be called after
        // the dialog exists.
        if (null != dialog) {
            dialog!!.setCanceledOnTouchOutside(false)
            dialog!!.setCancelable(false)
        }
    }

    /**
     * 设置显示类型
     */
    fun setType(type: Int) {
        mType = type
    }

    override fun onResume() {
        super.onResume()
        val window = dialog!!.window
        if (window != null) {
            val params = window.attributes
            params.width = getScreenWidth() - dp2px(128f)
            window.attributes = params
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // In type 1, any dismissal, including a back press or an outside touch when those are
        // allowed, reports onSureClick.
        if (mType == 1) {
            mHintListener?.onSureClick()
        }
    }

    override fun showNow(manager: FragmentManager, tag: String?) {
        // Uses the same reflective show as BpmDialog, and any failure is silently swallowed.
        try {
            val dismissed = DialogFragment::class.java.getDeclaredField("mDismissed")
            dismissed.isAccessible = true
            dismissed.set(this, false)
            val shownByMe = DialogFragment::class.java.getDeclaredField("mShownByMe")
            shownByMe.isAccessible = true
            shownByMe.set(this, true)
            val ft = manager.beginTransaction()
            ft.add(this, tag)
            ft.commitNowAllowingStateLoss()
        } catch (_: Throwable) {
        }
    }

    fun setHintListener(hintListener: HintListener) {
        mHintListener = hintListener
    }

    interface HintListener {
        fun onCancelClick()
        fun onSureClick()
    }

    override fun lazyLoadData() {
    }
}

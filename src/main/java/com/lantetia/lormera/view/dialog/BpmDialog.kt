/*
 * Shows a fixed informational dialog with a highlighted revision note and a single button that
 * closes it. The text is built once in initView, and the window is resized in onResume, after the
 * dialog exists. showNow is replaced so that the dialog can be added even after the host's state
 * has been saved. The observer and lazy-load hooks are left empty.
 */
package com.lantetia.lormera.view.dialog

import android.os.Bundle

import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import com.lantetia.lormera.Global
import com.lantetia.lormera.R
import com.lantetia.lormera.databinding.DialogBpmGarphBinding
import com.lantetia.lormera.util.dp2px
import com.lantetia.lormera.util.getScreenWidth
import com.lantetia.lormera.util.setOnclickNoRepeat
import com.lantetia.lormera.util.SpannableStringUtils
import com.lantetia.lormera.view.base.BaseVmDbDialogFragment
import com.lantetia.lormera.viewmodel.RecordViewModel

class BpmDialog : BaseVmDbDialogFragment<RecordViewModel, DialogBpmGarphBinding>() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.AlertDialogStyle)
    }

    override fun layoutId(): Int = R.layout.dialog_bpm_garph

    override fun initView(savedInstanceState: Bundle?) {
        // Joins the toggle_block and bpm_revision strings and applies the white color through
        // SpannableStringUtils; this throws if Global.context is null.
        val data = SpannableStringUtils.getBuilder(getString(R.string.toggle_block))
            .append(getString(R.string.bpm_revision))
            .setForegroundColor(ContextCompat.getColor(Global.context!!, R.color.color_ffffff))
            .create()
        mDatabind.tvRevision.text = data
        mDatabind.rtvButton.text = getString(R.string.understood)
        setOnclickNoRepeat(mDatabind.rtvButton) {
            when (it.id) {
                R.id.rtv_button -> {
                    dismissAllowingStateLoss()
                }
            }
        }
    }

    override fun createObserver() {

    }

    override fun onResume() {
        super.onResume()
        // Throws if the fragment has no dialog. Setting the width here leaves a 128dp total
        // margin; for example, if dp2px(128f) returns 384 on a 1080px screen, the width is 696px.
        val window = dialog!!.window
        if (window != null) {
            val params = window.attributes
            params.width = getScreenWidth() - dp2px(128f)
            window.attributes = params
        }
    }

    override fun showNow(manager: FragmentManager, tag: String?) {
        // Sets the private DialogFragment flags that the base showNow would set, then commits with
        // commitNowAllowingStateLoss so that a late show does not throw. If reflection or the
        // commit fails, the Throwable is swallowed and the dialog simply does not appear.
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

    override fun lazyLoadData() {
    }
}

/*
 * Shows a terms and permissions dialog whose body text mixes plain strings with three colored,
 * tappable agreement titles, each of which shows a Toast of its own title when tapped. The agree
 * and disagree buttons only forward to a ClickLister that the host supplies through
 * setClickLister, so the host decides what either choice does. initView builds the text, wires the
 * buttons and stores the "first" flag in MMKV. onResume sets the window width, and show adds the
 * fragment in a way that tolerates a saved state.
 */
package com.lantetia.lormera.view.dialog

import android.os.Bundle
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.lantetia.lormera.R
import com.lantetia.lormera.databinding.LimitDialogBinding
import com.lantetia.lormera.util.MMKVUtil
import com.lantetia.lormera.util.SpannableStringUtils
import com.lantetia.lormera.util.dp2px
import com.lantetia.lormera.util.getScreenWidth
import com.lantetia.lormera.util.setOnclickNoRepeat
import com.lantetia.lormera.view.base.BaseVmDbDialogFragment
import com.lantetia.lormera.viewmodel.LoginViewModel

/**
 * desc : 用户协议限权dialog
 */
class LimitsDialog : BaseVmDbDialogFragment<LoginViewModel, LimitDialogBinding>() {

    /**
     * Stays null until setClickLister is called; taps on the buttons before then do nothing
     * because of the safe calls below.
     */
    private var mClickLister: ClickLister? = null

    override fun createObserver() {}

    override fun layoutId(): Int = R.layout.limit_dialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // STYLE_NO_FRAME drops the platform dialog frame, so the look comes from
        // R.style.AlertDialogStyle and the layout.
        setStyle(STYLE_NO_FRAME, R.style.AlertDialogStyle)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Without LinkMovementMethod, taps on the TextView would never reach the ClickableSpan
        // onClick handlers attached below.
        mDatabind.tvContent.movementMethod = LinkMovementMethod.getInstance()
        //协议内容
        val welcomeContentOne = getString(R.string.welcome_content_one)
        val userServicesAgreement = getString(R.string.user_services_agreement)
        val netServicesAgreement = getString(R.string.net_services_agreement)
        val andText = getString(R.string.and)
        val privacyPolicy = getString(R.string.privacy_policy)
        val welcomeContentTwo = getString(R.string.welcome_content_two)
        // Each title is appended, then colored with color_12D0D7 and given a click span and an
        // underline span. The surrounding separator and connector text is appended without these
        // spans.
        val builder = SpannableStringUtils.getBuilder(welcomeContentOne).append(userServicesAgreement)
            .setForegroundColor(ContextCompat.getColor(requireContext(), R.color.color_12D0D7))
            .setClickSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    Toast.makeText(
                        context,
                        getString(R.string.user_services_agreement),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }).setUnderlineSpan(object : UnderlineSpan() {
                override fun updateDrawState(ds: TextPaint) {
                    // Turning off the underline in this span's draw state keeps the linked titles
                    // marked only by their color.
                    ds.isUnderlineText = false
                }
            })
            .append("、")
            .append(netServicesAgreement)
            .setForegroundColor(ContextCompat.getColor(requireContext(), R.color.color_12D0D7))
            .setClickSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    Toast.makeText(
                        context,
                        getString(R.string.net_services_agreement),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            })
            .setUnderlineSpan(object : UnderlineSpan() {
                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false
                }
            })
            .append(andText)
            .append(privacyPolicy)
            .setForegroundColor(ContextCompat.getColor(requireContext(), R.color.color_12D0D7))
            .setClickSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    Toast.makeText(
                        context,
                        getString(R.string.privacy_policy),
                        Toast.LENGTH_SHORT
                    ).show()

                }
            })
            .setUnderlineSpan(object : UnderlineSpan() {
                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false
                }
            })
            .append(welcomeContentTwo)
            .setForegroundColor(ContextCompat.getColor(requireContext(), R.color.color_2E2E2E))
            .create()
        mDatabind.tvContent.text = builder

        // One handler serves both buttons and branches on the id of the clicked view.
        setOnclickNoRepeat(mDatabind.tvAgree, mDatabind.tvDisagree) {

            when (it.id) {
                R.id.tv_agree -> {
                    mClickLister?.onAgreeClick()

                }

                R.id.tv_disagree -> {
                    mClickLister?.onDisAgreeClick()
                }
            }

        }
        // The flag is written as soon as the view is initialized, before the user picks agree or
        // disagree.
        MMKVUtil.setBoolean("first", true)
    }

    override fun lazyLoadData() {
    }

    override fun onResume() {
        super.onResume()
        val dialog = dialog!!
        // The width is the screen width minus 104 dp. For example, a 1080 px screen with 104 dp
        // equal to 312 px gives a 768 px window.
        val width = getScreenWidth() - dp2px(104f)
        dialog.window?.apply {
            val layoutParams = attributes//获取属性
            layoutParams.width = width
            attributes = layoutParams//设置属性
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            // Reflection sets DialogFragment's private mDismissed to false and mShownByMe to true,
            // the flags the normal show sets, and then commits with commitAllowingStateLoss. This
            // avoids the exception a plain commit throws after onSaveInstanceState.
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

    fun setClickLister(mClickLister: ClickLister) {
        this.mClickLister = mClickLister
    }

    /**
     * The host implements this to react to the two buttons; the dialog itself does not dismiss on
     * either.
     */
    interface ClickLister {
        fun onAgreeClick()
        fun onDisAgreeClick()
    }
}

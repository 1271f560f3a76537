/*
 * Shows a bottom-anchored dialog where the user picks a BPM value, starting from the "bpm" Long in
 * its arguments. The SeekBar holds the value. Dragging it and the plus and minus buttons all set
 * its progress, and its change callback copies the progress into tvRate. Each finished change
 * restarts notesChange: it cancels the countdown, passes the new value with 2, and calls
 * setStopStatue(false). The go button passes the current progress to the GoListener, and pausing
 * or destroying the fragment cancels the notesChange countdown.
 */
package com.lantetia.lormera.view.soundscreen.kge

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.widget.SeekBar
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.lantetia.lormera.R
import com.lantetia.lormera.databinding.DialogChooseBpmBinding
import com.lantetia.lormera.util.getScreenWidth
import com.lantetia.lormera.util.setOnclickNoRepeatTime
import com.lantetia.lormera.view.base.BaseVmDbDialogFragment
import com.lantetia.lormera.view.dialog.BpmDialog
import com.lantetia.lormera.viewmodel.LoginViewModel

class ChooseBpmDialogFragment :
    BaseVmDbDialogFragment<LoginViewModel, DialogChooseBpmBinding>() {

    /**
     * Stays null until setGoListener is called, and while it is null the go button does nothing.
     */
    private var mGoListener: GoListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Uses a frameless style; the window size and position are set later, in onResume.
        setStyle(STYLE_NO_FRAME, R.style.AlertDialogStyle)
    }

    override fun layoutId(): Int = R.layout.dialog_choose_bpm

    @SuppressLint("SetTextI18n")
    override fun initView(savedInstanceState: Bundle?) {
        val bundle = arguments
        // Without arguments there is no starting BPM, so the dialog closes itself instead of
        // showing.
        if (bundle == null) {
            dismissAllowingStateLoss()
            return
        }

        val recommendBpm = bundle.getLong("bpm")
        // The Long is narrowed to Int, and the SeekBar clamps it to the bar's range.
        mDatabind.seekbarPbm.setProgress(recommendBpm.toInt())
        mDatabind.tvRate.text = recommendBpm.toString()

        mDatabind.seekbarPbm.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                mDatabind.tvRate.text = progress.toString()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {

            }

            // Only the end of a drag restarts notesChange, so positions passed during the drag
            // just update the label.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                mDatabind.notesChange.cancelCountDown()
                mDatabind.notesChange.setData(seekBar.getProgress(),2)
                mDatabind.notesChange.setStopStatue(false)
            }
        })

        //绑定默认的点击间隔。防重复点击间隔
        setOnclickNoRepeatTime(
            delayTime = 200L,
            views = arrayOf(
                mDatabind.ivAdd,
                mDatabind.ivSubtract,
                mDatabind.ivGo,
                mDatabind.tvRecommendBpm,
            )
        ) {
            when (it.id) {
                R.id.iv_add -> {
                    // Steps from the label, not the bar. Assigning progress fires
                    // onProgressChanged, which rewrites tvRate, and the SeekBar clamps at its
                    // bounds, so plus at the maximum leaves the value unchanged.
                    mDatabind.seekbarPbm.progress = mDatabind.tvRate.text.toString().toInt() + 1
                    mDatabind.notesChange.cancelCountDown()
                    mDatabind.notesChange.setData(mDatabind.seekbarPbm.getProgress(),2)
                    mDatabind.notesChange.setStopStatue(false)
                }

                R.id.iv_subtract -> {
                    mDatabind.seekbarPbm.progress = mDatabind.tvRate.text.toString().toInt() - 1
                    mDatabind.notesChange.cancelCountDown()
                    mDatabind.notesChange.setData(mDatabind.seekbarPbm.getProgress(),2)
                    mDatabind.notesChange.setStopStatue(false)
                }
                R.id.iv_go -> {
                    mGoListener?.onGoClick(mDatabind.seekbarPbm.progress)
                }
                R.id.tv_recommend_bpm -> {
                    BpmDialog().showNow(childFragmentManager, "bpmDialog")
                }
            }
        }
        // Gives notesChange the starting value once, without the cancel and setStopStatue calls
        // that the change paths make.
        mDatabind.notesChange.setData(mDatabind.seekbarPbm.getProgress(),2)
    }

    override fun lazyLoadData() {}

    override fun onResume() {
        super.onResume()
        //设置dialog大小
        dialog!!.window?.let { window ->
            val layoutParams = window.attributes
            // Sets full screen width at the bottom with the bottom animation; this runs in
            // onResume, by which point the dialog's window exists.
            layoutParams.width = getScreenWidth()
            layoutParams.gravity = Gravity.BOTTOM
            window.setWindowAnimations(R.style.BottomAnimation)
            window.attributes = layoutParams
        }
    }


    override fun createObserver() {

    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            // Sets DialogFragment's private flags through reflection, then commits with
            // commitAllowingStateLoss so that a call after state is saved does not throw. Any
            // failure is swallowed, and the dialog then simply does not appear.
            val dismissed = DialogFragment::class.java.getDeclaredField("mDismissed")
            dismissed.isAccessible = true
            dismissed[this] = false
            val shownByMe = DialogFragment::class.java.getDeclaredField("mShownByMe")
            shownByMe.isAccessible = true
            shownByMe[this] = true
            manager.beginTransaction().add(this, tag).commitAllowingStateLoss()
        } catch (ignored: Throwable) {
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mDatabind.notesChange.cancelCountDown()
    }

    override fun onPause() {
        super.onPause()
        // Stops the countdown whenever the dialog leaves the foreground.
        mDatabind.notesChange.cancelCountDown()
    }

    interface GoListener{
        fun onGoClick(bpm: Int)
    }

    fun setGoListener(goListener: GoListener){
        mGoListener = goListener
    }

}

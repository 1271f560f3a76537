/*
 * Onboarding step where the user picks a birth date on a year/month/day wheel while the screen
 * shows the matching zodiac sign's image, name and description, then passes the shared profile
 * request on to the next step. initView takes the request from the fragment arguments, wires the
 * close and Next buttons, then builds the picker into the layout's frame and shows it. As the
 * wheel moves, the picker calls setConstellation, which redraws the sign views and writes the
 * chosen day, as text, into mDateSelectTime. Next copies that text into the request, saves the
 * request with MMKVUtil and navigates on. initTimePicker runs setConstellation once for the preset
 * date, so mDateSelectTime is filled before any scroll.
 */
package com.lantetia.lormera.view.startscreen

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.gyf.immersionbar.ImmersionBar
import com.lantetia.lormera.R
import com.lantetia.lormera.model.request.SaveUserInfoRequest
import com.lantetia.lormera.util.MMKVUtil
import com.lantetia.lormera.util.TimeUtils
import com.lantetia.lormera.util.initClose
import com.lantetia.lormera.util.nav
import com.lantetia.lormera.util.navigateAction
import com.lantetia.lormera.util.setOnclickNoRepeat
import com.lantetia.lormera.view.base.BaseVmDbFragment
import com.lantetia.lormera.viewmodel.LoginViewModel
import com.lantetia.lormera.youmeng.CountUtil
import java.util.Calendar
import java.util.Date
import com.lantetia.lormera.databinding.FragmentBirthdayBinding

class BirthdayFragment : BaseVmDbFragment<LoginViewModel, FragmentBirthdayBinding>() {
    /**
     * Profile request built by the earlier steps and read from the "saveUserInfo" argument. If it
     * is null, every ?. update below is skipped, but navigation still happens and the bundle
     * carries null.
     */
    private var mSaveUserInfoRequest: SaveUserInfoRequest? = null

    private var pvTime: TimePickerView? = null

    /**
     * Chosen day as "yyyy-MM-dd". Only setConstellation writes it, and the Next handler reads it.
     */
    private var mDateSelectTime: String = ""

    override fun initView(savedInstanceState: Bundle?) {
        // With no arguments, initView stops here, so the toolbar, the Next button and the picker
        // are never set up.
        arguments ?: return
        mSaveUserInfoRequest = requireArguments().getParcelable("saveUserInfo")
        mDatabind.includeToolbar.toolbar.initClose {
            nav().navigateUp()
        }
        setOnclickNoRepeat(mDatabind.btNext) {
            if (it.id == R.id.bt_next) {
                val bundle = Bundle()
                // The birthday and the next step's route id go into the request before it is
                // bundled and saved, so both the passed copy and the stored copy carry them.
                mSaveUserInfoRequest?.birthday = mDateSelectTime
                mSaveUserInfoRequest?.routeId = "musicStyleFragment"
                bundle.putParcelable("saveUserInfo", mSaveUserInfoRequest)
                // The request is saved before navigating. With a null request nothing is saved.
                mSaveUserInfoRequest?.let { request -> MMKVUtil.saveUserInfoRequest(request) }
                nav().navigateAction(R.id.action_birthday_to_music, bundle)
                CountUtil.onEvent("info_born")
            }
        }
        initTimePicker()
        // The picker must be built by initTimePicker before this call; otherwise pvTime is null
        // and nothing shows.
        pvTime?.show(false)
    }

    private fun initTimePicker() {

        // Today's year, month and day anchor both ends of the selectable range.
        val mCalendar: Calendar = Calendar.getInstance()
        val currentYear = mCalendar.get(Calendar.YEAR)
        val currentMonth = mCalendar.get(Calendar.MONTH)
        val currentDay = mCalendar.get(Calendar.DAY_OF_MONTH)

        // 开始时间
        val startDate = Calendar.getInstance()
        // The Kotlin index set calls Calendar.set(year, month, day), so the earliest choice is
        // January 1 (month index 0) of the year one hundred years before the current one.
        startDate[currentYear - 100, 0] = 1
        // 结束时间
        val endDate = Calendar.getInstance()
        // Latest selectable birthday is today twelve years back, so the picker never offers an age
        // under twelve.
        endDate[currentYear - 12, currentMonth] = currentDay
        // 当前时间
        val selectedDate = Calendar.getInstance()
        // The wheel opens on the latest allowed birthday, which is the upper bound of the range.
        selectedDate[currentYear - 12, currentMonth] = currentDay

        // Only the first three columns (year, month, day) are enabled and labelled. The wheel is
        // drawn inside flSelectTime, and taps outside it do not dismiss it. The select listener
        // only toasts the sign; the change listener is what updates the screen and
        // mDateSelectTime.
        pvTime = TimePickerBuilder(
            activity,
            OnTimeSelectListener { date: Date, _: View? ->
                val selectedAstroSign = TimeUtils.getZodiac(date)
                Toast.makeText(activity, selectedAstroSign, Toast.LENGTH_SHORT).show()
            }
        )
            .setLayoutRes(
                R.layout.pickerview_custom_time
            ) { v: View? -> }
            .setType(booleanArrayOf(true, true, true, false, false, false))
            .setLabel(
                getString(R.string.year),
                getString(R.string.month),
                getString(R.string.day),
                "",
                "",
                ""
            )
            .setDividerColor(Color.TRANSPARENT)
            .setContentTextSize(16)
            .setBgColor(Color.TRANSPARENT)
            .setTimeSelectChangeListener { date: Date ->
                setConstellation(date)
            }
            .setDate(selectedDate)
            .setRangDate(startDate, endDate)
            .setItemVisibleCount(5)
            .setLineSpacingMultiplier(2F)
            .isAlphaGradient(true)
            .setTextXOffset(0, 0, 0, 0, 0, 0)
            .setDecorView(mDatabind.flSelectTime)
            .setOutSideColor(ContextCompat.getColor(context!!, R.color.color_tran))
            .setOutSideCancelable(false)
            .build()

        // The back key also cannot close the picker, so it stays on screen for the whole step.
        pvTime?.setKeyBackCancelable(false)
        // Runs the update for the preset date so that the image, the texts and mDateSelectTime are
        // valid before the user scrolls.
        setConstellation(selectedDate.time)
    }

    /**
     * Called for every wheel change. The date is formatted first. The sign text returned by
     * TimeUtils.getZodiac is then compared with each localized sign string resource, and the
     * matching icon and description are applied.
     */
    private fun setConstellation(date: Date) {
        val selectedAstroSign = TimeUtils.getZodiac(date)

        // This is stored before the sign lookup, so the date is kept even when no sign matches.
        mDateSelectTime = TimeUtils.date2String(date, "yyyy-MM-dd")

        // Matching is by plain string equality with resource text. If nothing matches, the image
        // and the bottom description keep their previous values.
        when (selectedAstroSign) {
            getString(R.string.aquarius) -> {
                mDatabind.ivConstellation.setImageResource(R.drawable.ic_aquarius)
                mDatabind.tvConstellationDesBottom.text = getString(R.string.aquarius_describe)
            }
            getString(R.string.pisces) -> {
                mDatabind.ivConstellation.setImageResource(R.drawable.ic_pisces)
                mDatabind.tvConstellationDesBottom.text = getString(R.string.pisces_describe)
            }
            getString(R.string.aries) -> {
                mDatabind.ivConstellation.setImageResource(R.drawable.ic_aries)
                mDatabind.tvConstellationDesBottom.text = getString(R.string.aries_describe)
            }
            getString(R.string.taurus) -> {
                mDatabind.ivConstellation.setImageResource(R.drawable.ic_taurus)
                mDatabind.tvConstellationDesBottom.text = getString(R.string.taurus_describe)
            }
            getString(R.string.gemini) -> {
                mDatabind.ivConstellation.setImageResource(R.drawable.ic_gemini)
                mDatabind.tvConstellationDesBottom.text = getString(R.string.gemini_describe)
            }
            getString(R.string.cancer) -> {
                mDatabind.ivConstellation.setImageResource(R.drawable.ic_cancer)
                mDatabind.tvConstellationDesBottom.text = getString(R.string.cancer_describe)
            }
            getString(R.string.leo) -> {
                mDatabind.ivConstellation.setImageResource(R.drawable.ic_leo)
                mDatabind.tvConstellationDesBottom.text = getString(R.string.leo_describe)
            }
            getString(R.string.virgo) -> {
                mDatabind.ivConstellation.setImageResource(R.drawable.ic_virgo)
                mDatabind.tvConstellationDesBottom.text = getString(R.string.virgo_describe)
            }
            getString(R.string.libra) -> {
                mDatabind.ivConstellation.setImageResource(R.drawable.ic_libra)
                mDatabind.tvConstellationDesBottom.text = getString(R.string.libra_describe)
            }
            getString(R.string.scorpio) -> {
                mDatabind.ivConstellation.setImageResource(R.drawable.ic_scorpio)
                mDatabind.tvConstellationDesBottom.text = getString(R.string.scorpio_describe)
            }
            getString(R.string.sagittarius) -> {
                mDatabind.ivConstellation.setImageResource(R.drawable.ic_sagittarius)
                mDatabind.tvConstellationDesBottom.text = getString(R.string.sagittarius_describe)
            }
            getString(R.string.capricorn) -> {
                mDatabind.ivConstellation.setImageResource(R.drawable.ic_capricorn)
                mDatabind.tvConstellationDesBottom.text = getString(R.string.capricorn_describe)
            }
        }
        // The sign name returned by getZodiac is always shown, whether or not a branch above
        // matched.
        mDatabind.tvConstellationDes.text = selectedAstroSign

    }

    /**
     * Dark status-bar icons, with keyboard adjustment turned on.
     */
    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .keyboardEnable(true)
            .init()
    }

    override fun layoutId(): Int = R.layout.fragment_birthday

    override fun lazyLoadData() {
    }

    override fun createObserver() {

    }
}

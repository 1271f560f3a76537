/*
 * Shows a full-screen score result dialog. It parses a JSON ScoreResponse from the "parameters"
 * argument, asks RecordViewModel to score it, and when mScoreAiData emits, plays the
 * score_animation.svga asset with the scores, grade badge and images swapped into named layers.
 * startAnimSvg reads mScoreResponse, which initView sets before the request is made. animType
 * picks the playback mode: 1 plays once from the start and closes itself, 2 seeks to the middle
 * and loops the second half. When dismissed, it hands the grade, tips and a show flag from the
 * checkbox to the registered ScoreGradeListener.
 */
package com.lantetia.lormera.view.dialog

import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGASoundManager
import com.opensource.svgaplayer.SVGAVideoEntity
import com.lantetia.lormera.Global
import com.lantetia.lormera.R
import com.lantetia.lormera.databinding.DialogScoreBinding
import com.lantetia.lormera.model.response.ScoreAiResponse
import com.lantetia.lormera.model.response.ScoreResponse
import com.lantetia.lormera.util.GsonWrapper
import com.lantetia.lormera.util.SpannableStringUtils
import com.lantetia.lormera.util.getScreenHeight
import com.lantetia.lormera.util.getScreenWidth
import com.lantetia.lormera.util.setOnclickNoRepeat
import com.lantetia.lormera.view.base.BaseVmDbDialogFragment
import com.lantetia.lormera.viewmodel.RecordViewModel
import java.io.File

class ScoreDialog : BaseVmDbDialogFragment<RecordViewModel, DialogScoreBinding>() {

    /**
     * Set through setScoreGradeListener and called only from onDismiss.
     */
    private var mScoreGradeListener: ScoreGradeListener? = null
    /**
     * Parsed from the arguments in initView, then read by the animation and its callbacks to pick
     * the playback mode.
     */
    var mScoreResponse: ScoreResponse? = null
    /**
     * Held so onDismiss can report the grade, and stays null until the view model emits.
     */
    private var mScoreAiResponse: ScoreAiResponse? = null

    override fun layoutId(): Int {
        return R.layout.dialog_score
    }

    override fun initView(savedInstanceState: Bundle?) {

        // With no arguments nothing is parsed or requested, so the dialog stays empty and
        // onDismiss reports nothing.
        if (arguments == null) {
            return
        }
        mDatabind.ivSvg.clear()
        // Both !! throw if the "parameters" string or the Gson instance is missing.
        mScoreResponse = GsonWrapper.instance.gson!!.fromJson(
            requireArguments().getString("parameters")!!,
            ScoreResponse::class.java
        )
        // 创建一个SoundPool类的工作池 负责处理SVGA动画里的音频
        SVGASoundManager.init()
        mScoreResponse!!.run {
            // The result comes back asynchronously through mScoreAiData, observed in
            // createObserver.
            mViewModel.score(bpm, link, taskId, makeScore)
        }
        setOnclickNoRepeat(mDatabind.ivClose) {
            if (it.id == R.id.iv_close) {
                dismissAllowingStateLoss()
            }
        }
    }

    // 创建一个SVGAParser类的解析实例
    private fun startAnimSvg(scoreAiResponse: ScoreAiResponse) {

        // Without a context the parser cannot be built and the dialog cannot be filled, so it
        // closes itself.
        if (context == null) {
            dismissAllowingStateLoss()
            return
        }
        val svgaParser = SVGAParser(requireContext())

        svgaParser.decodeFromAssets(
            "score_animation.svga", object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    // Closed while the asset was parsed: there is no screen left to fill.
                    if (!isAdded) return

                    // 创建一个SVGADynamicEntity类实例，用于修改动画中的一些属性 - 如改文本、颜色等
                    val dynamicEntity = SVGADynamicEntity()
                    // 设置文本颜色
                    val textPaint = TextPaint()
                    // White 40 px text is used for every number drawn into the animation.
                    textPaint.color = ContextCompat.getColor(Global.context!!, R.color.color_ffffff)
                    textPaint.textSize = 40f

                    // Each score becomes a centred StaticLayout placed on the asset layer named by
                    // the second argument, so renamed layers in the asset would silently show no
                    // text.
                    scoreAiResponse.score.let {
                        val rhythm = staticLayout(it.rhythm.toString(), textPaint)
                        val emotion = staticLayout(it.emotion.toString(), textPaint)
                        val pitch = staticLayout(it.pitch.toString(), textPaint)
                        // The make score comes from the request, not from the AI response.
                        val make = staticLayout(mScoreResponse!!.makeScore.toString(), textPaint)
                        dynamicEntity.setDynamicText(rhythm, "100")
                        dynamicEntity.setDynamicText(make, "img_1342")
                        dynamicEntity.setDynamicText(emotion, "img_1343")
                        dynamicEntity.setDynamicText(pitch, "img_1344")
                    }
                    // 修改图片
                    val bitmapGrade = getBitmap(scoreAiResponse.info.grade)
                    val bitmapRankingImg = BitmapFactory.decodeResource(
                        resources,
                        R.drawable.icon_ranking_bg
                    )
                    val bitmapMakeScore =
                        BitmapFactory.decodeResource(resources, R.drawable.icon_make)
                    // The grade badge from getBitmap and two fixed drawables replace image layers
                    // by key.
                    dynamicEntity.setDynamicImage(bitmapGrade, "img_937")
                    dynamicEntity.setDynamicImage(bitmapRankingImg, "img_1330")
                    dynamicEntity.setDynamicImage(bitmapMakeScore, "img_1328")
                    // 使用Drawable加载一个SVGAVideoEntity
                    val drawable = SVGADrawable(videoItem, dynamicEntity)
                    mDatabind.ivSvg.setImageDrawable(drawable)
                    // 调用SVGAImageView来播放
                    if (mScoreResponse?.animType == 1) {
                        mDatabind.ivSvg.stepToFrame(0, true)
                    } else {
                        mDatabind.ivSvg.stepToPercentage(0.5, true)
                    }
                    // Puts the level before a white-coloured fixed string.
                    val builder = SpannableStringUtils.getBuilder(scoreAiResponse.level)
                        .append(getString(R.string.aquarist_left_behind))
                        .setForegroundColor(ContextCompat.getColor(Global.context!!, R.color.color_ffffff))
                        .create()
                    mDatabind.tvAquarist.text = builder
                    mDatabind.tvPraise.text = scoreAiResponse.info.tips
                    setGreatIcon(scoreAiResponse.info.grade)

                    // For animType 2 the bottom bar is shown at once. For animType 1 it appears
                    // only once playback reaches halfway in onStep.
                    if (mScoreResponse?.animType == 2) {
                        mDatabind.ctlBottom.visibility = View.VISIBLE
                    }

                    // Only isShow 2 ticks the box, and other values leave its current state.
                    if (mScoreResponse?.isShow == 2){
                        mDatabind.cbShowWorks.isChecked = true
                    }
                    mDatabind.ivSvg.callback = object : SVGACallback {

                        override fun onPause() {

                        }

                        override fun onRepeat() {
                            // Each repeat seeks back to 50%, so type 2 keeps looping the second
                            // half instead of the intro.
                            if (mScoreResponse?.animType == 2) {
                                mDatabind.ivSvg.stepToPercentage(0.5, true)
                            }
                        }

                        override fun onStep(frame: Int, percentage: Double) {
                            if (mScoreResponse?.animType == 1) {
                                // Compared with exact equality, so these branches run only on a
                                // step reporting exactly 0.5 or 1.0. At 1.0 a type 1 dialog
                                // dismisses itself.
                                if (percentage == 0.5) {
                                    mDatabind.ctlBottom.visibility = View.VISIBLE
                                } else if (percentage == 1.0) {
                                    dismissAllowingStateLoss()
                                }
                            }
                        }

                        override fun onFinished() {

                        }
                    }
                }

                override fun onError() {
                }

            }, null
        )
    }

    // 播放回调
    private fun playCallBack(): SVGAParser.PlayCallback? {
        // animType 1 gets no play callback. Other types get one that ignores the sound files it
        // receives.
        return if (mScoreResponse?.animType == 1) {
            null
        } else {
            object : SVGAParser.PlayCallback {
                override fun onPlay(file: List<File>) {
                }
            }
        }
    }

    private fun staticLayout(score: String, textPaint: TextPaint): StaticLayout {
        // Width 0, a line-spacing multiplier of 1 and no extra spacing, so the layout is sized
        // only by the text itself.
        return StaticLayout(
            score, 0, score.length,
            textPaint, 0, Layout.Alignment.ALIGN_CENTER,
            1.0f, 0.0f, false
        )
    }

    /**
     * Maps grades "s" to "ssss" onto badges, for example "sss" gives icon_ranking_3s. Any other
     * string, including an empty one, gets the 4s badge.
     */
    private fun getBitmap(grade: String): Bitmap {
        // 创建Bitmap图片
        val gradeType = if (TextUtils.equals("s", grade)) {
            R.drawable.icon_ranking_s
        } else if (TextUtils.equals("ss", grade)) {
            R.drawable.icon_ranking_2s
        } else if (TextUtils.equals("sss", grade)) {
            R.drawable.icon_ranking_3s
        } else if (TextUtils.equals("ssss", grade)) {
            R.drawable.icon_ranking_4s
        } else {
            R.drawable.icon_ranking_4s
        }
        return BitmapFactory.decodeResource(resources, gradeType)
    }

    private fun setGreatIcon(grade: String) {
        // "s", "ss" and unrecognised grades show the try-harder icon, while "sss" and "ssss" show
        // the great icon.
        val res = if (TextUtils.equals("s", grade)) {
            R.drawable.icon_try_harder
        } else if (TextUtils.equals("ss", grade)) {
            R.drawable.icon_try_harder
        } else if (TextUtils.equals("sss", grade)) {
            R.drawable.icon_great
        } else if (TextUtils.equals("ssss", grade)) {
            R.drawable.icon_great
        } else {
            R.drawable.icon_try_harder
        }

        mDatabind.ivGreat.setImageResource(res)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A frameless style is applied before the dialog is created.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.AlertDialogStyle)
    }

    override fun onResume() {
        super.onResume()
        // The !! throws if the fragment has no dialog, for example when shown as an embedded
        // fragment.
        val dialog = dialog
        val window = dialog!!.window
        if (window != null) {
            val params = window.attributes
            // Stretches the window to the full screen size, which the frameless style alone does
            // not do.
            params.width = getScreenWidth()
            params.height = getScreenHeight()
            params.dimAmount = 0.9f //透明度 0-1
            window.attributes = params
        }
    }

    override fun lazyLoadData() {

    }

    override fun createObserver() {
        // Each emission restarts the animation with the new data and replaces the response that
        // onDismiss will report.
        mViewModel.mScoreAiData.observe(this, { response ->
            mScoreAiResponse = response
            startAnimSvg(response)
        })

    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Stops playback and clears the drawable so the animation does not keep running after the
        // window closes.
        mDatabind.ivSvg.stopAnimation(true)
        mScoreAiResponse?.let {
            if (mDatabind.cbShowWorks.isChecked){
                mScoreGradeListener?.gradeScore(it.info.grade, 2, it.info.tips)
            } else {
                mScoreGradeListener?.gradeScore(it.info.grade, 1, it.info.tips)
            }
        }
    }

     /**
      * Receives the grade, show flag (1 or 2) and tips once the dialog closes after a score
      * arrived.
      */
     interface ScoreGradeListener {
        fun gradeScore(grade: String, isShow: Int, tips: String)
    }

    fun setScoreGradeListener(scoreGradeListener: ScoreGradeListener) {

        // Must be set before dismissal, or the result is dropped.
        mScoreGradeListener = scoreGradeListener
    }

}

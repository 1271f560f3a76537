/*
 * Shows a two-step overlay guide for the sound console and fills it with an instrument and a
 * track. Each constructor inflates the same layout into this view and keeps the four views that
 * initData later fills. It also wires one click handler that advances the guide. The first click
 * swaps the music panel and first guide image for the second panel and second guide image. The
 * next click records per user in MMKV that the guide was seen and hides the view.
 */
package com.lantetia.lormera.view.soundscreen.kge

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.lantetia.lormera.R
import com.lantetia.lormera.model.response.Instrument
import com.lantetia.lormera.model.response.MusicalInstrumentResponse
import com.lantetia.lormera.util.ImageHelper
import com.lantetia.lormera.util.MMKVUtil
import com.lantetia.lormera.util.dp2px
import com.lantetia.lormera.util.getScreenHeight
import com.lantetia.lormera.util.setOnclickNoRepeat

class SoundConsoleView : ConstraintLayout {

    private var mIvMusicBg: ImageView? = null

    private var mTvMusicName: TextView?= null

    private var mIvDisc: ImageView?= null

    private var mTvDiscName: TextView?= null

    /**
     * All three constructors repeat the same inflation and click wiring, so any change to the
     * guide must be made in each of them.
     */
    constructor(context: Context) : super(context){
        // With this view passed as root, inflate attaches the layout and returns this view itself,
        // so v and this are the same object.
        val v = inflate(context, R.layout.view_curtain_sound_console, this)
        val clRoot = v.findViewById<ConstraintLayout>(R.id.cl_root)

        val ctlMusic = v.findViewById<ConstraintLayout>(R.id.ctl_music)
        val ivSoundGuideOne = v.findViewById<ImageView>(R.id.iv_sound_guide_one)
        val ctlDc = v.findViewById<ConstraintLayout>(R.id.ctl_dc)
        val ivSoundGuideTwo = v.findViewById<ImageView>(R.id.iv_sound_guide_two)

        val ivKnow = v.findViewById<ImageView>(R.id.iv_know)

        mIvMusicBg = v.findViewById<ImageView>(R.id.iv_music_bg)

        mTvMusicName = v.findViewById<TextView>(R.id.tv_music_name)

        mIvDisc = v.findViewById<ImageView>(R.id.iv_disc)

        mTvDiscName = v.findViewById<TextView>(R.id.tv_disc_name)

        // One handler is given for both the root area and ivKnow, so tapping anywhere on the
        // overlay advances the guide just as the button does.
        setOnclickNoRepeat(clRoot, ivKnow) {
            // A visible ctl_music marks the first step; once it is set INVISIBLE, the else branch
            // runs on every later click.
            if (ctlMusic.visibility == VISIBLE){
                ctlMusic.visibility = INVISIBLE
                ivSoundGuideOne.visibility = INVISIBLE
                ctlDc.visibility = VISIBLE
                ivSoundGuideTwo.visibility = VISIBLE
            }else{
                // The flag is stored under the current user's id, so each user completes the guide
                // separately.
                MMKVUtil.setBoolean(MMKVUtil.userId.toString(), "soundConsoleGuide", true)
                // Because v is this view, GONE hides the whole overlay and frees its layout space.
                v.visibility = GONE
            }
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs){
        val v = inflate(context, R.layout.view_curtain_sound_console, this)
        val clRoot = v.findViewById<ConstraintLayout>(R.id.cl_root)

        val ctlMusic = v.findViewById<ConstraintLayout>(R.id.ctl_music)
        val ivSoundGuideOne = v.findViewById<ImageView>(R.id.iv_sound_guide_one)
        val ctlDc = v.findViewById<ConstraintLayout>(R.id.ctl_dc)
        val ivSoundGuideTwo = v.findViewById<ImageView>(R.id.iv_sound_guide_two)

        val ivKnow = v.findViewById<ImageView>(R.id.iv_know)

        mIvMusicBg = v.findViewById<ImageView>(R.id.iv_music_bg)

        mTvMusicName = v.findViewById<TextView>(R.id.tv_music_name)

        mIvDisc = v.findViewById<ImageView>(R.id.iv_disc)

        mTvDiscName = v.findViewById<TextView>(R.id.tv_disc_name)

        setOnclickNoRepeat(clRoot, ivKnow) {
            if (ctlMusic.visibility == VISIBLE){
                ctlMusic.visibility = INVISIBLE
                ivSoundGuideOne.visibility = INVISIBLE
                ctlDc.visibility = VISIBLE
                ivSoundGuideTwo.visibility = VISIBLE
            }else{
                MMKVUtil.setBoolean(MMKVUtil.userId.toString(), "soundConsoleGuide", true)
                v.visibility = GONE
            }
        }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle){
        val v = inflate(context, R.layout.view_curtain_sound_console, this)
        val clRoot = v.findViewById<ConstraintLayout>(R.id.cl_root)

        val ctlMusic = v.findViewById<ConstraintLayout>(R.id.ctl_music)
        val ivSoundGuideOne = v.findViewById<ImageView>(R.id.iv_sound_guide_one)
        val ctlDc = v.findViewById<ConstraintLayout>(R.id.ctl_dc)
        val ivSoundGuideTwo = v.findViewById<ImageView>(R.id.iv_sound_guide_two)

        val ivKnow = v.findViewById<ImageView>(R.id.iv_know)

        mIvMusicBg = v.findViewById<ImageView>(R.id.iv_music_bg)

        mTvMusicName = v.findViewById<TextView>(R.id.tv_music_name)

        mIvDisc = v.findViewById<ImageView>(R.id.iv_disc)

        mTvDiscName = v.findViewById<TextView>(R.id.tv_disc_name)
        setOnclickNoRepeat(clRoot, ivKnow) {
            if (ctlMusic.visibility == VISIBLE){
                ctlMusic.visibility = INVISIBLE
                ivSoundGuideOne.visibility = INVISIBLE
                ctlDc.visibility = VISIBLE
                ivSoundGuideTwo.visibility = VISIBLE
            }else{
                MMKVUtil.setBoolean(MMKVUtil.userId.toString(), "soundConsoleGuide", true)
                v.visibility = GONE
            }
        }
    }

    /**
     * Picks the instrument for the first panel: with five instruments it uses the third (index 2),
     * and with one or two it uses the first. With an empty list the instrument is null, so the
     * image load gets a null icon and the name text is set to null.
     */
    fun initData(musicalInstrumentResponse: MusicalInstrumentResponse, instruments: ArrayList<Instrument>){
        var instrument: Instrument? = null
        if (instruments.size > 2){
            instrument = instruments[2]
        }else if (instruments.size > 0){
            instrument = instruments[0]
        }
        // The music background is resized before the image loads so the rounded image fits its
        // final bounds: 116dp wide and 38% of screen height, e.g. a 2000px screen gives 760px.
        val screenHeight = getScreenHeight()
        val layoutParams = mIvMusicBg?.layoutParams

        layoutParams?.width = dp2px(116f)
        layoutParams?.height = (screenHeight * 0.38).toInt()
        mIvMusicBg?.layoutParams = layoutParams
        ImageHelper.loadRoundCircleImage(context, instrument?.icon, mIvMusicBg!!, dp2px(10f))
        mTvMusicName?.text = instrument?.name

        // The disc cover is loaded only for a non-empty cover_pic; otherwise iv_disc keeps
        // whatever image it already had, while the disc name is always set, even to null.
        if (context != null && !TextUtils.isEmpty(musicalInstrumentResponse.cover_pic)) {
            ImageHelper.loadImage(context!!, musicalInstrumentResponse.cover_pic, mIvDisc!!)
        }
        mTvDiscName?.text =  musicalInstrumentResponse.musicName
    }

}

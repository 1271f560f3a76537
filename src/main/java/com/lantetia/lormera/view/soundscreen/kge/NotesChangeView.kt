/*
 * Plays a four-beat count-in with sound and lit notes. setData starts a Timer that ticks once per
 * beat. Each tick goes to a background HandlerThread, which advances the beat and the count and
 * plays a sound. It then passes the beat number to a main-thread handler that lights one of the
 * four note images. mNumber and mCount are shared by the timer, background and UI threads. With
 * type 1, the eighth tick calls the prepare listener and the ninth calls the start listener;
 * cancelCountDown, also run on detach, stops the timer and the thread.
 */
package com.lantetia.lormera.view.soundscreen.kge

import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import com.lantetia.lormera.R
import com.lantetia.lormera.util.SoundPoolUtil
import java.util.Timer
import java.util.TimerTask

class NotesChangeView: LinearLayout {

    companion object {
        private const val RECORD_DELAY = 60L
    }

    /**
     * Kotlin runs the property initializers, including the "= null" note fields and the main
     * handler, after super and before this body, so the findViewById results assigned here are the
     * ones that stay.
     */
    constructor(context: Context): super(context) {
        inflate(getContext(), R.layout.view_notes_change, this)
        mIvNoteOne = findViewById(R.id.iv_note_one)
        mIvNoteTwo = findViewById(R.id.iv_note_two)
        mIvNoteThree = findViewById(R.id.iv_note_three)
        mIvNoteFour = findViewById(R.id.iv_note_four)
        // The returned instance is discarded; the call is made only for its side effects, ahead of
        // the first beat.
        SoundPoolUtil.getInstance()
    }

    constructor(context: Context, attrs: AttributeSet): super(context, attrs) {
        inflate(getContext(), R.layout.view_notes_change, this)
        mIvNoteOne = findViewById(R.id.iv_note_one)
        mIvNoteTwo = findViewById(R.id.iv_note_two)
        mIvNoteThree = findViewById(R.id.iv_note_three)
        mIvNoteFour = findViewById(R.id.iv_note_four)
        SoundPoolUtil.getInstance()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        inflate(getContext(), R.layout.view_notes_change, this)
        mIvNoteOne = findViewById(R.id.iv_note_one)
        mIvNoteTwo = findViewById(R.id.iv_note_two)
        mIvNoteThree = findViewById(R.id.iv_note_three)
        mIvNoteFour = findViewById(R.id.iv_note_four)
        SoundPoolUtil.getInstance()
    }

    private var mIvNoteOne: ImageView? = null
    private var mIvNoteTwo: ImageView? = null
    private var mIvNoteThree: ImageView? = null
    private var mIvNoteFour: ImageView? = null

    private var mTimerTask: TimerTask? = null
    private var mTimer: Timer? = null

    private var mPrepareRecordListener: PrepareRecordListener? = null
    private var mStartRecordListener: StartRecordListener? = null

    private var mStop: Boolean = false

    interface StartRecordListener {
        fun onStartRecord()
    }

    interface PrepareRecordListener {
        fun onPrepare()
    }

    fun setStartRecordListener(startRecordListener: StartRecordListener) {
        this.mStartRecordListener = startRecordListener
    }

    fun setPreparedRecordListener(prepareRecordListener: PrepareRecordListener) {
        this.mPrepareRecordListener = prepareRecordListener
    }

    fun setStopStatue(stop: Boolean) {
        this.mStop = stop
    }

    /**
     * 线程&handler，handler主要用来更新ui
     */
    private var mHandlerThread: Handler? = null
    /**
     * Beat within the current bar, 1 to 4 after each tick; chooseFourUi sets it back to 0 so the
     * next tick starts again at beat one.
     */
    private var mNumber: Int = 0
    /**
     * Ticks since setData, offset by the start value: type 1 starts at 0 so tick n sees mCount n,
     * while other types start at 9 so the spoken count and both listeners are skipped.
     */
    private var mCount: Int = 0

    /**
     * Each call starts a new HandlerThread (cancelCountDown ends the one before). Sound playback
     * runs on it so the timer thread never touches SoundPool or the views directly.
     */
    fun threadHandler() {
        val handlerThread = HandlerThread("HandlerThread")
        handlerThread.start()
        // Runs on the new thread's looper; each empty message from the timer is one beat.
        mHandlerThread = object: Handler(handlerThread.looper) {
            override fun handleMessage(msg: Message) {
                mNumber++
                mCount++
                val message: Message = obtainMessage()
                // Only values 1 to 4 act; any other mNumber plays nothing and updates no view.
                when(mNumber) {
                    1 -> {
                        chooseOne()
                        message.what = 1
                        // The matching Ui method runs on the main handler, at the front of its
                        // queue so the highlight is not held behind other pending work; it reads
                        // mCount when it runs, not when it is sent.
                        handler.sendMessageAtFrontOfQueue(message)
                    }
                    2 -> {
                        chooseTwo()
                        message.what = 2
                        handler.sendMessageAtFrontOfQueue(message)
                    }
                    3 -> {
                        chooseThree()
                        message.what = 3
                        handler.sendMessageAtFrontOfQueue(message)
                    }
                    4 -> {
                        chooseFour()
                        message.what = 4
                        handler.sendMessageAtFrontOfQueue(message)
                    }
                }
            }
        }
    }

    /**
     * Bound to the looper of the thread that constructs the view; the Ui methods it calls set
     * images, so that has to be the UI thread.
     */
    private val handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when(msg.what) {
                1 -> chooseOneUi()
                2 -> chooseTwoUi()
                3 -> chooseThreeUi()
                4 -> chooseFourUi()
            }
        }
    }

    /**
     * Wall-clock time at which the latest setData started its count.
     */
    var mTime2: Long = 0

    fun setData(bmp: Int, type: Int) = setData(bmp.toLong(), type)

    /**
     * With type 1, tick 1 plays the prepare cue and ticks 2 to 4 play low clicks. Ticks 5 to 8
     * speak three, two, one, go, and tick 8 calls onPrepare. Tick 9 plays FLOOR and calls
     * onStartRecord, and later bars repeat FLOOR, LOW, LOW, LOW.
     */
    fun setData(bmp: Long, type: Int) {

        // 倒计时，第一次计数从零开始，后面的每次计数都大于0
        mNumber = 0
        // 倒计时结束之后再录音
        mCount = if(type == 1) 0 else 9

        // Ends any earlier timer and thread first so two counts never tick at once, then builds a
        // fresh thread for this one.
        cancelCountDown()
        threadHandler()

        // Milliseconds per beat by integer division, e.g. bmp 120 gives 60000 / 120 = 500; bmp 0
        // throws ArithmeticException, and bmp over 60000 gives 0, which Timer.schedule rejects.
        val beatSpeed = 1000 * 60 / bmp

        mTime2 = System.currentTimeMillis()

        mTimerTask = object : TimerTask() {
            override fun run() {
                mHandlerThread?.sendEmptyMessage(0)
            }
        }

        mTimer = Timer()

        // Fixed-delay schedule with no initial delay, so the first beat fires at once and each
        // later one comes beatSpeed after the previous run.
        mTimer!!.schedule(mTimerTask, 0, beatSpeed)
    }

    /**
     * Timer.cancel stops further ticks before the looper quits; quitSafely lets messages already
     * due finish, and UI messages already posted to the main handler still run.
     */
    fun cancelCountDown() {
        if(mTimer != null){
            mTimer!!.cancel()
            mTimer = null
        }
        if(mTimerTask != null) {
            mTimerTask = null
        }
        mHandlerThread?.looper?.quitSafely()
        mHandlerThread = null
    }

    /**
     * Stops the count when the view leaves the window so the timer and the HandlerThread do not
     * keep running.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelCountDown()
    }

    /**
     * Beat one: mCount 1 is the prepare cue and 5 the spoken three; every other bar start,
     * including the ninth tick, plays FLOOR.
     */
    fun chooseOne() {
        when(mCount) {
            1 -> SoundPoolUtil.getInstance()?.play(SoundPoolUtil.RingerTypeEnum.WOMEN_PREPARE)
            5 -> SoundPoolUtil.getInstance()?.play(SoundPoolUtil.RingerTypeEnum.WOMAN_THREE)
            else -> SoundPoolUtil.getInstance()?.play(SoundPoolUtil.RingerTypeEnum.FLOOR)
        }
    }

    /**
     * mCount 9 is the first beat after the count-in, so the start-record listener is told here.
     */
    fun chooseOneUi() {
        if(mCount == 9) {
            mStartRecordListener?.onStartRecord()
        }
        mIvNoteOne?.setImageResource(R.drawable.icon_notes_highlight)
        mIvNoteTwo?.setImageResource(R.drawable.icon_notes_dim)
        mIvNoteThree?.setImageResource(R.drawable.icon_notes_dim)
        mIvNoteFour?.setImageResource(R.drawable.icon_notes_dim)
    }

    fun chooseTwo() {
        when(mCount) {
            6 -> SoundPoolUtil.getInstance()?.play(SoundPoolUtil.RingerTypeEnum.WOMAN_TWO)
            else -> SoundPoolUtil.getInstance()?.play(SoundPoolUtil.RingerTypeEnum.LOW)
        }
    }

    fun chooseTwoUi() {
        mIvNoteOne?.setImageResource(R.drawable.icon_notes_dim)
        mIvNoteTwo?.setImageResource(R.drawable.icon_notes_light)
        mIvNoteThree?.setImageResource(R.drawable.icon_notes_dim)
        mIvNoteFour?.setImageResource(R.drawable.icon_notes_dim)
    }

    fun chooseThree() {
        when(mCount) {
            7 -> SoundPoolUtil.getInstance()?.play(SoundPoolUtil.RingerTypeEnum.WOMAN_ONE)
            else -> SoundPoolUtil.getInstance()?.play(SoundPoolUtil.RingerTypeEnum.LOW)
        }
    }

    fun chooseThreeUi() {
        mIvNoteOne?.setImageResource(R.drawable.icon_notes_dim)
        mIvNoteTwo?.setImageResource(R.drawable.icon_notes_dim)
        // Only the third tick of the first bar highlights note three; later bars use the lighter
        // image.
        if(mCount == 3) {
            mIvNoteThree?.setImageResource(R.drawable.icon_notes_highlight)
        } else {
            mIvNoteThree?.setImageResource(R.drawable.icon_notes_light)
        }
        mIvNoteFour?.setImageResource(R.drawable.icon_notes_dim)
    }

    fun chooseFour() {
        when(mCount) {
            8 -> SoundPoolUtil.getInstance()?.play(SoundPoolUtil.RingerTypeEnum.WOMAN_GO)
            else -> SoundPoolUtil.getInstance()?.play(SoundPoolUtil.RingerTypeEnum.LOW)
        }
    }

    /**
     * Resetting mNumber closes the bar; the background handler has no case beyond 4, so the next
     * bar depends on this having run. mCount 8 is the spoken go, one beat before onStartRecord.
     */
    fun chooseFourUi() {
        mNumber = 0
        mIvNoteOne?.setImageResource(R.drawable.icon_notes_dim)
        mIvNoteTwo?.setImageResource(R.drawable.icon_notes_dim)
        mIvNoteThree?.setImageResource(R.drawable.icon_notes_dim)
        mIvNoteFour?.setImageResource(R.drawable.icon_notes_light)
        if(mCount == 8) {
            mPrepareRecordListener?.onPrepare()
        }
    }

}

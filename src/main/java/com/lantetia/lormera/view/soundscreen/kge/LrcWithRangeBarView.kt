/*
 * Shows lyric lines in a vertically scrollable view with two draggable horizontal bars that mark a
 * range, painting lines whose centers fall between the bars in the highlight color. Lyrics enter
 * through loadLrc, are split into LrcEntry objects, laid out once the view has a width, and drawn
 * center to center. Each draw records every line's center in heightSize, which the selection
 * getters then compare against the bars' selectLrcY. Touch goes through a GestureDetector: a
 * gesture that starts on a bar moves that bar, and any other gesture scrolls the content and
 * shifts both bars' hit rectangles. Lyrics and layout may arrive in either order, and both paths
 * end in initEntryList and initDragSlider.
 */
package com.lantetia.lormera.view.soundscreen.kge

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.text.StaticLayout
import android.text.TextPaint
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.widget.Scroller

import com.lantetia.lormera.R
import com.lantetia.lormera.model.request.LrcEntry
import com.lantetia.lormera.util.dp2px
import com.lantetia.lormera.util.dp2pxFloat

class LrcWithRangeBarView : View {
    private val mLrcEntryList: MutableList<LrcEntry> = ArrayList()
    private val mLrcPaint = TextPaint()
    /**
     * Touch-down coordinates, used only to decide which bar, if any, the gesture grabs.
     */
    private var firstX = 0f
    private var firstY = 0f
    private var mCurrentTextSize = 0f
    private var mNormalTextSize = 0f

    // 行间距
    private var mDividerHeight = 0f
    private var mAnimationDuration: Long = 0
    private var mNormalTextColor = 0
    private var mCurrentTextColor = 0
    private var mLrcPadding = 0f
    private var mTextGravity = 0
    private var mGestureDetector: GestureDetector? = null
    private var mScroller: Scroller? = null
    private var velocityTracker: VelocityTracker? = null
    private var mTopDragSliderBitmap: Bitmap? = null
    private var mBottomDragSliderBitmap: Bitmap? = null
    private var mTopDragSliderView: DragSliderView? = null
    private var mBottomDragSliderView: DragSliderView? = null
    private var sumX = 0
    private var sumY = 0
    private var mDragSlider = 0f
    private var mIsMove = false
    /**
     * Vertical scroll value handed to scrollTo.
     */
    private var mOffset = 0f
    /**
     * Set on each down event and read for the rest of the gesture; both can be true when the bars'
     * hit areas overlap.
     */
    private var mIsCanDragTop = false
    private var mIsCanDragBottom = false
    /**
     * Running finger position for a bar drag: each scroll step adds the finger's movement, and
     * setDragSliderLocation clamps a copy while this value itself stays unclamped.
     */
    private var mTopThumbOffset = 0f
    private var mBottomThumbOffset = 0f
    private var mTopThumbPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var mBottomThumbPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val mSimpleOnGestureListener = object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(event: MotionEvent): Boolean {
            firstX = event.x
            firstY = event.y
            // Hit testing runs only on down, so the flags hold for the whole gesture. Before the
            // slider views exist (no lyrics or no layout yet) neither can be dragged.
            mIsCanDragTop = mTopDragSliderView?.contains(firstX, firstY) == true
            mIsCanDragBottom = mBottomDragSliderView?.contains(firstX, firstY) == true
            // Returning true claims the gesture, so the detector keeps receiving the moves that
            // drive onScroll and onFling.
            return true
        }

        override fun onScroll(e1: MotionEvent, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            if (!hasLrc()) {
                return super.onScroll(e1, e2, distanceX, distanceY)
            }
            if (mIsCanDragTop || mIsCanDragBottom) {

                if (mIsCanDragTop) {
                    // distanceY is the previous position minus the current one, so its negation is
                    // the finger's downward movement; dragging down 10 px adds 10 to the offset.
                    mTopThumbOffset += -distanceY
                    setDragSliderLocation(mTopThumbOffset, -distanceY)
                }
                if (mIsCanDragBottom) {
                    mBottomThumbOffset += -distanceY
                    setDragSliderLocation(mBottomThumbOffset, -distanceY)
                }
            } else {
                mOffset += distanceY
                mDragSlider = mDragSlider + distanceY
                // Keeps the scroll between 0 and the negated offset of the last line, which is the
                // distance from the first line's center to the last one's minus 20 dp.
                if (mOffset <= 0) {
                    mOffset = 0f
                } else if (mOffset >= -getOffset(mLrcEntryList.size - 1)) {
                    mOffset = -getOffset(mLrcEntryList.size - 1)
                }

                // Touch coordinates are not shifted by scrollTo, so while the offset lies strictly
                // inside its bounds the bars' hit rectangles move by the opposite of distanceY to
                // stay where the bars now appear; at either bound they are left as they are.
                if (mOffset > 0 && mOffset < -getOffset(mLrcEntryList.size - 1)) {
                    mTopDragSliderView!!.sliderDistance += distanceY * -1
                    mBottomDragSliderView!!.sliderDistance += distanceY * -1
                    mTopDragSliderView!!.setRect(mTopDragSliderView!!.centerY + mTopDragSliderView!!.sliderDistance)
                    mBottomDragSliderView!!.setRect(mBottomDragSliderView!!.centerY + mBottomDragSliderView!!.sliderDistance)
                }
                scrollTo(0, mOffset.toInt())
            }
            return true
        }

        override fun onFling(e1: MotionEvent, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            if (!hasLrc()) {
                return super.onFling(e1, e2, velocityX, velocityY)
            }
            // Velocities are negated because a downward fling should lower the scroll value; the
            // fling starts from sumY with limits of 0 to Int.MAX_VALUE on both axes.
            mScroller!!.fling(0, sumY, -velocityX.toInt(), -velocityY.toInt(), 0, Int.MAX_VALUE, 0, Int.MAX_VALUE)
            return super.onFling(e1, e2, velocityX, velocityY)
        }
    }

    constructor(context: Context) : super(context) {
        init(null)
    }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(attrs)
    }

    /**
     * Reads the styled attributes with resource defaults, then prepares the paints, the bar
     * bitmaps, the gesture detector and the scroller; every constructor calls it.
     */
    private fun init(attrs: AttributeSet?) {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.LrcView)
        mCurrentTextSize = ta.getDimension(R.styleable.LrcView_lrcTextSize, resources.getDimension(R.dimen.text_size_18))
        mNormalTextSize = ta.getDimension(R.styleable.LrcView_lrcNormalTextSize, resources.getDimension(R.dimen.text_size_18))
        // A normal text size of 0 falls back to the current size.
        if (mNormalTextSize == 0f) {
            mNormalTextSize = mCurrentTextSize
        }
        mDividerHeight = ta.getDimension(R.styleable.LrcView_lrcDividerHeight, resources.getDimension(R.dimen.space_5))
        val defDuration = resources.getInteger(R.integer.lrc_animation_duration)
        mAnimationDuration = ta.getInt(R.styleable.LrcView_lrcAnimationDuration, defDuration).toLong()
        // A negative duration from XML is replaced by the resource default.
        if (mAnimationDuration < 0) {
            mAnimationDuration = defDuration.toLong()
        }
        mNormalTextColor = ta.getColor(R.styleable.LrcView_lrcNormalTextColor, resources.getColor(R.color.color_99FFFFFF))
        mCurrentTextColor = ta.getColor(R.styleable.LrcView_lrcCurrentTextColor, resources.getColor(R.color.color_828FFC))
        mLrcPadding = ta.getDimension(R.styleable.LrcView_lrcPadding, 0f)
        mTextGravity = ta.getInteger(R.styleable.LrcView_lrcTextGravity, 0)
        ta.recycle()
        mTopDragSliderBitmap = BitmapFactory.decodeResource(resources, R.drawable.icon_start_thumb)
        mBottomDragSliderBitmap = BitmapFactory.decodeResource(resources, R.drawable.icon_end_thumb)
        mLrcPaint.isAntiAlias = true
        mLrcPaint.textSize = mCurrentTextSize
        mLrcPaint.textAlign = Paint.Align.LEFT
        // Both bar paints share the current-line color, so the bars and the highlighted lines
        // match.
        mTopThumbPaint.style = Paint.Style.FILL
        mTopThumbPaint.color = mCurrentTextColor
        mBottomThumbPaint.style = Paint.Style.FILL
        mBottomThumbPaint.color = mCurrentTextColor
        mGestureDetector = GestureDetector(context, mSimpleOnGestureListener)
        // With long-press detection on, a held finger would stop producing scroll events.
        mGestureDetector!!.setIsLongpressEnabled(false)
        mScroller = Scroller(context)
        velocityTracker = VelocityTracker.obtain()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Entry layout depends on the width, so it is redone only when the bounds change.
        if (changed) {
            initEntryList()
            initDragSlider()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (!hasLrc()) {
            return
        }
        // Text is drawn first so the bars and their lines paint over it.
        drawLrcText(canvas)
        drawDragSlider(canvas)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return mGestureDetector!!.onTouchEvent(event)
    }

    /**
     * Moves one bar to touchY after clamping it. The branch is picked by mIsCanDragTop, not by
     * which offset was passed: the top bar stays between 18 dp and half a bar height above the
     * bottom bar's rect, and the bottom bar stays below the top bar's rect and near the last
     * line's drawn center.
     */
    private fun setDragSliderLocation(touchY: Float, slidingDistance: Float) {
        var touchY = touchY
        if (mIsCanDragTop) {
            if (touchY <= 18f.dp2pxFloat()) {
                touchY = 18f.dp2pxFloat()
            }
            if (touchY >= mBottomDragSliderView!!.rect.top - mBottomDragSliderView!!.heightSize / 2f) {
                touchY = mBottomDragSliderView!!.rect.top - mBottomDragSliderView!!.heightSize / 2f
            }
            mTopDragSliderView!!.setCenterRealY(touchY)
            // The new center sets both the drawn position and the y used for highlighting and
            // selection.
            mTopDragSliderView!!.setSelectLrcCenterY(touchY)
        } else {
            if (touchY <= mTopDragSliderView!!.rect.bottom + mTopDragSliderView!!.heightSize / 2f) {
                touchY = mTopDragSliderView!!.rect.bottom + mTopDragSliderView!!.heightSize / 2f
            }
            // heightSize holds the last line's center from the latest draw, so this limit follows
            // the lines as they were drawn.
            if (touchY >= mLrcEntryList[mLrcEntryList.size - 1].heightSize) {
                touchY = mLrcEntryList[mLrcEntryList.size - 1].heightSize + mBottomDragSliderView!!.heightSize / 2f
            }
            mBottomDragSliderView!!.setCenterRealY(touchY)
            mBottomDragSliderView!!.setSelectLrcCenterY(touchY)
        }
        invalidate()
    }

    /**
     * 加载歌词
     *
     * @param lrcText 歌词内容
     */
    fun loadLrc(lrcText: String?) {
        // Splits on "\n" only, and each line becomes an entry keyed by its position.
        val lines = lrcText?.split("\n") ?: emptyList()
        val lrcEntries: MutableList<LrcEntry> = ArrayList()
        // A null lrcText gives no entries. An empty string still yields one empty entry.
        for (i in 0 until lines.size) {
            lrcEntries.add(LrcEntry(i, lines[i]))
        }
        onLrcLoaded(lrcEntries)
    }

    private fun onLrcLoaded(entryList: List<LrcEntry>?) {
        // Entries replace the earlier lyric's.
        mLrcEntryList.clear()
        if (entryList != null && entryList.isNotEmpty()) {
            mLrcEntryList.addAll(entryList)
        }
        // Sorted by LrcEntry's own ordering.
        mLrcEntryList.sort()
        // Before the first layout the width is 0, so initEntryList returns early and onLayout
        // finishes the setup later.
        initEntryList()
        invalidate()
    }

    private fun initEntryList() {
        if (!hasLrc() || width == 0) {
            return
        }
        // Each entry builds its layout for the padded width and gravity; drawing later needs its
        // staticLayout.
        for (lrcEntry in mLrcEntryList) {
            lrcEntry.init(mLrcPaint, lrcWidth.toInt(), mTextGravity)
        }
        // Each load or relayout resets the scroll value to 20 dp.
        mOffset = 20f.dp2px()
        // Lyrics that come after the layout get their sliders here.
        initDragSlider()
    }

    private fun drawLrcText(canvas: Canvas) {
        // Line centers start 30 dp from the top. Because shr binds looser than +, each step adds
        // the integer half of the two neighboring heights plus the divider: heights of 40 and 60
        // px with a 5 px divider put the second center 55 px below the first.
        var top: Float = 30f.dp2pxFloat()
        for (i in mLrcEntryList.indices) {
            if (i > 0) {
                top += (mLrcEntryList[i - 1].height + mLrcEntryList[i].height shr 1) + mDividerHeight
            }
            // The range test includes both bars.
            if (top >= mTopDragSliderView!!.selectLrcY && top <= mBottomDragSliderView!!.selectLrcY) {
                mLrcPaint.color = mCurrentTextColor
            } else {
                mLrcPaint.color = mNormalTextColor
            }
            val lrcEntry = mLrcEntryList[i]
            drawText(canvas, lrcEntry.staticLayout!!, top)
            // The selection getters and the bottom-bar clamp read this recorded center, so they
            // reflect the last drawn frame.
            mLrcEntryList[i].heightSize = top
        }
    }

    private fun drawText(canvas: Canvas, staticLayout: StaticLayout, offsetY: Float) {
        canvas.save()
        // Shifting up by half the layout height makes offsetY the vertical center of the text;
        // save and restore keep the translation from reaching later draws.
        canvas.translate(mLrcPadding, offsetY - (staticLayout.height shr 1))
        staticLayout.draw(canvas)
        canvas.restore()
    }

    /**
     * Creates each bar only while it is null, so later loads and relayouts keep the bars where the
     * user left them; the top bar starts at 18 dp and the bottom bar at 120 dp.
     */
    private fun initDragSlider() {
        if (!hasLrc()) {
            return
        }
        if (mTopDragSliderView == null) {
            val topFloat2 = 18f.dp2pxFloat()
            mTopDragSliderView = DragSliderView(width / 2f, topFloat2, topFloat2, 40f.dp2pxFloat())
            mTopDragSliderView!!.setCenterRealY(topFloat2)
            mTopDragSliderView!!.setSelectLrcCenterY(topFloat2)
        }
        if (mBottomDragSliderView == null) {
            val bottomFloat2 = 120f.dp2pxFloat()
            // Seeding the bottom offset makes its first drag start from the bar's real position.
            mBottomThumbOffset = bottomFloat2
            mBottomDragSliderView = DragSliderView(width / 2f, bottomFloat2, bottomFloat2, 40f.dp2pxFloat())
            mBottomDragSliderView!!.setCenterRealY(bottomFloat2)
            mBottomDragSliderView!!.setSelectLrcCenterY(bottomFloat2)
        }
    }

    private fun drawDragSlider(canvas: Canvas) {
        // Each bitmap is placed with its top 11 dp above its bar's center, the top thumb at the
        // left and the bottom thumb at the right.
        canvas.drawBitmap(mTopDragSliderBitmap!!, 20f.dp2px(), mTopDragSliderView!!.centerY - 11f.dp2px(), mTopThumbPaint)
        canvas.drawBitmap(mBottomDragSliderBitmap!!, width.toFloat() - 58f.dp2px(), mBottomDragSliderView!!.centerY - 11f.dp2px(), mBottomThumbPaint)
        // The top line runs from 58 dp to the right edge, and the bottom line runs from the left
        // edge to 58 dp short of the right.
        canvas.drawLine(58f.dp2px(), mTopDragSliderView!!.centerY, width.toFloat(), mTopDragSliderView!!.centerY, mTopThumbPaint)

        canvas.drawLine(0f, mBottomDragSliderView!!.centerY, width.toFloat() - 58f.dp2px(), mBottomDragSliderView!!.centerY, mBottomThumbPaint)
    }

    /**
     * Padding is taken off both sides.
     */
    private val lrcWidth: Float
        get() = width - mLrcPadding * 2

    /**
     * 通过两个dragSliderView的值,判断当前所选中的歌词
     */
    internal val selectLrcList: List<LrcEntry>
        get() {
            // Compares against the centers recorded by the last draw using strict bounds, while
            // drawLrcText highlights inclusively, so a line centered exactly on a bar is colored
            // but not returned.
            val black = mLrcEntryList.filter {
                (it.heightSize) > mTopDragSliderView!!.selectLrcY && (it.heightSize) < mBottomDragSliderView!!.selectLrcY
            }
            return black
        }

    /**
     * 通过两个dragSliderView的值,判断当前所选中的歌词索引位置
     */
    internal val selectLrcListPosition: List<Int>
        get() {
            // Uses the same filter as selectLrcList, then finds each match with indexOf, a linear
            // search per entry.
            val black = mLrcEntryList.filter {
                (it.heightSize) > mTopDragSliderView!!.selectLrcY && (it.heightSize) < mBottomDragSliderView!!.selectLrcY
            }
            val indexList = mutableListOf<Int>()
            black.forEach {
                indexList.add(mLrcEntryList.indexOf(it))
            }
            return indexList;
        }

    fun hasLrc(): Boolean {
        return mLrcEntryList.isNotEmpty()
    }

    /**
     * Returns the scroll value for a line: 20 dp minus the summed center-to-center steps up to it,
     * so later lines give more negative values. The result is cached in the entry, with
     * Float.MIN_VALUE meaning not yet computed. For example, entries 0 to 2 with heights of 40, 60
     * and 40 px and a 5 px divider give 20 dp minus 110 px for entry 2.
     */
    private fun getOffset(line: Int): Float {
        if (mLrcEntryList[line].offset == Float.MIN_VALUE) {
            var lineCount = 20f.dp2px()
            var i = 1
            while (i <= line) {
                lineCount -= (mLrcEntryList[i - 1].height + mLrcEntryList[i].height shr 1) + mDividerHeight
                i++
            }
            mLrcEntryList[line].offset = lineCount
        }
        return mLrcEntryList[line].offset
    }
}

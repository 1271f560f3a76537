/*
 * Binds DraftWorks items to square grid cards in adapter_drafts. Each card shows a cover for
 * synthesized works or the lyrics otherwise, along with the creation date, the record file's size
 * and its length as mm:ss. A selection checkbox writes straight into item.select, and setShowCheck
 * toggles whether those checkboxes are visible on every card.
 */
package com.lantetia.lormera.view.minecreen

import android.widget.CheckBox
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lantetia.lormera.R
import com.lantetia.lormera.database.model.DraftWorks
import com.lantetia.lormera.model.enum_.WorkStatusEnum
import com.lantetia.lormera.util.FileDirUtil
import com.lantetia.lormera.util.FileUtil
import com.lantetia.lormera.util.ImageHelper
import com.lantetia.lormera.util.TimeUtils
import com.lantetia.lormera.util.dp2px
import com.lantetia.lormera.util.getScreenWidth
import com.lantetia.lormera.view.custom.RoundConstraintLayout
import java.util.concurrent.TimeUnit

class DraftsAdapter(dataList:MutableList<DraftWorks>) : BaseQuickAdapter<DraftWorks, BaseViewHolder>(R.layout.adapter_drafts,dataList){
    private var mIsShowChecked = false

    /**
     * JvmOverloads adds a one-argument overload for Java callers that always notifies; pass false
     * for notify to change the flag without rebinding the list.
     */
    @JvmOverloads
    fun setShowCheck(isShowChecked: Boolean, notify:Boolean = true) {
        mIsShowChecked = isShowChecked
        if(notify) {
            notifyDataSetChanged()
        }
    }

    override fun convert(holder: BaseViewHolder, item: DraftWorks) {
        holder.itemView.tag = item
        val screenWidth = getScreenWidth()
        val rcl = holder.getView<RoundConstraintLayout>(R.id.rcl_top)
        val layoutParams = rcl.layoutParams
        // The layout gives two cards per row: dp2px(55F) is taken from the screen width and the
        // rest is halved. For example, a 1080px screen with dp2px(55F) = 165 gives (1080-165)/2 =
        // 457px, and the height copies the width to make a square.
        layoutParams.width = (screenWidth - dp2px(55F)) / 2
        layoutParams.height = layoutParams.width
        rcl.layoutParams = layoutParams

        //已合成的显示封面，否则显示歌词 (each clears what a recycled card showed of the other)
        if (item.status == WorkStatusEnum.Systhesized.value) {
            holder.setText(R.id.tv_content, "")
            ImageHelper.loadRoundCircleImage(context, item.coverPath, holder.getView(R.id.iv_cover), dp2px(10F))
        }else {
            holder.setImageDrawable(R.id.iv_cover, null)
            holder.setText(R.id.tv_content, item.lyricContent)
        }
        holder.setText(R.id.tv_time, TimeUtils.millis2String(item.createTime, "yyyy.MM.dd"))

        //显示文件大小和语音长度
        val path: String? = if(item.recordPath!!.startsWith("_downloads")) {
            // Paths beginning with _downloads are mapped by file name into the local rap record
            // folder; recordPath must be non-null here.
            FileDirUtil.getRapRecordPath() + item.recordPath!!.substringAfterLast("/")
        }else {
            item.recordPath
        }
        holder.setText(R.id.tv_size, FileUtil.getFileSize(path));
        // When positive, recordTime is in seconds: 125 gives 2 minutes and 125-120 = 5 seconds,
        // shown as 02:05. Otherwise the length is read from the file in milliseconds, so 83500
        // gives 01:23.
        if(item.recordTime > 0) {
            var minute = TimeUnit.SECONDS.toMinutes(item.recordTime.toLong())
            var second: Long = TimeUnit.SECONDS.toSeconds(item.recordTime.toLong()) - TimeUnit.MINUTES.toSeconds(minute)
            val timeLabel = String.format("%02d:%02d", minute, second)
            holder.setText(R.id.tv_count_time, timeLabel)
        }else {
            val duration = TimeUtils.getAudioFileVoiceTime(path)
            var minute = TimeUnit.MILLISECONDS.toMinutes(duration)
            var second: Long = TimeUnit.MILLISECONDS.toSeconds(duration) - TimeUnit.MINUTES.toSeconds(minute)
            val timeLabel = String.format("%02d:%02d", minute, second)
            holder.setText(R.id.tv_count_time, timeLabel)
        }

        val cb = holder.getView<CheckBox>(R.id.cb_select)
        // The listener is replaced before isChecked is set. That way, restoring this item's state
        // on a recycled view writes only into this item, not into the one the view showed before.
        cb.setOnCheckedChangeListener { buttonView, isChecked -> item.select = isChecked }
        cb.isChecked = item.select
        if(mIsShowChecked) {
            holder.setVisible(R.id.cb_select, true)
        }else {
            holder.setVisible(R.id.cb_select, false)
        }
    }
}

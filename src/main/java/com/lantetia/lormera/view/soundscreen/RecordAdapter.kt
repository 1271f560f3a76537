/*
 * Renders lyric lines (the p field) into adapter_record_lyrics rows and stores each item in its
 * row tag. A line with no pipe is shown as is. Any other line is rebuilt one character at a time
 * with SpannableStringUtils.
 */
package com.lantetia.lormera.view.soundscreen

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lantetia.lormera.R
import com.lantetia.lormera.model.response.LyricsResponse
import com.lantetia.lormera.util.SpannableStringUtils

/**
 * 歌词中 '|' 后面的字符加背景色高亮，'|' 本身不显示
 */
class RecordAdapter(data: MutableList<LyricsResponse>) :
    BaseQuickAdapter<LyricsResponse, BaseViewHolder>(R.layout.adapter_record_lyrics, data) {
    override fun convert(holder: BaseViewHolder, item: LyricsResponse) {
        holder.itemView.tag = item
        val p = item.p
        if (!p.contains("|")) {
            holder.setText(R.id.tv_lyrics, p)
            return
        }
        val spannableStringBuilder = SpannableStringUtils.getBuilder("")
        p.forEachIndexed { index, c ->
            if (c == '|') return@forEachIndexed
            // Only the single character right after a pipe is highlighted. For example, "ab|cd"
            // shows as "abcd" with only 'c' highlighted. In "||x", the second pipe is skipped and
            // 'x' is still highlighted.
            if (index > 0 && p[index - 1] == '|') {
                spannableStringBuilder.append(c.toString())
                spannableStringBuilder.setBackgroundColor(ContextCompat.getColor(context,R.color.color_D480FE))
            } else {
                spannableStringBuilder.append(c.toString())
            }
        }
        holder.setText(R.id.tv_lyrics, spannableStringBuilder.create())
    }
}

/*
 * Binds each lyric card in a list, showing its title, author and text, and for cards that have
 * participants a horizontal strip of their avatars that drives audio playback. Playback state
 * lives on the data objects: the card's select flag means its audio is playing, and each
 * participant's select flag marks the avatar being played. startAudio plays one participant's
 * recording through the shared MediaPlayerUtil instance and moves on to the next when it finishes,
 * so a card keeps cycling until the player is released. Changes are posted on LiveDataBus channels
 * so that other screens can refresh or navigate.
 */
package com.lantetia.lormera.view.soundscreen.kge

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.util.getItemView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.luck.picture.lib.thread.PictureThreadUtils
import com.lantetia.lormera.R
import com.lantetia.lormera.audio.callback.FinishCallback
import com.lantetia.lormera.audio.record.MediaPlayerUtil
import com.lantetia.lormera.model.response.InUser
import com.lantetia.lormera.model.response.LyricResult
import com.lantetia.lormera.util.LiveDataBus
import com.lantetia.lormera.util.horizontal

/**
 * Uses the custom LyricsViewHolder so each row can report whether a touch falls inside its lyrics
 * scroll view.
 */
class SelectLyricsAdapter(dataList: MutableList<LyricResult>) :
    BaseQuickAdapter<LyricResult, SelectLyricsAdapter.LyricsViewHolder>(
        R.layout.adapter_lyrics_list, dataList
    ) {

    override fun convert(holder: LyricsViewHolder, item: LyricResult) {

        // The row and the challenge icon carry the bound item as their tag so click handlers
        // outside convert can recover it.
        holder.itemView.tag = item

        // An author that is empty or the literal text "null" is dropped, giving just the title
        // rather than "title-".
        if (TextUtils.isEmpty(item.author) || TextUtils.equals("null",item.author)) {
            holder.setText(R.id.tv_lyrics_name, item.title)
        } else {
            holder.setText(R.id.tv_lyrics_name, item.title + "-" + item.author)
        }

        holder.setText(R.id.tv_lyrics, item.content)

        holder.getView<ImageView>(R.id.iv_challenge).tag = item

        // Only cards with at least one participant show the avatar strip and play button;
        // otherwise the strip is hidden.
        if (item.in_user != null && item.in_user!!.isNotEmpty()) {
            //有人参与了挑战

            holder.getView<TextView>(R.id.tv_more_same).tag = item

            val ivChaStatue = holder.getView<ImageView>(R.id.iv_cha_statue)

            val selectPos = holder.layoutPosition

            // When the card is not playing, every participant is deselected so that no avatar
            // stays highlighted on a recycled row.
            if (item.select) {
                ivChaStatue.setImageResource(R.drawable.icon_cha_stop)
            } else {
                ivChaStatue.setImageResource(R.drawable.icon_cha_play)
                item.in_user!!.forEach {
                    it.select = false
                }
            }

            holder.setGone(R.id.cl_all_sing, false)
            val recyclerView = holder.getView<RecyclerView>(R.id.recyclerView)
            // A new layout manager and header adapter are set on every bind, because the view may
            // be recycled from another card.
            recyclerView.layoutManager = horizontal(context)
            val inUserList : List<InUser> = item.in_user as List<InUser>
            val headerAdapter = LyricsHeaderAdapter(inUserList)
            recyclerView.adapter = headerAdapter

            // Shared by both click listeners below; an avatar tap updates it, so the play button
            // later starts from that avatar.
            var headerPosition = 0

            headerAdapter.setOnItemClickListener { baseQuickAdapter, view, position ->
                headerPosition = position
                ivChaStatue.tag = position
                item.select = true
                val tag = view.tag as InUser
                // A second tap on the avatar that is already selected opens that user's profile; a
                // tap on any other avatar switches playback to it.
                if (tag.select) {

                    //跳转个人中心
                    LiveDataBus.get().with("startToPersonCenter").value = tag.id_str

                } else {

                    //切换点击的选项
                    LiveDataBus.get().with("refresh_lyrics_list").value = item
                    inUserList.forEach {
                        // Selection is matched by id, so if the same user appears twice, both
                        // entries are marked.
                        it.select = it.id == tag.id
                    }

                    startAudio(ivChaStatue, inUserList, headerAdapter, headerPosition, item)
                    baseQuickAdapter.notifyDataSetChanged()
                }
            }

            ivChaStatue.setOnClickListener {
                // The play button's tag holds the index of the last tapped avatar; before any tap,
                // or when the recycled row's tag came from a card with more avatars, it is the first.
                val position = (ivChaStatue.tag as Int?)?.takeIf { it < inUserList.size } ?: 0
                // Toggles playback: a playing card is stopped and its current avatar cleared; a
                // stopped card first releases any other playback, then starts from headerPosition.
                if (item.select) {
                    item.select = false
                    MediaPlayerUtil.getInstance().release()
                    ivChaStatue.setImageResource(R.drawable.icon_cha_play)
                    inUserList[position].select = false

                } else {
                    if (MediaPlayerUtil.getInstance().isPlaying) {
                        MediaPlayerUtil.getInstance().release()
                    }

                    item.select = true
                    LiveDataBus.get().with("refresh_lyrics_list").value = item

                    startAudio(ivChaStatue, inUserList, headerAdapter, headerPosition, item)

                    inUserList[position].select = true

                }

                headerAdapter.notifyDataSetChanged()
            }

        } else {
            //仍然是普通的挑战
            holder.setGone(R.id.cl_all_sing, true)
        }
    }

    /**
     * Playback loops through the list. When a recording finishes, the next index is selected,
     * wrapping to 0 after the last one, and startAudio calls itself on the UI thread for that
     * index. With three users and headerPosition 2, the next call uses 0. The loop ends only when
     * MediaPlayerUtil is released elsewhere, such as by stopMusic or the play button.
     */
    fun startAudio(
        ivChaStatue: ImageView,
        inUserList: List<InUser>,
        adapter: LyricsHeaderAdapter,
        headerPosition: Int,
        item: LyricResult
    ) {

        ivChaStatue.setImageResource(R.drawable.icon_cha_stop)
        MediaPlayerUtil.getInstance().play(context, inUserList[headerPosition].userWork.audio_path,
            object : FinishCallback {
                override fun onFinish() {
                    inUserList[headerPosition].select = false
                    var position = 0
                    if (headerPosition + 1 == inUserList.size) {
                        position = 0
                        inUserList[position].select = true
                    } else {
                        position = headerPosition + 1
                        inUserList[position].select = true
                    }

                    PictureThreadUtils.runOnUiThread {
                        startAudio(ivChaStatue, inUserList, adapter, position, item)
                        adapter.notifyDataSetChanged()
                        LiveDataBus.get().with("refresh_lyrics_list").value = item
                    }
                }
            })

    }

    fun stopMusic() {
        MediaPlayerUtil.getInstance().release()
    }

    class LyricsViewHolder(view: View) : BaseViewHolder(view) {
        var scrollView: ScrollView? = getView(R.id.sv_lyrics)

        /**
         * x and y must be screen coordinates, because they are compared with the view's location
         * on screen; points on either edge count as inside. The scroll view must exist in the
         * layout, or the width lookup throws.
         */
        fun isTouchNsv(x: Float, y: Float): Boolean {

            val location = IntArray(2)
            scrollView?.getLocationOnScreen(location)
            val width = scrollView!!.measuredWidth
            val height = scrollView!!.measuredHeight
            if (x >= location[0] && x <= (location[0] + width)
                && y >= location[1] && y <= (location[1] + height)
            ) {
                return true
            }
            return false
        }
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): LyricsViewHolder {
        return LyricsViewHolder(parent.getItemView(R.layout.adapter_lyrics_list))
    }

}

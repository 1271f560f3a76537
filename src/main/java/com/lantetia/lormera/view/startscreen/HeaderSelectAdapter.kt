/*
 * Binds one avatar choice into a square grid cell sized so that three cells fit across the screen,
 * and gives the selected cell a background that depends on the sex passed in. The bound item is
 * stored as the cell's tag so that a click handler can read it back. The entry with id "-1" is the
 * user's own-photo slot, which shows an upload hint until it has a url.
 */
package com.lantetia.lormera.view.startscreen

import android.text.TextUtils
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lantetia.lormera.R
import com.lantetia.lormera.model.response.HeaderInfo
import com.lantetia.lormera.util.ImageHelper
import com.lantetia.lormera.util.getScreenWidth

/**
 * 描述　: 选择头像
 */
class HeaderSelectAdapter(data: MutableList<HeaderInfo>, val sex: Int) :
    BaseQuickAdapter<HeaderInfo, BaseViewHolder>(R.layout.adapter_header_select, data) {


    override fun convert(holder: BaseViewHolder, item: HeaderInfo) {
        holder.itemView.tag = item
        holder.setText(R.id.tv_name, item.nick)
        val mHeaderIv = holder.getView<ImageView>(R.id.iv_header)
        val mHeaderVIew = holder.getView<RelativeLayout>(R.id.rl_view)
        //变更头像大小
        var mHeaderIvParams = mHeaderIv.layoutParams
        var mHeaderVIewParams = mHeaderVIew.layoutParams
        // Three columns share the screen width once 100dp is taken off; if dp2px(100f) is 300 on a
        // 1080-pixel screen, each cell is 260 pixels wide and tall.
        val itemWidth =
            (getScreenWidth() - com.lantetia.lormera.util.dp2px(100f)) / 3 //条目的宽度
        mHeaderIvParams.width = itemWidth - com.lantetia.lormera.util.dp2px(6f)  //减去左右多余的边距
        mHeaderIvParams.height = itemWidth - com.lantetia.lormera.util.dp2px(6f)  //减去左右多余的边距
        mHeaderIv.layoutParams = mHeaderIvParams
        mHeaderVIewParams.width = itemWidth
        mHeaderVIewParams.height = itemWidth
        mHeaderVIew.layoutParams = mHeaderVIewParams
        if (TextUtils.equals("-1", item.id)) {
            if (TextUtils.isEmpty(item.url)) {  //自定义头像未选择图片，显示上传提示
                // setGone with false makes the upload hint visible.
                holder.setGone(R.id.tv_upload, false)
            } else {
                holder.setGone(R.id.tv_upload, true)
                ImageHelper.loadCircleImage(context, item.url, mHeaderIv)
            }
        } else {
            holder.setGone(R.id.tv_upload, true)
            //加载头像，
            ImageHelper.loadCircleImage(context, item.url, mHeaderIv)
        }
        //选中状态背景
        if (item.select) {
            // Only sex 1 gets the man background; any other value, including 0, gets the woman
            // one.
            if (sex == 1) {
                mHeaderVIew.setBackgroundResource(R.drawable.shape_header_man_bg)
            } else {
                mHeaderVIew.setBackgroundResource(R.drawable.shape_header_woman_bg)
            }
        } else {
            mHeaderVIew.setBackgroundResource(R.color.color_tran)
        }
    }

}

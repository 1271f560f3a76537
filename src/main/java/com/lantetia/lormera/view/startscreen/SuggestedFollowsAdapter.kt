/*
 * Binds recommended users into follow-suggestion rows, with a dark palette when type is 1 and a
 * light palette for any other value. Each row shows the avatar, name, constellation, a sex icon
 * and an optional reason. Its checkbox reads from and writes to item.isSelect, so the selected
 * users can be read back from the data list.
 */
package com.lantetia.lormera.view.startscreen

import android.text.TextUtils
import android.widget.CheckBox
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lantetia.lormera.R
import com.lantetia.lormera.model.response.RecommendUser
import com.lantetia.lormera.util.ImageHelper
import com.lantetia.lormera.view.custom.RoundConstraintLayout

class SuggestedFollowsAdapter(data: MutableList<RecommendUser>, val type: Int) :
    BaseQuickAdapter<RecommendUser, BaseViewHolder>(R.layout.adapter_suggest_follow, data) {

    /**
     * Every position gets its own view type, so RecyclerView reuses a holder only for rows at the
     * same position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun convert(helper: BaseViewHolder, item: RecommendUser) {
        // Lets code that holds only the row view reach its RecommendUser.
        helper.itemView.tag = item
        item.user.apply {
            ImageHelper.loadCircleImage(
                context,
                head_img,
                helper.getView<ImageView>(R.id.iv_header)
            )
            val delegate = helper.getView<RoundConstraintLayout>(R.id.rcl_root).delegate
            val cbFollow = helper.getView<CheckBox>(R.id.cb_follow)
            // For type 1, sex 1 shows the boy icon and any other value shows the girl icon. The
            // else branch applies the same rule with the light icons.
            if (type == 1) {
                delegate?.setBackgroundColor(ContextCompat.getColor(context, R.color.color_1E0F40))
                helper.setTextColor(R.id.tv_name, ContextCompat.getColor(context, R.color.color_ffffff))
                helper.setTextColor(
                    R.id.tv_constellation,
                    ContextCompat.getColor(context, R.color.color_b3ffffff)
                )
                if (item.user.sex == 1) {
                    helper.setImageResource(R.id.iv_sex, R.drawable.icon_boy_dark)
                } else {
                    helper.setImageResource(R.id.iv_sex, R.drawable.icon_gril_dark)
                }
                cbFollow.buttonDrawable =
                    ContextCompat.getDrawable(context, R.drawable.selector_follow_dark)
            } else {
                delegate?.setBackgroundColor(ContextCompat.getColor(context, R.color.color_EAF6FF))
                helper.setTextColor(R.id.tv_name, ContextCompat.getColor(context, R.color.color_2E2E2E))
                helper.setTextColor(
                    R.id.tv_constellation,
                    ContextCompat.getColor(context, R.color.color_666666)
                )
                if (item.user.sex == 1) {
                    helper.setImageResource(R.id.iv_sex, R.drawable.icon_boy_white)
                } else {
                    helper.setImageResource(R.id.iv_sex, R.drawable.icon_gril_white)
                }

                cbFollow.buttonDrawable = ContextCompat.getDrawable(context, R.drawable.selector_follow)
            }

            // The selection state lives in the item, so a rebound row shows the last choice.
            cbFollow.isChecked = item.isSelect
            cbFollow.setOnCheckedChangeListener { _, isChecked -> item.isSelect = isChecked }
            helper.setText(R.id.tv_constellation, item.user.constellation)
            helper.setText(R.id.tv_name, item.user.nick_name)
            helper.setText(R.id.tv_content, item.reason)
            // A null or empty reason hides the reason text.
            if (TextUtils.isEmpty(item.reason)) {
                helper.setGone(R.id.tv_content, true)
            } else {
                helper.setGone(R.id.tv_content, false)
            }
        }
    }
}

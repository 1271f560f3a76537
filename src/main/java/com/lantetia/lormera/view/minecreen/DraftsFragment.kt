/*
 * Shows the user's saved draft works in a two-column grid and lets them reopen, select or delete
 * them. BaseListFragment supplies the list plumbing: getBaseQuickAdapter creates the adapter that
 * initAdapter then wires up, and requestData feeds each load from DraftsViewModel into
 * onDataSuccess. Whether selection mode is on is read from clBottom's visibility, which both the
 * toolbar toggle and the item click handler use. Selections live in each DraftWorks.select flag,
 * and showHint turns them into delete calls on the view model.
 */
package com.lantetia.lormera.view.minecreen

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.alibaba.fastjson.JSONObject
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gyf.immersionbar.ImmersionBar
import com.lantetia.lormera.R
import com.lantetia.lormera.database.model.DraftWorks
import com.lantetia.lormera.databinding.FragmentDraftsBinding
import com.lantetia.lormera.model.enum_.WorkStatusEnum
import com.lantetia.lormera.uniapp.UniRoute
import com.lantetia.lormera.util.ToastUtils
import com.lantetia.lormera.util.countDownCoroutines
import com.lantetia.lormera.util.dp2px
import com.lantetia.lormera.util.grid
import com.lantetia.lormera.util.initClose
import com.lantetia.lormera.util.nav
import com.lantetia.lormera.util.navigateAction
import com.lantetia.lormera.util.setOnclickNoRepeat
import com.lantetia.lormera.util.decoration.GridSpacingItemDecoration
import com.lantetia.lormera.view.base.BaseListFragment
import com.lantetia.lormera.view.dialog.CommonHintDialog
import com.lantetia.lormera.viewmodel.DraftsViewModel
import io.dcloud.PandoraEntryActivity

/**
 *
 * @des 草稿箱
 */
class DraftsFragment: BaseListFragment<DraftsViewModel, FragmentDraftsBinding>() {

    /**
     * Set only by getBaseQuickAdapter; until then it is null, and every ?. call on it below does
     * nothing.
     */
    var mDraftsAdapter:DraftsAdapter? = null

    // 判断是否列表点击
    private var mIsAdapterClick: Boolean = false

    override fun layoutId(): Int {
        return R.layout.fragment_drafts
    }

    /**
     * Two columns; returns null when the fragment has no context.
     */
    override fun getLayoutManager(): RecyclerView.LayoutManager? {
        return context?.grid(2)
    }

    /**
     * Keeps the created adapter in mDraftsAdapter so initAdapter, the click handlers and the
     * delete callbacks all act on the same instance.
     */
    override fun getBaseQuickAdapter(): BaseQuickAdapter<*, *> {
        return DraftsAdapter(mutableListOf()).also { mDraftsAdapter = it }
    }

    /**
     * Listeners are attached in initAdapter before loadData(false) asks for data, so loaded items
     * are clickable at once; initAdapter relies on getBaseQuickAdapter having already run.
     */
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        initToolbar()
        initClickLinter()
        initAdapter()
        loadData(false)
    }

    private fun initToolbar() {
        context?.let { ContextCompat.getColor(it, R.color.color_ffffff) }?.let {
            // The title starts with a count of 0 and is rewritten with the real size in
            // requestData. navigateUp returns false when there is no destination to go back to, in
            // which case the back press hands off to the uni-app page with type draftBackUniapp
            // and finishes the activity.
            mDatabind.includeToolbar.toolbar.initClose(String.format(getString(R.string.draft_box), 0), R.drawable.ic_left_white_back, it){
                val backFlag = nav().navigateUp()
                if (!backFlag) {
                    val draftBackUniParams = JSONObject()
                    draftBackUniParams["type"] = "draftBackUniapp"
                    UniRoute.getInstance().toUniAppPage(draftBackUniParams)
                    mActivity.finish()
                }
            }
        }
        context?.let {
            mDatabind.includeToolbar.tvRightText.setTextColor(ContextCompat.getColor(it, R.color.color_CBAEFF))
        }
        mDatabind.includeToolbar.tvRightText.text = getString(R.string.choose)
    }

    private fun initClickLinter() {
        // setOnclickNoRepeat guards both views against rapid repeat taps.
        setOnclickNoRepeat(mDatabind.tvDelete, mDatabind.includeToolbar.tvRightText) {
            when(it.id) {
                R.id.tv_delete -> {// 删除
                    // Only a non-null, empty selection is stopped with a toast; a null list (no
                    // adapter) still reaches showHint(null).
                    getSelectedDraftWorksList()?.takeIf { data -> data.isEmpty() }?.let{
                        ToastUtils.toast(getString(R.string.select_data_delete))
                        return@setOnclickNoRepeat
                    }
                    showHint(null)
                }
                R.id.tv_right_text -> {// 选择
                    // clBottom's visibility is the selection-mode state; the item click handler
                    // reads it to decide between opening and selecting.
                    if (mDatabind.clBottom.visibility == View.GONE) {
                        mDatabind.clBottom.visibility = View.VISIBLE
                        mDatabind.includeToolbar.tvRightText.text = getString(R.string.finish)
                        mDraftsAdapter?.setShowCheck(true)
                    } else {
                        mDatabind.clBottom.visibility = View.GONE
                        mDatabind.includeToolbar.tvRightText.text = getString(R.string.choose)
                        // Leaving selection mode clears every select flag, so re-entering starts
                        // with nothing chosen.
                        mDraftsAdapter?.data?.forEach { data ->
                            data.takeIf { form -> form.select }?.let{ select ->
                                select.select = false
                            }
                        }
                        mDraftsAdapter?.setShowCheck(false)
                    }
                }
            }
        }

        // mIsAdapterClick tells a user uncheck from one caused by an item tap. Example: 3 items
        // all selected, the user deselects one item; the handler sets the flag true, then unchecks
        // the box, this branch skips the clearing, and the other 2 stay selected.
        mDatabind.cbAllSelect.setOnCheckedChangeListener { _, isCheck ->
            if (isCheck) {
                mDraftsAdapter?.data?.forEach {form ->
                    if (!form.select) { form.select = true }
                }
            } else {
                if (!mIsAdapterClick) {
                    mDraftsAdapter?.data?.forEach {form ->
                        form.takeIf { it.select }?.let{
                            form.select = false
                        }
                    }
                }
                // The flag is reset after each uncheck so the next user uncheck clears everything
                // again.
                mIsAdapterClick = false
            }
            mDraftsAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Returns an empty list when nothing is selected and null when there is no adapter.
     */
    fun getSelectedDraftWorksList(): List<DraftWorks>? {
        return mDraftsAdapter?.data?.filter { it.select }
    }

    private fun initAdapter() {
        mDatabind.recyclerView.addItemDecoration(GridSpacingItemDecoration(2, dp2px(7f), true))
        (mDatabind.recyclerView.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        // The handler takes the item from view.tag, not from position, and casts it to DraftWorks.
        mDraftsAdapter?.setOnItemClickListener { adapter, view, position ->
            val item = view.tag as DraftWorks
            // 判断当前有无选择模式
            if (mDatabind.clBottom.visibility == View.GONE) {
                // 判断是否处于合成状态
                if (WorkStatusEnum.Systhesized.value == item.status) {
                    // 已合成
                    val data = JSONObject()
                    data["beatsRecord"] = item.midiPath
                    data["recordPathOriginal"] = item.recordPath
                    data["recordPath"] = item.recordOssPath
                    // 歌词选择的行数
                    if (TextUtils.isEmpty(item.lyricSelect)) {
                        // An empty lyricSelect sends 0 for both lines as numbers.
                        data["start_line"] = 0
                        data["end_line"] = 0
                    } else {
                        // lyricSelect is read as "start,end"; for "3,7", start_line is "3" and
                        // end_line is "7", sent as strings.
                        val tempLyricSelect = item.lyricSelect!!.split(",")
                        data["start_line"] = tempLyricSelect[0]
                        data["end_line"] = tempLyricSelect[1]
                    }
                    data["lyricId"] = item.lyricId
                    data["lyricContent"] = item.lyricContent
                    data["taskId"] = item.taskId
                    data["bpm"] = item.bpm
                    data["style_name"] = item.subStyle
                    data["draftEditId"] = item.id
                    //对齐精准度
                    data["duiqiNumber"] = item.alignment
                    // 均衡度和混响百分比
                    data["junhengIndex"] = item.equalizer
                    data["hunxiangIndex"] = item.reverb
                    // 伴奏音量和人声音量
                    data["beat_volume"] = item.beatVolume
                    data["person_volume"] = item.personVolume

                    data["beatsMixPath"] = item.syntheticWorkPath
                    //作品名称
                    data["name"] = item.name
                    //简介
                    data["description"] = item.description
                    data["description_text"] = item.descriptionText
                    data["description_delta"] = item.descriptionDelta
                    //位置
                    data["addressData"] = item.location
                    //状态
                    data["state"] = item.status
                    //封面的地址
                    data["cover_img"] = item.coverPath
                    //来源类型
                    data["appType"] = item.type
                    //分数
                    data["makeScore"] = item.makeScore
                    data["instrumentCode"] = item.instrumentCode
                    //伴奏id
                    data["beat_id"] = item.beatId
                    data["type"] = "fromDraft"
                    // PandoraEntryActivity is started first. countDownCoroutines with count 1 and
                    // countTime 300 waits 300 ms before the payload is sent through UniRoute and
                    // this activity is finished.
                    startActivity(Intent(context, PandoraEntryActivity::class.java))
                    // 延迟300毫秒后打开uniapp页面并关闭当前页
                    countDownCoroutines(1, onStart = {}, onFinish = {
                        UniRoute.getInstance().toUniAppPage(data)
                        mActivity.finish()
                    }, countTime = 300)
                } else {
                    // The whole draft is passed as a Parcelable under "draftWorks" to the
                    // recording room destination.
                    val bundle = Bundle()
                    bundle.putParcelable("draftWorks", item)
                    nav().navigateAction(R.id.action_to_recording_room_fragment, bundle)
                }
            } else {
                // In selection mode a tap only toggles this item and redraws its cell.
                item.select = !item.select
                adapter.notifyItemChanged(position)
                // Example: 4 items with all 4 selected checks the box with the flag false, so the
                // listener runs its select-all branch. Any other count unchecks it with the flag
                // true, so the other selections are kept.
                if (getSelectedDraftWorksList()?.size == mDraftsAdapter?.data?.size) {
                    mIsAdapterClick = false
                    mDatabind.cbAllSelect.isChecked = true
                } else {
                    mIsAdapterClick = true
                    mDatabind.cbAllSelect.isChecked = false
                }
            }
        }
        mDraftsAdapter?.setOnItemLongClickListener { _, view, position ->
            showHint(view.tag as DraftWorks)
            // Consumed, so the press does not also reopen the draft as a tap.
            true
        }
    }

    /**
     * getMore is not used; each call loads the full draft list. A null result returns early
     * without calling onDataSuccess.
     */
    override fun requestData(getMore: Boolean) {
        mViewModel.getAllDraftWorkList({
            it ?: return@getAllDraftWorkList
            onDataSuccess(it)
            mDatabind.includeToolbar.tvCenterTitle.text = String.format(getString(R.string.draft_box), it.size)
            // The ids are joined with commas, so drafts 5, 9 and 12 give "5,9,12", and an empty
            // list gives an empty string; syncDraft receives this string.
            val stringBuilder = StringBuilder()
            for (i in it.indices) {
                if (i == it.size - 1) {
                    stringBuilder.append(it[i].id)
                } else {
                    stringBuilder.append(it[i].id).append(",")
                }
            }
            mViewModel.syncDraft(stringBuilder.toString())
        },{
            // A failed load lets the next refresh or load-more through.
            isLoading = false
            ToastUtils.toast(it.errorMsg)
        })
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        // Pads the toolbar below the status bar and uses light status bar icons over it.
        ImmersionBar.with(this).titleBar(R.id.include_toolbar).statusBarDarkFont(false).init()
    }

    /**
     * A null item means delete the current selection, and a non-null item means delete only that
     * draft.
     */
    private fun showHint(item: DraftWorks?) {
        val hintDialog = CommonHintDialog()
        if (!hintDialog.isAdded && !hintDialog.isVisible && !hintDialog.isRemoving) {
            // showNow commits the dialog synchronously, so it is attached before the setters below
            // run.
            hintDialog.showNow(childFragmentManager, "commonHintDialog")
            if (item == null) {
                hintDialog.setContent(R.string.delete_select_work)
            } else {
                hintDialog.setContent(R.string.delete_this_work)
            }
            hintDialog.setGoneTopOrLeftButton(2)
            hintDialog.setRightButton(R.string.think_again)
            hintDialog.setGoneBottomButton(View.VISIBLE)
            hintDialog.setLeftButton(R.string.delete)
            // onCancelClick runs the deletion, while onSureClick only closes the dialog.
            hintDialog.setHintListener(object : CommonHintDialog.HintListener {
                override fun onCancelClick() {
                    if (item == null) {
                        val selectedDraftWorksList = getSelectedDraftWorksList()
                        // The dialog is dismissed only in the success callback; on failure it
                        // stays open and the error message is shown.
                        mViewModel.deleteDraftWorkList(selectedDraftWorksList!!,{
                            ToastUtils.toast(R.string.work_been_deleted)
                            // After a bulk delete, selection mode is left the same way the toolbar
                            // toggle leaves it, the selected drafts are removed from the adapter
                            // data, and the title count is updated.
                            mDatabind.clBottom.visibility = View.GONE
                            mDatabind.includeToolbar.tvRightText.text = getString(R.string.choose)
                            mDraftsAdapter?.setShowCheck(false)
                            mDraftsAdapter?.data?.removeAll(getSelectedDraftWorksList()!!)
                            mDraftsAdapter?.notifyDataSetChanged()
                            mDatabind.includeToolbar.tvCenterTitle.text = String.format(getString(R.string.draft_box), mDraftsAdapter?.data?.size)
                            if (mDraftsAdapter?.data?.isEmpty() == true) {
                                // When the last draft is gone, the screen navigates back on its
                                // own.
                                nav().navigateUp()
                            }
                            hintDialog.dismissAllowingStateLoss()
                        },{ error ->
                            ToastUtils.toast(error.errorMsg)
                        })
                    } else {
                        mViewModel.deleteDraftWork(item,{
                            ToastUtils.toast(R.string.work_been_deleted)
                            // adapter.remove updates both the data and the grid, so no full
                            // refresh is needed here.
                            mDraftsAdapter?.remove(item)
                            mDatabind.includeToolbar.tvCenterTitle.text =
                                String.format(getString(R.string.draft_box), mDraftsAdapter?.data?.size)
                            if (mDraftsAdapter?.data?.isEmpty() == true) {
                                nav().navigateUp()
                            }
                            hintDialog.dismissAllowingStateLoss()
                        },{ error ->
                            ToastUtils.toast(error.errorMsg)
                        })
                    }
                }

                override fun onSureClick() {
                    hintDialog.dismissAllowingStateLoss()
                }
            })
        }
    }
}

/*
 * Horizontal list of equalizer presets for the editing screen. newInstance stores the AnimResponse
 * list in the arguments, and initView reads it back and gives it to the base list through
 * onDataSuccess. A tap then marks the tapped preset as selected and refreshes the list. No remote
 * request is made, because the data comes only from the arguments.
 */
package com.lantetia.lormera.view.soundscreen

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lantetia.lormera.R
import com.lantetia.lormera.databinding.FragmentReverberationBinding
import com.lantetia.lormera.model.response.AnimResponse
import com.lantetia.lormera.util.decoration.LinearLayoutColorDivider
import com.lantetia.lormera.util.horizontal
import com.lantetia.lormera.view.base.BaseListFragment
import com.lantetia.lormera.viewmodel.RecordViewModel

class EquilibriumFragment : BaseListFragment<RecordViewModel, FragmentReverberationBinding>() {

    private var mReverberationAdapter: ReverberationAdapter? = null

    companion object {
        fun newInstance(subListEquilibrium: ArrayList<AnimResponse>): EquilibriumFragment {
            val args = Bundle()
            val fragment = EquilibriumFragment()
            // The key must match the one read back in initView.
            args.putParcelableArrayList("subListEquilibrium", subListEquilibrium)
            fragment.arguments = args
            return fragment
        }
    }

    override fun layoutId(): Int = R.layout.fragment_reverberation

    override fun getLayoutManager(): RecyclerView.LayoutManager? {
        return context?.horizontal()
    }

    override fun getBaseQuickAdapter(): BaseQuickAdapter<*, *> {
        // The adapter is kept in a field so initView can attach the click listener; the safe call
        // there skips the listener if this has not run yet.
        mReverberationAdapter = ReverberationAdapter(arrayListOf())
        return mReverberationAdapter!!
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // Without arguments, for example when the fragment is not created through newInstance,
        // setup stops after the base initialization.
        val args = arguments ?: return
        // 间隔线
        context?.run {
            // A transparent divider of space_10 acts only as a gap between the pills.
            val divider = LinearLayoutColorDivider(
                context = this,
                colorRes = R.color.color_tran,
                dividerHeightRes = R.dimen.space_10,
                dividerPaddingRes = 0
            )
            mDatabind.recyclerView.addItemDecoration(divider)
        }
        // The !! throws if the arguments lack this key.
        val subListEquilibrium = args.getParcelableArrayList<AnimResponse>("subListEquilibrium")!!
        onDataSuccess(subListEquilibrium)
        mReverberationAdapter?.setOnItemClickListener { adapter, view, _ ->
            val animResponse = view.tag as AnimResponse
            adapter.data.forEach {
                it as AnimResponse
                // Matching is by id, so any items that share the tapped id all become selected and
                // every other item is cleared.
                it.isSelect = animResponse.id == it.id
            }
            // The whole list is refreshed because any row's selected state may have changed.
            adapter.notifyDataSetChanged()
        }
    }

    override fun requestData(getMore: Boolean) {

    }

    override fun lazyLoadData() {

    }

    override fun createObserver() {

    }
}

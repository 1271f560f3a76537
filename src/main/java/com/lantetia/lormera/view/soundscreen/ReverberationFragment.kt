/*
 * Shows a horizontal, single-choice list of reverberation items that are handed in as fragment
 * arguments rather than fetched. newInstance stores the list in a Bundle. initView reads it back,
 * passes it to the base list through onDataSuccess, and attaches a click handler to the adapter
 * built in getBaseQuickAdapter. The handler reads the clicked item from the row view's tag and
 * resets isSelect across the whole list.
 */
package com.lantetia.lormera.view.soundscreen

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lantetia.lormera.R
import com.lantetia.lormera.databinding.FragmentReverberationBinding
import com.lantetia.lormera.model.response.AnimResponse
import com.lantetia.lormera.util.decoration.LinearLayoutColorDivider
import com.lantetia.lormera.view.base.BaseListFragment
import com.lantetia.lormera.viewmodel.RecordViewModel
import com.lantetia.lormera.util.horizontal

/**
 * 混响
 */
class ReverberationFragment : BaseListFragment<RecordViewModel, FragmentReverberationBinding>() {

    override fun layoutId(): Int = R.layout.fragment_reverberation


    companion object {
        /**
         * The key "subListReverberation" must match the one read in initView. A fragment created
         * without this factory has no list, and the non-null assertion there throws.
         */
        fun newInstance(subListReverberation: ArrayList<AnimResponse>): ReverberationFragment {
            val args = Bundle()
            val fragment = ReverberationFragment()
            args.putParcelableArrayList("subListReverberation", subListReverberation)
            fragment.arguments = args
            return fragment
        }
    }


    /**
     * Kept so initView can attach the click listener to the same adapter handed to the base list.
     * If getBaseQuickAdapter has not run yet, this stays null and the listener is skipped.
     */
    private var mReverberationAdapter: ReverberationAdapter? = null


    override fun getBaseQuickAdapter(): BaseQuickAdapter<*, out BaseViewHolder> {
        this.mReverberationAdapter = ReverberationAdapter(mutableListOf())
        return mReverberationAdapter!!
    }

    override fun getLayoutManager(): RecyclerView.LayoutManager? {

        return context?.let { horizontal(it) }
    }


    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        this.arguments?.let {
            context?.let {
                // Adds transparent gaps of space_10 between the horizontal items, and only while a
                // context is attached.
                val lineDecoration = LinearLayoutColorDivider(it, R.color.color_tran, R.dimen.space_10, LinearLayout.HORIZONTAL)
                mDatabind.recyclerView.addItemDecoration(lineDecoration)
            }
            val subListReverberation = it.getParcelableArrayList<AnimResponse>("subListReverberation")
            onDataSuccess(subListReverberation!!)
            this.mReverberationAdapter?.run {
                setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View, _: Int ->
                    val animResponse = view.tag as AnimResponse
                    (adapter.data as MutableList<AnimResponse>).onEach {
                        // Items are compared by id, so every item sharing the clicked id becomes
                        // selected and all others are cleared.
                        it.isSelect = animResponse.id == it.id
                    }
                    // A full refresh is needed because both the previously selected row and the
                    // newly selected row change.
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * These hooks are empty because the list comes only from the arguments, never from a request.
     */
    override fun lazyLoadData() {
    }

    override fun createObserver() {
    }

    override fun requestData(getMore: Boolean) {
    }

}

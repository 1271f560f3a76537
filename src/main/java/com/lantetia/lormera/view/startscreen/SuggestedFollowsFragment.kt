package com.lantetia.lormera.view.startscreen

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.lantetia.lormera.R
import com.lantetia.lormera.databinding.FragmentSuggestedFollowsBinding
import com.lantetia.lormera.util.setOnclickNoRepeat
import com.lantetia.lormera.view.base.BaseVmDbFragment
import com.lantetia.lormera.viewmodel.CompileViewModel

/**
 * Users suggested to a new user, each checked at first: 关注 follows the checked ones, then the
 * page is left as back leaves it (to the uni-app home page).
 */
class SuggestedFollowsFragment : BaseVmDbFragment<CompileViewModel, FragmentSuggestedFollowsBinding>() {

    private val mAdapter = SuggestedFollowsAdapter(mutableListOf(), 1)

    override fun layoutId(): Int = R.layout.fragment_suggested_follows

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.recyclerView.layoutManager = LinearLayoutManager(mActivity)
        mDatabind.recyclerView.adapter = mAdapter
        setOnclickNoRepeat(mDatabind.rtvFollow) {
            // Comma-separated ids of the checked users, e.g. "12,40"; empty when none is checked.
            val ids = mAdapter.data.filter { it.isSelect }.joinToString(",") { it.user_id.toString() }
            // With nothing checked the page is left without a request.
            if (ids.isEmpty()) leave() else mViewModel.followUsers(ids)
        }
    }

    override fun createObserver() {
        // Gson leaves out the model's default, so each user is checked here, as RecommendUser means.
        mViewModel.mRecommendUserResponse.observe(this) { response ->
            mAdapter.setList(response.result.onEach { it.isSelect = true })
        }
        mViewModel.mFollowUsers.observe(this) { leave() }
    }

    override fun lazyLoadData() {
        // First page, 20 users.
        mViewModel.recommendUser(1, 20)
    }

    private fun leave() = mActivity.onBackPressedDispatcher.onBackPressed()
}

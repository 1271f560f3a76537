package com.lantetia.lormera.util

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/** The fragments as the pages, owned by fragment. */
fun ViewPager2.init(fragment: Fragment, fragments: List<Fragment>): ViewPager2 {
    adapter = object : FragmentStateAdapter(fragment) {
        override fun getItemCount() = fragments.size
        override fun createFragment(position: Int) = fragments[position]
    }
    return this
}

/** The tab strip over the lyric channel's pages, one tab per title. */
fun TabLayout.bindViewPagerLyrics2(viewPager: ViewPager2, titles: List<String>) {
    TabLayoutMediator(this, viewPager) { tab, position -> tab.text = titles[position] }.attach()
}

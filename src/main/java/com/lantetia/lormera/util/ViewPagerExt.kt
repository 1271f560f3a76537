package com.lantetia.lormera.util

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/** The fragments as the pages, owned by fragment; isUserInputEnabled false: no swiping between them. */
fun ViewPager2.init(fragment: Fragment, fragments: List<Fragment>, isUserInputEnabled: Boolean = true): ViewPager2 {
    this.isUserInputEnabled = isUserInputEnabled
    // The list is read on each call, not copied, and createFragment returns the list's own
    // instances.
    adapter = object : FragmentStateAdapter(fragment) {
        override fun getItemCount() = fragments.size
        override fun createFragment(position: Int) = fragments[position]
    }
    return this
}

/**
 * A tab strip over the pages, one tab per title; adjustMode spreads the tabs over the width. The
 * tabs are made once the caller has filled the lists (callers may bind before they add pages).
 */
fun TabLayout.bindViewPager2(viewPager: ViewPager2, titles: List<String>, adjustMode: Boolean = false) {
    tabMode = if (adjustMode) TabLayout.MODE_FIXED else TabLayout.MODE_SCROLLABLE
    // Posted so the mediator attaches after the caller has filled the lists; titles needs an entry
    // for every page position.
    post { TabLayoutMediator(this, viewPager) { tab, position -> tab.text = titles[position] }.attach() }
}

/** The tab strip over the lyric channel's pages, one tab per title. */
fun TabLayout.bindViewPagerLyrics2(viewPager: ViewPager2, titles: List<String>) = bindViewPager2(viewPager, titles)

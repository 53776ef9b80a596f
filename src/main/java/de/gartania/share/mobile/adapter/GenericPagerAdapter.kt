package de.gartania.share.mobile.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * Used for adapting an ViewPager with a simple Fragment. Add fragments via addFragment
 */
class GenericPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
    private val fragments = mutableListOf<Fragment>()

    fun addFragment(fragment: Fragment?) {
        // Passing null throws here rather than later in createFragment.
        fragments.add(fragment!!)
    }

    /**
     * The fragment instance added is the one returned, so fragments must be added before the pager
     * asks for them and never be reordered.
     */
    override fun createFragment(position: Int): Fragment = fragments[position]

    override fun getItemCount(): Int = fragments.size

}

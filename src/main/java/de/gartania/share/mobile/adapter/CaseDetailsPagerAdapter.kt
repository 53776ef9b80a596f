/*
 * Pages a ViewPager2 through the fragments that were added in order.
 */
package de.gartania.share.mobile.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class CaseDetailsPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {


    private val fragments: ArrayList<Fragment> = ArrayList()

    fun addFragment(fragment: Fragment?) {
        // Passing null throws here. Fragments must be added before the pager reads the item count.
        fragments.add(fragment!!)
    }

    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }

    override fun getItemCount(): Int {
        return fragments.size
    }


}

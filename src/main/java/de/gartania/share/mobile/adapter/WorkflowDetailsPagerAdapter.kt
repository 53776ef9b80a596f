/*
 * Feeds a ViewPager2 from fragments added up front, one page per fragment in insertion order.
 */
package de.gartania.share.mobile.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import java.util.ArrayList

class WorkflowDetailsPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment){

    private val fragments = ArrayList<Fragment>()

    fun addFragment(fragment: Fragment?) {
        // A null argument throws NullPointerException here.
        fragments.add(fragment!!)
    }


    override fun createFragment(position: Int): Fragment {
        return fragments[position] as Fragment
    }

    override fun getItemCount() = fragments.size
}

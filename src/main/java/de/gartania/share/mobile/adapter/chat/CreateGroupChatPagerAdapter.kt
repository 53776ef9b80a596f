/*
 * Feeds a ViewPager2 from a list of pages that are added in order with addPage. A position is just
 * an index into that list. createFragment returns the stored fragment instead of building a new
 * one.
 */
package de.gartania.share.mobile.adapter.chat

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import de.gartania.share.base.core.BaseFragment
import de.gartania.share.base.viewmodel.ChatsViewModel

class CreateGroupChatPagerAdapter(val fragment: Fragment) : FragmentStateAdapter(fragment) {

    private val createGroupChatPages = ArrayList<CreateGroupChatPage>()

    fun addPage(createGroupChatPage: CreateGroupChatPage) = createGroupChatPages.add(createGroupChatPage)
    fun getItem(position: Int) = createGroupChatPages[position]

    override fun getItemCount(): Int = createGroupChatPages.size

    override fun createFragment(position: Int): BaseFragment  = getItem(position).fragment

    /**
     * Despite the shared name, this overload returns the position of the first page with the given
     * type, or null if no page has it.
     */
    fun getItem(pageType: ChatsViewModel.CreateGroupChatPageType): Int? {
        for ((index, p) in createGroupChatPages.withIndex()) {
            if(pageType == p.pageType) return index
        }
        return null
    }
}

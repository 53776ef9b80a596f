/*
 * Builds the product detail tabs for a ViewPager2 from the user's permissions.
 * setProductPermission rebuilds the ordered page list, and that order is the tab order. Stable ids
 * from each page type's ordinal let the pager keep fragments for pages that survive a rebuild even
 * if their position shifts. Tab title and icon come from the page at the tab's index. A fresh
 * fragment is made for each page on request.
 */
package de.gartania.share.mobile.adapter.product

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayout
import de.gartania.share.base.core.BaseFragment
import de.gartania.share.base.data.room.entity.ProductEntity
import de.gartania.share.base.viewmodel.ProductsViewModel
import de.gartania.share.mobile.R
import de.gartania.share.mobile.fragments.content.ProductComponentsFragment
import de.gartania.share.mobile.fragments.content.ProductLinkedCasesFragment
import de.gartania.share.mobile.fragments.content.ProductLinkedWorkflowsFragment
import de.gartania.share.mobile.fragments.content.ProductOverviewFragment
import de.gartania.share.mobile.fragments.content.ProductParticipantsFragment

class ProductDetailsPagerAdapter constructor(val
                                             fragment: Fragment
) : FragmentStateAdapter(fragment) {

    /**
     * Starts empty, so the pager shows no pages until setProductPermission is called. Each page
     * type appears at most once.
     */
    private val productDetailPages = arrayListOf<ProductDetailPage>()

    /**
     * The list is cleared and refilled in a fixed order, and only the linked workflows page is
     * unconditional. For example, [VIEW_PARTICIPANTS, VIEW_SP_CASES] yields participants, linked
     * workflows and linked case, so the count is 3. An empty list yields only linked workflows.
     */
    fun setProductPermission(permissions: List<ProductEntity.ProductPermission>){
        productDetailPages.clear()
        if (permissions.contains(ProductEntity.ProductPermission.VIEW_DETAILS)){
            productDetailPages.add(getProductDetailPage(ProductsViewModel.ProductDetailPageType.OVERVIEW))
            productDetailPages.add(getProductDetailPage(ProductsViewModel.ProductDetailPageType.COMPONENTS))
        }
        if (permissions.contains(ProductEntity.ProductPermission.VIEW_PARTICIPANTS))
            productDetailPages.add(getProductDetailPage(ProductsViewModel.ProductDetailPageType.PARTICIPANTS))
        productDetailPages.add(getProductDetailPage(ProductsViewModel.ProductDetailPageType.LINKED_WORKFLOWS))
        if (permissions.contains(ProductEntity.ProductPermission.VIEW_CASES) ||
            permissions.contains(ProductEntity.ProductPermission.VIEW_SP_CASES))
            productDetailPages.add(getProductDetailPage(ProductsViewModel.ProductDetailPageType.LINKED_CASE))
        // Triggers a full refresh. Through getItemId and containsItem, FragmentStateAdapter keeps
        // fragments whose page type is still listed and drops the others.
        this.notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return productDetailPages.count()
    }

    /**
     * FragmentStateAdapter needs this and containsItem overridden together. Without VIEW_DETAILS,
     * participants sits at position 0 but keeps its own ordinal as id, so its fragment is not
     * confused with the overview's.
     */
    override fun getItemId(position: Int): Long {
        return productDetailPages[position].pageType.ordinal.toLong()
    }

    override fun containsItem(itemId: Long): Boolean {
        return productDetailPages.any { it.pageType.ordinal.toLong() == itemId }
    }

    /**
     * Returns the tab index of a page type, or null when permissions left it out. This is safe
     * because each type is listed at most once.
     */
    fun getItem(pageType: ProductsViewModel.ProductDetailPageType): Int? {
        return productDetailPages.find { it.pageType == pageType }?.let {
            productDetailPages.indexOf(it)
        }
    }

    /**
     * Expects the tab's position, not a page type. requireContext throws if the hosting fragment
     * is not attached.
     */
    fun setTabLayout(tab: TabLayout.Tab, i: Int){
        val pageConfig = getItem(i)
        tab.text = fragment.getText(pageConfig.tabTitle)
        tab.icon = ContextCompat.getDrawable(fragment.requireContext(), pageConfig.tabIcon)
    }

    /**
     * Builds a new fragment for the page type at a position each time the pager asks for one.
     */
    override fun createFragment(position: Int): BaseFragment {
        return getProductDetailPage(getItem(position).pageType).fragment
    }

    /**
     * Throws IndexOutOfBoundsException for positions outside the current page list.
     */
    fun getItem(position: Int): ProductDetailPage {
        return productDetailPages[position]
    }

    /**
     * The exhaustive when maps each page type to its title, icon and a newly constructed fragment.
     */
    private fun getProductDetailPage(pageType: ProductsViewModel.ProductDetailPageType) : ProductDetailPage {
        return when(pageType){
            ProductsViewModel.ProductDetailPageType.OVERVIEW -> {
                ProductDetailPage(
                    pageType = ProductsViewModel.ProductDetailPageType.OVERVIEW,
                    tabTitle = R.string.details,
                    tabIcon = R.drawable.ic_product_details_white,
                    fragment = ProductOverviewFragment()
                )
            }
            ProductsViewModel.ProductDetailPageType.COMPONENTS -> {
                ProductDetailPage(
                    pageType = ProductsViewModel.ProductDetailPageType.COMPONENTS,
                    tabTitle = R.string.components,
                    tabIcon = R.drawable.ic_product_component_white,
                    fragment = ProductComponentsFragment()
                )
            }
            ProductsViewModel.ProductDetailPageType.PARTICIPANTS -> {
                ProductDetailPage(
                    pageType = ProductsViewModel.ProductDetailPageType.PARTICIPANTS,
                    tabTitle = R.string.participants,
                    tabIcon = R.drawable.ic_group_white,
                    fragment = ProductParticipantsFragment()
                )
            }
            ProductsViewModel.ProductDetailPageType.LINKED_WORKFLOWS -> {
                ProductDetailPage(
                    pageType = ProductsViewModel.ProductDetailPageType.LINKED_WORKFLOWS,
                    tabTitle = R.string.linked_workflows,
                    tabIcon = R.drawable.ic_linked_workflows,
                    fragment = ProductLinkedWorkflowsFragment()
                )
            }
            ProductsViewModel.ProductDetailPageType.LINKED_CASE -> {
                ProductDetailPage(
                    pageType = ProductsViewModel.ProductDetailPageType.LINKED_CASE,
                    tabTitle = R.string.linked_cases,
                    tabIcon = R.drawable.ic_linked_cases,
                    fragment = ProductLinkedCasesFragment()
                )
            }
        }
    }
}

package de.gartania.share.mobile.adapter.product

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import de.gartania.share.base.core.BaseFragment
import de.gartania.share.base.viewmodel.ProductsViewModel

/**
 * Class that represents the pages of the product tab menu
 */
class ProductDetailPage(
    val pageType: ProductsViewModel.ProductDetailPageType,
    @StringRes val tabTitle: Int,
    @DrawableRes val tabIcon: Int,
    val fragment: BaseFragment
)

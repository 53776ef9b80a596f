/*
 * Shows the products that can be attached to a new case as rows the user taps to select, plus a
 * strip of chips for the products already selected. The view model is shared with the parent
 * fragment, which holds the selection. onCreateView registers two observers and only then asks for
 * the possible products. The possibleProducts observer rebuilds every row. The products observer
 * rebuilds the chips and re-marks each existing row.
 */
package de.gartania.share.mobile.fragments.content

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import de.gartania.share.base.data.room.entity.ProductEntity
import de.gartania.share.base.viewmodel.CreateCaseViewModel
import de.gartania.share.mobile.databinding.FragmentCreateCaseProductBinding
import de.gartania.share.mobile.databinding.ProductListItemBinding
import de.gartania.share.mobile.utils.ExitTextview
import org.koin.androidx.viewmodel.ext.android.getViewModel

class CreateCaseProductFragment : Fragment() {
    lateinit var viewDataBinding: FragmentCreateCaseProductBinding

    /**
     * The view model is scoped to the parent fragment, so this fragment must be nested in one, and
     * the selection outlives this view.
     */
    private val createCaseViewModel by lazy {
        getViewModel<CreateCaseViewModel>(ownerProducer = { requireParentFragment() })
    }


    /**
     * Clears and rebuilds every row. A row starts selected when its id matches any product in the
     * current selection.
     */
    private fun setupList(products: List<ProductEntity>) {
        viewDataBinding.llAddProduct.removeAllViews()

        products.forEach { product ->
            val viewDataBinding = ProductListItemBinding.inflate(layoutInflater)
            viewDataBinding.dropDownOpen = false
            viewDataBinding.productEntity = product
            viewDataBinding.setSelected(createCaseViewModel.products.value?.any { it.id == product.id } == true)
            viewDataBinding.root.setOnClickListener {
                // Selection comes from the value toggleProduct returns, not from the row's
                // previous state.
                viewDataBinding.setSelected(createCaseViewModel.toggleProduct(product))
            }
            viewDataBinding.vCollapseText.setOnClickListener {
                // An unset state counts as open, so the first tap closes it
                viewDataBinding.dropDownOpen = !(viewDataBinding.dropDownOpen ?: true)
            }
            // The local binding shadows the field, so `this.` is needed to reach the fragment's
            // container.
            this.viewDataBinding.llAddProduct.addView(viewDataBinding.root)
        }
    }

    private fun setupObservers() {
        createCaseViewModel.possibleProducts.observe(viewLifecycleOwner) {
            setupList(it.orEmpty())
        }

        createCaseViewModel.products.observe(viewLifecycleOwner) {
            this.viewDataBinding.llHsvAddParticipants.removeAllViews()
            it.forEach { product ->
                this.viewDataBinding.llHsvAddParticipants.addView(
                    ExitTextview(requireContext(), product.description ?: "",
                        callBack = {
                            createCaseViewModel.toggleProduct(product)
                        })
                )
            }
            // Rows are not rebuilt here. Each existing row is re-marked by id instead, so removing
            // a chip also clears its row. For example, with selection {3}, the rows for ids 2 and
            // 3 become unselected and selected.
            for (i in 0 until this.viewDataBinding.llAddProduct.childCount) {
                DataBindingUtil.getBinding<ProductListItemBinding>(
                    this.viewDataBinding.llAddProduct.getChildAt(i)
                )?.let { row -> row.setSelected(it.any { p -> p.id == row.productEntity?.id }) }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewDataBinding = FragmentCreateCaseProductBinding.inflate(inflater)
        setupObservers()

        // Called after the observers are set up, so the result reaches setupList.
        createCaseViewModel.getPossibleProducts()
        return viewDataBinding.root
    }

}

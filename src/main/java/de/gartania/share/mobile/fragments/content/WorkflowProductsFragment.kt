/*
 * Shows the products linked to the current workflow as a list of clickable items, filtered by a
 * search word. Both the product list and the search word come from a WorkflowViewModel obtained
 * through the activity, so other screens of the same activity can see them. onCreateView binds the
 * layout and registers the observers. onResume reloads the products for currentWorkflowId. Each
 * emission of the product list rebuilds the item views through setupList, and tapping an item
 * opens the product screen for that product's id.
 */
package de.gartania.share.mobile.fragments.content

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.navigation.Navigation
import de.gartania.share.base.core.BaseFragment
import de.gartania.share.base.data.room.entity.ProductEntity
import de.gartania.share.base.viewmodel.WorkflowViewModel
import de.gartania.share.mobile.MainActivity
import de.gartania.share.mobile.R
import de.gartania.share.mobile.databinding.WorkflowProductItemBinding
import de.gartania.share.mobile.databinding.WorkflowProductsFragmentBinding
import de.gartania.share.mobile.utils.TextFieldFocusChangeListener
import org.koin.androidx.viewmodel.ext.android.getViewModel

class WorkflowProductsFragment: BaseFragment() {

    // Shared with the hosting activity
    private val workflowViewModel: WorkflowViewModel by lazy {
        // The view model is resolved against the activity rather than this fragment, so
        // currentWorkflowId and the search word survive while this fragment is replaced.
        lazy { requireActivity() }.value.getViewModel<WorkflowViewModel>()
    }

    lateinit var viewDataBinding: WorkflowProductsFragmentBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding must exist before setupObservers runs, because the observers write to its
        // views.
        viewDataBinding = WorkflowProductsFragmentBinding.inflate(inflater)
        viewDataBinding.lifecycleOwner = viewLifecycleOwner
        viewDataBinding.viewmodel = workflowViewModel

        setupObservers()

        viewDataBinding.ivClearText.setOnClickListener {
            // Clearing the field resets the search; a null or empty search word shows the full
            // list.
            viewDataBinding.etSearchProduct.setText("")
        }
        viewDataBinding.etSearchProduct.onFocusChangeListener = TextFieldFocusChangeListener()

        return viewDataBinding.root
    }

    override fun onResume() {
        super.onResume()
        // Products are requested again on every resume, so the list is refreshed after returning
        // from a product screen.
        workflowViewModel.setSelectedItemIndex(3);
        workflowViewModel.getWorkflowProducts(workflowViewModel.currentWorkflowId)
        // Requires the host activity to be MainActivity; any other host makes this cast throw.
        val act = requireActivity() as MainActivity
        act.supportActionBar?.title = getString(R.string.linked_products)
    }

    private fun setupObservers() {
        workflowViewModel.workflowProducts.observe(viewLifecycleOwner, Observer {
            viewDataBinding.textView4.visibility = if(!it.isNullOrEmpty()) { View.VISIBLE } else { View.GONE }
            // The filter is applied here, on each product emission, using whatever search word is
            // current at that moment.
            if(!workflowViewModel.linkedProductSearchWord.value.isNullOrEmpty()) {
                setupList(
                    it.filter {
                        // Case-insensitive substring match on the description; products with a
                        // null description never match. Example: the word "PUMP" keeps "Water pump
                        // A".
                        it.description?.lowercase()?.contains(
                            workflowViewModel.linkedProductSearchWord.value.toString().lowercase()
                        ) ?: false
                    }
                )
            }
            else {
                setupList(it)
            }

        })

        workflowViewModel.linkedProductSearchWord.observe(viewLifecycleOwner, Observer {
            // Each change of the search word requests the current workflow's products again, and
            // the list is rebuilt from that emission.
            workflowViewModel.getWorkflowProducts(workflowViewModel.currentWorkflowId)

            if(it.isNullOrEmpty()) {
                viewDataBinding.ivClearText.setImageResource(R.drawable.ic_search)
            }
            else {
                viewDataBinding.ivClearText.setImageResource(R.drawable.ic_cancel)
            }
        })
    }

    fun setupList(products: List<ProductEntity>) {
        // Old item views are removed first; without this, every emission would append a duplicate
        // copy of the list.
        viewDataBinding.llBtnContainer.removeAllViews()
        products.forEach { pr ->
            val btn = WorkflowProductItemBinding.inflate(layoutInflater)


            btn.apply {
                product = pr
                lifecycleOwner = viewLifecycleOwner
                this.root.setOnClickListener {
                    // Navigates with the global action, passing the tapped product's id.
                    Navigation.findNavController(requireActivity(), R.id.navigation_fragment).navigate(
                        WorkflowProductsFragmentDirections.actionGlobalProductNavigationGraph(pr.id)
                    )
                }
                viewDataBinding.llBtnContainer.addView(this.root)
            }
        }

        viewDataBinding.textView4.visibility = if(products.isEmpty()) { View.VISIBLE } else { View.INVISIBLE }
    }
}

/*
 * Shows a searchable list of cases so the user can pick one to assign a call to. onCreateDialog
 * inflates the binding and wraps it in an AlertDialog, and onCreateView later reuses that same
 * binding to wire up the list and the search observer, so the dialog must be built first. Tapping
 * a case closes the dialog and passes the case and call id to a DialogViewModel taken from a Koin
 * scope named in the arguments. Cancelling hides the keyboard and then notifies the registered
 * cancel listener.
 */
package de.gartania.share.mobile.fragments.content

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

import de.gartania.share.base.data.room.entity.CaseEntity
import de.gartania.share.base.viewmodel.CasesViewModel
import de.gartania.share.base.viewmodel.DialogViewModel
import de.gartania.share.mobile.R
import de.gartania.share.mobile.adapter.GenericAdapter
import de.gartania.share.mobile.adapter.SmallCaseListConfiguration
import de.gartania.share.mobile.databinding.AssignCallToExistingCaseDialogBinding

import de.gartania.share.mobile.utils.activityViewModelProvider
import org.koin.android.ext.android.getKoin

class AssignCallToExistingCaseDialog : DialogFragment() {

    private val casesViewModel: CasesViewModel by activityViewModelProvider()

    lateinit var casesAdapter: GenericAdapter<CaseEntity>
    var selectedCase: CaseEntity? = null
    lateinit var viewBinding: AssignCallToExistingCaseDialogBinding
    /**
     * Starts as a no-op so the cancel button can invoke it even when no listener has been set.
     */
    private var onCancelListener: (Unit) -> Unit = { }

    fun setOnCancelListener(listener: (Unit) -> Unit) {
        onCancelListener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity = activity ?: throw IllegalStateException("Activity cannot be null")
        val builder = AlertDialog.Builder(activity)

        val inflater = requireActivity().layoutInflater
        viewBinding = AssignCallToExistingCaseDialogBinding.inflate(inflater)

        viewBinding.caseViewModel = casesViewModel
        // Clearing the text changes the observed search query, which makes the observer below
        // switch the icon back to the search icon.
        viewBinding.ivClearText.setOnClickListener {
            viewBinding.etSearchCases.setText("")
        }

        builder
            .setView(viewBinding.root)
            .setNegativeButton(getString(R.string.cancel)) { _, _ ->
                val imm =
                    viewBinding.etSearchCases.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // The keyboard is hidden only when the search field holds focus.
                if (viewBinding.etSearchCases.hasFocus()) {
                    imm.hideSoftInputFromWindow(viewBinding.etSearchCases.windowToken, 0)
                }
                dialog?.cancel()
                onCancelListener.invoke(Unit)
            }
        return builder.create()

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        setupList()
        setupObservers()
        // Returns the root that was already passed to the dialog builder; if viewBinding has not
        // been inflated yet, the lateinit access throws.
        return viewBinding.root
    }


    private fun setupList() {
        val dialogViewModel: DialogViewModel =
            getKoin().getScope(arguments?.getString("scope_id")!!).get<DialogViewModel>(DialogViewModel::class, null, null)
        val callId = arguments?.get("call_id") as Int
        // Loads the cases that can be assigned to this call before the adapter is bound to that
        // list.
        casesViewModel.initAssignableCasesList(callId)
        casesAdapter = GenericAdapter<CaseEntity>(
            listOf(casesViewModel),
            diffCallback = SmallCaseListConfiguration(),
            onClickListener = {
                dialog?.cancel()
                dialogViewModel.setCaseToAssign(it, callId)
            },
            onLongClickListener = { true },
        )

        viewBinding.rvCaseSelection.setLifecycleOwner(viewLifecycleOwner)
            .setNoListText(getString(R.string.no_cases))
            .setRecyclerListViewModel(
                casesViewModel.assignablecasesListViewModel,
                casesAdapter
            )

        viewBinding.rvCaseSelection.requestLayout()
    }

    private fun setupObservers() {
        // Each query change refilters the list; an empty query shows the search icon, and any
        // other text shows the cancel icon.
        casesViewModel.searchQueryAssignableCaseToCall.observe(viewLifecycleOwner) {
            casesViewModel.updateSearchQuery(it)
            if (it.isEmpty()) {
                viewBinding.ivClearText.setImageResource(R.drawable.ic_search)
            } else {
                viewBinding.ivClearText.setImageResource(R.drawable.ic_cancel)
            }
        }

    }
}

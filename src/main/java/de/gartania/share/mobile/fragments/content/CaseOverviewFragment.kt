/*
 * Shows one case's details and writes the user's edits back through a CasesViewModel shared by
 * every screen in the case navigation graph. onCreateView inflates the binding and then wires
 * three things: an observer on the case, the status dialog, and listeners for dialog results in a
 * Koin "dialog" scope. Each time the case is emitted, the fragment decides whether it is editable,
 * which needs the CHANGE_DETAILS permission and a status other than CLOSED. A dialog result
 * updates the case through the view model, and then the scope is closed and recreated so the next
 * dialog starts with a fresh DialogViewModel.
 */
package de.gartania.share.mobile.fragments.content

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import de.gartania.share.base.data.room.entity.CaseEntity
import de.gartania.share.base.data.room.entity.UserEntity
import de.gartania.share.base.utility.observe
import de.gartania.share.base.viewmodel.CasesViewModel
import de.gartania.share.base.viewmodel.DialogViewModel
import de.gartania.share.mobile.R
import de.gartania.share.mobile.databinding.FragmentCaseOverviewBinding
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named

class CaseOverviewFragment: Fragment( ) {
    private val caseViewModel: CasesViewModel by lazy {
        // The view model is scoped to the case_navigation_graph back-stack entry, which is found
        // through the activity's navigation_fragment, so all fragments in that graph share one
        // instance. This runs lazily on first access in onCreateView, and it throws if the nav
        // host or the graph entry is missing.
        val navGraphViewModelStoreOwner = requireActivity().supportFragmentManager.findFragmentById(R.id.navigation_fragment)!!.findNavController().getBackStackEntry(R.id.case_navigation_graph)
        getViewModel<CasesViewModel>(ownerProducer = { navGraphViewModelStoreOwner })
    }
    private lateinit var viewDataBinding: FragmentCaseOverviewBinding

    /**
     * Listens for results of the dialogs in the "dialog" scope. After each result the scope
     * is closed and a fresh one is created and observed again.
     */
    private fun getScopeAndObserve() {
        // The dialogs receive this same "scope_id" string as an argument, so both sides resolve
        // the same scope and therefore the same DialogViewModel.
        val DIALOG_SCOPE_ID = "scope_id"
        val myScope = GlobalContext.get().getOrCreateScope(DIALOG_SCOPE_ID, named("dialog"))
        val dialogViewModel = myScope.get<DialogViewModel>()

        // A null selection clears the assignee and shows the add_assignee text instead of a name.
        dialogViewModel.selectedCaseParticipant.observe(viewLifecycleOwner) { caseParticipantEntity: UserEntity? ->
            viewDataBinding.tvAssignee.text = caseParticipantEntity?.getFormattedNameWithUsername() ?: getString(R.string.add_assignee)

            // These lines change the entity held by the LiveData in place without posting a new
            // value, so the change reaches the backend only through the update call below.
            caseViewModel.caseEntity.value?.assignee = caseParticipantEntity
            caseViewModel.caseEntity.value?.assigneeId = caseParticipantEntity?.id
            caseViewModel.caseEntity.value?.assigneeType = CaseEntity.AssigneeType.USER

            // The type was set to USER unconditionally above, so it is reset here when no assignee
            // was chosen. This keeps assignee and assigneeType both null or both set.
            if (caseViewModel.caseEntity.value?.assignee == null) caseViewModel.caseEntity.value?.assigneeType = null
            caseViewModel.caseEntity.value?.let{ caseViewModel.updateCaseAssignee(it)}

            // Closing the scope drops the DialogViewModel that just delivered its result. The
            // recursive call then creates a fresh scope and observes that one instead.
            myScope.close()
            getScopeAndObserve()
        }

        // The chosen display string is mapped to a status by comparing it with getName(). For
        // example, a string equal to CLOSED.getName() gives CLOSED, and any unmatched value,
        // including null, falls through to OPEN.
        dialogViewModel.listEntry.observe(viewLifecycleOwner) { selection ->
            val caseStatus: CaseEntity.CaseStatus = when(selection) {
                CaseEntity.CaseStatus.CLOSED.getName() ->    CaseEntity.CaseStatus.CLOSED
                CaseEntity.CaseStatus.INPROGRESS.getName() ->CaseEntity.CaseStatus.INPROGRESS
                else ->                                      CaseEntity.CaseStatus.OPEN
            }

            // Only the id and the new status are sent. The local entity's status is not changed
            // here.
            caseViewModel.caseEntity.value?.let { caseViewModel.updateCaseStatus(it.id, caseStatus)}

            myScope.close()
            getScopeAndObserve()
        }
    }

    private fun setupCaseStatusClickListener() {
        viewDataBinding.tvCaseStatus.setOnClickListener {

            val statusList = arrayListOf(
                getString(R.string.open_adjective),
                getString(R.string.in_progress),
                getString(R.string.closed)
            )
            val bundle = Bundle()
            // The current status text goes to the dialog under "preselected".
            bundle.putString("preselected", viewDataBinding.tvCaseStatus.text.toString())
            bundle.putStringArrayList("content", statusList)
            bundle.putString("title",       getString( R.string.choose_case_status))
            bundle.putString("scope_id",    "scope_id")

            val caseStatusDialog = ListDialog()
            caseStatusDialog.arguments = bundle

            caseStatusDialog.show(childFragmentManager, "CaseStatus")
        }
    }

    private fun setupClickListeners() {
        viewDataBinding.tvAssignee.setOnClickListener {

            // Nothing opens if the case has not loaded yet.
            caseViewModel.caseEntity.value?.let{

                val bundle = Bundle().apply {
                    putSerializable("caseEntity", it)
                    putSerializable("currentAssignee", caseViewModel.caseEntity.value?.assignee)
                    putString("scope_id",             "scope_id")
                }

                val selectCaseParticipantDialog = SelectFromCaseParticipantDialog()
                selectCaseParticipantDialog.arguments = bundle
                selectCaseParticipantDialog.show(childFragmentManager, "dialog")
            }
        }

        viewDataBinding.vEditDescription.setOnClickListener {
            viewDataBinding.stvCaseDescription.toggelMode()
        }

        // The edited title is written into the entity, and then the whole entity is passed to
        // updateCaseName.
        viewDataBinding.stvOverviewTitle.setCallback() { text ->
            caseViewModel.caseEntity.value?.name = text
            caseViewModel.caseEntity.value?.let {
                caseViewModel.updateCaseName(it)
            }
        }

        viewDataBinding.stvCaseDescription.setCallback() { text ->
            caseViewModel.caseEntity.value?.description = text
            caseViewModel.caseEntity.value?.let{
                caseViewModel.updateCaseDescription(it)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?, ): View {
        viewDataBinding = FragmentCaseOverviewBinding.inflate(inflater, container, false)

        viewDataBinding.lifecycleOwner =                        viewLifecycleOwner
        viewDataBinding.casesViewmodel =                        caseViewModel
        // Limits the title's editor to three lines.
        viewDataBinding.stvOverviewTitle.viewBinding.etText.maxLines = 3

        setupObservers()
        setupCaseStatusClickListener()
        getScopeAndObserve()

        return viewDataBinding.root
    }

    fun setupObservers() {
        caseViewModel.caseEntity.observe(viewLifecycleOwner, Observer { caseEntity ->
            viewDataBinding.tvAssignee.text             = caseEntity.assignee?.getFormattedNameWithUsername()
            viewDataBinding.stvOverviewTitle.setText(      caseEntity.name ?: "")
            viewDataBinding.tvCreatedOn.text            = caseEntity.formattedCreatedOnString
            viewDataBinding.tvLastModified.text         = caseEntity.formattedLastModifiedString
            viewDataBinding.tvReferenceNumber.text      = caseEntity.referenceNumber
            viewDataBinding.tvCaseType.text             = caseEntity.caseTypeName
            viewDataBinding.tvCaseStatus.text           = caseEntity.status?.getName()
            viewDataBinding.stvCaseDescription.setText(    caseEntity.description ?: "")

            // Comparing with == true treats null permissions as lacking CHANGE_DETAILS.
            if (caseEntity.myPermissions?.contains(CaseEntity.CasePermission.CHANGE_DETAILS) == true &&
                caseEntity.status != CaseEntity.CaseStatus.CLOSED) {

                if (caseEntity.assignee == null) viewDataBinding.tvAssignee.text = getString(R.string.add_assignee)

                viewDataBinding.stvOverviewTitle.isEditable = true
                viewDataBinding.stvCaseDescription.isEditable = true
                viewDataBinding.vEditDescription.visibility = View.VISIBLE

                // This runs again on every emission. setOnClickListener replaces the earlier
                // listener rather than adding a second one.
                setupClickListeners()
            } else {
                viewDataBinding.stvOverviewTitle.setHint("")
                viewDataBinding.stvCaseDescription.setHint("")
                viewDataBinding.stvOverviewTitle.isEditable = false
                viewDataBinding.stvCaseDescription.isEditable = false
                viewDataBinding.vEditDescription.visibility = View.INVISIBLE
                // Removing the listener stops a read-only or closed case from opening the
                // participant dialog.
                viewDataBinding.tvAssignee.setOnClickListener(null)
            }
        })
    }
}

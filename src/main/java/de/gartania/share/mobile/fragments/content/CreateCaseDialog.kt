/*
 * Runs a four-page case-creation wizard inside an alert dialog, with the pages for details,
 * participants, assignee and product shown in a ViewPager2 that cannot be swiped. onCreateDialog
 * must run before onCreateView: it inflates the binding, seeds the preselected participants from
 * the arguments and resolves DialogViewModel from the Koin scope named by "scope_id". onCreateView
 * then attaches the listeners and observers to that binding. The Next button checks the case name
 * before it leaves a page, and on the last page it calls createCase. The success event then adds
 * participants and teams and hands the new case to DialogViewModel, depending on "call_id".
 */
package de.gartania.share.mobile.fragments.content

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.viewpager2.widget.ViewPager2
import de.gartania.share.base.core.EventObserver
import de.gartania.share.base.core.Either
import de.gartania.share.base.data.room.entity.ParticipantEntity
import de.gartania.share.base.usecases.AddParticipantsAndTeamsToCaseAPIUseCase
import de.gartania.share.base.viewmodel.AuthViewModel
import de.gartania.share.base.viewmodel.CasesViewModel
import de.gartania.share.base.viewmodel.CreateCaseViewModel
import de.gartania.share.base.viewmodel.DialogViewModel
import de.gartania.share.mobile.R
import de.gartania.share.mobile.adapter.CaseDetailsPagerAdapter
import de.gartania.share.mobile.databinding.DialogCancelCreateCaseBinding
import de.gartania.share.mobile.databinding.DialogCreateCaseBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.context.GlobalContext

class CreateCaseDialog : DialogFragment() {

    val createCaseViewmodel: CreateCaseViewModel by viewModel()
    val caseViewModel : CasesViewModel by viewModel()
    val authViewModel: AuthViewModel by inject()
    val addParticipantsAndTeamsToCase: AddParticipantsAndTeamsToCaseAPIUseCase by inject()

    lateinit var viewBinding: DialogCreateCaseBinding
    lateinit var dialogView: DialogCancelCreateCaseBinding
    private lateinit var createCaseAdapter: CaseDetailsPagerAdapter

    private lateinit var dialogViewModel: DialogViewModel

    /**
     * Defaults to a no-op, so confirming the exit works even if setDismissListener was never
     * called.
     */
    private var onCancelListener : ((Unit) -> Unit) = {}

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return activity?.let {
            val alertDialogBuilder = AlertDialog.Builder(it)
            alertDialogBuilder.setCancelable(false)
            val inflater = requireActivity().layoutInflater
            viewBinding = DialogCreateCaseBinding.inflate(inflater)
            // The cast is unchecked; a missing "preselected" argument yields an empty list, and
            // the value replaces whatever participants the view model held.
            createCaseViewmodel.participants.value = arguments?.getSerializable("preselected"
            ) as List<ParticipantEntity>? ?: emptyList()
            createCaseAdapter = CaseDetailsPagerAdapter(this@CreateCaseDialog)
            createCaseAdapter.apply {
                addFragment(detailsFragment)
                addFragment(participantFragment)
                addFragment(assigneeFragment)
                addFragment(possibleProductFragment)
            }
            viewBinding.vpCreateCase.apply {
                adapter = createCaseAdapter
            }
            // With swiping off, only tvNext and tvBack change pages, so every forward move passes
            // the case name checks in nextPage.
            viewBinding.vpCreateCase.isUserInputEnabled = false
            alertDialogBuilder.setView(viewBinding.root)
            val alertDialog = alertDialogBuilder.create()
            alertDialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)

            // The !! throws if "scope_id" is absent, and the lookup needs a Koin scope with that
            // id to already exist.
            val scopeId = arguments?.getString("scope_id")!!
            dialogViewModel = GlobalContext.get().getScope(scopeId).get()

            alertDialog
        } ?: throw IllegalStateException("Activity cannot be null")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Relies on viewBinding having been inflated in onCreateDialog; the returned root is the
        // same view set on the alert dialog.
        setupClickListeners()
        setupObservers()
        dialog?.setCancelable(false)
        return viewBinding.root
    }

    override fun onDestroy() {
        // Clears any case name error set by nextPage.
        createCaseViewmodel.setCaseNameErrorMessage("")
        super.onDestroy()
    }

    private fun setupClickListeners(){
        viewBinding.tvBack.setOnClickListener {
            previousPage()
        }

        viewBinding.tvNext.setOnClickListener {
            nextPage()
        }

        viewBinding.ibExitDialog.setOnClickListener {
            // Hides the keyboard, which SOFT_INPUT_STATE_VISIBLE keeps open, before the
            // confirmation dialog appears.
            val mgr = viewBinding.ibExitDialog.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            mgr.hideSoftInputFromWindow(viewBinding.ibExitDialog.windowToken, 0)
            var cancelDialog: AlertDialog? = null
            val alertDialogBuilder = AlertDialog.Builder(requireContext())
            dialogView = DialogCancelCreateCaseBinding.inflate(LayoutInflater.from(requireContext()))
            dialogView.apply {
                // The positive button closes only the confirmation, so the wizard stays open.
                tvPosButton.setOnClickListener {
                    cancelDialog?.cancel()
                }
                // The negative button closes both dialogs and then notifies the listener from
                // setDismissListener.
                tvNegButton.setOnClickListener {
                    cancelDialog?.cancel()
                    dismiss()
                    onCancelListener.invoke(Unit)
                }
            }
            alertDialogBuilder.setView(dialogView.root)
            val alertDialog = alertDialogBuilder.create()
            // The click lambdas capture this var, so it must be assigned before show makes the
            // buttons clickable.
            cancelDialog = alertDialog
            alertDialog.show()
        }
    }

    private fun setupObservers(){

        viewBinding.vpCreateCase.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                updatePageDots(position)
                // With four pages, position 0 hides Back, position 3 shows Back and labels Next as
                // Submit, and positions 1 and 2 show Back with Next.
                if (position == 0) {
                    viewBinding.tvBack.visibility = View.INVISIBLE
                } else {
                    if (position == createCaseAdapter.itemCount - 1) {
                        viewBinding.tvBack.visibility = View.VISIBLE
                        viewBinding.tvNext.text = getString(R.string.submit)
                    } else {
                        viewBinding.tvBack.visibility = View.VISIBLE
                        viewBinding.tvNext.text = getString(R.string.next)
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })

        createCaseViewmodel.onCaseCreateSuccessEvent.observe(
            viewLifecycleOwner,
            EventObserver {
                dialog?.dismiss()
                // getInt returns 0 when "call_id" is missing, so 0 and -1 both take the create
                // path. That path passes the case to setCaseToCreate at once and adds participants
                // without checking the result. Any other id is passed to setCaseToAssign only
                // after the add returns Either.Success.
                if(arguments?.getInt("call_id") == 0 || arguments?.getInt("call_id") == -1){
                    dialogViewModel.setCaseToCreate(it)
                    // GlobalScope lets the network call keep running after the dialog above has
                    // been dismissed.
                    GlobalScope.launch(Dispatchers.IO){
                        addParticipantsAndTeamsToCase.invoke(it.id, createCaseViewmodel.participants.value, createCaseViewmodel.teamParticipants.value)
                    }
                }else {
                    GlobalScope.launch(Dispatchers.IO){
                        val result = addParticipantsAndTeamsToCase.invoke(it.id, createCaseViewmodel.participants.value, createCaseViewmodel.teamParticipants.value)
                        if (result is Either.Success<*>) {
                            dialogViewModel.setCaseToAssign(it, arguments?.getInt("call_id")!!)
                        }
                    }
                }
            })
    }

    /**
     * The dots fill up step by step. For example, at position 2 vP1 to vP3 are selected and vP4
     * keeps the default dot. vP1 is always selected.
     */
    private fun updatePageDots(currentPosition: Int) {
        viewBinding.vP1.setBackgroundResource(R.drawable.selected_dot)
        viewBinding.vP2.setBackgroundResource(
            if (currentPosition >= 1)
                R.drawable.selected_dot
            else
                R.drawable.default_dot
        )
        viewBinding.vP3.setBackgroundResource(
            if (currentPosition >= 2)
                R.drawable.selected_dot
            else
                R.drawable.default_dot
        )
        viewBinding.vP4.setBackgroundResource(
            if (currentPosition >= 3)
                R.drawable.selected_dot
            else
                R.drawable.default_dot
        )
    }

    /**
     * Going forward from any page but the last checks the case name again. An empty or null name
     * sets the "no name" error, and more than 100 characters sets the "too long" error, so exactly
     * 100 passes. On the last page nextItem equals itemCount (4), so createCase runs without these
     * checks.
     */
    private fun nextPage() {
        val currentItem = viewBinding.vpCreateCase.currentItem
        val nextItem = currentItem + 1
        if (nextItem < createCaseAdapter.itemCount) {
            if(createCaseViewmodel.caseName.value.isNullOrEmpty()){
                createCaseViewmodel.setCaseNameErrorMessage(requireContext().getString(R.string.no_casename_provided))
            } else if (createCaseViewmodel.caseName.value.toString().length > 100){
                createCaseViewmodel.setCaseNameErrorMessage(requireContext().getString(R.string.case_name_too_long))
            } else {
                viewBinding.vpCreateCase.setCurrentItem(nextItem)
            }
        } else {
            createCaseViewmodel.createCase()
        }
    }

    /**
     * Does nothing on the first page, where previousItem would be -1.
     */
    private fun previousPage() {
        val previousItem = viewBinding.vpCreateCase.currentItem - 1
        if (previousItem >= 0) {
            viewBinding.vpCreateCase.setCurrentItem(previousItem)
        }
    }

    /**
     * These instances are built when the fragment is constructed, and the order of the addFragment
     * calls fixes their page indexes 0 to 3.
     */
    var detailsFragment: CreateCaseDetailsFragment = CreateCaseDetailsFragment()
    var participantFragment: CreateCaseParticipantsFragment = CreateCaseParticipantsFragment()
    var assigneeFragment: CreateCaseAssigneeFragment = CreateCaseAssigneeFragment()
    var possibleProductFragment: CreateCaseProductFragment = CreateCaseProductFragment()

    /**
     * The listener fires only when the user confirms exit in the cancel dialog, not when the case
     * is created successfully.
     */
    fun setDismissListener(listener: ((Unit) -> Unit)){
        onCancelListener = listener
    }

}

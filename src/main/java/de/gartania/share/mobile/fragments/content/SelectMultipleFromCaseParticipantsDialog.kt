/*
 * Shows a dialog for picking several participants of a case: selected users appear as removable
 * chips above a searchable participant list. onCreateDialog inflates the binding and preselects
 * the signed-in user. DialogFragment calls it before onCreateView, which uses that binding to wire
 * up the list and observers. The selection lives in the parent fragment's ParticipantViewModel and
 * is shared by the adapter and the chip observer. The positive button passes it to a Koin-scoped
 * DialogViewModel, and both buttons reset it.
 */
package de.gartania.share.mobile.fragments.content

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import de.gartania.share.base.core.SessionManager
import de.gartania.share.base.data.room.entity.CaseEntity
import de.gartania.share.base.data.room.entity.UserEntity
import de.gartania.share.base.viewmodel.CasesViewModel
import de.gartania.share.base.viewmodel.DialogViewModel
import de.gartania.share.base.viewmodel.ListViewModel
import de.gartania.share.base.viewmodel.ParticipantViewModel
import de.gartania.share.mobile.R
import de.gartania.share.mobile.adapter.GenericAdapter
import de.gartania.share.mobile.adapter.ParticipantListConfiguration
import de.gartania.share.mobile.databinding.SelectMultipleFromCaseParticipantsDialogBinding
import de.gartania.share.mobile.utils.ExitTextview
import de.gartania.share.mobile.utils.parentFragmentViewModelProvider
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.inject
import org.koin.core.qualifier.named

class SelectMultipleFromCaseParticipantsDialog : DialogFragment() {

    private val participantViewModel: ParticipantViewModel by parentFragmentViewModelProvider()
    private val caseViewModel: CasesViewModel by parentFragmentViewModelProvider()
    lateinit var viewBinding: SelectMultipleFromCaseParticipantsDialogBinding
    lateinit var participantAdapter: GenericAdapter<UserEntity>
    private val sessionManager: SessionManager by inject()

    // data lists
    var participantListViewModel = ListViewModel()

    private fun setupList() {
        // Requires a "caseEntity" argument; if it is missing or of another type, the cast throws.
        val currentCase = arguments?.get("caseEntity") as CaseEntity
        // Participants without a userId are dropped, and a case with no participant list yields an
        // empty list.
        val currentParticipants = currentCase.participants?.mapNotNull { it.userId } ?: listOf()

        // Seeds the case view model with the case's participant ids and id before the recycler is
        // bound to its participantRecyclerListViewModel below.
        caseViewModel.initCaseParticipantListViewModel(currentParticipants.toMutableList(), currentCase.id)

        participantAdapter = GenericAdapter(
            listOf(participantViewModel),
            ParticipantListConfiguration(),
            onClickListener = {
                if (it.id != sessionManager.self!!.userEntity().id) {
                    participantViewModel.toggleSelectionFor(it, true)
                }
            }
        )

        viewBinding.rvAddParticipants
            .setLifecycleOwner(viewLifecycleOwner)
            .setNoListText(getString(R.string.no_participants))
            .setListViewModel(participantListViewModel)
            .setRecyclerListViewModel(caseViewModel.participantRecyclerListViewModel, participantAdapter)
        viewBinding.rvAddParticipants.requestLayout()
    }

    private fun setupObservers() {

        // add exit textview observer
        participantViewModel.selection
            .observe(this.viewLifecycleOwner) { selected ->

                // update the recyclerview
                participantAdapter.notifyDataSetChanged()

                // update the textviews
                viewBinding.llAddParticipants.removeAllViews()

                // The chips are rebuilt from scratch on every selection change, and the signed-in
                // user is skipped. For example, a selection of self, A and B shows chips for A and
                // B only. Tapping a chip's exit toggles that user out of the selection.
                for (user in selected) {
                    if (user.id != sessionManager.self!!.userEntity().id) {
                        viewBinding.llAddParticipants.addView(
                            ExitTextview(
                                requireContext(),
                                user.username ?: "",
                                user.id != sessionManager.self!!.userEntity().id
                            ) { participantViewModel.toggleSelectionFor(user, true) }
                        )
                    }
                }
            }

        // observer for search pattern
        caseViewModel.searchQueryCaseParticipants
            .observe(this.viewLifecycleOwner) { searchQuery ->
                caseViewModel.updateSearchQueryForCaseParticipants(searchQuery)

                // An empty query shows the search icon, and any text shows the cancel icon, whose
                // click listener clears the field.
                if (searchQuery.isEmpty()) {
                    viewBinding.ivClearText.setImageResource(R.drawable.ic_search)
                } else {
                    viewBinding.ivClearText.setImageResource(R.drawable.ic_cancel)
                }
            }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return activity?.let { activity ->
            val builder = AlertDialog.Builder(activity)
            val inflater = requireActivity().layoutInflater

            viewBinding = SelectMultipleFromCaseParticipantsDialogBinding.inflate(inflater)
            viewBinding.caseViewModel = caseViewModel

            viewBinding.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)

            // add default selected users
            if (participantViewModel.selection.value?.any { it.id == sessionManager.self!!.userEntity().id } != true) {
                // Toggling is only done when self is absent. Toggling a selection that already
                // holds self, such as one kept from an earlier showing, would remove it.
                participantViewModel.toggleSelectionFor(sessionManager.self!!.userEntity(), true)
            }

            // disable progress bar and set up clear text
            viewBinding.rvAddParticipants.enableProgressBar(false)
            viewBinding.ivClearText.apply {
                setOnClickListener { viewBinding.etAddParticipants.setText("") }
            }

            // keyboard
            val imm =
                viewBinding.etAddParticipants.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager


            builder.setView(viewBinding.root)
                .setPositiveButton(getString(R.string.add)) { _, _ ->
                    getKoin().getOrCreateScope("scope_id", named("dialog")).get<DialogViewModel>()
                        .setSelectedCaseParticipants(
                        participantViewModel.selection.value ?: listOf())

                    participantViewModel.resetSelection()
                    if (viewBinding.etAddParticipants.hasFocus()) {
                        // The keyboard is only hidden when the search field has focus, since its
                        // window token is used.
                        imm.hideSoftInputFromWindow(viewBinding.etAddParticipants.windowToken, 0)
                    }
                }
                .setNegativeButton(getString(R.string.cancel)) { _, _ ->
                    participantViewModel.resetSelection()
                    if (viewBinding.etAddParticipants.hasFocus()) {
                        imm.hideSoftInputFromWindow(viewBinding.etAddParticipants.windowToken, 0)
                    }
                    // The selection is reset before cancelling, so a later showing starts with
                    // only the signed-in user added.
                    dialog?.cancel()
                }
            builder.create()

        } ?: throw IllegalStateException("Activity cannot be null")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // viewBinding is already assigned here because DialogFragment calls onCreateDialog before
        // onCreateView.
        setupList()
        setupObservers()
        return viewBinding.root
    }
}

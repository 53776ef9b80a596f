/*
 * Shows a single-choice list of strings taken from the fragment arguments and reports the tapped
 * entry to a DialogViewModel looked up in a Koin scope. onCreateDialog inflates the binding and
 * builds the AlertDialog with a title and a cancel button. The framework calls it before
 * onCreateView, so viewBinding is set by the time setupList fills the container with one
 * DialogListItem per string. A tap deselects every row and selects the tapped one. Shortly after,
 * the selection is read back from the views, passed to the view model, and the dialog closes.
 */
package de.gartania.share.mobile.fragments.content

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.view.children
import androidx.fragment.app.DialogFragment
import de.gartania.share.base.data.room.entity.UserEntity
import de.gartania.share.base.viewmodel.DialogViewModel
import de.gartania.share.mobile.R
import de.gartania.share.mobile.adapter.GenericAdapter
import de.gartania.share.mobile.databinding.DialogListBinding
import de.gartania.share.mobile.utils.DialogListItem
import org.koin.android.ext.android.getKoin

class ListDialog : DialogFragment() {

    lateinit var viewBinding: DialogListBinding
    lateinit var participantAdapter: GenericAdapter<UserEntity>

    private fun setupObservers() {
    }

    private fun setupSelection() {
    }

    /**
     * Only DialogListItem children are touched, so any other views in the container keep their
     * state.
     */
    private fun deselectAll() {
        viewBinding.llContainter.children.forEach {
            if (it is DialogListItem)
                it.toggleSelection(false)
        }
    }

    private fun setupList() {
        // The "scope_id" argument must be present, otherwise the !! throws before any row is
        // built.
        val viewModel: DialogViewModel = getKoin().getScope(arguments?.getString("scope_id")!!).get()

        // Without a "content" argument the list is empty, so the dialog shows only its title and
        // cancel button.
        val listOfString = arguments?.getStringArrayList("content") ?: arrayListOf<String>()
        for(entry in listOfString) {
            // A row starts selected when its text equals the "preselected" argument; with no such
            // argument no row is preselected.
            val listItem = DialogListItem(requireContext(), entry, arguments?.getString("preselected") == entry)
            listItem.setOnClickListener(View.OnClickListener {
                deselectAll()
                listItem.toggleSelection()
                // The result is delivered 500 ms after the tap. The guard drops it if the fragment
                // was detached or its state saved in the meantime, because dismiss() is not
                // allowed after state is saved.
                listItem.postDelayed({
                    if (isAdded && !isStateSaved) {
                        val entry = getSelection()
                        viewModel.setListEntry(entry)
                        dismiss()
                    }
                }, 500)
            })
            viewBinding.llContainter.addView(listItem)
        }
    }

    /**
     * Scans the container rows and returns the text of the last selected DialogListItem, or an
     * empty string when none is selected.
     */
    fun getSelection(): String {
        var selection = ""
        viewBinding.llContainter.children.forEach {
            if (it is DialogListItem) {
                if (it.select) {
                    selection = it.text
                }
            }
        }
        return selection
    }

    /**
     * Fails with IllegalStateException when there is no host activity. The cancel button only
     * cancels the dialog and never calls setListEntry.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return activity?.let {
            val builder = AlertDialog.Builder(it)
            viewBinding = DialogListBinding.inflate(requireActivity().layoutInflater)
            viewBinding.setTitle(arguments?.getString("title"))
            builder.setView(viewBinding.root)
                .setNegativeButton(getString(R.string.cancel)) { dialog, id -> this.dialog?.cancel() }
            builder.create()
        } ?: throw IllegalStateException("Activity cannot be null")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Relies on viewBinding already assigned in onCreateDialog; a second call would add every
        // entry again.
        setupList()
        setupObservers()

        return viewBinding.root
    }
}

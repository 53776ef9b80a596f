/*
 * Shows candidate assignees for a new case in a single-choice ListView built in code. Changes to
 * either the participants or the teamMembers LiveData run setupList, which rebuilds the user list
 * and adapter and checks the current assignee again. A tap stores the user at that row as
 * assignee. onResume asks the model to turn the chosen team ids into members, which reach this
 * page through teamMembers.
 */
package de.gartania.share.mobile.fragments.content

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.fragment.app.Fragment
import de.gartania.share.base.data.room.entity.UserEntity
import de.gartania.share.base.viewmodel.CreateCaseViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * Assignee step of CreateCaseDialog: one of the chosen participants or a member of a chosen team
 * becomes the assignee of the new case.
 */
class CreateCaseAssigneeFragment : Fragment() {

    // Scoped to the dialog, like the other steps, so the choices of all pages meet in one model
    private val createCaseViewModel by lazy { requireParentFragment().getViewModel<CreateCaseViewModel>() }

    private lateinit var listView: ListView
    /**
     * Same order as the adapter rows, so a clicked position indexes it directly; setupList always
     * replaces both together.
     */
    private var users: List<UserEntity> = emptyList()

    private fun setupList() {
        // Participants come first, then team members without null users; distinctBy keeps the
        // first entry per id, so a user in both lists appears once, in the participant position.
        users = ((createCaseViewModel.participants.value?.map { it.user } ?: emptyList()) +
                (createCaseViewModel.teamMembers.value?.mapNotNull { it.user } ?: emptyList())).distinctBy { it.id }
        listView.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_single_choice,
            users.map { it.getFormattedNameWithUsername() })
        // indexOfFirst returns -1 when no assignee is set or the assignee is not listed; takeIf
        // drops that, and no row is checked.
        users.indexOfFirst { it.id == createCaseViewModel.caseAssignee.value?.id }.takeIf { it >= 0 }?.let { listView.setItemChecked(it, true) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        listView = ListView(requireContext()).apply { choiceMode = ListView.CHOICE_MODE_SINGLE }
        // Only stores the choice; the check mark comes from the ListView's single-choice mode.
        listView.setOnItemClickListener { _, _, position, _ -> createCaseViewModel.setCaseAssignee(users[position]) }
        createCaseViewModel.participants.observe(viewLifecycleOwner) { setupList() }
        createCaseViewModel.teamMembers.observe(viewLifecycleOwner) { setupList() }
        return listView
    }

    override fun onResume() {
        super.onResume()
        // The teams may have changed on the participants page
        createCaseViewModel.TeamsToUsers(createCaseViewModel.teamParticipants.value?.map { it.teamId } ?: emptyList())
    }
}

/*
 * Shows CallParticipantEntity items with the participant row layout, each with a cancel button.
 * The list is handed in whole through setParticipants, which redraws every row. Each row binds the
 * shared AuthViewModel and the participant's user, and wires a cancel callback that receives the
 * whole participant.
 */
package de.gartania.share.mobile.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import de.gartania.share.base.viewmodel.AuthViewModel
import de.gartania.share.mobile.databinding.ParticipantListItemBinding

class ParticipantsListAdapter(
    private val authViewModel: AuthViewModel,
    private val onCancelButtonClick: (de.gartania.share.base.data.room.entity.CallParticipantEntity) -> Unit
): RecyclerView.Adapter<ParticipantsListAdapter.CreateCallUserViewHolder>() {

    /**
     * Holds the caller's list reference, not a copy. setParticipants must run before the
     * RecyclerView first asks for the item count, or reading this throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var participants: ArrayList<de.gartania.share.base.data.room.entity.CallParticipantEntity>

    override fun getItemCount(): Int {
        return participants.size
    }

    fun setParticipants(participants: ArrayList<de.gartania.share.base.data.room.entity.CallParticipantEntity>) {
        this.participants = participants
        // Rebinds all rows, since no diff is computed between the old and new lists.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: CreateCallUserViewHolder, position: Int) {
        holder.bind(authViewModel, participants[position], onCancelButtonClick)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CreateCallUserViewHolder {
        val binding = ParticipantListItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return CreateCallUserViewHolder(binding)
    }

    class CreateCallUserViewHolder(val binding: ParticipantListItemBinding): RecyclerView.ViewHolder(binding.root) {

        fun bind(
            viewModel: AuthViewModel,
            item: de.gartania.share.base.data.room.entity.CallParticipantEntity,
            onCancelClick: (de.gartania.share.base.data.room.entity.CallParticipantEntity) -> Unit
        ) {
            binding.authViewModel = viewModel
            binding.userEntity = item.user
            // The cancel callback gets the whole participant entity rather than only the user
            // bound to the row.
            binding.ibCancel.setOnClickListener {
                onCancelClick(item)
            }
            binding.executePendingBindings()
        }
    }
}

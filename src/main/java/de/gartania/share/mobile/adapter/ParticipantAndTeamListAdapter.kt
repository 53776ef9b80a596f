/*
 * Lets one RecyclerView list hold two kinds of ParticipantAndTeamEntity items, UserEntity rows and
 * TeamParticipantEntity rows, on top of GenericAdapter. getItemViewType picks a view type from
 * each item's runtime class, and the nested configuration's from inflates the matching holder for
 * that type. The configuration's diff callback tells DiffUtil which old and new items stand for
 * the same row. Each holder's bind receives the adapter's view model list, lifecycle owner and
 * click callback and wires them into its data binding.
 */
package de.gartania.share.mobile.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import de.gartania.share.base.viewmodel.ParticipantViewModel
import de.gartania.share.mobile.databinding.ParticipantListItemBinding
import de.gartania.share.mobile.databinding.TeamListItemBinding

class ParticipantAndTeamListAdapter(
    viewModels: List<ViewModel>,
    lifecycleOwner: LifecycleOwner? = null,
    onClickListener: ((de.gartania.share.base.data.room.entity.ParticipantAndTeamEntity) -> Unit)? = null,
    onLongClickListener: ((de.gartania.share.base.data.room.entity.ParticipantAndTeamEntity) -> Boolean)? = null
):
    GenericAdapter<de.gartania.share.base.data.room.entity.ParticipantAndTeamEntity>(
        viewModels,
        ParticipantAndTeamListConfiguration(),
        lifecycleOwner,
        onClickListener,
        onLongClickListener
    ) {
    /**
     * View type codes shared by getItemViewType and the configuration's from, so the two must
     * agree on them.
     */
    companion object {
        const val PARTICIPANT = 0
        const val TEAM = 1
    }

    /**
     * Checks the item's runtime class in order; an item of neither class gets -1, which from
     * treats like any non-PARTICIPANT value and so inflates a team row.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            getItem(position) is de.gartania.share.base.data.room.entity.UserEntity -> PARTICIPANT
            getItem(position) is de.gartania.share.base.data.room.entity.TeamParticipantEntity -> TEAM
            else -> -1
        }
    }

    class ParticipantAndTeamListConfiguration:
        GenericListConfiguration<de.gartania.share.base.data.room.entity.ParticipantAndTeamEntity>() {

        override fun diffCallback(): DiffUtil.ItemCallback<de.gartania.share.base.data.room.entity.ParticipantAndTeamEntity> {
            return object : DiffUtil.ItemCallback<de.gartania.share.base.data.room.entity.ParticipantAndTeamEntity>() {
                override fun areItemsTheSame(
                    oldItem: de.gartania.share.base.data.room.entity.ParticipantAndTeamEntity,
                    newItem: de.gartania.share.base.data.room.entity.ParticipantAndTeamEntity
                ): Boolean {
                    // Identity is per kind: users match by id and teams by teamId, and a user
                    // never matches a team even when the numbers coincide, so a row that changes
                    // kind is handled by DiffUtil as a removal plus an insertion.
                    return when {
                        oldItem is de.gartania.share.base.data.room.entity.UserEntity &&
                                newItem is de.gartania.share.base.data.room.entity.UserEntity &&
                                oldItem.id == newItem.id -> true
                        oldItem is de.gartania.share.base.data.room.entity.TeamParticipantEntity &&
                                newItem is de.gartania.share.base.data.room.entity.TeamParticipantEntity &&
                                oldItem.teamId == newItem.teamId -> true
                        else -> false
                    }
                }

                override fun areContentsTheSame(
                    oldItem: de.gartania.share.base.data.room.entity.ParticipantAndTeamEntity,
                    newItem: de.gartania.share.base.data.room.entity.ParticipantAndTeamEntity
                ): Boolean {
                    // Relies on the entities' equals; when it returns false, DiffUtil rebinds the
                    // matched row in place instead of replacing it.
                    return oldItem == newItem
                }
            }
        }

        override fun from(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            return when(viewType) {
                PARTICIPANT -> {
                    val binding = ParticipantListItemBinding.inflate(
                        inflater, parent, false
                    )
                    ParticipantViewHolder(binding)
                }
                else -> {
                    val binding = TeamListItemBinding.inflate(
                        inflater, parent, false
                    )
                    TeamViewHolder(binding)
                }
            }
        }
    }

    class ParticipantViewHolder(val binding: ParticipantListItemBinding):
        RecyclerView.ViewHolder(binding.root), IShareViewHolder<de.gartania.share.base.data.room.entity.UserEntity> {

        override fun bind(
            viewModels: List<ViewModel>,
            lifecycleOwner: LifecycleOwner?,
            item: de.gartania.share.base.data.room.entity.UserEntity,
            onClickListener: ((de.gartania.share.base.data.room.entity.UserEntity) -> Unit)?,
            onLongClickListener: ((de.gartania.share.base.data.room.entity.UserEntity) -> Boolean)?
        ) {
            // Scans the list for a ParticipantViewModel and hands it to the layout; other view
            // models are skipped, and if several match, the last one stays bound.
            viewModels.forEach {
                when(it) {
                    is ParticipantViewModel -> binding.participantViewModel = it
                }
            }
            binding.userEntity = item
            // Data binding only observes LiveData while it has a lifecycle owner, so with a null
            // owner, live values in the row are not refreshed.
            binding.lifecycleOwner = lifecycleOwner
            // The listener is replaced on every bind, so a recycled view reports the item it now
            // shows; a null callback makes the click do nothing.
            binding.root.setOnClickListener { onClickListener?.invoke(item) }
            // Applies the bound values now rather than on the next frame, so a recycled row never
            // briefly shows its previous item.
            binding.executePendingBindings()
        }
    }

    class TeamViewHolder(val binding: TeamListItemBinding):
        RecyclerView.ViewHolder(binding.root), IShareViewHolder<de.gartania.share.base.data.room.entity.TeamParticipantEntity> {

        override fun bind(
            viewModels: List<ViewModel>,
            lifecycleOwner: LifecycleOwner?,
            item: de.gartania.share.base.data.room.entity.TeamParticipantEntity,
            onClickListener: ((de.gartania.share.base.data.room.entity.TeamParticipantEntity) -> Unit)?,
            onLongClickListener: ((de.gartania.share.base.data.room.entity.TeamParticipantEntity) -> Boolean)?
        ) {
            // Same view model lookup as the participant holder; the team layout also takes a
            // ParticipantViewModel.
            viewModels.forEach {
                when(it) {
                    is ParticipantViewModel -> binding.participantViewModel = it
                }
            }
            binding.team = item
            binding.lifecycleOwner = lifecycleOwner
            binding.root.setOnClickListener { onClickListener?.invoke(item) }
            binding.executePendingBindings()
        }
    }
}

/*
 * Shows users, participants and teams mixed in one RecyclerView, each kind with its own row
 * layout. getItemViewType maps an item's class to a companion type code, and onCreateViewHolder
 * turns that code into the matching holder. onBindViewHolder casts the holder back by the item's
 * class and binds it with the shared ContactViewModel and that kind's click listener from the
 * configuration. ListItemCallback lets ListAdapter diff lists that mix these kinds. All three
 * steps must agree on the class-to-code mapping, or the casts fail.
 */
package de.gartania.share.mobile.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import de.gartania.share.base.data.room.entity.ParticipantEntity
import de.gartania.share.base.data.room.entity.TeamParticipantEntity
import de.gartania.share.base.data.room.entity.UserEntity
import de.gartania.share.base.viewmodel.ContactViewModel
import de.gartania.share.mobile.databinding.ParticipantItemBinding
import de.gartania.share.mobile.databinding.TeamExpandableListItemBinding
import de.gartania.share.mobile.databinding.UserItemBinding
import de.gartania.share.mobile.listviews.ContactListView

class ContactListAdapter<T : Any>(
    private val viewModel: ContactViewModel,
    private val configuration: ContactListView.ContactListConfiguration,
) : ListAdapter<T, RecyclerView.ViewHolder>(ListItemCallback<T>()) {

    override fun getItemCount(): Int {
        return currentList.size
    }

    /**
     * Checks run in order and the first match wins; any item not matched as team or participant,
     * not only a user, gets USER_TYPE.
     */
    override fun getItemViewType(position: Int): Int {
        return getItem(position).let { item ->
            when (item) {
                is TeamParticipantEntity -> TEAM_TYPE
                is ParticipantEntity -> PARTICIPANT_TYPE
                else -> USER_TYPE
            }
        }

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each cast relies on getItemViewType having picked the holder from the same item class.
        // An item of any other class gets a user row from onCreateViewHolder but falls to the else
        // branch and stays unbound.
        getItem(position).let { item ->
            when (item) {
                is TeamParticipantEntity -> {
                    return@let (holder as TeamItemViewHolder).bind(
                        viewModel,
                        item,
                        configuration.onTeamItemClickListener
                    )
                }
                is ParticipantEntity -> {
                    return@let (holder as ParticipantItemViewHolder).bind(
                        viewModel,
                        item,
                        configuration.onParticipantItemClickListener
                    )
                }
                is UserEntity -> {
                    return@let (holder as UserItemViewHolder).bind(
                        viewModel,
                        item,
                        configuration.onUserItemClickListener
                    )
                }
                else -> return@let
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return LayoutInflater.from(parent.context).let { inflater ->
            when (viewType) {
                TEAM_TYPE -> {
                    val binding = TeamExpandableListItemBinding.inflate(inflater, parent, false)
                    return@let TeamItemViewHolder(binding)
                }
                PARTICIPANT_TYPE -> {
                    val binding = ParticipantItemBinding.inflate(inflater, parent, false)
                    return@let ParticipantItemViewHolder(binding)
                }
                else -> {
                    // Any code other than TEAM_TYPE or PARTICIPANT_TYPE, USER_TYPE included,
                    // builds a user row.
                    val binding = UserItemBinding.inflate(inflater, parent, false)
                    return@let UserItemViewHolder(binding)
                }
            }
        }
    }

    /**
     * Items of different kinds never match, so a user replaced by a participant at one position
     * counts as a removal plus an insertion.
     */
    class ListItemCallback<T : Any> : DiffUtil.ItemCallback<T>() {

        override fun areContentsTheSame(oldItem: T, newItem: T): Boolean {
            return when {
                oldItem is UserEntity && newItem is UserEntity -> {
                    oldItem == newItem
                }
                oldItem is ParticipantEntity && newItem is ParticipantEntity -> {
                    oldItem == newItem
                }
                oldItem is TeamParticipantEntity && newItem is TeamParticipantEntity -> {
                    oldItem == newItem
                }
                else -> false
            }
        }

        override fun areItemsTheSame(oldItem: T, newItem: T): Boolean {
            return when {
                // null items are compared like users
                (oldItem is UserEntity?) && (newItem is UserEntity?) -> {
                    // Users match by id: two user rows both with id 5 are the same item even if
                    // other fields differ.
                    oldItem?.id == newItem?.id
                }
                oldItem is ParticipantEntity && newItem is ParticipantEntity -> {
                    // Participants match by userId rather than their own id, so two participant
                    // entries for one user count as the same item.
                    oldItem.userId == newItem.userId
                }
                oldItem is TeamParticipantEntity && newItem is TeamParticipantEntity -> {
                    // Teams match by teamId.
                    oldItem.teamId == newItem.teamId
                }
                else -> false
            }

        }
    }

    class UserItemViewHolder(
        val binding: UserItemBinding,
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * executePendingBindings applies the new user at once, so a recycled row does not briefly
         * show the previous item.
         */
        fun bind(viewModel: ContactViewModel, item: UserEntity, clickListener: (UserEntity) -> Unit) {
            binding.let {
                it.user = item
                it.root.setOnClickListener { clickListener.invoke(item) }
                it.executePendingBindings()
            }
        }
    }

    class ParticipantItemViewHolder(
        val binding: ParticipantItemBinding,
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(viewModel: ContactViewModel, item: ParticipantEntity, clickListener: (ParticipantEntity) -> Unit) {
            binding.let {
                // Of the three holders, only this one hands the view model to its layout.
                it.contactViewModel = viewModel
                it.participant = item
                it.root.setOnClickListener { clickListener.invoke(item) }
                it.executePendingBindings()
            }
        }
    }

    class TeamItemViewHolder(
        val binding: TeamExpandableListItemBinding,
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(viewModel: ContactViewModel, item: TeamParticipantEntity, clickListener: (TeamParticipantEntity) -> Unit) {
            binding.let {
                it.team = item
                it.root.setOnClickListener { clickListener.invoke(item) }
                it.executePendingBindings()
            }
        }
    }

    companion object {
        /**
         * View type codes shared by getItemViewType and onCreateViewHolder; they must stay
         * distinct.
         */
        const val USER_TYPE = 0
        const val PARTICIPANT_TYPE = 1
        const val TEAM_TYPE = 2

    }
}

/*
 * Adapts TeamMemberEntity rows to the same UserItemBinding layout that the user list uses. Rows
 * are matched by the team member's id and compared by equality. The factory inflates the layout
 * into a TeamMemberViewHolder, and bind shows the member's nested user and forwards row clicks.
 */
package de.gartania.share.mobile.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import de.gartania.share.base.data.room.entity.TeamMemberEntity
import de.gartania.share.mobile.databinding.UserItemBinding

class TeamMemberListConfiguration : GenericListConfiguration<TeamMemberEntity>() {


    override fun diffCallback(): DiffUtil.ItemCallback<TeamMemberEntity> {
        return object : DiffUtil.ItemCallback<TeamMemberEntity>() {
            override fun areItemsTheSame(
                oldItem: TeamMemberEntity,
                newItem: TeamMemberEntity
            ): Boolean {
                // Compares the membership record's id rather than the nested user's id, so row
                // identity follows the membership.
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(
                oldItem: TeamMemberEntity,
                newItem: TeamMemberEntity
            ): Boolean {
                return oldItem == newItem
            }
        }
    }

    override fun from(parent: ViewGroup, viewType: Int): TeamMemberViewHolder {
        val binding =
            UserItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        return TeamMemberViewHolder(binding)
    }


    class TeamMemberViewHolder(val binding: UserItemBinding) : RecyclerView.ViewHolder(binding.root),
        IShareViewHolder<TeamMemberEntity> {
        override fun bind(
            viewModels: List<ViewModel>,
            lifecycleOwner: LifecycleOwner?,
            item: TeamMemberEntity,
            onClick: ((TeamMemberEntity) -> Unit)?,
            onLongClick: ((TeamMemberEntity) -> Boolean)?
        ) {
            // Only the nested user reaches the layout; no view model or lifecycle owner is set
            // here.
            binding.user = item.user
            // Replaced on every bind so the closure holds the current item of a recycled holder;
            // with a null onClick the tap does nothing.
            binding.root.setOnClickListener{
                onClick?.let{
                    it(item)
                }
            }
            binding.executePendingBindings()
        }

    }
}

/*
 * Drives the user list: DiffUtil matches UserEntity rows by id and redraws them when equality
 * fails, and the factory inflates UserItemBinding into a ContactViewHolder. Bind gives the layout
 * the user and the lifecycle owner and wires both tap and long press to the caller's callbacks
 * before flushing the bindings.
 */
package de.gartania.share.mobile.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import de.gartania.share.base.data.room.entity.UserEntity
import de.gartania.share.mobile.databinding.UserItemBinding

class UserListConfiguration : GenericListConfiguration<UserEntity>() {


    override fun diffCallback(): DiffUtil.ItemCallback<UserEntity> {
        return object : DiffUtil.ItemCallback<UserEntity>() {
            override fun areItemsTheSame(
                oldItem: UserEntity,
                newItem: UserEntity
            ): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(
                oldItem: UserEntity,
                newItem: UserEntity
            ): Boolean {
                return oldItem == newItem
            }
        }
    }

    override fun from(parent: ViewGroup, viewType: Int): ContactViewHolder {
        val binding =
            UserItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        return ContactViewHolder(binding)
    }


    class ContactViewHolder(val binding: UserItemBinding) : RecyclerView.ViewHolder(binding.root),
        IShareViewHolder<UserEntity> {
        override fun bind(
            viewModels: List<ViewModel>,
            lifecycleOwner: LifecycleOwner?,
            item: UserEntity,
            onClick: ((UserEntity) -> Unit)?,
            onLongClick: ((UserEntity) -> Boolean)?
        ) {
            binding.user = item
            // Lets LiveData expressions in the layout observe while the owner is active; a null
            // owner leaves them unobserved.
            binding.lifecycleOwner = lifecycleOwner
            binding.root.setOnClickListener{
                onClick?.let{
                    it(item)
                }
            }
            // Returns the callback's answer as the consumed flag; without a callback it returns
            // false, so the long press is not treated as handled.
            binding.root.setOnLongClickListener{
                onLongClick?.let{
                    return@setOnLongClickListener it(item)
                }
                return@setOnLongClickListener false
            }
            // Applies the bindings now instead of on the next frame, so a recycled row never shows
            // the previous user.
            binding.executePendingBindings()
        }

    }
}

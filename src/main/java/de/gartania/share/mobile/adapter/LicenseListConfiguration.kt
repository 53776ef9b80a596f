/*
 * Supplies the diff rules and the single row type for a list of LicenseEntity items. Each row
 * binds its license, an optional LicensesViewModel chosen from the view models passed in, and a
 * click callback.
 */
package de.gartania.share.mobile.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import de.gartania.share.base.data.room.entity.LicenseEntity
import de.gartania.share.base.viewmodel.LicensesViewModel
import de.gartania.share.mobile.databinding.LicenseItemBinding

class LicenseListConfiguration : GenericListConfiguration<LicenseEntity>() {
    override fun diffCallback(): DiffUtil.ItemCallback<LicenseEntity> {
        return object : DiffUtil.ItemCallback<LicenseEntity>() {
            override fun areItemsTheSame(oldItem: LicenseEntity, newItem: LicenseEntity): Boolean {
                // Licenses with equal belongsTo are treated as the same row even if other fields
                // differ. The content check below then decides whether the row is rebound.
                return oldItem.belongsTo == newItem.belongsTo
            }

            override fun areContentsTheSame(oldItem: LicenseEntity, newItem: LicenseEntity): Boolean {
                return (oldItem == newItem)
            }
        }
    }

    /**
     * There is only one layout, so viewType is ignored.
     */
    override fun from(parent: ViewGroup, viewType: Int): LicenseViewHolder {
        return LicenseViewHolder(
            LicenseItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    class LicenseViewHolder(val binding: LicenseItemBinding) :
        RecyclerView.ViewHolder(binding.root), IShareViewHolder<LicenseEntity> {
        override fun bind(
            viewModels: List<ViewModel>,
            lifecycleOwner: LifecycleOwner?,
            item: LicenseEntity,
            onClickListener: ((LicenseEntity) -> Unit)?,
            onLongClickListener: ((LicenseEntity) -> Boolean)?
        ) {
            // Only a LicensesViewModel is used. If the list has several, the last one wins. If it
            // has none, the binding keeps whatever model an earlier bind of this recycled holder
            // set.
            for (model in viewModels) {
                when (model) {
                    is LicensesViewModel -> binding.licensesViewModel = model
                }
            }
            binding.license = item
            binding.root.setOnClickListener{ onClickListener?.invoke(item) }
            binding.executePendingBindings()
        }
    }
}

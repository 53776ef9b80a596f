/*
 * Supplies the RecyclerView pieces for a list of case comments: comments are matched by id and
 * compared by equality. The holder inflates CaseCommentItemBinding and binds a CasesViewModel, the
 * comment and a click handler. Unlike the calls list, it does not use the lifecycle owner or the
 * long-click callback.
 */
package de.gartania.share.mobile.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import de.gartania.share.base.data.room.entity.CommentEntity
import de.gartania.share.base.viewmodel.CasesViewModel
import de.gartania.share.mobile.databinding.CaseCommentItemBinding

class CaseCommentListConfiguration : GenericListConfiguration<CommentEntity>() {

    override fun diffCallback(): DiffUtil.ItemCallback<CommentEntity> = object :
        DiffUtil.ItemCallback<CommentEntity>() {

        override fun areContentsTheSame(oldItem: CommentEntity, newItem: CommentEntity): Boolean =
            oldItem == newItem

        // Equal ids mark the same comment, so edits are delivered as content changes.
        override fun areItemsTheSame(oldItem: CommentEntity, newItem: CommentEntity): Boolean =
            oldItem.id == newItem.id

    }

    /**
     * The return type is narrowed to the concrete holder, which still satisfies the base
     * signature.
     */
    override fun from(parent: ViewGroup, viewType: Int): CaseCommentHolder =
        CaseCommentHolder(
            CaseCommentItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    class CaseCommentHolder(val binding: CaseCommentItemBinding) :
        RecyclerView.ViewHolder(binding.root), IShareViewHolder<CommentEntity> {

        override fun bind(
            viewModels: List<ViewModel>,
            lifecycleOwner: LifecycleOwner?,
            item: CommentEntity,
            onClick: ((CommentEntity) -> Unit)?,
            onLongClick: ((CommentEntity) -> Boolean)?
        ) {

            // Any view model that is not a CasesViewModel is ignored.
            viewModels.forEach { viewModel ->
                when (viewModel) {
                    is CasesViewModel -> binding.casesViewModel = viewModel
                }
            }

            binding.comment = item
            binding.root.setOnClickListener { onClick?.invoke(item) }
            // Flushes the bindings now so that a reused holder shows the current comment straight
            // away.
            binding.executePendingBindings()

        }

    }
}

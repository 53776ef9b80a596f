/*
 * Lists UserEntity rows in a RecyclerView. UserListConfiguration supplies both the diff callback
 * and the view holders. Binding passes each item, along with the view models, lifecycle owner and
 * click callbacks, to the holder.
 */
package de.gartania.share.mobile.fragments.content

import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import de.gartania.share.base.data.room.entity.UserEntity
import de.gartania.share.mobile.adapter.IShareViewHolder
import de.gartania.share.mobile.adapter.UserListConfiguration

class CreateGroupChatParticipantsAdapter(
    private val config: UserListConfiguration,
    private val lifecycleOwner: LifecycleOwner,
    private val viewModels: List<ViewModel>,
    var onClickListener: (user: UserEntity) -> Unit = {},
    var onLongClickListener: (user: UserEntity) -> Boolean = { false }
) : ListAdapter<UserEntity, RecyclerView.ViewHolder>(config.diffCallback()) {

    // Every holder from config.from must implement IShareViewHolder<UserEntity>, or this cast
    // throws ClassCastException. The listeners are read at bind time, so reassigning them affects
    // only rows bound afterwards.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data = getItem(position)
        (holder as IShareViewHolder<UserEntity>).bind(
            viewModels, lifecycleOwner, data, onClickListener, onLongClickListener
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return config.from(parent, viewType)
    }
}

/*
 * Shows one list that mixes participants and teams, where each row has an options icon that opens
 * a popup. The adapter maps each item's runtime type to a view-type number. The nested
 * configuration turns that number into a view holder and supplies the diff rules. Each holder
 * binds its entity, the session manager and the click and popup callbacks. The popup factories and
 * session manager given to the adapter are handed to the configuration at construction, so every
 * holder it creates later shares them.
 */
package de.gartania.share.mobile.adapter

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import de.gartania.share.base.core.SessionManager
import de.gartania.share.base.core.ShareApp
import de.gartania.share.base.data.room.entity.ParticipantAndTeamEntity
import de.gartania.share.base.data.room.entity.ParticipantEntity
import de.gartania.share.base.data.room.entity.TeamParticipantEntity
import de.gartania.share.mobile.R
import de.gartania.share.mobile.databinding.ProductParticipantItemBinding
import de.gartania.share.mobile.databinding.TeamExpandableListItemBinding

/**
 * Starts from an empty list and stores the popup factories and session manager both as its own
 * properties and inside the configuration it builds for the superclass.
 */
class InteractiveParticipantAndTeamListAdapter(
    lifecycleOwner: LifecycleOwner? = null,
    onClickListener: ((ParticipantAndTeamEntity) -> Unit)? = null,
    onLongClickListener: ((ParticipantAndTeamEntity) -> Boolean)? = null,
    val openPopupWindowParticipants: ((ParticipantEntity) -> PopupWindow?)?,
    val openPopupWindowTeams: ((TeamParticipantEntity) -> PopupWindow?)?,
    val sessionManager: SessionManager,
) :
    GenericAdapter<ParticipantAndTeamEntity>(
        emptyList(),
        InteractiveParticipantAndTeamListConfiguration(
            openPopupWindowParticipants,
            openPopupWindowTeams,
            sessionManager
        ),
        lifecycleOwner,
        onClickListener,
        onLongClickListener
    ) {

    // WATCHOUT, If you change something in here, ensure PARTICIPANT & TEAM constant respect the order of list configuration
    override fun getItemViewType(position: Int): Int {
        // The result feeds from() as viewType. For example, a ParticipantEntity at position 3
        // gives 0 and gets a participant row. An item that is neither type gives -1, which from()
        // turns into a team row.
        return when {
            getItem(position) is ParticipantEntity -> PARTICIPANT
            getItem(position) is TeamParticipantEntity -> TEAM
            else -> -1
        }
    }

    companion object {
        /**
         * These numbers are the only link between getItemViewType and the branches in from(), so
         * both places must keep the same pairing.
         */
        const val PARTICIPANT = 0
        const val TEAM = 1
    }

    class InteractiveParticipantAndTeamListConfiguration(
        val openPopupWindowParticipants: ((ParticipantEntity) -> PopupWindow?)?,
        val openPopupWindowTeams: ((TeamParticipantEntity) -> PopupWindow?)?,
        val sessionManager: SessionManager,
    ) : GenericListConfiguration<ParticipantAndTeamEntity>() {
        override fun diffCallback(): DiffUtil.ItemCallback<ParticipantAndTeamEntity> {
            return object : DiffUtil.ItemCallback<ParticipantAndTeamEntity>() {
                override fun areItemsTheSame(
                    oldItem: ParticipantAndTeamEntity,
                    newItem: ParticipantAndTeamEntity
                ): Boolean {
                    // Participants are matched by id and teams by teamId.
                    if (oldItem is ParticipantEntity && newItem is ParticipantEntity) {
                        return oldItem.id == newItem.id
                    }

                    if (oldItem is TeamParticipantEntity && newItem is TeamParticipantEntity) {
                        return oldItem.teamId == newItem.teamId
                    }

                    // A participant and a team are never the same item, so a position that changes
                    // from one type to the other is handled as a remove plus an insert, not a
                    // rebind.
                    return false
                }

                override fun areContentsTheSame(
                    oldItem: ParticipantAndTeamEntity,
                    newItem: ParticipantAndTeamEntity
                ): Boolean {
                    // Uses the entities' own equals, so which field changes cause a rebind depends
                    // on how those classes define equality.
                    return oldItem == newItem
                }
            }
        }

        override fun from(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            // viewType comes from getItemViewType above.
            return when (viewType) {
                PARTICIPANT -> {
                    return InteractiveParticipantViewHolder(
                        ProductParticipantItemBinding.inflate(
                            layoutInflater,
                            parent,
                            false
                        ), openPopupWindowParticipants, sessionManager
                    )
                }
                TEAM -> {
                    return InteractiveTeamViewHolder(
                        TeamExpandableListItemBinding.inflate(
                            layoutInflater,
                            parent,
                            false
                        ), openPopupWindowTeams, sessionManager
                    )
                }
                else -> {
                    // Reached for -1 and any other unknown number, so unknown items are shown with
                    // the team layout.
                    InteractiveTeamViewHolder(
                        TeamExpandableListItemBinding.inflate(
                            layoutInflater,
                            parent,
                            false
                        ), openPopupWindowTeams, sessionManager
                    )
                }
            }
        }
    }

    /**
     * Each instance keeps the participant popup factory and session manager it was created with,
     * and it re-reads them on every bind.
     */
    class InteractiveParticipantViewHolder(
        val binding: ProductParticipantItemBinding,
        val openPopupWindowParticipants: ((ParticipantEntity) -> PopupWindow?)?,
        val sessionManager: SessionManager,
    ) :
        RecyclerView.ViewHolder(binding.root), IShareViewHolder<ParticipantEntity> {
        override fun bind(
            viewModels: List<ViewModel>,
            lifecycleOwner: LifecycleOwner?,
            item: ParticipantEntity,
            onClickListener: ((ParticipantEntity) -> Unit)?,
            onLongClickListener: ((ParticipantEntity) -> Boolean)?
        ) {
            binding.participant = item
            binding.lifecycleOwner = lifecycleOwner
            binding.root.setOnClickListener { onClickListener?.invoke(item) }
            // Flushes the participant and lifecycle owner into the views now. The session manager
            // is set afterwards, so it reaches the layout on the next scheduled binding pass.
            binding.executePendingBindings()
            binding.sessionManager = sessionManager

            // Tapping the icon tints it with the accent colour, asks the factory for a popup and
            // shows it next to the icon. The black tint comes back only through the popup's
            // dismiss listener.
            binding.ivParticipantOptions.setOnClickListener {
                binding.ivParticipantOptions.setColorFilter(
                    ContextCompat.getColor(
                        ShareApp.context,
                        R.color.shareColorAccent
                    )
                )
                var popupWindow = openPopupWindowParticipants?.invoke(item)
                // A measure spec of 0 is UNSPECIFIED, so measuredWidth and measuredHeight give the
                // icon's natural size, even before layout.
                binding.ivParticipantOptions.measure(0,0)
                // The popup is anchored to the whole row and moved left by the icon width and up
                // by half its height. A 48 px icon gives offsets of -48 and -24.
                popupWindow?.showAsDropDown(
                    binding.root,
                    -binding.ivParticipantOptions.measuredWidth,
                    -binding.ivParticipantOptions.measuredHeight / 2,
                    Gravity.END or Gravity.BOTTOM
                )
                popupWindow?.setOnDismissListener{ binding.ivParticipantOptions.setColorFilter(
                    ContextCompat.getColor(
                        ShareApp.context,
                        R.color.black
                    )
                ) }
            }

        }
    }

    /**
     * Works the same way as the participant holder, but it binds a team and calls the team popup
     * factory. Its layout also names the options icon ivParticipantOptions.
     */
    class InteractiveTeamViewHolder(
        val binding: TeamExpandableListItemBinding,
        val openPopupWindowTeams: ((TeamParticipantEntity) -> PopupWindow?)?,
        val sessionManager: SessionManager,
    ) : RecyclerView.ViewHolder(binding.root), IShareViewHolder<TeamParticipantEntity> {
        override fun bind(
            viewModels: List<ViewModel>,
            lifecycleOwner: LifecycleOwner?,
            item: TeamParticipantEntity,
            onClickListener: ((TeamParticipantEntity) -> Unit)?,
            onLongClickListener: ((TeamParticipantEntity) -> Boolean)?
        ) {
            binding.team = item
            binding.lifecycleOwner = lifecycleOwner
            binding.root.setOnClickListener { onClickListener?.invoke(item) }
            // As in the participant holder, the session manager is assigned after this flush and
            // is applied on the next binding pass.
            binding.executePendingBindings()
            binding.sessionManager = sessionManager

            binding.ivParticipantOptions.setOnClickListener {
                binding.ivParticipantOptions.setColorFilter(
                    ContextCompat.getColor(
                        ShareApp.context,
                        R.color.shareColorAccent
                    )
                )
                // A null factory or a null popup skips both showing and the dismiss listener.
                var popupWindow = openPopupWindowTeams?.invoke(item)
                binding.ivParticipantOptions.measure(0,0)
                popupWindow?.showAsDropDown(
                    binding.root,
                    -binding.ivParticipantOptions.measuredWidth,
                    -binding.ivParticipantOptions.measuredHeight / 2,
                    Gravity.END or Gravity.BOTTOM
                )
                popupWindow?.setOnDismissListener{ binding.ivParticipantOptions.setColorFilter(
                    ContextCompat.getColor(
                        ShareApp.context,
                        R.color.black
                    )
                ) }
            }
        }
    }
}

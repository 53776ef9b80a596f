/*
 * Runs a two-page group-chat creation flow inside a non-cancelable dialog, driven by events from
 * the ChatsViewModel owned by the current primary navigation fragment. onCreateDialog inflates the
 * binding, subscribes to the next, previous and dismiss events, then builds the pager, which
 * reports each selected page's type and position back to the view model. On dismiss the view
 * model's create-chat data is reset, unless onSaveInstanceState has set a flag since the last
 * onResume.
 */
package de.gartania.share.mobile.utils.chat

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.inputmethod.InputMethodManager

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.viewpager2.widget.ViewPager2

import de.gartania.share.base.core.EventObserver
import de.gartania.share.base.viewmodel.ChatsViewModel
import de.gartania.share.mobile.R
import de.gartania.share.mobile.adapter.chat.CreateGroupChatPage
import de.gartania.share.mobile.adapter.chat.CreateGroupChatPagerAdapter
import de.gartania.share.mobile.databinding.DialogCreateGroupChatBinding
import de.gartania.share.mobile.fragments.content.CreateGroupChatAddParticipantsFragment
import de.gartania.share.mobile.fragments.content.CreateGroupChatEditDetailFragment

import org.koin.androidx.viewmodel.ext.android.getViewModel

class CreateGroupChatDialog : DialogFragment() {

    private var viewDataBinding: DialogCreateGroupChatBinding? = null
    /**
     * Set in onSaveInstanceState and cleared in onResume or onDismiss; onDismiss reads it to
     * decide whether to keep the entered data.
     */
    private var isRotated: Boolean = false

    private lateinit var createGroupChatPagerAdapter: CreateGroupChatPagerAdapter

    /**
     * Resolved on first use, in onCreateDialog, from the primary navigation fragment inside
     * R.id.navigation_fragment, so the dialog shares that fragment's instance; either lookup being
     * null throws.
     */
    private val chatsViewModel: ChatsViewModel by lazy {
        val parent = requireActivity()
            .supportFragmentManager
            .findFragmentById(R.id.navigation_fragment)!!
            .childFragmentManager.primaryNavigationFragment!!
        parent.getViewModel<ChatsViewModel>()
    }

    private fun observeLiveData() {
        chatsViewModel.moveToNextCreateGroupChatPageEvent.observe(this, EventObserver {
            // Page changes come through these events, since user swiping is turned off in
            // setCreateGroupChatViewPager.
            val nextItem = viewDataBinding!!.vpCreateChat.currentItem + 1
            viewDataBinding!!.vpCreateChat.setCurrentItem(nextItem, true)
        })

        chatsViewModel.moveToPreviousCreateGroupChatPageEvent.observe(this, EventObserver {
            val nextItem = viewDataBinding!!.vpCreateChat.currentItem - 1
            viewDataBinding!!.vpCreateChat.setCurrentItem(nextItem, true)
        })

        chatsViewModel.dismissCreateGroupChatDialogEvent.observe(this, EventObserver {
            // The keyboard is hidden through the exit button's window token before dismissing, so
            // it does not stay open over the screen below.
            val imm =
                viewDataBinding!!.ibExitDialog.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(viewDataBinding!!.ibExitDialog.windowToken, 0)
            // The dialog can be null or already hidden, and the isShowing check skips the dismiss
            // in those cases.
            dialog?.let { dialog ->
                if (dialog.isShowing) dialog.dismiss()
            }
        })
    }

    private fun setCreateGroupChatViewPager() {
        createGroupChatPagerAdapter = CreateGroupChatPagerAdapter(this)
        createGroupChatPagerAdapter.addPage(
            CreateGroupChatPage(
                ChatsViewModel.CreateGroupChatPageType.ADD_PARTICIPANTS,
                CreateGroupChatAddParticipantsFragment()
            )
        )
        createGroupChatPagerAdapter.addPage(
            CreateGroupChatPage(
                ChatsViewModel.CreateGroupChatPageType.EDIT_DETAILS,
                CreateGroupChatEditDetailFragment()
            )
        )

        // Reports the adapter's page count to the view model, which is 2 with the pages added
        // above.
        chatsViewModel.setCreateGroupChatTotalPageCount(
            createGroupChatPagerAdapter.itemCount
        )

        viewDataBinding!!.vpCreateChat.setAdapter(createGroupChatPagerAdapter)
        // With swiping off, the user cannot skip pages; moving between them needs setCurrentItem.
        viewDataBinding!!.vpCreateChat.setUserInputEnabled(false)
        viewDataBinding!!.vpCreateChat.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Maps the position to its page, for example 1 to EDIT_DETAILS, and publishes both
                // the type and the position.
                val pageType = createGroupChatPagerAdapter.getItem(position).pageType
                chatsViewModel.setCurrentCreateGroupChatPageType(pageType)
                chatsViewModel.setCurrentCreateGroupChatPagePos(position)
            }
        })
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val binding = DialogCreateGroupChatBinding.inflate(
            LayoutInflater.from(requireContext())
        ).also { binding ->
            binding.chatsViewModel = chatsViewModel
            // Lets LiveData bound in the layout refresh while this fragment's lifecycle is active.
            binding.lifecycleOwner = this
            viewDataBinding = binding
        }

        // Both calls use viewDataBinding with !!, so they must run after the binding is stored
        // above.
        observeLiveData()
        setCreateGroupChatViewPager()

        // Being non-cancelable, back presses and outside taps do not close it; the dismiss event
        // does.
        val dialog = AlertDialog.Builder(requireContext())
            .setView(viewDataBinding?.root)
            .setCancelable(false)
            .create()
        return dialog
    }

    override fun onDestroyView() {
        viewDataBinding = null
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // A dismiss caused by a configuration change keeps the entered chat data
        if (isRotated) {
            // The flag is consumed here, so a later real dismissal resets the data.
            isRotated = false
        } else {
            chatsViewModel.resetCreateChatData()
        }
    }

    override fun onResume() {
        super.onResume()
        // A save that was not followed by recreation must not block the next reset, so returning
        // to the foreground clears the flag.
        isRotated = false
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        isRotated = true
    }
}

/*
 * Start screen with five buttons, each navigating through the main nav controller with generated
 * directions. After the view is created, a chat id or else a workflow id from the arguments is
 * opened at once, and both are reset to -1. onResume sets the toolbar title, shows the menu and
 * the logout item, and onPause hides the logout item again, so it is only visible while this
 * screen is resumed.
 */
package de.gartania.share.mobile.fragments.content

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.NavDirections
import de.gartania.share.base.core.BaseFragment
import de.gartania.share.base.viewmodel.MobileMenuViewModel
import de.gartania.share.mobile.MainActivity
import de.gartania.share.mobile.R
import de.gartania.share.mobile.utils.activityViewModelProvider
import de.gartania.share.mobile.utils.mainNavController

/**
 * Start screen of external users: one big button per area (chats, contacts, waiting room,
 * workflows, products). The toolbar shows the logout item instead of the drawer.
 */
class EasyModeMenuFragment : BaseFragment() {

    /**
     * Activity-scoped, so the toolbar menu it controls is shared with the activity's other
     * screens.
     */
    private val menuViewModel: MobileMenuViewModel by activityViewModelProvider()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_easymode_menu, container, false)
        view.findViewById<View>(R.id.btn_easymode_chats).setOnClickListener {
            navigate(EasyModeMenuFragmentDirections.actionEasyModeMenuToEasyModeChats())
        }
        view.findViewById<View>(R.id.btn_easymode_contacts).setOnClickListener {
            navigate(EasyModeMenuFragmentDirections.actionEasyModeMenuToEasyModeContacts())
        }
        view.findViewById<View>(R.id.btn_easymode_waiting_room).setOnClickListener {
            navigate(EasyModeMenuFragmentDirections.actionEasyModeMenuToEasyWaitingroom())
        }
        view.findViewById<View>(R.id.btn_easymode_workflows).setOnClickListener {
            navigate(EasyModeMenuFragmentDirections.actionEasyModeMenuToWorkflows())
        }
        view.findViewById<View>(R.id.btn_easymode_products).setOnClickListener {
            navigate(EasyModeMenuFragmentDirections.actionEasyModeMenuToEasyModeProducts())
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A chat or workflow passed in (push notification after login) opens at once; the
        // arguments are reset so coming back shows the menu.
        val chatId = arguments?.getInt("chatId", -1) ?: -1
        val workflowID = arguments?.getInt("workflowID", -1) ?: -1
        // The fragment's arguments survive view recreation; resetting them to -1 stops a return to
        // this screen from opening the same chat or workflow again.
        arguments?.putInt("chatId", -1)
        arguments?.putInt("workflowID", -1)
        // -1 means none; if both ids are given, only the chat opens.
        if (chatId != -1) {
            navigate(EasyModeMenuFragmentDirections.actionEasyModeMenuToEasyModeChats(chatId))
        } else if (workflowID != -1) {
            navigate(EasyModeMenuFragmentDirections.actionEasyModeMenuToWorkflows(workflowID))
        }
    }

    override fun onResume() {
        super.onResume()
        (requireActivity() as MainActivity).supportActionBar?.title = getString(R.string.app_name)
        menuViewModel.setMenuVisible(true, false)
        menuViewModel.setEasyModeLogoutItemVisible(true)
    }

    override fun onPause() {
        super.onPause()
        // Only the logout item is hidden; the menu visibility set in onResume stays.
        menuViewModel.setEasyModeLogoutItemVisible(false)
    }

    private fun navigate(directions: NavDirections) = mainNavController().navigate(directions)
}

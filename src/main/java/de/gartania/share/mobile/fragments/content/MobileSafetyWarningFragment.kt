/*
 * Shows a call safety warning and routes the user on their answer. onCreateView inflates the
 * layout and sets both side menus to None. onViewCreated then builds a CallSafetyWarningDialog
 * whose checkbox changes go to NotificationViewModel. It passes that dialog, with accept and
 * decline callbacks, to CallActivityViewModel.showCallSafetyWarning. Accepting moves on to the
 * pre-call screen, while declining shows an error toast and closes the hosting activity.
 */
package de.gartania.share.mobile.fragments.content

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import de.gartania.share.base.core.BaseFragment
import de.gartania.share.base.stop.CallActivityViewModel
import de.gartania.share.base.viewmodel.AuthViewModel
import de.gartania.share.base.viewmodel.MenuTypeLeft
import de.gartania.share.base.viewmodel.MenuTypeRight
import de.gartania.share.base.viewmodel.MenuViewModelLeft
import de.gartania.share.base.viewmodel.MenuViewModelRight
import de.gartania.share.base.viewmodel.NotificationViewModel
import de.gartania.share.mobile.R
import de.gartania.share.mobile.databinding.FragmentMobileSafetyWarningBinding
import de.gartania.share.mobile.utils.CallSafetyWarningDialog
import de.gartania.share.mobile.utils.activityViewModelProvider
import de.gartania.share.mobile.utils.callActivityViewModelProvider
import de.gartania.share.mobile.utils.callNavController

class MobileSafetyWarningFragment : BaseFragment(){

    /**
     * Comes from activityViewModelProvider, like the notification and menu view models; its
     * sessionManager supplies the static settings used to build the dialog.
     */
    private val authViewModel: AuthViewModel by activityViewModelProvider()
    private val callViewModelStop: CallActivityViewModel by callActivityViewModelProvider()
    /**
     * Assigned in onCreateView, so reading it before the view exists throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewDataBinding: FragmentMobileSafetyWarningBinding
    private val notificationViewModel: NotificationViewModel by activityViewModelProvider()

    private val menuViewModelLeft: MenuViewModelLeft by activityViewModelProvider()
    private val menuViewModelRight: MenuViewModelRight by activityViewModelProvider()

    private fun displayToastMessage(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
    }

    /**
     * Run when the warning is accepted; it navigates with a direction that carries no arguments.
     */
    private fun onSafetyWarningAccepted(){
        callNavController().navigate(MobileSafetyWarningFragmentDirections.actionMobileSafetywarningToPreCallFragmentStop())
    }

    /**
     * Run when the warning is declined; the toast uses requireContext, so this must run while the
     * fragment is still attached.
     */
    private fun onSafetyWarningDeclined(){
        val errorMessage = getString(R.string.error_joining_call)
        displayToastMessage(errorMessage)
        // Ends the whole hosting activity, not just this fragment, so no call screen is reached.
        requireActivity().finish()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewDataBinding = FragmentMobileSafetyWarningBinding.inflate(inflater, container, false)
        // Runs on every view inflation, including a return from the back stack, so the side menus
        // are cleared each time.
        menuViewModelLeft.registerMenu(MenuTypeLeft.None)
        menuViewModelRight.registerMenu(MenuTypeRight.None)
        return viewDataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The second argument is true only when staticSettings exists and alwaysShowSafetyWarning
        // is false; if staticSettings is null, null == false gives false.
        val safetyWarningDialog = CallSafetyWarningDialog(
            requireContext(),
            authViewModel.sessionManager.staticSettings?.alwaysShowSafetyWarning == false
        ){ checkboxState ->
            notificationViewModel.updateCallSafetyWarningState(checkboxState)
        }

        // The first lambda is the accept path and the second is the decline path, so swapping them
        // would reverse the user's choice.
        callViewModelStop.showCallSafetyWarning(
            safetyWarningDialog, {
                onSafetyWarningAccepted()
            }, {
                onSafetyWarningDeclined()
            }
        )
    }
}

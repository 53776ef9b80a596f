/*
 * Runs one call screen. onCreate resets the call model with this activity's view model, gives it
 * the call id from the intent and starts its stream, then binds the layout and menus and sets the
 * call navigation graph. Observers react to menu changes, leave and error events, and
 * picture-in-picture state. A broadcast receiver maps PiP action codes to view model calls.
 * Leaving ends in closeActivity, and the receiver registered in onCreate is removed in onDestroy.
 */
package de.gartania.share.mobile

import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import de.gartania.share.base.core.BaseActivity
import de.gartania.share.base.core.EventObserver
import de.gartania.share.base.core.SessionManager
import de.gartania.share.base.data.room.entity.UserEntity
import de.gartania.share.base.stop.CallActivityViewModel
import de.gartania.share.base.stop.CallModelProvider
import de.gartania.share.base.stop.PiPModeStateProvider
import de.gartania.share.base.viewmodel.MenuTypeLeft
import de.gartania.share.base.viewmodel.MenuViewModelLeft
import de.gartania.share.base.viewmodel.MenuViewModelRight
import de.gartania.share.mobile.databinding.ActivityCallBinding
import de.gartania.share.mobile.utils.CallPipMode
import de.gartania.share.mobile.utils.LeftMenuCollapsingClickListener
import de.gartania.share.mobile.utils.callActivityViewModelProvider
import de.gartania.share.mobile.utils.await
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

/**
 * Hosts one call (graph call_navigation) and hands the call's outcome back to MainActivity as the
 * result extras callId, caseId, userType and isUnrecoverableError.
 */
class CallActivity : BaseActivity() {

    val callActivityViewModel: CallActivityViewModel by callActivityViewModelProvider()
    private val menuViewModelLeft: MenuViewModelLeft by callActivityViewModelProvider()
    private val menuViewModelRight: MenuViewModelRight by callActivityViewModelProvider()
    private val callModelProvider: CallModelProvider by inject()
    private val pipModeStateProvider: PiPModeStateProvider by inject()
    private val sessionManager: SessionManager by inject()
    /**
     * The PiP helper used to check whether PiP is available and to enter it.
     */
    val callPipMode = CallPipMode()
    /**
     * Set in onCreate before any observer or click listener can use it.
     */
    lateinit var binding: ActivityCallBinding

    // PiP actions: 1 toggles video, 2 toggles audio, 3 leaves the call (see CallPipMode)
    private val callBroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            // A missing extra yields -1 and a null intent yields null; neither matches a branch,
            // so such broadcasts are ignored.
            when (intent?.getIntExtra("callBroadcastActionType", -1)) {
                1 -> callActivityViewModel.toggleVideoClicked()
                2 -> callActivityViewModel.toggleMicrophoneClicked()
                3 -> callActivityViewModel.disconnectAndLeaveCall(false)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The model is reset with this activity and its view model first, so the call id and
        // stream set below apply to this call.
        callModelProvider.reset(this, callActivityViewModel)
        // -1 when the intent has no callId extra.
        callModelProvider.instance.callId = intent.getIntExtra(CALL_ID, -1)
        // The stream runs in the view model's viewModelScope, so it stops when that view model is
        // cleared, not with this activity's lifecycle.
        callModelProvider.instance.setupStream(callActivityViewModel.viewModelScope)

        // The binding variables are set before the layout becomes the content view.
        binding = ActivityCallBinding.inflate(layoutInflater).apply {
            callViewModel = callActivityViewModel
            callLogic = callModelProvider.instance
            viewmodelLeft = menuViewModelLeft
            viewmodelRight = menuViewModelRight
        }
        setContentView(binding.root)
        // Without a lifecycle owner, LiveData-bound expressions in the layout would not update.
        binding.lifecycleOwner = this

        val navHostFragment = supportFragmentManager.findFragmentById(R.id.call_navigation_fragment) as NavHostFragment
        // The graph is set in code on the nav host fragment found by its id.
        navHostFragment.navController.setGraph(R.navigation.call_navigation)

        callActivityViewModel.listenForNotifications()
        setupObservers()
        // The left menu button slides the call's menu in and out, as on the main screen
        binding.mobileLeftMenuHolder.leftMenuButton.setOnClickListener(LeftMenuCollapsingClickListener(
            this, menuViewModelLeft, binding.mobileLeftMenuHolder.menuHolderLeft, AccelerateDecelerateInterpolator()))
        // The right menu button opens and closes the right menu between its open and closed widths
        findViewById<View>(R.id.right_menu_button).setOnClickListener {
            // A null rightSideOpened counts as closed, so the first click opens the menu.
            val open = menuViewModelRight.rightSideOpened.value != true
            val holder = binding.mobileRightMenuHolder.menuHolderRight
            // Menu sizes are in dp and are converted with the screen density; for example, 250 dp
            // at density 2.0 gives 500 px. The chosen size must hold a value, because !! throws on
            // null.
            val width = ((if (open) menuViewModelRight.menuOpenSize else menuViewModelRight.menuClosedSize).value!! * resources.displayMetrics.density).toInt()
            holder.layoutParams.width = minOf(width, (holder.parent as View).width) // no wider than the screen
            holder.requestLayout()
            // The new opened state is stored after the width has been applied.
            menuViewModelRight.setOpenedRightMenu(open)
        }

        val filter = IntentFilter("callBroadcastAction")
        // The flags overload exists from Android 13, and RECEIVER_NOT_EXPORTED limits the receiver
        // to broadcasts from this app; older versions use the plain overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(callBroadcastReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(callBroadcastReceiver, filter)
        }
    }

    private fun setupObservers() {
        // The in-call side menus are shown while the call screen registers MenuTypeLeft.Call
        menuViewModelLeft.navigateMenuLeft.observe(this, EventObserver {
            // Any value other than Call hides both menu holders without navigating; Call also
            // moves both menu nav hosts to the call menus.
            val inCall = it == MenuTypeLeft.Call
            if (inCall) {
                findNavController(R.id.left_menu_fragment).navigate(LeftMenuNavigationXmlDirections.actionGlobalLeftCallMenuFragment())
                findNavController(R.id.right_menu_fragment).navigate(RightMenuNavigationXmlDirections.actionGlobalRightCallMenuFragment())
            }
            binding.mobileLeftMenuHolder.menuHolderLeft.visibility = if (inCall) View.VISIBLE else View.GONE
            binding.mobileRightMenuHolder.menuHolderRight.visibility = if (inCall) View.VISIBLE else View.GONE
        })
        callActivityViewModel.leaveCallEvent.observe(this, EventObserver {
            // A normal leave reports isUnrecoverableError = false; caseId and userType may be null
            // and are then left out of the result.
            closeActivity(
                callModelProvider.instance.callId,
                callModelProvider.instance.call?.caseId,
                sessionManager.selfEntity?.userType,
                false
            )
        })
        callActivityViewModel.displayErrorEvent.observe(this, EventObserver {
            // The event's content is shown as a long toast.
            Toast.makeText(this, it, Toast.LENGTH_LONG).show()
        })
        lifecycleScope.launch {
            pipModeStateProvider.permissionCheck.collect {
                // On each permission-check emission, PiP is enabled only if CallPipMode says it is
                // available on this device.
                if (callPipMode.isPiPAvailable(this@CallActivity)) pipModeStateProvider.emitEnablePiPMode()
            }
        }
        lifecycleScope.launch {
            // Enters PiP only when it is enabled and the activity is not already in PiP, so
            // repeated true values do nothing while in PiP.
            pipModeStateProvider.enabled.collect { enabled ->
                if (enabled && !isInPictureInPictureMode) callPipMode.enterPiPMode(this@CallActivity)
            }
        }
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        if (!isInPictureInPictureMode) {
            // Leaving PiP sets the provider's enabled state back to false.
            lifecycleScope.launch { pipModeStateProvider.setPipModeEnabled(false) }
        }
    }

    override fun onDestroy() {
        // Unregisters the receiver registered in onCreate, before the superclass teardown runs.
        unregisterReceiver(callBroadcastReceiver)
        super.onDestroy()
    }

    fun bringMainActivityToFront() {
        val intent = Intent(this, MainActivity::class.java)
        // REORDER_TO_FRONT moves an existing MainActivity to the top instead of starting a new
        // one; this activity is not finished and stays behind it.
        intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
        startActivity(intent)
    }

    fun closeActivity(callId: Int, caseId: Int?, userType: UserEntity.UserType?, isUnrecoverableError: Boolean) {
        val result = Intent()
        result.putExtra("callId", callId)
        // caseId and userType are put only when non-null, so the receiving side must treat them as
        // optional; userType is sent as its value.
        caseId?.let { result.putExtra("caseId", it) }
        userType?.let { result.putExtra("userType", it.value) }
        result.putExtra("isUnrecoverableError", isUnrecoverableError)
        // RESULT_OK is set in every case, and the isUnrecoverableError extra is what marks a
        // failed call.
        setResult(RESULT_OK, result)
        finish()
    }

    /**
     * Asks whether the user's other session may be dropped; true once the user confirmed.
     */
    suspend fun showKickOtherUserDialog(): Boolean =
        AlertDialog.Builder(this)
            .setMessage(R.string.user_already_in_call)
            .setCancelable(false)
            .create()
            .await(getString(R.string.ok), getString(R.string.cancel))

    companion object {
        // Extra key written by getCallingIntent and read in onCreate.
        private const val CALL_ID = "callId"

        // Builds the intent from which onCreate reads the call id.
        fun getCallingIntent(context: Context, callId: Int): Intent =
            Intent(context, CallActivity::class.java).putExtra(CALL_ID, callId)
    }
}

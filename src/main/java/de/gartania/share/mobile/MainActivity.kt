/*
 * Hosts the phone app's single-activity UI: a NavHostFragment, a toolbar and a three-part
 * navigation drawer whose visibility, lock state and menu items follow shared view models. A
 * destination listener, LiveData observers and menu rebuilds (invalidateOptionsMenu, then
 * onCreateOptionsMenu) keep the screen chrome in step with the current screen and the login state.
 * Login events apply permissions, start call listening and can raise join-call dialogs. These lead
 * to navigateToCallActivity, and the call result comes back through resultLauncher to
 * handleNavigationAfterCall. Deep links and SSO redirects arrive through onNewIntent or, for a
 * launch intent, through onResume, and onResume and onPause pair up to attach and detach the
 * foreground-only listeners.
 */
package de.gartania.share.mobile

import PostLoginInitializer
import android.app.Activity
import android.app.AlertDialog
import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import androidx.navigation.ui.setupWithNavController
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.google.android.material.snackbar.Snackbar
import com.microsoft.appcenter.AppCenter
import com.microsoft.appcenter.analytics.Analytics
import com.microsoft.appcenter.crashes.Crashes
import de.gartania.share.base.core.BaseActivity
import de.gartania.share.base.core.Event
import de.gartania.share.base.core.EventObserver
import de.gartania.share.base.data.room.entity.CallEntity
import de.gartania.share.base.data.room.entity.UserEntity
import de.gartania.share.base.fileManagement.DailyFileManagerWorker
import de.gartania.share.base.fileManagement.FileManager
import de.gartania.share.base.stop.OnPipMainActivityDestination
import de.gartania.share.base.stop.PiPModeStateProvider
import de.gartania.share.base.utility.SsoAuthstate
import de.gartania.share.base.utility.getStringSafe
import de.gartania.share.base.viewmodel.ActiveCallsManagerViewModel
import de.gartania.share.base.viewmodel.AuthViewModel
import de.gartania.share.base.viewmodel.DeviceType
import de.gartania.share.base.viewmodel.DeviceViewModel
import de.gartania.share.base.viewmodel.GuestViewModel
import de.gartania.share.base.viewmodel.MenuTypeLeft
import de.gartania.share.base.viewmodel.MenuViewModelLeft
import de.gartania.share.base.viewmodel.MenuViewModelRight
import de.gartania.share.base.viewmodel.MobileMenuViewModel
import de.gartania.share.base.viewmodel.PermissionsViewModel
import de.gartania.share.base.viewmodel.PushNotificationViewModel
import de.gartania.share.base.viewmodel.SsoViewModel
import de.gartania.share.base.viewmodel.TopStatusBarViewModel
import de.gartania.share.base.viewmodel.UpdateViewModel
import de.gartania.share.mobile.adapter.ActiveCallsListAdapter
import de.gartania.share.mobile.databinding.ActivityMainBinding
import de.gartania.share.mobile.databinding.LogoutDialogBinding
import de.gartania.share.mobile.databinding.PopupActiveCallsBinding
import de.gartania.share.mobile.fragments.content.EasyModeProductFragmentDirections
import de.gartania.share.mobile.utils.CallPipMode
import de.gartania.share.mobile.utils.LeftMenuCollapsingClickListener
import de.gartania.share.mobile.utils.QRCodeDialog
import de.gartania.share.mobile.utils.ShareNavigationDrawerHeader
import de.gartania.share.mobile.utils.activityViewModelProvider
import java.util.concurrent.TimeUnit
import net.openid.appauth.AuthorizationService
import org.koin.android.ext.android.inject
import timber.log.Timber

/**
 * Most observers are created once in onCreate, but the destination listener, loginEventObserver
 * and the snackbar receiver are attached in onResume and removed in onPause, so they act only
 * while the activity is resumed.
 */
class MainActivity : BaseActivity() {

    /**
     * Set in onCreate from the NavHostFragment; onResume and onPause add and remove
     * navigationlistener on it, so it must be assigned before the first onResume.
     */
    private lateinit var controller : NavController

    val authViewModel by inject<AuthViewModel>()
    private val ssoAuthViewModel by inject<SsoViewModel>()
    private val pipModeStateProvider by inject<PiPModeStateProvider>()
    /**
     * Used by navigateToCallActivity and the logout dialog to close a call that is still open
     * before a new call or a logout starts.
     */
    val callPipMode = CallPipMode()


    private lateinit var popupWindowDataBinding: PopupActiveCallsBinding
    /**
     * Null until the active calls popup is first shown; onCreateOptionsMenu dismisses it when the
     * active call list turns empty, and openCall dismisses it before opening a call.
     */
    private var activeCallsPopUpWindow: PopupWindow? = null

    /**
     * Replaced by setActiveCallsList every time the popup is built.
     */
    internal lateinit var activeCallsListAdapter: ActiveCallsListAdapter
    /**
     * Only the ACTION_SHOW_SNACKBAR branch of broadcastReceiver assigns it. The
     * ACTION_UPDATE_SNACKBAR branch reads it, so an update broadcast must come after a show
     * broadcast, or the lateinit access throws.
     */
    private lateinit var snackbar: Snackbar

    private val mobileMenuViewModel: MobileMenuViewModel by activityViewModelProvider()
    private val menuViewModelLeft: MenuViewModelLeft by activityViewModelProvider()
    private val menuViewModelRight: MenuViewModelRight by activityViewModelProvider()
    private val permissionsViewModel: PermissionsViewModel by activityViewModelProvider()
    private val topBarStatusViewModel: TopStatusBarViewModel by activityViewModelProvider()
    private val deviceViewModel: DeviceViewModel by activityViewModelProvider()
    private val guestViewModel: GuestViewModel by activityViewModelProvider()
    private val pushNotificationViewModel: PushNotificationViewModel by inject()
    lateinit var binding: ActivityMainBinding
    private lateinit var appBarConfigurationTop: AppBarConfiguration
    private lateinit var navHostFragmentTop: NavHostFragment
    internal val callsManagerViewModel: ActiveCallsManagerViewModel by inject()
    private val updateViewModel: UpdateViewModel by activityViewModelProvider()

    /**
     * Toolbar items, looked up again on every onCreateOptionsMenu call; they are null before the
     * menu is first built, hence the safe calls wherever they are used.
     */
    private var openChatParticipantMenuItem: MenuItem? = null
    private var leaveChatMenuItem: MenuItem? = null
    private var deleteChatMenuItem: MenuItem? = null
    private var activeCallImageView: ImageView? = null
    private var activeCallsMenuItem: MenuItem? = null
    private var qrCodeScannerMenuItem: MenuItem? = null
    private var submitWorkflowMenuItem: MenuItem? = null
    private var filesModeMenuItem: MenuItem? = null
    private var downloadFileMenuItem: MenuItem? = null
    private var openFileMenuItem: MenuItem? = null
    private var deleteFileMenuItem: MenuItem? = null

    /**
     * Cached copies of MobileMenuViewModel flags, written by the observers in setupObservers.
     * Those observers only call invalidateOptionsMenu, and onCreateOptionsMenu reads these fields
     * when it rebuilds the toolbar.
     */
    private var isQRCodeMenuItemShown = false
    private var isEasyModeLogoutItemVisible = false
    private var isEasyModeQrScanItemVisible = false

    /**
     * Built in onCreate, registered on loginSuccessEvent in onResume and removed in onPause.
     * Because LiveData replays its latest value to a newly added observer, every resume after a
     * login runs its body again.
     */
    private lateinit var loginEventObserver: Observer<Event<UserEntity.UserType>>

    private var isSubmitWorkflowButtonShown = false
    /**
     * Loaded again on every menu build and started on the new pulsing call icon.
     */
    private var pulseAnimation: Animation? = null
    // Skips the active call check in onResume right after returning from the call activity
    private var skipCheckActiveCalls = false

    /**
     * Top-level destinations. AppBarConfiguration uses them so the toolbar shows the drawer icon
     * on these screens and an up arrow elsewhere, and the toolbar click handler checks them before
     * opening the drawer.
     */
    private val homescreens = setOf(
        R.id.contactsMenuItem,
        R.id.chatsMenuItem,
        R.id.casesMenuItem,
        R.id.productsMenuItem,
        R.id.callsTimelineMenuItem,
        R.id.aboutFragment,
        R.id.workflowMenuItem,
    )

    /**
     * Holds at most one join-call dialog; both call observers in setupObservers skip building a
     * new dialog while this one is showing.
     */
    internal var callDialog: AlertDialog? = null
    /**
     * Id of the call the current dialog refers to; it stays -1 until the first dialog is built.
     */
    internal var callDialogId = -1

    /**
     * Picks the screen chrome per destination: the left menu holder and its spacer, the top status
     * bar, the mobile menu and the requested orientation. NavController sends the current
     * destination to a newly added listener at once, so re-adding this in onResume reapplies the
     * chrome on every resume.
     */
    private val navigationlistener = NavController.OnDestinationChangedListener { _, destination, _ ->
            when (destination.id) {
                // This branch and nonRecoverableError are the only ones that switch to full
                // screen, and no branch of this listener restores the saved system UI flags.
                R.id.callFragmentStop -> {
                    // Call Fragment | Don't show the top status bar
                    topBarStatusViewModel.setVisible(false)
                    mobileMenuViewModel.setMenuVisible(false, false)
                    setFullScreenMode()
                }

                // Unlike the call fragment, this keeps the current system UI flags and lets the
                // user rotate freely, because UNDEFINED maps to SCREEN_ORIENTATION_USER in
                // setupObservers.
                R.id.callNotOpenFragment -> {
                    // Call Not Open Fragment | Don't show the top status bar
                    binding.mobileLeftMenuHolder.menuHolderLeft.visibility = View.GONE
                    binding.leftMenuSpace.visibility = View.GONE
                    topBarStatusViewModel.setVisible(false)
                    mobileMenuViewModel.setMenuVisible(false, false)
                    deviceViewModel.setOrientation(DeviceViewModel.Orientation.UNDEFINED)
                }

                R.id.fragment_launch_screen,
                R.id.loginScannerFragment-> {
                    // Launchscreen & Loginscanner Fragment | Don't show the menu holder and the top status bar
                    binding.mobileLeftMenuHolder.menuHolderLeft.visibility = View.GONE
                    binding.leftMenuSpace.visibility = View.GONE
                    topBarStatusViewModel.setVisible(false)
                    mobileMenuViewModel.setMenuVisible(false, false)
                }

                R.id.ssoErrorPageFragment,
                R.id.ssoGuestJoinWithAccountFragment,
                R.id.ssoGuestJoinWithAccountManuallyFragment,
                R.id.ssoGuestJoinWithAccountPasswordFragment,
                R.id.ssoGuestLandingPageFragment,
                R.id.ssoJoinAsGuestFragment,
                R.id.ssoLoginEmail,
                R.id.ssoLoginManually,
                R.id.ssoLoginPassword,
                R.id.ssoLoginWorkspace,
                R.id.ssoLoginWorkspaceDropdownFragment -> {
                    // SSO pages | Don't show the menu holder and the top status bar
                    binding.mobileLeftMenuHolder.menuHolderLeft.visibility = View.GONE
                    binding.leftMenuSpace.visibility = View.GONE
                    topBarStatusViewModel.setVisible(false)
                    mobileMenuViewModel.setMenuVisible(false, false)
                    deviceViewModel.setOrientation(DeviceViewModel.Orientation.UNDEFINED)
                }

                R.id.nonRecoverableError -> {
                    // NonRecoverableError Fragment | Don't show the top Status bar
                    topBarStatusViewModel.setVisible(false)
                    setFullScreenMode()
                    mobileMenuViewModel.setMenuVisible(false, false)
                }

                // The guest call pages are locked to landscape; the screenOrientation observer in
                // setupObservers turns LANDSCAPE into SCREEN_ORIENTATION_LANDSCAPE.
                R.id.guestUserAfterCallFragment,
                R.id.guestUserAfterCallFragment2,
                R.id.guestUserWaitingRoomFragment,
                R.id.guestUserWaitingRoomFragment2  -> {
                    // guestUser after call Fragment & guestUser waiting room Fragment | Don't show the menu holder and the top status bar
                    binding.mobileLeftMenuHolder.menuHolderLeft.visibility = View.GONE
                    binding.leftMenuSpace.visibility = View.GONE
                    topBarStatusViewModel.setVisible(false)
                    mobileMenuViewModel.setMenuVisible(false, false)
                    deviceViewModel.setOrientation(DeviceViewModel.Orientation.LANDSCAPE)
                }

                R.id.guestUserLandingPageFragment -> {
                    // guestUser landing page | Don't show the menu holder and the top status bar
                    binding.mobileLeftMenuHolder.menuHolderLeft.visibility = View.GONE
                    binding.leftMenuSpace.visibility = View.GONE
                    topBarStatusViewModel.setVisible(false)
                    mobileMenuViewModel.setMenuVisible(false, false)
                    deviceViewModel.setOrientation(DeviceViewModel.Orientation.UNDEFINED)
                }

                else -> {
                    // Show the mobile menu, hide the menu holder and the top status bar
                    binding.mobileLeftMenuHolder.menuHolderLeft.visibility = View.GONE
                    binding.leftMenuSpace.visibility = View.GONE
                    topBarStatusViewModel.setVisible(false)
                    // Only this default branch makes the mobile menu visible; every listed
                    // destination hides it.
                    mobileMenuViewModel.setMenuVisible(true, true)
                    deviceViewModel.setOrientation(DeviceViewModel.Orientation.UNDEFINED)
                }
            }
        }


    /**
     * Receives the CallActivity result. Results are delivered before onResume, so setting
     * skipCheckActiveCalls here makes the following onResume skip checkForActiveCall. The flag is
     * set for every result code, while navigation happens only for RESULT_OK with a data intent.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            skipCheckActiveCalls = true

            if (result.resultCode == Activity.RESULT_OK) {
                result.data?.let {
                    // Missing extras fall back to -1 and false, which handleNavigationAfterCall
                    // reads as no case and no error; a missing userType extra leaves userType
                    // null.
                    val callId = it.getIntExtra("callId", -1)
                    val caseId = it.getIntExtra("caseId", -1)
                    val userType = it.getStringExtra("userType")?.let { type -> UserEntity.UserType.get(type) }
                    val isUnrecoverableError = it.getBooleanExtra("isUnrecoverableError", false)

                    // Remember the call returned from the CallActivity
                    callsManagerViewModel.lastHandledCallId = callId

                    // Navigate based on callId and caseId respectively
                    handleNavigationAfterCall(callId, caseId, userType, isUnrecoverableError)
                }
            }
        }

    /**
     * Handles snackbar requests sent through LocalBroadcastManager. It is registered in onResume
     * and unregistered in onPause, so requests sent while the activity is paused are not shown.
     */
    private val broadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            when (intent?.action) {
                "ACTION_SHOW_SNACKBAR" -> {
                    val message = intent.getStringExtra("EXTRA_MESSAGE") ?: ""
                    // The download-complete message is recognised by comparing it with the
                    // localized string. It gets a long snackbar with an open-folder action; any
                    // other message gets a short one with an OK action.
                    val length = if (message == getString(R.string.download_complete)) {
                        Snackbar.LENGTH_LONG
                    } else {
                        Snackbar.LENGTH_SHORT
                    }

                    snackbar = Snackbar.make(binding.root, message, length)

                    // Get the CardView by its ID
                    val cardViewToAnchor = findViewById<CardView>(R.id.cv_message_text_field_layout)
                    // Anchor the Snackbar to the CardView if it exists, otherwise keep the default anchor
                    cardViewToAnchor?.let {
                        snackbar.setAnchorView(it)
                    }
                    if (message == getString(R.string.download_complete)) {
                        snackbar.setAction(R.string.open_folder) {
                            openDownloadFolder(context, it)
                        }
                    } else {
                        snackbar.setAction(R.string.ok) {
                            dismissSnackbar(it)
                        }
                    }
                    snackbar.show()
                }
                "ACTION_UPDATE_SNACKBAR" -> {
                    // Changes the text of the last snackbar built by the show branch and shows it
                    // again instead of creating a new one.
                    snackbar.setText(intent.getStringExtra("EXTRA_MESSAGE") ?: "")
                    snackbar.show()
                }
            }
        }

        // Builds a content URI string from the public Downloads path and asks an app that handles
        // the directory MIME type to open it. If no app can, ActivityNotFoundException is caught
        // and a toast is shown instead.
        private fun openDownloadFolder(context: Context, view: View?) {
            val folderPath = "content://" + Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS)?.toString()
            val uri: Uri = Uri.parse(folderPath)

            val intent = Intent(Intent.ACTION_VIEW)
            intent.setDataAndType(uri, "vnd.android.document/directory")
            try {
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(context, "Error: No app found to open the folder.", Toast.LENGTH_SHORT).show()
            }
        }

        private fun dismissSnackbar(view: View) {
            snackbar.dismiss()
        }
    }

    /**
     * The network Callback listens to the current network and updates the "noInternet" property
     * from the AuthViewModel. This value is used to display an information field when
     * no network is available
     */
    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        // ConnectivityManager delivers these callbacks on its own thread rather than the main
        // thread, so setNoInternet is called off the main thread.
        override fun onAvailable(network: Network) {
            authViewModel.setNoInternet(false)
        }

        override fun onLost(network: Network) {
            authViewModel.setNoInternet(true)
        }
    }

    /**
     * This connectivityManager is used to set the "noInternet" property from the AuthViewModel.
     */
    private lateinit var connectivityManager : ConnectivityManager

    /**
     * Used to clear window Flags if we go full screen mode
     */
    var UI_OPTIONS_COMMON_MODE: Int = -1

    /**
     * Writes back the flags that setFullScreenMode saved the last time it found the screen not yet
     * full screen.
     */
    fun setCommonScreenMode() {
        window.decorView.systemUiVisibility = UI_OPTIONS_COMMON_MODE
    }
    fun setFullScreenMode() {
        // The infix or binds tighter than !=, so this compares (flags or FULLSCREEN) with flags,
        // which differ only while the FULLSCREEN bit is clear. For example, flags 0 give 0 or 4 =
        // 4 != 0, so 0 is saved; a second call while already full screen keeps that 0 instead of
        // saving the immersive flags.
        if (window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_FULLSCREEN != window.decorView.systemUiVisibility) {
            UI_OPTIONS_COMMON_MODE = window.decorView.systemUiVisibility
        }
        // With immersive sticky, a swipe shows the bars only for a moment and keeps these flags
        // set.
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                or View.SYSTEM_UI_FLAG_FULLSCREEN) // hide status bar
    }

    /**
     * Dims the activity behind the popup by adding FLAG_DIM_BEHIND with a 0.4 dim amount to the
     * popup window's own layout params. The view holding those params sits one or two levels above
     * the content view, depending on whether the popup has a background and on the API level,
     * which is why there are four branches. The popup must already be shown so that its window
     * exists.
     */
    private fun dimBehindPopupWindow(popupWindow: PopupWindow) {
        val container: View?
        if (popupWindow.background == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                container = popupWindow.contentView.parent as View
            } else {
                container = popupWindow.contentView
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                container = popupWindow.contentView.parent.parent as View
            } else {
                container = popupWindow.contentView.parent as View
            }
        }
        val context = popupWindow.contentView.context
        val wm = context.getSystemService(WINDOW_SERVICE) as WindowManager
        // The cast works only on the popup window's root view; a view inside the window carries
        // ordinary ViewGroup params and the cast would throw.
        val p = container.layoutParams as WindowManager.LayoutParams
        p.flags = p.flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
        p.dimAmount = 0.4f
        // updateViewLayout applies the changed flags to the window that is already on screen.
        wm.updateViewLayout(container, p)
    }

    /**
     * Copies each chat item's LiveData flag into both isVisible and isEnabled; a null value counts
     * as false, so an item stays hidden until its flag is first set. Called from
     * onCreateOptionsMenu after the items are looked up.
     */
    private fun enableChatMenuItems() {
        val openChatParticipantListEnabled =
            mobileMenuViewModel.isOpenChatParticipantListMenuItemVisible.value ?: false
        val leaveChatEnabled = mobileMenuViewModel.isLeaveChatMenuItemVisible.value ?: false
        val deleteChatEnabled = mobileMenuViewModel.isDeleteChatMenuItemVisible.value ?: false

        openChatParticipantMenuItem?.isVisible = openChatParticipantListEnabled
        openChatParticipantMenuItem?.isEnabled = openChatParticipantListEnabled
        leaveChatMenuItem?.isVisible = leaveChatEnabled
        leaveChatMenuItem?.isEnabled = leaveChatEnabled
        deleteChatMenuItem?.isVisible = deleteChatEnabled
        deleteChatMenuItem?.isEnabled = deleteChatEnabled
    }

    /**
     * Like enableChatMenuItems, each file item's flag sets both visibility and enabled state, with
     * null counted as false.
     */
    private fun enableFileMenuItems() {
        val downloadFileEnabled = mobileMenuViewModel.isDownloadFileMenuItemVisible.value ?: false
        val openFileEnabled = mobileMenuViewModel.isOpenFileMenuItemVisible.value ?: false
        val deleteFileEnabled = mobileMenuViewModel.isDeleteFileMenuItemVisible.value ?: false

        // The files-more item follows the destination rather than a flag: it is shown and enabled
        // only while the main NavController is on mediaFragment.
        filesModeMenuItem?.isVisible =
            this.findNavController(R.id.navigation_fragment).currentDestination?.id == R.id.mediaFragment
        filesModeMenuItem?.isEnabled =
            this.findNavController(R.id.navigation_fragment).currentDestination?.id == R.id.mediaFragment
        downloadFileMenuItem?.isVisible = downloadFileEnabled
        downloadFileMenuItem?.isEnabled = downloadFileEnabled
        openFileMenuItem?.isVisible = openFileEnabled
        openFileMenuItem?.isEnabled = openFileEnabled
        deleteFileMenuItem?.isVisible = deleteFileEnabled
        deleteFileMenuItem?.isEnabled = deleteFileEnabled

        // The menu is inflated again from XML on every rebuild, so the red delete title is applied
        // again each time.
        val spanString = SpannableString(getString(R.string.delete))
        spanString.setSpan(ForegroundColorSpan(ContextCompat.getColor(this, R.color.abort_subtle_color)), 0, spanString.length, 0)
        deleteFileMenuItem?.title = spanString
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Set only the intent's data to an empty Uri when the activity is launched from history
        if (intent.flags and Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY == Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) {
            intent.data = Uri.parse("")
        }

        // AppCenter setup for analytics and crash reporting.
        if ("null".isNotEmpty()) {
            AppCenter.start(application, "null", Analytics::class.java, Crashes::class.java)
            Crashes.notifyUserConfirmation(Crashes.ALWAYS_SEND)
            Crashes.setEnabled(true)
        }
        // Hide the default title bar; this has to be called before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // The layout's binding variables receive the three menu view models;
        // binding.lifecycleOwner is set after setContentView so that LiveData used in the layout
        // updates the views.
        binding = ActivityMainBinding.inflate(layoutInflater).apply {
            viewmodelLeft = menuViewModelLeft
            menuViewModel = mobileMenuViewModel
            topStatusBarViewModel = topBarStatusViewModel



        }

        // Call binding root below
        setContentView(binding.root)

        binding.lifecycleOwner = this

        // With the toolbar as action bar, onCreateOptionsMenu inflates its items into it.
        setSupportActionBar(binding.toolbar)
        // Runs after binding is assigned because it reads binding views and observes LiveData with
        // this activity as owner.
        setupMenuHolderLogic()


        // Find the topbar NavHostFragment
        navHostFragmentTop = (supportFragmentManager.findFragmentById(R.id.navigation_fragment) as NavHostFragment)
        controller = navHostFragmentTop.navController

        // With homescreens as top-level destinations plus the drawer layout, the toolbar shows the
        // drawer icon on those screens and an up arrow elsewhere.
        appBarConfigurationTop = AppBarConfiguration(homescreens, binding.drawerLayout)




        // This looks up the same R.id.navigation_fragment as navHostFragmentTop, so the middle and
        // bottom drawer menus below navigate with the same NavController as the top menu.
        val navHostFragmentBottom =
            (supportFragmentManager.findFragmentById(R.id.navigation_fragment) as NavHostFragment)
        controller = navHostFragmentTop.navController

        // Every change of the flag is copied into the layout's noInternet variable, which drives
        // the offline notice.
        authViewModel.noInternet.observe(this, Observer {
            binding.noInternet = it
        })

        // Keeps one side menu open at a time. Opening the right side while the left side is open
        // simulates a click on the left menu button, which toggles the left side closed.
        // leftSideOpened is read with !!, so it must already hold a value.
        menuViewModelRight.rightSideOpened.observe(this) {
            if (it) {
                // if the right menu gets opened while the left menu is open, close the left menu
                if (menuViewModelLeft.leftSideOpened.value!!) {
                    binding.mobileLeftMenuHolder.leftMenuButton.callOnClick()
                }
            }
        }
        binding.toolbar.setupWithNavController(navHostFragmentTop.navController, appBarConfigurationTop)
        binding.leftMenuViewTop.setupWithNavController(navHostFragmentTop.navController)
        // Stores the chosen id so that onResume can restore the checked state, closes the drawer,
        // then navigates. If the item matches no destination, the default options-item handling
        // decides the return value.
        binding.leftMenuViewTop.setNavigationItemSelectedListener { menuItem ->

            // If you click a menu item in the left menu drawer, we should close it.
            mobileMenuViewModel.checkedMenuItemId.postValue(menuItem.itemId)
            binding.drawerLayout.closeDrawer(binding.leftMenuView)

            NavigationUI.onNavDestinationSelected(menuItem, navHostFragmentTop.navController) || super.onOptionsItemSelected(
                menuItem)

        }
        binding.leftMenuViewMiddle.setupWithNavController(navHostFragmentBottom.navController)
        // Unlike the top menu, this marks the item checked itself and always reports true, because
        // the also block returns true whatever the navigation result was.
        binding.leftMenuViewMiddle.setNavigationItemSelectedListener { menuItem ->
            binding.drawerLayout.closeDrawer(binding.leftMenuView)

            mobileMenuViewModel.checkedMenuItemId.postValue(menuItem.itemId)
            menuItem.setChecked(true)

            NavigationUI.onNavDestinationSelected(menuItem, navHostFragmentTop.navController)
                .also { return@setNavigationItemSelectedListener true }
        }
        binding.leftMenuViewBottom.setupWithNavController(navHostFragmentBottom.navController)
        // Logout and QR code items open their dialogs and leave the drawer open. Every item, those
        // two included, is still passed to NavigationUI, which navigates only when the item id
        // matches a destination.
        binding.leftMenuViewBottom.setNavigationItemSelectedListener { menuItem ->
            if (menuItem.itemId == R.id.logout) {
                showLogoutDialog()

            } else if (menuItem.itemId == R.id.generate_qr_code){
                showQRCodeDialog()

            } else {
                binding.drawerLayout.closeDrawer(binding.leftMenuView)

                mobileMenuViewModel.checkedMenuItemId.postValue(menuItem.itemId)
            }
            return@setNavigationItemSelectedListener NavigationUI.onNavDestinationSelected(
                menuItem,
                navHostFragmentBottom.navController) || super.onOptionsItemSelected(menuItem)
        }

        // Adds a ShareNavigationDrawerHeader view above the top drawer menu, built from this
        // activity and authViewModel.
        setupLeftMenuHeader()
        setupObservers(navHostFragmentTop.navController)

        // The same phone device type is passed to updateViewModel.setup in loginEventObserver.
        authViewModel.setDeviceType(DeviceType.ANDROID_SMARTPHONE)


        // Runs for each login event delivered while resumed: it creates a FileManager, sets up
        // update checks, observes activeCalls so the toolbar rebuilds when the list changes, and
        // asks the call manager to check for an active call.
        loginEventObserver = Observer<Event<UserEntity.UserType>> {
            // Initialize the filemanager
            FileManager()

            // Setup the updateViewModel and pass down this activity
            updateViewModel.setup(this, DeviceType.ANDROID_SMARTPHONE, this)

            // Observe the active calls livedata and refresh the toolbar menu accordingly
            callsManagerViewModel.activeCalls.observe(this) { invalidateOptionsMenu() }

            // Finally kickoff the call manager checking process (see class definition for details)
            callsManagerViewModel.checkForActiveCall()
        }

        // EventObserver delivers each event's content once. true means a mandatory update, so the
        // dialog cannot be dismissed and has no Cancel button; false adds Cancel and allows
        // dismissing with back or an outside tap.
        updateViewModel.mandatoryUpdate.observe(this, EventObserver {
            AlertDialog.Builder(this).apply {
                setTitle(getString(R.string.update_dialog_title,
                    updateViewModel.currentVersionEntity?.androidVersionName ?: ""))
                setMessage(updateViewModel.currentVersionEntity?.changelog ?: "")
                setPositiveButton(R.string.update) { _, _ -> updateViewModel.update() }
                if(it) {
                    setCancelable(false)
                } else {
                    setCancelable(true)
                    setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
                }
            }.show()
        })

        // If User is not logged in ! Leftmenu is locked.
        if (authViewModel.loggedIn == false ) {
             binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        }

        // Track the navigation drawer state
        binding.drawerLayout.addDrawerListener(object : DrawerLayout.DrawerListener {
            // navigationDrawerOpen is what the toolbar click handler and both join-call dialogs
            // read to decide whether to close the drawer.
            override fun onDrawerClosed(drawerView: View) {
                mobileMenuViewModel.setNavigationDrawerState(false)
            }

            override fun onDrawerOpened(drawerView: View) {
                mobileMenuViewModel.setNavigationDrawerState(true)
            }

            // Clearing focus while the drawer moves takes focus away from any text field under it.
            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
                currentFocus?.clearFocus()
            }
            override fun onDrawerStateChanged(newState: Int) {}
        })

        // Schedules DailyFileManagerWorker through WorkManager with a repeat interval of one day;
        // WorkManager keeps periodic work across app restarts.
        val workManager = WorkManager.getInstance(application)
        val dailyFileDeleteWorkRequest =
            PeriodicWorkRequest.Builder(DailyFileManagerWorker::class.java, 1, TimeUnit.DAYS)
                .build()
        workManager.enqueue(dailyFileDeleteWorkRequest)

        // Get the connectivity manager
        connectivityManager = applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        // Initialize the network callback
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            connectivityManager.registerDefaultNetworkCallback(networkCallback)
        } else {
            val request = NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build()
            connectivityManager.registerNetworkCallback(request, networkCallback)
        }
        // Sets the starting value at once from the active network, with null meaning offline,
        // without waiting for a callback.
        authViewModel.setNoInternet(connectivityManager.activeNetwork == null)
    }

    /**
     * Runs again on every invalidateOptionsMenu call: the menu is cleared and inflated afresh, the
     * item fields are looked up again, and visibility comes from the cached flags and the view
     * models.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)

        with(menu) {
            clear()

            // The previous pulsing icon is about to be replaced, so its animation is stopped
            // first.
            activeCallImageView?.clearAnimation()
            menuInflater.inflate(R.menu.toolbar, menu)
            activeCallsMenuItem = findItem(R.id.active_calls)
            qrCodeScannerMenuItem = findItem(R.id.qr_code_scanner)
            submitWorkflowMenuItem = findItem(R.id.workflow_submit)
            openChatParticipantMenuItem = findItem(R.id.open_chat_participant_list)
            leaveChatMenuItem = findItem(R.id.leave_chat)
            deleteChatMenuItem = findItem(R.id.delete_chat)
            filesModeMenuItem = findItem(R.id.files_more)
            downloadFileMenuItem = findItem(R.id.download_file)
            openFileMenuItem = findItem(R.id.open_in)
            deleteFileMenuItem = findItem(R.id.delete_file)

            // change top left corner icon when easy mode is used
            if (isEasyModeLogoutItemVisible) {
                // In easy mode the navigation icon becomes a logout button that opens the logout
                // dialog, in place of drawer or up navigation.
                binding.toolbar.setNavigationIcon(R.drawable.ic_logout_white)

                binding.toolbar.setNavigationOnClickListener {
                    showLogoutDialog()
                }

                // hide active call in easy mode
                activeCallsMenuItem?.isVisible = false
            } else {
                // setup default navigation icon and onClick behaviour
                binding.toolbar.setupWithNavController(navHostFragmentTop.navController, appBarConfigurationTop)
                // setupWithNavController sets the icon for the current destination again, which
                // undoes an earlier easy-mode logout icon. The listener set here then replaces the
                // click handling it installed.
                binding.toolbar.setNavigationOnClickListener {
                    // The checks run in this order: close an open drawer; on a home screen as an
                    // INTERNAL user, open the drawer; in chat as a GUEST, go back; from workflow
                    // details, go to the workflow list; otherwise navigate up.
                    if (mobileMenuViewModel.navigationDrawerOpen.value == true) {
                        binding.drawerLayout.closeDrawer(Gravity.LEFT)
                    } else {
                        val currentDestination =
                            findNavController(R.id.navigation_fragment).currentDestination?.id
                        if (currentDestination in homescreens &&
                            authViewModel.sessionManager.selfEntity?.userType ==
                            UserEntity.UserType.INTERNAL
                        ) {
                            binding.drawerLayout.openDrawer(GravityCompat.START)
                        } else if (currentDestination == R.id.chatFragment &&
                            authViewModel.sessionManager.selfEntity?.userType ==
                            UserEntity.UserType.GUEST
                        ) {
                            onBackPressed()
                        } else if (currentDestination == R.id.workflowDetailsFragment) {
                            findNavController(R.id.navigation_fragment).navigate(
                                MobileNavigationDirections.actionGlobalWorkflowListFragment()
                            )
                        } else {
                            // From the workflow list, go to the easy mode menu first
                            if (currentDestination == R.id.workflowMenuItem) {
                                findNavController(R.id.navigation_fragment).navigate(
                                    MobileNavigationDirections.actionGlobalEasyModeMenuFragment()
                                )
                            }
                            // Runs for every remaining destination, including right after the
                            // workflow-list navigation above.
                            findNavController(R.id.navigation_fragment).navigateUp()
                        }
                    }
                }
            }

            submitWorkflowMenuItem?.isVisible = isSubmitWorkflowButtonShown
            // The scanner item shows when either the normal scanner flag or the easy mode scan
            // flag is set; onOptionsItemSelected tells the two cases apart.
            qrCodeScannerMenuItem?.isVisible = isQRCodeMenuItemShown || isEasyModeQrScanItemVisible
            qrCodeScannerMenuItem?.isEnabled =
                isQRCodeMenuItemShown || isEasyModeQrScanItemVisible

            // A fresh ImageView becomes the active calls action view on every rebuild. A custom
            // action view receives the taps itself, so it gets its own click listener that opens
            // the popup.
            val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            this@MainActivity.activeCallImageView =
                (inflater.inflate(R.layout.iv_call_pulse, null) as ImageView).apply {
                    setOnClickListener { showActiveCallsPopupWindow() }
                }

            pulseAnimation = AnimationUtils.loadAnimation(this@MainActivity, R.anim.pulse)
            activeCallsMenuItem?.actionView = activeCallImageView
        }
        // Visible and enabled only for a non-empty list; a null list counts as no calls.
        activeCallsMenuItem?.isVisible = callsManagerViewModel.activeCalls.value?.isNotEmpty() ?: false
        activeCallsMenuItem?.isEnabled = callsManagerViewModel.activeCalls.value?.isNotEmpty() ?: false
        activeCallImageView?.startAnimation(pulseAnimation)

        // An open popup is closed only once the list is known to be empty; a null list leaves it
        // open.
        if (callsManagerViewModel.activeCalls.value?.isEmpty() == true) {
            activeCallsPopUpWindow?.let { activeCallsPopUpWindow ->
                if (activeCallsPopUpWindow.isShowing) activeCallsPopUpWindow.dismiss()
            }
        }

        enableChatMenuItems()
        enableFileMenuItems()

        // Returning true makes the rebuilt menu show.
        return true
    }

    /**
     * Every branch ends in true, including ids not listed here, so no selection falls through to
     * default handling. Most items only forward the click to MobileMenuViewModel.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.active_calls -> showActiveCallsPopupWindow()
            R.id.delete_chat -> mobileMenuViewModel.clickChatOptionActionMenu(MobileMenuViewModel.ChatMenu.DELETE_CHAT)
            R.id.delete_file -> mobileMenuViewModel.clickFileDeleteActionMenu()
            R.id.download_file -> mobileMenuViewModel.clickFileDownloadActionMenu()
            R.id.leave_chat -> mobileMenuViewModel.clickChatOptionActionMenu(MobileMenuViewModel.ChatMenu.LEAVE_CHAT)
            R.id.open_chat_participant_list ->
                mobileMenuViewModel.clickChatOptionActionMenu(MobileMenuViewModel.ChatMenu.OPEN_CHAT_PARTICIPANTS)
            R.id.open_in -> mobileMenuViewModel.clickOpenInActionMenu()
            R.id.qr_code_scanner -> {
                // In easy mode the scanner opens the product scanner graph on
                // easyModeProductsFragment and the QR code dialog anywhere else; outside easy mode
                // the click goes to the view model.
                if (isEasyModeQrScanItemVisible) {
                    val currentDestination =
                        findNavController(R.id.navigation_fragment).currentDestination?.id
                    if (currentDestination == R.id.easyModeProductsFragment) {
                        findNavController(R.id.navigation_fragment).navigate(
                            EasyModeProductFragmentDirections.actionEasyModeproductsFragmentToProductScannerFragmentNavigationGraph()
                        )
                    } else {
                        showQRCodeDialog()
                    }
                } else {
                    mobileMenuViewModel.clickScannerMenuItem()
                }
            }
            R.id.workflow_submit -> mobileMenuViewModel.clickSubmitWorkflowMenuItem()
        }
        return true
    }


    /**
     * Pairs with onCreate: stops the web socket and unregisters the network callback registered
     * there, before the base class tears down.
     */
    override fun onDestroy() {
        authViewModel.webSocketViewModel.onScarletDestroy()

        connectivityManager.unregisterNetworkCallback(networkCallback)

        super.onDestroy()
    }

    /**
     * Handles query parameters, SSO login/logout results and deep links of a new intent.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // In case when a new intent is received - set this intent as the main intent
        setIntent(intent)

        val uri = intent?.data
        val uriStringTemp = intent?.dataString ?: ""
        val platform = uri?.getQueryParameter("platform")
        val username = uri?.getQueryParameter("username")
        val company = uri?.getQueryParameter("company")

        // platform is stored even when it is empty, while username and company need a non-empty
        // value.
        if (platform != null) {
            guestViewModel.setPlatform(platform)
            authViewModel.platform.setValue(platform)
        }

        if (username != null && username.isNotEmpty()) {
            authViewModel.guestName.postValue(username)
            guestViewModel.setDeeplinkUsername(username)
        }

        if (company != null && company.isNotEmpty()) {
            guestViewModel.setDeeplinkCompany(company)
            authViewModel.guestCompany.postValue(company)
        }

        // A data string that contains both code and session_state is treated as an SSO redirect.
        // Both branches pass it to handleSSOIntent and differ only in the log line, so the
        // LOGINSUCCESS extra affects only logging.
        if (intent != null && uriStringTemp.contains("code") && uriStringTemp.contains("session_state")) {
            if (intent.getBooleanExtra("LOGINSUCCESS", false)) {
                Timber.d("Login was Success")
                // sso app has come to foreground with valid auth_code, take care of login
                ssoAuthViewModel.handleSSOIntent(AuthorizationService(baseContext), intent)
            } else {
                // sso login failed
                Timber.d("Login has Failed")
                ssoAuthViewModel.handleSSOIntent(AuthorizationService(baseContext), intent)
            }
        }
        // These extras come from the PendingIntents built in logoutSso and are only logged here.
        if (intent != null && intent.hasExtra("LOGOUTSUCCESS")) {
            if (intent.getBooleanExtra("LOGOUTSUCCESS", false)) {
                // sso logout was a success
                Timber.d("Logout was Success")

            } else {
                // sso logout failed
                Timber.d("Logout has Failed")

            }
        }

        uri?.let { uri ->
            handleDeepLink(uriStringTemp, uri)
        }
        // Clearing the stored intent stops onResume, which runs next and reads getIntent for a
        // platform parameter, from handling the same deep link a second time.
        setIntent(Intent())
    }

    private var deepLinkData: Uri? = null

    /**
     * Makes two independent checks on the raw URI string. Invitation links pass guest name and
     * company on, navigate and clear pending login and logout events. Workflow links set the
     * deep-link type, navigate and store the workflow id for after login. A URI containing both
     * words goes through both checks.
     */
    private fun handleDeepLink(stringUri: String, uri: Uri) {
        if (stringUri.contains("invitation_token")) {

            val username = uri.getQueryParameter("username")
            val company = uri.getQueryParameter("company")

            if (username != null) {
                authViewModel.guestName.postValue(username)
            }

            if (company != null) {
                authViewModel.guestCompany.postValue(company)
            }
            // NavController.navigate(Uri) throws IllegalArgumentException when no deep link in the
            // graph matches the URI.
            navHostFragmentTop.navController.navigate(uri)
            authViewModel.resetLoginSuccessEvent()
            authViewModel.resetLogoutSuccessEvent()

        }



        if (stringUri.contains("workflows")) {
            authViewModel.deepLinkType = AuthViewModel.DeepLinkType.WORKFLOW
            navHostFragmentTop.navController.navigate(uri)
            try {
                // The id is the last path segment. For .../workflows/42?platform=x, removing
                // ?platform=x leaves .../workflows/42, and splitting on / ends in 42. A
                // non-numeric segment throws, the exception is logged, and workflowAfterLogin
                // keeps its old value.
                val id = stringUri.replace("?" + uri.query, "").split("/").last().toInt()
                authViewModel.workflowAfterLogin = id
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    /**
     * Only the first matching case runs: guests go to the guest after-call page, then an
     * unrecoverable error opens the error page for the call, then an INTERNAL user returns to the
     * call's case, then an invitation-link login goes to contacts or the easy mode menu. If none
     * match, the current screen stays. For example, INTERNAL with caseId 7 and no error opens case
     * 7.
     */
    private fun handleNavigationAfterCall(callId: Int, caseId: Int, userType: UserEntity.UserType?, isUnrecoverableError: Boolean) {
        when {
            userType == UserEntity.UserType.GUEST -> {
                findNavController(R.id.navigation_fragment)
                    .navigate(MobileNavigationDirections.actionGlobalToGuestUserAfterCallFragment(isUnrecoverableError))
            }
            isUnrecoverableError -> {
                findNavController(R.id.navigation_fragment)
                    .navigate(MobileNavigationDirections.actionGlobalNonRecoverableErrorFragment(callId))
            }
            caseId != -1 && userType == UserEntity.UserType.INTERNAL -> {
                // This callId was initiated from a case, navigate back to this case
                findNavController(R.id.navigation_fragment)
                    .navigate(MobileNavigationDirections.actionGlobalCaseDetail(caseId))
            }
            authViewModel.sessionManager.deepLinkType == AuthViewModel.DeepLinkType.INVITATION_LINK_LOGIN -> {
                if (userType == UserEntity.UserType.INTERNAL) {
                    findNavController(R.id.navigation_fragment)
                        .navigate(MobileNavigationDirections.actionGlobalInitContactsFragment())
                } else {
                    findNavController(R.id.navigation_fragment)
                        .navigate(MobileNavigationDirections.actionGlobalEasyModeMenuFragment())
                }
            }
        }
    }

    /**
     * Opening waits for loginSuccessEvent. If that LiveData already holds a value, the observer
     * fires at once. The observer removes itself after its first run, so a tapped call is opened
     * only once.
     */
    private fun openCall(call: CallEntity) {
        authViewModel.loginSuccessEvent.observe(this, object : Observer<Event<UserEntity.UserType>> {
            override fun onChanged(value: Event<UserEntity.UserType>) {
                authViewModel.loginSuccessEvent.removeObserver(this)
                // The popup is closed before leaving, and a call without an id opens nothing.
                activeCallsPopUpWindow?.dismiss()
                call.id?.let(::navigateToCallActivity)
            }
        })
    }

    /**
     * Only INTERNAL users get the drawer opened, and only if it is not already open; their left
     * menu is also marked opened in its view model.
     */
    private fun openLeftMenuIfAvailable() {
        val isLoggedInUserInternal =
            authViewModel.sessionManager.selfEntity?.userType == UserEntity.UserType.INTERNAL
        if (isLoggedInUserInternal) {
            if (!binding.drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                binding.drawerLayout.openDrawer(Gravity.LEFT)
            }
            menuViewModelLeft.setOpenedLeftMenu(true)
        }
    }

    /**
     * Runs each time the popup is built. The list is filled from the current LiveData value when
     * it holds at least one call, and tapping an entry goes through openCall.
     */
    private fun setActiveCallsList() {
        activeCallsListAdapter = ActiveCallsListAdapter(callsManagerViewModel, this) { call -> openCall(call) }
        this.popupWindowDataBinding.activeCallList.adapter = activeCallsListAdapter
        if (callsManagerViewModel.activeCalls.value != null) {
            if (callsManagerViewModel.activeCalls.value!!.size > 0) {
                activeCallsListAdapter.setActiveCalls(callsManagerViewModel.activeCalls.value!!)
            }
        }
    }

    private fun setupLeftMenuHeader() {
        val shareNavigationDrawerHeader =
            ShareNavigationDrawerHeader(this, binding.leftMenuViewTop, this, authViewModel)
        binding.leftMenuViewTop.addHeaderView(shareNavigationDrawerHeader.viewDataBinding.root)
    }

    /**
     * LiveData delivers only to started observers, so these four observers, registered during
     * onCreate, first run when the activity starts, using the texts set at the end of this method.
     * Each one reads its side's opened flag with !!, so leftSideOpened and rightSideOpened must
     * hold values by then. LeftMenuCollapsingClickListener on the left button toggles the holder,
     * and other code closes the left menu by calling callOnClick on that button.
     */
    private fun setupMenuHolderLogic() {
        // Observe the initial state of the text to correctly display it
        menuViewModelLeft.leftMenuButtonTextOpen
            .observe(this, Observer {
                // set the text of the leftMenuButton to open
                // if the left menu open boolean is false
                val mLeftSideOpened = menuViewModelLeft.leftSideOpened.value!!
                if (mLeftSideOpened) {
                    menuViewModelLeft.leftcurrentMenuButtonText
                        .setValue(menuViewModelLeft.leftMenuButtonTextClose.value)
                } else {
                    menuViewModelLeft.leftcurrentMenuButtonText
                        .setValue(menuViewModelLeft.leftMenuButtonTextOpen.value)
                }
            })
        menuViewModelLeft.leftMenuButtonTextClose
            .observe(this, Observer {
                // set the text of the leftMenuButton to open
                // if the left menu open boolean is false
                val mLeftSideOpened = menuViewModelLeft.leftSideOpened.value!!
                // With the left side open, a change of the close text posts false to
                // leftSideOpened, which applies on a later main-thread pass, while the current
                // text is set to the close text right away.
                if (mLeftSideOpened) {
                    if (menuViewModelLeft.leftSideOpened.value!!) {
                        menuViewModelLeft.leftSideOpened.postValue(false)
                    }
                    menuViewModelLeft.leftcurrentMenuButtonText
                        .setValue(menuViewModelLeft.leftMenuButtonTextClose.value)
                } else {
                    menuViewModelLeft.leftcurrentMenuButtonText
                        .setValue(menuViewModelLeft.leftMenuButtonTextOpen.value)
                }
            })
        menuViewModelRight.rightMenuButtonTextOpen
            .observe(this, Observer {
                // set the text of the rightMenuButton to open
                // if the right menu open boolean is false
                val mRightSideOpened = menuViewModelRight.rightSideOpened.value!!
                if (mRightSideOpened) {
                    menuViewModelRight.rightcurrentMenuButtonText
                        .setValue(menuViewModelRight.rightMenuButtonTextClose.value)
                } else {
                    menuViewModelRight.rightcurrentMenuButtonText
                        .setValue(menuViewModelRight.rightMenuButtonTextOpen.value)
                }
            })
        menuViewModelRight.rightMenuButtonTextClose
            .observe(this, Observer {
                // set the text of the rightMenuButton to open
                // if the right menu open boolean is false
                val mRightSideOpened = menuViewModelRight.rightSideOpened.value!!
                // The right side does the same through setRightSideOpened(false).
                if (mRightSideOpened) {
                    menuViewModelRight.setRightSideOpened(false)
                    menuViewModelRight.rightcurrentMenuButtonText
                        .setValue(menuViewModelRight.rightMenuButtonTextClose.value)
                } else {
                    menuViewModelRight.rightcurrentMenuButtonText
                        .setValue(menuViewModelRight.rightMenuButtonTextOpen.value)
                }
            })
        // These values are set after the observers above are registered, so the observers see them
        // on their first run.
        menuViewModelLeft.leftMenuButtonTextClose.setValue(getString(R.string.hide_menu))
        menuViewModelLeft.leftMenuButtonTextOpen.setValue(getString(R.string.show_menu))
        menuViewModelRight.rightMenuButtonTextClose.setValue(getString(R.string.step_control))
        menuViewModelRight.rightMenuButtonTextOpen.setValue(getString(R.string.hide_menu))


        // Toggle the menu in/out on every button click
        binding.mobileLeftMenuHolder.leftMenuButton.setOnClickListener(LeftMenuCollapsingClickListener(
            this,
            this.menuViewModelLeft, binding.mobileLeftMenuHolder.menuHolderLeft,
            AccelerateDecelerateInterpolator()))
    }

    /**
     * Registers the long-lived observers on the given NavController: logout, orientation, login,
     * incoming calls, menu flags and the left menu type.
     */
    private fun setupObservers(navController: NavController) {
        // On the guest after-call and guest landing pages, logout leaves the screen in place.
        // Elsewhere an unhandled logout event sends the user to the launch screen and the event is
        // reset. The drawer is locked closed in every case.
        authViewModel.logoutSuccessEvent.observe(this, Observer { event ->
            val currentFragmentId = navController.currentDestination?.id
            val isCurrentFragmentGuestUserAfterCall = currentFragmentId == R.id.guestUserAfterCallFragment
            val isCurrentFragmentGuestUserLandingPage = currentFragmentId == R.id.guestUserLandingPageFragment

            if (isCurrentFragmentGuestUserAfterCall || isCurrentFragmentGuestUserLandingPage) {
                // do nothing - stay on the guest pages
            } else if (event.getContentIfNotHandled() != null) { // Unit? is really compared; the reset event holds null
                navController.navigate(MobileNavigationDirections.actionGlobalFragmentLaunchScreen())
                authViewModel.resetLogoutSuccessEvent()
            }
            binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        })

        deviceViewModel.screenOrientation.observe(this, Observer { orientation ->
            requestedOrientation = when (orientation) {
                // UNDEFINED maps to SCREEN_ORIENTATION_USER, so the user's rotation setting
                // decides.
                DeviceViewModel.Orientation.LANDSCAPE -> ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                DeviceViewModel.Orientation.PORTRAIT -> ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                DeviceViewModel.Orientation.UNDEFINED -> ActivityInfo.SCREEN_ORIENTATION_USER
            }
        })

        // After login, apply the user's permissions and start listening for calls
        authViewModel.loginSuccessEvent.observe(this, Observer { event ->

            if (authViewModel.userSession.value != null) {
                // peekContent reads the user type without marking the event handled, so other
                // observers of the same event still receive its content.
                if (event.peekContent() == UserEntity.UserType.INTERNAL) {
                    binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
                }

                authViewModel.setSelfPermissions(authViewModel.userSession.value!!)
                permissionsViewModel.setupLiveDataPermissions()
                // A new observer is added for each login event that has a session. It asks to join
                // only if the user is logged in, the screen is not the error page, the login did
                // not come from an invitation link, the call was not already answered, and the
                // user is not in a call.
                callsManagerViewModel.activeCall.observe(this@MainActivity, Observer { call ->

                    // Ask the user to join an active call that another participant is in
                    if (authViewModel.loggedIn && call != null &&
                        findNavController(R.id.navigation_fragment).currentDestination?.id != R.id.nonRecoverableError &&
                        authViewModel.deepLinkType != AuthViewModel.DeepLinkType.INVITATION_LINK_LOGIN &&
                        callsManagerViewModel.lastHandledCallId != call.id &&
                        authViewModel.sessionManager.inActiveCall.first == false
                    ) {
                        // Picks the first participant whose user id differs from the user's own
                        // id; if every participant is the user, no dialog is shown. A participant
                        // without a user also counts, because its null id differs from the own id.
                        val isOtherUserInCall =
                            call.participants.firstOrNull {
                                it.user?.id != authViewModel.userSession.value?.userEntity()?.id
                            }

                        if (isOtherUserInCall != null && callDialog?.isShowing != true) {
                            callDialog = AlertDialog.Builder(this@MainActivity).apply {
                                setCancelable(true)
                                setTitle(getString(R.string.incoming_call))
                                setMessage(getStringSafe(R.string.ongoing_call_dialog_message,
                                    isOtherUserInCall.user?.formattedNameWithUsername))
                                // Both answers store the call id in lastHandledCallId so the same
                                // call does not prompt again; resultLauncher does the same for a
                                // call returning from CallActivity.
                                setPositiveButton(R.string.yes) { dialog, _ ->
                                    callsManagerViewModel.lastHandledCallId = call.id ?: -1
                                    if (mobileMenuViewModel.navigationDrawerOpen.value == true) {
                                        binding.drawerLayout.closeDrawer(Gravity.LEFT)

                                    }
                                    call.id?.let { callId ->
                                        navigateToCallActivity(callId)
                                    }
                                }
                                setNegativeButton(R.string.no) { dialog, _ ->
                                    callsManagerViewModel.lastHandledCallId = call.id ?: -1
                                    dialog.dismiss()
                                }
                            }.create()
                            callDialogId = call.id!!
                            callDialog?.show()
                        }
                    }
                })

                // Hides middle drawer entries for areas the session may not read, and hides
                // workflows unless the static settings enable them, with missing settings counted
                // as disabled.
                if (!authViewModel.sessionManager.canReadChat) {
                    binding.leftMenuViewMiddle.menu.findItem(R.id.chatsMenuItem)?.isVisible = false
                }
                if (!authViewModel.sessionManager.canReadCalls) {
                    binding.leftMenuViewMiddle.menu.findItem(R.id.callsTimelineMenuItem)?.isVisible =
                        false
                }
                if (authViewModel.sessionManager.staticSettings?.workflowsEnabled != true) {
                    binding.leftMenuViewMiddle.menu.findItem(R.id.workflowMenuItem)?.isVisible =
                        false
                }
                if (!authViewModel.sessionManager.canReadCases) {
                    binding.leftMenuViewMiddle.menu.findItem(R.id.casesMenuItem)?.isVisible = false
                }
                if (!authViewModel.sessionManager.canReadProducts) {
                    binding.leftMenuViewMiddle.menu.findItem(R.id.productsMenuItem)?.isVisible =
                        false
                }

                // Post-login setup ends by running PostLoginInitializer and starting the call
                // listener whose incomingCall messages are handled below.
                PostLoginInitializer.initialize(applicationContext)
                callsManagerViewModel.startListeningForCalls()
            }
        })

        // Asks to join only when the screen is not the error page, the login did not come from a
        // call push notification, the message is present, the user is not in a call and no dialog
        // is showing. The call id from the web socket message is unwrapped with !!, so it must be
        // present.
        callsManagerViewModel.incomingCall.observe(this, Observer { message ->
            val currentDestination = findNavController(R.id.navigation_fragment).currentDestination?.id

            // Ask the user to join the incoming call
            if (currentDestination != R.id.nonRecoverableError &&
                authViewModel.deepLinkType != AuthViewModel.DeepLinkType.PUSH_NOTIFICATION_CALL &&
                message != null &&
                authViewModel.sessionManager.inActiveCall.first == false
            ) {
                if (callDialog?.isShowing != true) {
                    callDialog = AlertDialog.Builder(this).apply {
                        setCancelable(true)
                        setTitle(getString(R.string.incoming_call))
                        setMessage(
                            getStringSafe(R.string.ongoing_call_dialog_message,
                                message.userEntity("startedByUser")?.username)
                        )
                        setPositiveButton(R.string.yes) { dialog, _ ->
                            if (mobileMenuViewModel.navigationDrawerOpen.value == true) {
                                binding.drawerLayout.closeDrawer(Gravity.LEFT)
                            }
                            val callId = callsManagerViewModel.getCallIdFromWebsocketMessage(message)!!
                            navigateToCallActivity(callId)
                            dialog.dismiss()
                        }
                        setNegativeButton(R.string.no) { dialog, _ ->
                            dialog.dismiss()
                        }
                        // Clearing callDialog on dismiss lets the next incoming call build a new
                        // dialog.
                        setOnDismissListener{ callDialog = null}
                    }.create()
                    callDialogId = callsManagerViewModel.getCallIdFromWebsocketMessage(message)!!
                    callDialog?.show()
                }
            }
        })

        // Each flag observer stores or just forwards the change and calls invalidateOptionsMenu,
        // which rebuilds the toolbar in onCreateOptionsMenu.
        mobileMenuViewModel.isSubmitWorkflowMenuItemVisible.observe(this) {
            isSubmitWorkflowButtonShown = it
            invalidateOptionsMenu()
        }

        mobileMenuViewModel.isScannerMenuItemVisible.observe(this) {
            isQRCodeMenuItemShown = it
            invalidateOptionsMenu()
        }

        mobileMenuViewModel.isEasyModeLogoutItemVisible.observe(this) {
            isEasyModeLogoutItemVisible = it
            invalidateOptionsMenu()
        }

        mobileMenuViewModel.isEasyModeQrScanItemVisible.observe(this) {
            isEasyModeQrScanItemVisible = it
            invalidateOptionsMenu()
        }

        // Among the chat and file flags, only delete-chat and download-file trigger a rebuild;
        // enableChatMenuItems and enableFileMenuItems read all of them at rebuild time.
        mobileMenuViewModel.isDeleteChatMenuItemVisible.observe(this) {
            invalidateOptionsMenu()
        }

        mobileMenuViewModel.isDownloadFileMenuItemVisible.observe(this) {
            invalidateOptionsMenu()
        }


        // Closes an open left menu through its button first. The holder is shown only for the Call
        // type, which also navigates the left-menu NavController to the call menu; every other
        // type hides the holder and its spacer.
        menuViewModelLeft.navigateMenuLeft.observe(this, EventObserver {

            val mLeftSideOpened = menuViewModelLeft.leftSideOpened.value!!
            if (mLeftSideOpened) {
                binding.mobileLeftMenuHolder.leftMenuButton.callOnClick()
            }

            when (it) {
                MenuTypeLeft.None -> {
                    binding.mobileLeftMenuHolder.menuHolderLeft.visibility = View.GONE
                    binding.leftMenuSpace.visibility = View.GONE
                }
                MenuTypeLeft.Call -> {
                    findNavController(R.id.left_menu_fragment)
                        .navigate(LeftMenuNavigationXmlDirections.actionGlobalLeftCallMenuFragment())
                    binding.mobileLeftMenuHolder.menuHolderLeft.visibility = View.VISIBLE
                    binding.leftMenuSpace.visibility = View.VISIBLE
                }
                else -> {
                    binding.mobileLeftMenuHolder.menuHolderLeft.visibility = View.GONE
                    binding.leftMenuSpace.visibility = View.GONE
                }
            }
        })
    }

    /**
     * Undoes the registrations made in onResume: pauses the web socket, removes the destination
     * listener and the login observer, drops the activeCalls observers and unregisters the
     * snackbar receiver. Video call notifications are turned back on while the activity is in the
     * background.
     */
    override fun onPause() {
        authViewModel.webSocketViewModel.onScarletPause()

        controller.removeOnDestinationChangedListener(navigationlistener)
        authViewModel.loginSuccessEvent.removeObserver(loginEventObserver)
        // removeObservers drops every activeCalls observer owned by this activity, including the
        // one loginEventObserver adds; it is added again when the login observer reruns after
        // resume.
        callsManagerViewModel.activeCalls.removeObservers(this)

        pushNotificationViewModel.isVideoCallNotificationEnabled = true
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver)

        super.onPause()
    }


    override fun onResume() {
        super.onResume()

        // Handles a deep link in the launch intent, which does not pass through onNewIntent. Only
        // intents with a platform query parameter are handled, and the stored intent is then
        // cleared so later resumes do not repeat it.
        getIntent()?.let {intent ->
            val data = intent.data
            val uriStringTemp = getIntent()?.dataString ?: ""
            val platform = data?.getQueryParameter("platform")
            if (platform != null) {
                guestViewModel.setPlatform(platform)
                authViewModel.platform.setValue(platform)
                handleDeepLink(uriStringTemp, data)
                setIntent(Intent())

            }
        }
        authViewModel.loadSSOAuthState()

        // Added here and removed in onPause, so destination changes update the chrome only while
        // resumed.
        controller.addOnDestinationChangedListener(navigationlistener)
        // Restores the checked state in all three drawer menus from the id saved by the selection
        // listeners: each menu's checked item stays checked only if its id matches.
        binding.leftMenuViewTop.checkedItem?.setChecked(binding.leftMenuViewTop.checkedItem?.itemId ==
                mobileMenuViewModel.checkedMenuItemId.value)
        binding.leftMenuViewMiddle.checkedItem?.setChecked(binding.leftMenuViewMiddle.checkedItem?.itemId ==
                mobileMenuViewModel.checkedMenuItemId.value)
        binding.leftMenuViewBottom.checkedItem?.setChecked(binding.leftMenuViewBottom.checkedItem?.itemId ==
                mobileMenuViewModel.checkedMenuItemId.value)

        // The web socket resumes only while a session exists.
        if (authViewModel.userSession.value != null) {
            authViewModel.webSocketViewModel.onScarletResume()
        }

       // While resumed, the lifecycle counts as active, so if loginSuccessEvent already holds an
       // event the observer runs right away.
       authViewModel.loginSuccessEvent.observe(this, loginEventObserver)

        // Video call notifications are turned off while the activity is in front; onPause turns
        // them on again.
        pushNotificationViewModel.isVideoCallNotificationEnabled = false

        // Don't check for active calls right after returning from the call activity
        if (!skipCheckActiveCalls) {
            callsManagerViewModel.checkForActiveCall()
        }

        // The flag is used up by this one resume, so later resumes check for active calls again.
        skipCheckActiveCalls = false

        val intentFilter = IntentFilter().apply {
            addAction("ACTION_UPDATE_SNACKBAR")
            addAction("ACTION_SHOW_SNACKBAR")
        }
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver, intentFilter)

        // Opens a pending picture-in-picture destination once. Cases and chats navigate single-top
        // to their screen and reset the destination only when an id is present, while MainMenu
        // opens the drawer. enabled.value is cast to Boolean directly, so it must hold a value.
        if (pipModeStateProvider.enabled.value as Boolean) {
            when (pipModeStateProvider.destination) {
                OnPipMainActivityDestination.Cases -> {
                    pipModeStateProvider.destinationId?.let { caseId ->
                        findNavController(R.id.navigation_fragment).navigate(
                            MobileNavigationDirections.actionGlobalCaseDetail(caseId),
                            NavOptions.Builder().setLaunchSingleTop(true).build()
                        )
                        pipModeStateProvider.resetDestination()
                    }
                }
                OnPipMainActivityDestination.Chats -> {
                    pipModeStateProvider.destinationId?.let { chatId ->
                        findNavController(R.id.navigation_fragment).navigate(
                            MobileNavigationDirections.actionGlobalChatFragment(chatId),
                            NavOptions.Builder().setLaunchSingleTop(true).build()
                        )
                        pipModeStateProvider.resetDestination()
                    }
                }
                OnPipMainActivityDestination.MainMenu -> {
                    openLeftMenuIfAvailable()
                    pipModeStateProvider.resetDestination()
                }
                else -> {}
            }
        }
    }

    /**
     * Navigates to the call activity. The result is handled in handleNavigationAfterCall.
     * If the user is already in another call, the user is asked to leave it first. Confirmed, then
     * we navigate to the new call. If not, we remain with our current call.
     * @param callId the id of the call to which to navigate
     */
    fun navigateToCallActivity(callId: Int) {
        // inActiveCall pairs the in-call flag with the id of the current call.
        val inActiveCall = this.authViewModel.sessionManager.inActiveCall.first
        val activeCallId = this.authViewModel.sessionManager.inActiveCall.second
        if (inActiveCall) {
            // If the current call's id is unknown or different, the user is asked to leave that
            // call; on OK the open call is closed and the new one is launched. Asking for the same
            // call brings the existing CallActivity to the front with REORDER_TO_FRONT, and no
            // result callback follows.
            if (activeCallId == null || activeCallId != callId) {
                showKickOtherUserDialog {
                    callPipMode.closeCallIfOpen(this, authViewModel.sessionManager)
                    resultLauncher.launch(CallActivity.getCallingIntent(this, callId))
                }
            } else {
                val intentCall = Intent(this, CallActivity::class.java)
                intentCall.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT

                startActivity(intentCall)
            }
        } else {
            // Launched for a result, so handleNavigationAfterCall runs when CallActivity finishes.
            resultLauncher.launch(CallActivity.getCallingIntent(this, callId))
        }
    }

    /**
     * Builds a new popup with a fresh binding and adapter on every call; it is focusable and
     * touchable outside, so a tap outside closes it. The background is set before showing, which
     * selects the background branch of dimBehindPopupWindow, and dimming runs after showAsDropDown
     * because the popup window must exist first.
     */
    private fun showActiveCallsPopupWindow() {
        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        this.popupWindowDataBinding =
            PopupActiveCallsBinding.inflate(inflater, this.binding.container, false)
        this.popupWindowDataBinding.lifecycleOwner = this
        setActiveCallsList()

        val view = this.popupWindowDataBinding.root
        this.activeCallsPopUpWindow =
            PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                true).apply { this.isOutsideTouchable = true }
        activeCallsPopUpWindow?.setBackgroundDrawable(ContextCompat.getDrawable(this,
            android.R.drawable.dialog_holo_light_frame))
        activeCallsPopUpWindow?.animationStyle = android.R.style.Animation_Dialog
        activeCallsPopUpWindow?.showAsDropDown(this.binding.toolbar, Gravity.END, 0, 0)
        dimBehindPopupWindow(activeCallsPopUpWindow!!)
    }

    /**
     * Not cancelable, so back or an outside tap cannot close it; only OK runs onConfirm.
     */
    private fun showKickOtherUserDialog(onConfirm: () -> Unit) {
        AlertDialog.Builder(this)
            .setMessage(R.string.user_already_in_call)
            .setPositiveButton(getString(R.string.ok)) { dialog, _ ->
                onConfirm()
                dialog.dismiss()
            }.setNegativeButton(getString(R.string.cancel)) { dialog, _ ->
                dialog.dismiss()
            }
            .setCancelable(false)
            .create().show()
    }

    /**
     * Confirming logout closes any open call, then logs out. The SSO logout runs only when the
     * static settings enable SSO, with missing settings counted as off, and the current auth type
     * is SSO.
     */
    private fun showLogoutDialog() {
        val dialogBinding = LogoutDialogBinding.inflate(LayoutInflater.from(this))
        dialogBinding.authViewmodel = authViewModel

        val dialog = AlertDialog.Builder(this)
            .setTitle(R.string.logout)
            .setView(dialogBinding.root)
            .setPositiveButton(R.string.logout) { _, _ ->
                callPipMode.closeCallIfOpen(this, authViewModel.sessionManager)
                authViewModel.logout(lifecycleScope)

                val isSsoEnabled = authViewModel.sessionManager.staticSettings?.ssoEnabled ?: false
                if (isSsoEnabled && SsoAuthstate.authType == AuthViewModel.AuthType.SSO) {
                    logoutSso()
                }
            }
            .setNegativeButton(R.string.cancel) { dialog, _ ->
                dialog.dismiss()
            }
            .create()
        dialog.show()
        // getButton returns the button only after show, so the red colour is applied afterwards.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE)
            .setTextColor(ContextCompat.getColor(applicationContext, R.color.abort_subtle_color))
    }

    /**
     * Starts the SSO logout with two PendingIntents back to MainActivity that carry LOGOUTSUCCESS
     * true or false; onNewIntent logs whichever one returns. From API 31 a PendingIntent must
     * state its mutability, so FLAG_MUTABLE is added there.
     */
    fun logoutSso() {
        // configure pending intents to return to this activity with the logout result
        val successIntent = Intent(this, MainActivity::class.java)
        val failedIntent = Intent(this, MainActivity::class.java)

        successIntent.putExtra("LOGOUTSUCCESS", true)
        failedIntent.putExtra("LOGOUTSUCCESS", false)

        // Distinct request codes keep the two pending intents from replacing each other's extras
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            ssoAuthViewModel.logout(
                ssoAuthViewModel.viewModelScope, PendingIntent.getActivity(this, 0, successIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE),
                PendingIntent.getActivity(this, 1, failedIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE),
                AuthorizationService(this)
            )
        } else {
            ssoAuthViewModel.logout(
                ssoAuthViewModel.viewModelScope, PendingIntent.getActivity(this, 0, successIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT),
                PendingIntent.getActivity(this, 1, failedIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT),
                AuthorizationService(this)
            )
        }
    }

    /**
     * A main-thread handler that reposts periodicRefresher while a QR code dialog is open.
     */
    private var qrCodeHandler = Handler(Looper.getMainLooper())
    /**
     * Holds the refresher of the most recently opened dialog; the dialog's close callback removes
     * it from the handler.
     */
    private lateinit var periodicRefresher: Runnable

    /**
     * run() executes once right away: it queues the first refresh and calls show on the dialog.
     * Each later run queues the next one before showing again, with 900000 ms = 15 × 60 × 1000 ms
     * between runs.
     */
    private fun showQRCodeDialog() {
        val qrCodeDialog = QRCodeDialog(this@MainActivity) {
            qrCodeHandler.removeCallbacks(periodicRefresher)
        }
        qrCodeDialog.show()

        // Refresh the dialog every 15 minutes until it is closed
        periodicRefresher = Runnable {
            qrCodeHandler.postDelayed(periodicRefresher, 900000L)
            qrCodeDialog.show()
        }
        periodicRefresher.run()
    }

}

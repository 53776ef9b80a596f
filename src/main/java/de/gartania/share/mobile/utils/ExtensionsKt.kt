/*
 * Extension helpers for the Android UI layer: lazy ViewModel lookups, lifecycle-bound flow and
 * LiveData collection, dialog helpers and small numeric and list utilities. Each ViewModel
 * provider picks a scope owner (this fragment, its parent, the activity, a nav graph back stack
 * entry, or the destination currently shown in a nav host) and fetches the ViewModel from it
 * through Koin's getViewModel. The lookup runs inside lazy, so it happens on first access, which
 * must come after the fragment is attached or the view sits in the expected activity. Views reach
 * their activity through getActivity, which unwraps the context chain.
 */
package de.gartania.share.mobile.utils

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.ContextWrapper
import android.content.DialogInterface
import android.content.res.Resources
import android.view.View
import android.view.WindowManager
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import de.gartania.share.base.core.BaseFragment
import de.gartania.share.mobile.CallActivity
import de.gartania.share.mobile.MainActivity
import de.gartania.share.mobile.R
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * Uses the system density rather than the app's resources and truncates, so 10.px at density 2.625
 * gives 26.25, which becomes 26.
 */
val Int.px: Int
    get() {
        val density = Resources.getSystem().displayMetrics.density
        return (this * density).toInt()
    }

/**
 * Recurses through baseContext until an Activity turns up; a null context, or a chain ending in a
 * non-wrapper context, yields null.
 */
fun getActivity(context: Context?): Activity? {
    if (context == null) {
        return null
    }
    if (context is Activity) {
        return context
    }
    return if (context is ContextWrapper) {
        getActivity(context.baseContext)
    } else null
}

/**
 * Scopes the ViewModel to whichever destination fragment is current in the main nav host; the !!
 * calls throw if that host is absent or has no primary navigation fragment yet.
 */
inline fun <reified VM : ViewModel> Fragment.mainContentViewModelProvider() = lazy {
    val contentFragment = requireActivity().supportFragmentManager.findFragmentById(R.id.navigation_fragment)!!
        .childFragmentManager.primaryNavigationFragment!!
    contentFragment.getViewModel<VM>()
}

/**
 * Same lookup as the main variant, but inside the call nav host.
 */
inline fun <reified VM : ViewModel> Fragment.callContentViewModelProvider() = lazy {
    val contentFragment = requireActivity().supportFragmentManager.findFragmentById(R.id.call_navigation_fragment)!!
        .childFragmentManager.primaryNavigationFragment!!
    contentFragment.getViewModel<VM>()
}

/**
 * This provider and the next both scope the ViewModel to this fragment itself.
 */
inline fun <reified VM : ViewModel> Fragment.viewModelProvider(): Lazy<VM> = lazy {
    this.getViewModel<VM>()
}

inline fun <reified VM : ViewModel> Fragment.fragmentViewModelProvider(): Lazy<VM> = lazy {
    this.getViewModel<VM>()
}

inline fun <reified VM : ViewModel> View.mainContentViewModelProvider() = lazy {
    // The hosting activity is found by unwrapping the view's context; a context chain without a
    // MainActivity fails the cast.
    val activity = getActivity(context) as MainActivity
    val contentFragment = activity.supportFragmentManager.findFragmentById(R.id.navigation_fragment)!!
        .childFragmentManager.primaryNavigationFragment!!
    contentFragment.getViewModel<VM>()
}

inline fun <reified VM : ViewModel> View.callContentViewModelProvider() = lazy {
    val activity = getActivity(context) as CallActivity
    val contentFragment = activity.supportFragmentManager.findFragmentById(R.id.call_navigation_fragment)!!
        .childFragmentManager.primaryNavigationFragment!!
    contentFragment.getViewModel<VM>()
}

/**
 * When the view's context is the activity itself, the ViewModel is shared by all destinations of
 * the nav graph and lives while that graph is on the back stack. A wrapped context instead falls
 * back to the current destination fragment, and navGraphId plays no part.
 */
inline fun <reified VM : ViewModel> View.navGraphViewModelProvider(@IdRes navGraphId: Int) = lazy {
    if (context is Activity) {
        val navHost = (context as MainActivity).supportFragmentManager.findFragmentById(R.id.navigation_fragment)!!
        val backStackEntry = NavHostFragment.findNavController(navHost).getBackStackEntry(navGraphId)
        navHost.getViewModel<VM>(ownerProducer = { backStackEntry })
    } else {
        val navHost = (getActivity(context) as MainActivity).supportFragmentManager.findFragmentById(R.id.navigation_fragment)!!
        val contentFragment = navHost.childFragmentManager.primaryNavigationFragment!!
        contentFragment.getViewModel<VM>()
    }
}

inline fun <reified VM : ViewModel> Fragment.navGraphViewModelProvider(@IdRes navGraphId: Int) = lazy {
    val navHost = requireActivity().supportFragmentManager.findFragmentById(R.id.navigation_fragment)!!
    // getBackStackEntry throws IllegalArgumentException if the graph is not on the back stack at
    // first access.
    val backStackEntry = NavHostFragment.findNavController(navHost).getBackStackEntry(navGraphId)
    navHost.getViewModel<VM>(ownerProducer = { backStackEntry })
}

inline fun <reified VM : ViewModel> Fragment.parentFragmentViewModelProvider(): Lazy<VM> = lazy {
    // requireParentFragment throws if this fragment is not nested in another fragment.
    requireParentFragment().getViewModel<VM>()
}

inline fun <reified VM : ViewModel> Fragment.activityViewModelProvider(): Lazy<VM> = lazy {
    requireActivity().getViewModel<VM>()
}

inline fun <reified VM : ViewModel> Activity.activityViewModelProvider() = lazy {
    (this as MainActivity).getViewModel<VM>()
}

inline fun <reified VM : ViewModel> View.activityViewModelProvider(): Lazy<VM> = lazy {
    if (context is Activity) {
        (context as MainActivity).getViewModel<VM>()
    } else {
        (getActivity(context) as MainActivity).getViewModel<VM>()
    }
}

fun <T> Fragment.collectLifecycleFlow(flow: Flow<T>, collect: suspend (T) -> Unit) {
    // repeatOnLifecycle cancels collection when the fragment drops below STARTED and starts a new
    // collect on return, so a cold flow restarts from its beginning.
    lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            flow.collect { collect(it) }
        }
    }
}

fun <T> LiveData<T>.observeWhenResumed(lifecycleOwner: LifecycleOwner, observer: Observer<T>) {
    // Each value gets its own coroutine that waits until RESUMED. Values that arrive while started
    // but not resumed therefore all run on resume, not just the latest.
    observe(lifecycleOwner, { t -> lifecycleOwner.lifecycleScope.launchWhenResumed { observer.onChanged(t) } })
}

fun <T> Fragment.collectLatestLifecycleFlow(flow: Flow<T>, collect: suspend (T) -> Unit) {
    lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            // collectLatest cancels a still-running collect block when a newer value arrives, so a
            // slow block finishes only for the last value.
            flow.collectLatest(collect)
        }
    }
}

fun <T> Fragment.collectLatestResumedLifecycleFlow(flow: Flow<T>, collect: suspend (T) -> Unit) {
    lifecycleScope.launch {
        // Collection stops on pause, not only on stop.
        repeatOnLifecycle(Lifecycle.State.RESUMED) {
            flow.collectLatest(collect)
        }
    }
}

inline fun <reified VM : ViewModel> Fragment.callActivityViewModelProvider(): Lazy<VM> = lazy {
    (requireActivity() as CallActivity).getViewModel<VM>()
}

inline fun <reified VM : ViewModel> View.callActivityViewModelProvider(): Lazy<VM> = lazy {
    if (context is Activity) {
        (context as CallActivity).getViewModel<VM>()
    } else {
        (getActivity(context) as CallActivity).getViewModel<VM>()
    }
}

inline fun <reified VM : ViewModel> Activity.callActivityViewModelProvider() = lazy {
    (this as CallActivity).getViewModel<VM>()
}

inline fun <reified VM : ViewModel> Fragment.workflowViewModelProvider(@IdRes workflowId: Int, revisionId: Int, stepId: Int) = lazy {
    // The three ids are not read; the ViewModel comes from the parent fragment.
    requireParentFragment().getViewModel<VM>()
}

/**
 * Both throw if the activity has no nav host with the given id.
 */
fun BaseFragment.mainNavController(): NavController = Navigation.findNavController(requireActivity(), R.id.navigation_fragment)
fun BaseFragment.callNavController(): NavController = Navigation.findNavController(requireActivity(), R.id.call_navigation_fragment)

/**
 * For a list of 5 with index 2 and amount 10, this yields the 3 items at indices 2 to 4; an index
 * above size throws IndexOutOfBoundsException.
 */
fun <T> List<T>.takeFromIndex(index: Int, amount: Int) = subList(index, size).take(amount)

/**
 * 7.ddiv(2) is 3.5; a zero divisor gives Infinity or NaN rather than throwing.
 */
fun Int.ddiv(n: Int) = this.toDouble() / n.toDouble()

fun AlertDialog.showInFullscreen(context: Context) {
    // Shown without focus first so the dialog does not reset the activity's system UI flags,
    // which are then copied over before the dialog becomes focusable again.
    try {
        window?.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        )
    } catch (ignored: Exception) { }

    show()

    // Exceptions are swallowed, so if the activity or its window cannot be reached, the dialog
    // still shows without the copied flags.
    try {
        window?.decorView?.systemUiVisibility = getActivity(context)?.window?.decorView?.systemUiVisibility!!
        window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
    } catch (ignored: Exception) { }
}

/**
 * The coroutine resumes from a button click; cancelling the dialog by back press or an
 * outside touch resumes it with false.
 */
suspend fun AlertDialog.await(positiveText: String, negativeText: String): Boolean = suspendCoroutine { continuation ->
    val buttonListener = DialogInterface.OnClickListener { _, which ->
        when (which) {
            // A button click dismisses the dialog without cancelling it, so the continuation is
            // resumed once. Buttons other than positive and negative are ignored.
            DialogInterface.BUTTON_POSITIVE -> continuation.resume(true)
            DialogInterface.BUTTON_NEGATIVE -> continuation.resume(false)
        }
    }
    // Both buttons are set before show() so they appear on the dialog.
    setButton(DialogInterface.BUTTON_POSITIVE, positiveText, buttonListener)
    setButton(DialogInterface.BUTTON_NEGATIVE, negativeText, buttonListener)
    setOnCancelListener { continuation.resume(false) }
    show()
}

/*
 * Inflates the left in-call menu, gives its binding four view models, the call model and the view
 * lifecycle owner, then wires seven buttons to view model calls. CallFragmentViewModel comes
 * through callContentViewModelProvider, the other three view models through
 * callActivityViewModelProvider, and the call model from the injected provider. The end-call
 * button calls requestToLeaveCall, just like CallFragment's back-press handler. The menu size is
 * set each time the view is created.
 */
package de.gartania.share.mobile.fragments.content

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import de.gartania.share.base.core.BaseFragment
import de.gartania.share.base.stop.CallActivityViewModel
import de.gartania.share.base.stop.CallFragmentViewModel
import de.gartania.share.base.stop.CallModelProvider
import de.gartania.share.base.viewmodel.CasesViewModel
import de.gartania.share.base.viewmodel.MenuViewModelLeft
import de.gartania.share.mobile.databinding.LeftCallMenuFragmentStopBinding
import de.gartania.share.mobile.utils.callActivityViewModelProvider
import de.gartania.share.mobile.utils.callContentViewModelProvider
import org.koin.android.ext.android.inject

/**
 * Left side menu during a call. Screenshot, freeze, camera switch, case, PiP and stats buttons are
 * wired by the binding; the remaining buttons are wired here.
 */
class LeftCallMenuFragmentStop : BaseFragment() {

    private lateinit var viewDataBinding: LeftCallMenuFragmentStopBinding
    private val menuViewModelLeft: MenuViewModelLeft by callActivityViewModelProvider()
    private val callActivityViewModel: CallActivityViewModel by callActivityViewModelProvider()
    private val casesViewModel: CasesViewModel by callActivityViewModelProvider()
    /**
     * Comes through a different provider than the activity-level models above.
     */
    private val callFragmentViewModel: CallFragmentViewModel by callContentViewModelProvider()
    private val callModelProvider: CallModelProvider by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewDataBinding = LeftCallMenuFragmentStopBinding.inflate(inflater, container, false).also {
            it.menuViewModel = menuViewModelLeft
            it.callActivityViewModel = callActivityViewModel
            it.caseViewModel = casesViewModel
            it.callFragmentViewModel = callFragmentViewModel
            it.callLogic = callModelProvider.instance
            // Without it, LiveData expressions in the layout would not update.
            it.lifecycleOwner = viewLifecycleOwner
        }
        // Microphone and video go to the activity-level model, the other buttons to the call
        // screen's model.
        viewDataBinding.callMenuMute.setOnClickListener { callActivityViewModel.toggleMicrophoneClicked() }
        viewDataBinding.callMenuDeactivateVideo.setOnClickListener { callActivityViewModel.toggleVideoClicked() }
        viewDataBinding.callMenuEndVideocallButton.setOnClickListener { callFragmentViewModel.requestToLeaveCall() }
        viewDataBinding.callMenuFlashlight.setOnClickListener { callFragmentViewModel.toggleFlashlightClicked() }
        viewDataBinding.callMenuLivezoom.setOnClickListener { callFragmentViewModel.onZoomButtonClicked() }
        viewDataBinding.callMenuNavigationMode.setOnClickListener { callFragmentViewModel.toggleNavigationModeClicked() }
        viewDataBinding.callMenuSharedPointer.setOnClickListener { callFragmentViewModel.toggleSharedPointerClicked() }
        // The menu holder takes its width from these sizes, as the right call menu sets its own
        menuViewModelLeft.setMenuSize(requireContext(), 100, 340)
        // Returned after setMenuSize, so the sizes are set before the menu is shown.
        return viewDataBinding.root
    }
}

package de.gartania.share.mobile.fragments.content

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import de.gartania.share.base.core.BaseFragment
import de.gartania.share.base.viewmodel.AuthViewModel
import de.gartania.share.mobile.MobileNavigationDirections
import de.gartania.share.mobile.databinding.FragmentCallNotOpenBinding
import de.gartania.share.mobile.utils.mainNavController
import org.koin.android.ext.android.inject
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.temporal.ChronoUnit

class CallNotOpenFragment : BaseFragment() {
    val authViewModel by inject<AuthViewModel>()
    lateinit var viewBinding: FragmentCallNotOpenBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ):
            View {

        // The value may be null when no invitation status has been stored; every field read below
        // then becomes null, and the time values are left unset.
        val invitationCalldetails = authViewModel.invitationCallStatusResponseInfo.value
        val scheduledStart = invitationCalldetails?.scheduledStart
        // Whole hours from now until the scheduled start; these are used again below to strip
        // full hours out of the minutes.
        val hoursString = scheduledStart?.let { ZonedDateTime.now().until(it, ChronoUnit.HOURS) }
        // Minutes left over after the full hours. For example, if the minutes call gives 150 and
        // the hours call gives 2, this is 150 - 120 = 30.
        val minString = if (scheduledStart != null && hoursString != null)
            ZonedDateTime.now().until(scheduledStart, ChronoUnit.MINUTES) - hoursString * 60 else null
        viewBinding = FragmentCallNotOpenBinding.inflate(inflater, container, false)
        with(viewBinding) {
            // Lets LiveData bindings in the layout update only while the view exists, not for the
            // whole fragment lifetime.
            lifecycleOwner = viewLifecycleOwner
            this.authViewModel = this@CallNotOpenFragment.authViewModel
            callName = invitationCalldetails?.name
            callStart = invitationCalldetails?.getFormattedScheduledStartString()
            if (hoursString != null && minString != null) {
                hoursTillCall = hoursString
                minTillCall = minString
            }
        }

        // Called after inflation because the observers use viewLifecycleOwner, which exists only
        // from onCreateView on. They are removed when the view is destroyed, so re-creating the
        // view does not stack them.
        setupObservers()

        return viewBinding.root
    }

    fun setupObservers() {
        // on navigate to about screen
        authViewModel.navigateToAbout.observe(viewLifecycleOwner) {
            // Passes false, so the About screen opens without its toolbar, unlike the global
            // default of true.
            mainNavController().navigate(
                MobileNavigationDirections.actionGlobalAboutFragment(false)
            )
        }
        // Navigate to login manually
        authViewModel.navigateToLoginManually.observe(viewLifecycleOwner) {
            mainNavController().navigate(
                MobileNavigationDirections.actionGlobalLoginNavigationGraph()
            )
        }
    }
}

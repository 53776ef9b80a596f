/*
 * Shows the terms-of-use text in a scroll view and keeps page-up and page-down controls in step
 * with it through the activity-scoped SettingsViewModel. onCreateView fills the text, and onResume
 * wires the listeners. Page commands arrive as events and move the view by a page. Scroll and
 * layout listeners then write back whether each direction can still move.
 */
package de.gartania.share.mobile.fragments.content

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import androidx.fragment.app.Fragment
import de.gartania.share.base.viewmodel.MobileMenuViewModel
import de.gartania.share.base.viewmodel.SettingsViewModel
import de.gartania.share.mobile.MainActivity
import de.gartania.share.mobile.R
import de.gartania.share.mobile.databinding.FragmentTermsOfUseBinding
import org.koin.androidx.viewmodel.ext.android.getViewModel

class TermsOfUseFragment : Fragment() {
    private lateinit var viewDataBinding: FragmentTermsOfUseBinding
    /**
     * Both view models come from the activity, not the fragment, so this screen shares the same
     * instances with whatever else in the activity sends page commands or reads the enable flags.
     */
    private val menuViewModel: MobileMenuViewModel by lazy { requireActivity().getViewModel<MobileMenuViewModel>() }
    private val settingsViewModel: SettingsViewModel by lazy { requireActivity().getViewModel<SettingsViewModel>() }

    private fun isBottomReached(): Boolean {
        // Direction 1 asks whether the view can still scroll down; false means the end of the text
        // is showing.
        return !viewDataBinding.scTermsOfUse.canScrollVertically(1)
    }

    private fun isTopReached(): Boolean {
        return !viewDataBinding.scTermsOfUse.canScrollVertically(-1)
    }

    private fun setupObservers() {
        settingsViewModel.scrollViewControl.removeObservers(viewLifecycleOwner)
        // peekContent reads the event without marking it handled; only FOCUS_UP and FOCUS_DOWN
        // scroll, and any other value is ignored.
        settingsViewModel.scrollViewControl.observe(viewLifecycleOwner, { event -> if ((event.peekContent() as Int) == View.FOCUS_UP) { viewDataBinding.scTermsOfUse.pageScroll(event.peekContent() as Int)} else if ((event.peekContent() as Int) == View.FOCUS_DOWN) { viewDataBinding.scTermsOfUse.pageScroll(event.peekContent() as Int)}})

        viewDataBinding.scTermsOfUse.viewTreeObserver.addOnScrollChangedListener {
            if(isTopReached()) { settingsViewModel.enablePageUp = false } else { settingsViewModel.enablePageUp = true }
            if(isBottomReached()) { settingsViewModel.enablePageDown = false } else { settingsViewModel.enablePageDown = true }
        }

        // Layout passes also recompute both flags, so text that fits without scrolling disables
        // both controls even though no scroll event fires.
        viewDataBinding.llTermsOfUse.viewTreeObserver.addOnGlobalLayoutListener {
            settingsViewModel.enablePageUp = !isTopReached()
            settingsViewModel.enablePageDown = !isBottomReached()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        viewDataBinding = FragmentTermsOfUseBinding.inflate(inflater, container, false)
        viewDataBinding.lifecycleOwner = viewLifecycleOwner
        viewDataBinding.settingsViewModel = settingsViewModel

        val activity = requireActivity() as MainActivity
        val actionBar = activity.supportActionBar

        actionBar?.title = getString(R.string.terms_of_use)

        // With no text in the view model, the bundled string resource is shown instead.
        if (settingsViewModel.termsOfUse.value == null) {
            viewDataBinding.termsOfUseText.setText(getString(R.string.terms_of_use_content))
        } else {
            viewDataBinding.termsOfUseText.setText(settingsViewModel.termsOfUse.value as CharSequence)
        }

        return viewDataBinding.root
    }

    override fun onResume() {
        super.onResume()
        menuViewModel.setMenuVisible(true, true)
        // Registered on every resume, so each return to this screen adds another scroll and layout
        // listener; the scroll-control observer is removed and added again on each call.
        setupObservers()
    }
}

/*
 * Shows the data protection text in a scroll view, falling back to the bundled string resource
 * when the settings view model holds no text. Page up and page down requests arrive through the
 * settings view model's scrollViewControl and are applied as page scrolls. Scroll and layout
 * listeners write enablePageUp and enablePageDown back to the same view model, so those flags
 * reflect whether the text can move further in each direction. onCreateView must run first because
 * it assigns the binding that every other method reads, and onResume turns the menu on each time
 * the screen returns.
 */
package de.gartania.share.mobile.fragments.content

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import de.gartania.share.base.viewmodel.MobileMenuViewModel
import de.gartania.share.base.viewmodel.SettingsViewModel
import de.gartania.share.mobile.MainActivity
import de.gartania.share.mobile.R
import de.gartania.share.mobile.databinding.FragmentDataProtectionBinding
import de.gartania.share.mobile.utils.activityViewModelProvider

/**
 * A [Fragment] to display data protection info text with two scroll buttons.
 */
class DataProtectionFragment : Fragment() {
    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewDataBinding: FragmentDataProtectionBinding
    private val menuViewModel by activityViewModelProvider<MobileMenuViewModel>()
    private val settingsViewModel by activityViewModelProvider<SettingsViewModel>()

    private fun isBottomReached(): Boolean {
        // canScrollVertically(1) is false once nothing remains below, so this is true at the
        // bottom; it is also true when the whole text fits without scrolling.
        return !viewDataBinding.scDataProtection.canScrollVertically(1)

    }

    private fun isTopReached(): Boolean {
        // A negative direction checks upward, so this is true at the very top and also when the
        // text needs no scrolling.
        return !viewDataBinding.scDataProtection.canScrollVertically(-1)

    }

    /**
     * Called from onViewCreated, so the observer and the scroll and layout listeners are added
     * once per view.
     */
    private fun setupObservers() {
        // Only FOCUS_UP and FOCUS_DOWN trigger a page scroll; any other direction value is
        // ignored.
        settingsViewModel.scrollViewControl.observe(viewLifecycleOwner) {
            val direction = it.peekContent()
            if (direction == View.FOCUS_UP) {
                viewDataBinding.scDataProtection.pageScroll(direction)
            } else if (direction == View.FOCUS_DOWN
            ) {
                viewDataBinding.scDataProtection.pageScroll(direction)
            }
        }

        // Runs after every scroll in this view tree and recomputes both flags, so reaching the top
        // disables page up and leaving it enables it again.
        viewDataBinding.scDataProtection.viewTreeObserver.addOnScrollChangedListener {
            if (isTopReached()) settingsViewModel.enablePageUp = false
            else settingsViewModel.enablePageUp = true
            if (isBottomReached()) settingsViewModel.enablePageDown = false
            else settingsViewModel.enablePageDown = true
        }

        // Covers layouts that change without any scroll, such as the first layout after the text
        // is set; if the text is shorter than the viewport, both checks report an edge and both
        // flags become false.
        viewDataBinding.llDataProtection.viewTreeObserver.addOnGlobalLayoutListener {
            settingsViewModel.enablePageUp = !isTopReached()
            settingsViewModel.enablePageDown =  !isBottomReached()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root view to the
        // container itself.
        viewDataBinding = FragmentDataProtectionBinding.inflate(inflater, container, false)
        // Binding to the view lifecycle lets LiveData used in the layout update only while the
        // view exists.
        viewDataBinding.lifecycleOwner = viewLifecycleOwner
        viewDataBinding.settingsViewModel = settingsViewModel
        val activity = requireActivity() as MainActivity
        activity.supportActionBar?.setTitle(getString(R.string.data_protection))

        // fall back to the bundled text when no data protection text is set
        if (settingsViewModel.dataProtection.value == null) {
            // The else branch reads the value a second time with !!, which relies on it still
            // being non-null right after this check.
            viewDataBinding.dataProtectionText.text = this.getString(R.string.data_protection_content)
        } else
            viewDataBinding.dataProtectionText.text = settingsViewModel.dataProtection.value!!

        return viewDataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupObservers()
    }

    override fun onResume() {
        super.onResume()
        // Called on every resume, so returning to this screen shows both the menu and the left
        // menu again.
        menuViewModel.setMenuVisible(
            isMenuVisible = true,
            isLeftMenuVisible = true,
        )
    }
}

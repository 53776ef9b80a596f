/*
 * Displays the legal notice screen. It binds the activity-scoped settings view model, then fills
 * the title and text from that model's legal notice, or from a string resource when there is none.
 * It page-scrolls on the model's scroll commands. After every scroll or layout pass it writes back
 * whether paging up or down is still possible.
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
import de.gartania.share.mobile.databinding.FragmentLegalNoticeBinding
import org.koin.androidx.viewmodel.ext.android.getViewModel

class LegalNoticeFragment : Fragment() {
  private lateinit var viewDataBinding: FragmentLegalNoticeBinding

  // View models are scoped to the hosting activity
  private val menuViewModel: MobileMenuViewModel by lazy {
    // The inner lazy is evaluated at once, so requireActivity runs on first use of the property
    // and throws if the fragment is not attached yet.
    val activity = lazy { requireActivity() }.value
    activity.getViewModel<MobileMenuViewModel>()
  }
  private val settingsViewModel: SettingsViewModel by lazy {
    val activity = lazy { requireActivity() }.value
    activity.getViewModel<SettingsViewModel>()
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    // Binding to viewLifecycleOwner stops bound LiveData updates once this view is destroyed, even
    // though the fragment itself lives on.
    viewDataBinding = FragmentLegalNoticeBinding.inflate(inflater, container, false).apply {
      lifecycleOwner = this@LegalNoticeFragment.viewLifecycleOwner
      this.settingsViewModel = this@LegalNoticeFragment.settingsViewModel
    }

    (requireActivity() as MainActivity).supportActionBar?.title = getString(R.string.legal_notice)

    // With no notice only the body text is set, so the title keeps its layout value.
    if (settingsViewModel.legalNotice.value == null)
      viewDataBinding.legalNoticeText.text = getString(R.string.legal_notice_content)
    else {
      // The notice is read once when the view is created, so later changes to legalNotice do not
      // reach these views.
      viewDataBinding.legalNoticeTitle.text = settingsViewModel.legalNotice.value!!.title
      viewDataBinding.legalNoticeText.text = settingsViewModel.legalNotice.value!!.toString()
    }

    return viewDataBinding.root
  }

  override fun onResume() {
    super.onResume()
    menuViewModel.setMenuVisible(isMenuVisible = true, isLeftMenuVisible = true)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    setupObservers()
  }

  private fun setupObservers() {
    // Added once per view, so a resume neither stacks observers nor re-applies the last
    // (peeked) scroll command.
    settingsViewModel.scrollViewControl.observe(viewLifecycleOwner) { event ->
      if(event.peekContent() as Int == View.FOCUS_UP){
          viewDataBinding.scLegalNotice.pageScroll(event.peekContent() as Int)
      } else if (event.peekContent() as Int== View.FOCUS_DOWN) {
        viewDataBinding.scLegalNotice.pageScroll(event.peekContent() as Int)
      }

    }
    // Both listeners are needed because a layout change can alter the scroll limits without any
    // scroll happening.
    viewDataBinding.scLegalNotice.viewTreeObserver.addOnScrollChangedListener {
      settingsViewModel.enablePageUp = !isTopReached
      settingsViewModel.enablePageDown = !isBottomReached
    }

    viewDataBinding.llLegalNotice.viewTreeObserver.addOnGlobalLayoutListener {
      settingsViewModel.enablePageUp = !isTopReached
      settingsViewModel.enablePageDown = !isBottomReached
    }
  }

  /**
   * If the content is shorter than the scroll view, both this and isTopReached are true, so both
   * paging flags are cleared.
   */
  private val isBottomReached: Boolean
    get() = !viewDataBinding.scLegalNotice.canScrollVertically(1)

  private val isTopReached: Boolean
    get() = !viewDataBinding.scLegalNotice.canScrollVertically(-1)
}

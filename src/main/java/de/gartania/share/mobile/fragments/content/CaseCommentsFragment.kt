/*
 * Shows a paged list of comments for the case held in a shared CasesViewModel and lets the user
 * send a new comment. The view model is resolved lazily from the case navigation graph's back
 * stack entry, so other screens in that graph share its state. Each emission of the observed case
 * entity first sets up the comment list view model and listener, then builds a fresh adapter and
 * paging binding. Paging load states are fed back into the view model as loading and empty flags.
 */
package de.gartania.share.mobile.fragments.content

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager

import de.gartania.share.base.core.BaseFragment
import de.gartania.share.base.core.EventObserver
import de.gartania.share.base.core.ShareApp
import de.gartania.share.base.data.room.entity.CaseEntity
import de.gartania.share.base.data.room.entity.CommentEntity
import de.gartania.share.base.pagination.ShareRecyclerViewBuilder
import de.gartania.share.base.viewmodel.CasesViewModel
import de.gartania.share.mobile.R
import de.gartania.share.mobile.adapter.CaseCommentListConfiguration
import de.gartania.share.mobile.adapter.GenericAdapter
import de.gartania.share.mobile.databinding.FragmentCaseCommentsBinding

import org.koin.androidx.viewmodel.ext.android.getViewModel

class CaseCommentsFragment : BaseFragment() {
    private var caseCommentAdapter: GenericAdapter<CommentEntity>? = null
    private lateinit var viewDataBinding: FragmentCaseCommentsBinding

    // View model scoped to the case navigation graph's back stack entry
    private val casesViewModel by lazy {
        val navigationFragment = requireActivity().supportFragmentManager.findFragmentById(R.id.navigation_fragment)
        // getBackStackEntry throws if the case graph is not on the back stack, and the !! throws
        // if the activity has no fragment with that id, so the first read must happen while inside
        // that graph.
        val navControllerCase = navigationFragment!!.findNavController().getBackStackEntry(R.id.case_navigation_graph)
        getViewModel<CasesViewModel>(ownerProducer = { navControllerCase })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = FragmentCaseCommentsBinding.inflate(inflater, container, false)
        binding.casesViewModel = casesViewModel
        viewDataBinding = binding
        viewDataBinding.cvSend.setOnClickListener { casesViewModel.sendComment() }
        observeLiveData()
        return viewDataBinding.root
    }

    override fun onInitListViews() {
        super.onInitListViews()
        // The order inside this block matters: setCaseCommentList reads caseCommentListViewModel
        // with !!, so setCaseCommentListViewModel must run first.
        casesViewModel.caseEntity.observe(viewLifecycleOwner) { case ->
            casesViewModel.setCaseCommentListViewModel(case.id)
            casesViewModel.addCommentListener(lifecycleScope)
            setCaseCommentList()
        }
    }

    override fun onUpdateListViews() {
        super.onUpdateListViews()
        // Does nothing until a case has been observed and its list view model created.
        casesViewModel.caseCommentListViewModel?.refresh()
    }

    override fun onResume() {
        super.onResume()
        // Data binding expressions only start following LiveData once a lifecycle owner is set, so
        // bound views update from resume onward.
        viewDataBinding.lifecycleOwner = viewLifecycleOwner
    }

    private fun observeLiveData() {
        casesViewModel.caseCommentAddedEvent.observe(
            viewLifecycleOwner,
            EventObserver { caseCommentAdapter?.refresh() }
        )
        // Accent color only when the flag is true and the case's permissions contain
        // CHANGE_COMMENTS; a null flag, a missing case or missing permission all give the inactive
        // color.
        casesViewModel.isAbleToSendComment.observe(viewLifecycleOwner) { isAbleToSend ->
            viewDataBinding.cvSend.setCardBackgroundColor(when {
                (isAbleToSend) == true && casesViewModel.caseEntity.value?.myPermissions?.contains(
                    CaseEntity.CasePermission.CHANGE_COMMENTS
                ) == true -> ContextCompat.getColor(
                    ShareApp.context,
                    R.color.shareColorAccent
                )
                else -> ContextCompat.getColor(
                    ShareApp.context,
                    R.color.semantic_inactive_ui
                )
            })
        }
    }

    private fun setCaseCommentList() {
        val viewModelList = arrayListOf<ViewModel>(casesViewModel)
        val recyclerListConfiguration = CaseCommentListConfiguration()
        caseCommentAdapter = GenericAdapter<CommentEntity>(
            viewModelList,
            recyclerListConfiguration,
            viewLifecycleOwner
        )
        viewDataBinding.recyclerViewCaseComment.adapter = caseCommentAdapter
        // No swipe refresh layout is passed, so refreshes come only from onUpdateListViews or
        // comment events.
        ShareRecyclerViewBuilder(
            lifecycleOwner = viewLifecycleOwner,
            recyclerView = viewDataBinding.recyclerViewCaseComment,
            recyclerListViewModel = casesViewModel.caseCommentListViewModel!!,
            pagedListAdapter = (caseCommentAdapter as GenericAdapter<CommentEntity>),
            swipeRefreshLayout = null
        )

        caseCommentAdapter?.addLoadStateListener { loadState ->
            casesViewModel.setIsCaseCommentLoading(loadState.refresh is LoadState.Loading)
            // Empty is reported only once appending has reached the end and the adapter holds no
            // items; a first page of 0 items with no further pages gives true, while a load in
            // progress gives false.
            casesViewModel.setIsCaseCommentEmpty(
                loadState.append.endOfPaginationReached && caseCommentAdapter != null && caseCommentAdapter!!.itemCount < 1
            )
            val linearLayoutManager =
                viewDataBinding.recyclerViewCaseComment.layoutManager as LinearLayoutManager
            // If the list already sits at the top, scrolling to 0 after a refresh brings rows
            // inserted above the first item into view; an empty list reports -1 and is skipped.
            if (loadState.refresh is LoadState.NotLoading && linearLayoutManager.findFirstVisibleItemPosition() == 0)
                linearLayoutManager.scrollToPosition(0)
        }
    }
}

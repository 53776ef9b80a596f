/*
 * Shows the paged list of internal contacts in a Compose view hosted by a fragment. onCreate
 * prepares the contact view model, onCreateView attaches its list view model to the view lifecycle
 * and renders the pager and refresh flag as Compose state, and onUpdateListViews triggers a
 * refresh of that list.
 */
package de.gartania.share.mobile.fragments.content

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Surface
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import de.gartania.share.base.core.BaseFragment
import de.gartania.share.base.ui.list.ContactPagingList
import de.gartania.share.base.viewmodel.ContactViewModel
import de.gartania.share.base.ui.theme.ShareTheme
import de.gartania.share.mobile.utils.fragmentViewModelProvider

class InternalContactsFragment_JC : BaseFragment()
{
    private val contactViewModel: ContactViewModel by fragmentViewModelProvider()

    override fun onCreate( savedInstanceState: Bundle? )
    {
        super.onCreate( savedInstanceState )

        // Runs once per fragment instance, before onCreateView reads
        // internalUsersRecyclerListViewModel.
        contactViewModel.initInternalContactsListViewModel()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View
    {
        // Uses the view's lifecycle owner, not the fragment's, so it is set again each time the
        // view is recreated.
        contactViewModel.internalUsersRecyclerListViewModel.setLifeCycleOwner( viewLifecycleOwner )
        return ComposeView( requireContext() ).apply {

            // Disposes the composition with the view tree, so it does not outlive a view destroyed
            // on the back stack.
            setViewCompositionStrategy( ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed )
            setContent {

                // observeAsState yields null until the LiveData emits.
                val refreshNeeded by contactViewModel.internalUsersRecyclerListViewModel.refreshNeeded.observeAsState()
                val users by contactViewModel.internalUsersRecyclerListViewModel.pager.observeAsState()

                ShareTheme {
                    // The surface height is fixed to the screen height in dp, not to the
                    // container.
                    Surface( modifier = Modifier.fillMaxWidth().height(LocalConfiguration.current.screenHeightDp.dp) ) {

                        // Nothing is shown until the pager has emitted a value; the list reloads the
                        // paged contacts when a refresh was requested.
                        users?.let { it2 ->
                            ContactPagingList( it2, refreshNeeded )
                        }
                    }
                }
            }
        }
    }

    override fun onUpdateListViews()
    {
        super.onUpdateListViews()

        // Called through the BaseFragment hook to reload the contact list.
        contactViewModel.internalUsersRecyclerListViewModel.refresh()
    }
}

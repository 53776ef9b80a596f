/*
 * Shows paged data in a LazyColumn with one row per item count, each row given the item looked up
 * by index, followed by at most one progress row while the first load or a next-page load is
 * running.
 */
package de.gartania.share.base.ui.list

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems

/**
 * Composable list that takes its data from paging to show a list.
 *
 * @param items The paging items to be displayed in the list.
 */
@Composable
fun <T : Any> PagingList(
    modifier: Modifier = Modifier,
    reverseLayout: Boolean = false,
    contentPadding: PaddingValues = PaddingValues(horizontal = 5.dp, vertical = 5.dp),
    userScrollEnabled: Boolean = true,
    items: LazyPagingItems<T>,
    itemContent: @Composable LazyItemScope.(item: T?) -> Unit,
) {
    LazyColumn(
        modifier = modifier,
        contentPadding = contentPadding,
        reverseLayout = reverseLayout,
        userScrollEnabled = userScrollEnabled,
    ) {
        // Looking up items[index] is what lets the paging library see which positions are shown
        // and load more; a position with no loaded item yet passes null to itemContent.
        items(
            count = items.itemCount,
            itemContent = { index -> itemContent(items[index]) }
        )
        // Refresh is tested before append, so only one indicator shows even when both are loading.
        when {
            items.loadState.refresh is LoadState.Loading -> {
                item {
                    CircularProgressIndicator()
                }
            }
            items.loadState.append is LoadState.Loading -> {
                item {
                    CircularProgressIndicator()
                }
            }
            // errors are not shown in the list
            items.loadState.refresh is LoadState.Error -> { }
            items.loadState.append is LoadState.Error -> { }
        }
    }
}

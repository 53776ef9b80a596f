/*
 * Renders a paged list of cases. CasePagingList collects the PagingData flow into lazy paging
 * items and passes each entry to CaseListItem. CaseListItem draws a white, clickable card with the
 * case name above its id. A null item, such as a placeholder not yet loaded, produces no content
 * in its slot. The click callback receives the whole entity, so the caller decides what a tap
 * does.
 */
package de.gartania.share.base.ui.list

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.paging.PagingData
import androidx.paging.compose.collectAsLazyPagingItems
import de.gartania.share.base.data.room.entity.CaseEntity
import kotlinx.coroutines.flow.Flow

@Composable
fun CasePagingList(cases: Flow<PagingData<CaseEntity>>, onClick: (CaseEntity) -> Unit) {
    // Collection starts while this composable is in composition, so the paging flow is read only
    // while the list is on screen.
    PagingList(
        items = cases.collectAsLazyPagingItems(),
        itemContent = { case -> if (case != null) CaseListItem(case, onClick) }
    )
}

@Preview
@Composable
fun PreviewCaseListItem(){
    // With id -1, the card shows "CaseItem" on the first line and "-1" beneath it.
    CaseListItem(CaseEntity(-1, "CaseItem"), onClick = {})
}

@Composable
fun CaseListItem(caseEntity: CaseEntity, onClick: (CaseEntity) -> Unit) {
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .padding(2.dp),
        color = Color.White
    ) {
        // Only the Row handles clicks, so the 2 dp padding around the Surface does not react to
        // taps.
        Row(
            modifier = Modifier.clickable { onClick(caseEntity) }
        ) {
            Column(
                modifier = Modifier
                    .padding(2.dp)
                    .fillMaxWidth()
                    .align(Alignment.CenterVertically),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = caseEntity.name ?: "Case No Name",
                    maxLines = 1,
                    style = MaterialTheme.typography.body1
                )

                Text(
                    text = caseEntity.id.toString(),
                    maxLines = 1,
                    style = MaterialTheme.typography.caption
                )
            }
        }
    }
}

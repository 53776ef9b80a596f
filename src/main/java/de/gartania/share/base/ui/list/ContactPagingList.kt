/*
 * Shows a paged list of contacts built with Jetpack Compose. Each row draws a fixed avatar icon
 * with an online or offline badge over it, the contact's formatted name, and an optional company
 * and department line. Paging data is collected into lazy items and handed to PagingList, which
 * renders a ContactListItem for each entry. Tapping a row passes that contact to the caller's
 * onClick, and a refresh Event can force the list to reload.
 */
package de.gartania.share.base.ui.list

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.paging.PagingData
import androidx.paging.compose.collectAsLazyPagingItems
import de.gartania.share.base.R
import de.gartania.share.base.core.Event
import de.gartania.share.base.data.room.entity.UserEntity
import kotlinx.coroutines.flow.Flow

@Composable
private fun ContactImage(entity: UserEntity) {
    // Box stacks its children, so the badge image is drawn over the avatar; with the same 8dp
    // bottom inset as the avatar, it overlaps the avatar's lower-right corner.
    Box {
        Image(
            painter = painterResource(id = R.drawable.ic_direct_chat),
            contentDescription = null,
            modifier = Modifier
                .padding(start = 8.dp, end = 0.dp, top = 0.dp, bottom = 8.dp)
                .size(60.dp)
                .clip(RoundedCornerShape(16.dp)),
            contentScale = ContentScale.Crop
        )
        Image(
            painter = painterResource(
                id = if (entity.status == UserEntity.OnlineState.USERONLINE) {
                    R.drawable.ic_online
                } else R.drawable.ic_offline
            ),
            contentDescription = null,
            modifier = Modifier
                .padding(end = 8.dp, bottom = 8.dp)
                .size(20.dp)
                .align(Alignment.BottomEnd),
            contentScale = ContentScale.Fit
        )
    }
}

@Composable
fun ContactListItem(
    userEntity: UserEntity, onClick: (UserEntity) -> Unit
) {
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .padding(2.dp),
        color = Color.White
    ) {
        // The click handler sits on the Row, so tapping anywhere on the avatar or the texts
        // reports the same entity.
        Row(modifier = Modifier.clickable { onClick(userEntity) }) {
            ContactImage(userEntity)
            Column(
                modifier = Modifier
                    .padding(2.dp)
                    .fillMaxWidth()
                    .align(Alignment.CenterVertically)
            ) {
                /* Primary text */
                Text(
                    text = userEntity.getFormattedNameWithUsername(),
                    maxLines = 1,
                    style = MaterialTheme.typography.subtitle1
                )

                /* Secondary text */
                if (userEntity.getFormattedCompanyDepartmentString().isNotEmpty()) {
                    Text(
                        text = userEntity.getFormattedCompanyDepartmentString(),
                        maxLines = 1,
                        style = MaterialTheme.typography.body2
                    )
                }
            }
        }
    }
}

@Composable
fun ContactPagingList(
    userList: Flow<PagingData<UserEntity>>, refreshNeeded: Event<Boolean>? = null, onClick: (UserEntity) -> Unit = {}
) {
    // LaunchedEffect is keyed on refreshNeeded, so the check below runs again only when a
    // different Event instance (or null) is passed.
    val items = userList.collectAsLazyPagingItems()
    // Each requested refresh reloads the shown list once.
    LaunchedEffect(refreshNeeded) { if (refreshNeeded?.getContentIfNotHandled() == true) items.refresh() }
    // A null item yields no content for its slot, so unloaded entries render as nothing rather
    // than as a placeholder row.
    PagingList<UserEntity>(items = items) { item: UserEntity? ->
        item?.let { ContactListItem(it, onClick) }
    }
}

/**
 * Renders one row from fixed sample data in the IDE preview, with a click handler that does
 * nothing.
 */
@Preview(showSystemUi = true)
@Composable
fun PreviewContactListItem() = ContactListItem(UserEntity(
        id = -1,
        username = "alex",
        firstName = "alex",
        lastName = "sample",
        email = "alex.sample@mail.example",
        phone = "000-0000-0000",
        department = "department",
        company = "Example Corp",
        status = UserEntity.OnlineState.USERONLINE,
        profileImgUrl = null,
        userType = UserEntity.UserType.INTERNAL
    ), {})

/*
 * Prepares a batch of FileEntity rows for one insert. Each row gets a UUID, reusing the stored one
 * when its URL is already in the database, and a local file path built from that UUID. The whole
 * batch then goes to fileDao in a single call. The entities passed in are changed in place, so the
 * caller also sees the new uuid and filePath values.
 */
package de.gartania.share.base.usecases.fileManagement

import de.gartania.share.base.core.ShareApp
import de.gartania.share.base.data.room.ShareDatabase
import de.gartania.share.base.fileManagement.FileEntity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.util.UUID

class InsertFilesInDBUseCase : KoinComponent {
   val shareDatabase: ShareDatabase by inject()

   operator fun invoke(posts: List<FileEntity>): List<Long> {
      val updatedPosts = mutableListOf<FileEntity>()
      posts.forEach { post ->
         val dbPost = shareDatabase.fileDao().getFileByURL(post.url)
         // A new row that already carries its own UUID keeps it.
         if (dbPost == null && post.uuid != null) {
            updatedPosts.add(post)
         } else if (dbPost == null && post.url != null) {
            var uuid = UUID.randomUUID().toString()
            post.uuid = uuid
            // Draw new UUIDs until one is not yet stored in the database
            var dbFile = shareDatabase.fileDao().getFileByUUID(uuid)
            while (dbFile != null) {
               uuid = UUID.randomUUID().toString()
               dbFile = shareDatabase.fileDao().getFileByUUID(uuid)
            }
            post.uuid = uuid
            updatedPosts.add(post)
         } else if (post.url == null) {
            var uuid = UUID.randomUUID().toString()
            post.uuid = uuid
            var dbFile = shareDatabase.fileDao().getFileByUUID(uuid)
            while (dbFile != null) {
               uuid = UUID.randomUUID().toString()
               dbFile = shareDatabase.fileDao().getFileByUUID(uuid)
            }
            post.uuid = uuid
            updatedPosts.add(post)
         } else if (dbPost != null) {
            post.uuid = dbPost.uuid
            updatedPosts.add(post)
         }
         // The path is the UUID and the extension inside the external files directory.
         // getExternalFilesDir can return null, which makes the !! throw.
         post.filePath =
            "${
               ShareApp.context.getExternalFilesDir(null)!!.path
            }/${post.uuid}${post.extension}"
      }
      // updatedPosts holds every post, because the four branches cover each combination of dbPost
      // and url.
      return shareDatabase.fileDao().insert(updatedPosts.toList())
   }
}

/*
 * Binds a document's upload progress layout to a FileViewModel, or hides itself when the data is
 * incomplete.
 */
package de.gartania.share.mobile.utils

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.lifecycle.LifecycleOwner
import de.gartania.share.base.data.room.entity.DocumentEntity
import de.gartania.share.base.fileManagement.FileViewModel
import de.gartania.share.mobile.databinding.FileUploadingProgressViewBinding

open class FileUploadingProgressView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : RelativeLayout(
    context,
    attr,
    defStyleAttr,
    defStyleRes
) {
    private val fileUploadingProgressViewBinding =
        FileUploadingProgressViewBinding.inflate(LayoutInflater.from(context), this, true)

    fun set(
        lifecycleOwner: LifecycleOwner?,
        model: FileViewModel?,
        entity: DocumentEntity?
    ) {
        // The view is hidden first, so a view bound earlier is hidden again when called with a
        // null owner, model, entity or fileId. For example, an entity whose fileId is null leaves
        // the view GONE, and setFileId is never called.
        visibility = View.GONE

        if (lifecycleOwner == null || model == null || entity?.fileId == null) return

        visibility = View.VISIBLE

        fileUploadingProgressViewBinding.apply {
            this.lifecycleOwner = lifecycleOwner
            fileViewModel = model
            document = entity
        }

        // Called last, after the binding already has its model and document.
        model.setFileId(entity.fileId!!)
    }

}

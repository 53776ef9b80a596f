/*
 * Binds one document row of a product list and drives its options menu. bind sets the data-binding
 * variables and adds two taps: a row tap that asks ProductsViewModel to navigate to the media
 * screen, and an options-icon tap that builds a popup through the two openPopUpForDocumentOptions
 * overloads. The first overload fills and wires the menu, and the second creates and sizes the
 * PopupWindow. The options icon's tint is shared state: accent while a popup is open, black again
 * on dismiss. Deletion never happens here; after the user confirms, it goes back to the caller
 * through onDeleteDocumentEvent.
 */
package de.gartania.share.mobile.adapter.product

import android.content.DialogInterface
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.PopupWindow

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import de.gartania.share.base.core.Either
import de.gartania.share.base.core.ShareApp
import de.gartania.share.base.data.room.entity.DocumentEntity
import de.gartania.share.base.fileManagement.FileViewModel
import de.gartania.share.base.utility.createFileEntity
import de.gartania.share.base.viewmodel.ProductsViewModel
import de.gartania.share.mobile.R
import de.gartania.share.mobile.databinding.DocumentItemBinding
import de.gartania.share.mobile.databinding.PopupDocumentOptionsBinding

import timber.log.Timber

/**
 * Holds the row binding, and lifecycleOwner scopes both the data binding and the coroutines
 * started from the menu.
 */
class ProductDocumentViewHolder(
    private val lifecycleOwner: LifecycleOwner,
    private val binding: DocumentItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * componentId and subComponentId default to null and are only passed through to the navigation
     * request.
     */
    fun bind(
        productsViewModel: ProductsViewModel,
        fileViewModel: FileViewModel,
        document: DocumentEntity,
        onDeleteDocumentEvent: (document: DocumentEntity) -> Unit,
        componentId: Int? = null,
        subComponentId: Int? = null
    ) {
        binding.lifecycleOwner = lifecycleOwner


        binding.fileViewModel = fileViewModel
        binding.document = document

        binding.root.setOnClickListener {
            productsViewModel.setNavigateToMediaFragment(
                lifecycleOwner.lifecycleScope,
                document = document,
                componentId = componentId,
                subComponentId = subComponentId
            )
        }

        // Applies the new document and view model at once, so a recycled row does not briefly show
        // the previous document.
        binding.executePendingBindings()

        binding.ivDocumentOptions.setOnClickListener {
            openPopUpForDocumentOptions(
                document, onDeleteDocumentEvent,
                productsViewModel, fileViewModel
            )
        }
    }

    private fun openPopUpForDocumentOptions(
        entity: DocumentEntity,
        onDeleteDocumentEvent: (document: DocumentEntity) -> Unit,
        productsViewModel: ProductsViewModel,
        fileViewModel: FileViewModel
    ) {
        // This local binding is the popup's layout and shadows the row binding, so code below
        // reaches the row through this.binding.
        val binding = PopupDocumentOptionsBinding.inflate(
            LayoutInflater.from(ShareApp.context), null, false
        )

        // Delete is hidden only when canAddDocuments holds false, so a null value leaves it
        // visible; rename is hidden in every case.
        if (productsViewModel.canAddDocuments.value == false) {
            binding.deleteFileOption.visibility = View.GONE
            binding.ivDelete.visibility = View.GONE
        }
        binding.renameFileOption.visibility = View.GONE
        binding.ivRename.visibility = View.GONE
        val popUp = openPopUpForDocumentOptions(binding.root)

        binding.downloadFileOption.setOnClickListener {
            popUp.dismiss()
            // A file entity is built from the document and inserted first; only on success are its
            // new id set and the file saved, so saveFileTo receives the stored row.
            val newDocument = entity.createFileEntity()
            fileViewModel.let { model ->
                model.insertFileEntityIntoDB(lifecycleOwner.lifecycleScope, newDocument) {
                    if (it is Either.Success) {
                        model.setFileId(it.data?.id!!)
                        model.saveFileTo(it.data!!)
                    } else if (it is Either.Error) {
                        Timber.e("Something went wrong")
                    }
                }
            }
        }

        binding.openWithOption.setOnClickListener {
            popUp.dismiss()
            val newDocument = entity.createFileEntity()
            // Open-with uses a fresh copy flagged to keep its extension and hands it straight to
            // openFileWith without inserting it.
            newDocument.saveWithExtension = true
            fileViewModel.let { model ->
                model.openFileWith(newDocument)
            }
        }

        binding.deleteFileOption.setOnClickListener {
            popUp.dismiss()
            // The dialog is built on the row view's context, and onDeleteDocumentEvent fires only
            // from the positive button.
            val builder = AlertDialog.Builder(this.binding.root.context)
            builder.apply {
                setTitle(R.string.delete_document)
                setMessage(R.string.confirm_delete_document)
                setPositiveButton(
                    R.string.delete,
                    DialogInterface.OnClickListener { dialog, _ ->
                        onDeleteDocumentEvent(entity)
                        dialog.cancel()
                    })
                setNegativeButton(
                    R.string.cancel,
                    DialogInterface.OnClickListener { dialog, _ ->
                        dialog.cancel()
                    })
            }

            val dialog = builder.create()
            dialog.show()
            // The dialog's buttons exist only after show(), so the delete button is recoloured
            // here rather than on the builder.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE)
                .setTextColor(
                    ContextCompat.getColor(
                        this.binding.root.context,
                        R.color.abort_subtle_color
                    )
                )
        }


        // Measures the options icon unconstrained to get its size for the offsets; with a 48×48 px
        // icon the popup is placed at x −48, y −24 from the row's bottom end corner.
        this.binding.ivDocumentOptions.measure(0, 0)
        popUp.showAsDropDown(
            this.binding.root,
            -this.binding.ivDocumentOptions.measuredWidth,
            -this.binding.ivDocumentOptions.measuredHeight / 2,
            Gravity.END or Gravity.BOTTOM
        )
    }

    /**
     * Tints the options icon to mark it active, then builds a focusable, outside-touchable
     * PopupWindow whose dismiss restores the black tint.
     */
    private fun openPopUpForDocumentOptions(view: View): PopupWindow {
        binding.ivDocumentOptions.setColorFilter(
            ContextCompat.getColor(
                ShareApp.context, R.color.shareColorAccent
            )
        )

        val focusable = true // lets taps outside the popup also dismiss it
        val popUp = PopupWindow(view, WRAP_CONTENT, WRAP_CONTENT, focusable)
        popUp.setOnDismissListener {
            binding.ivDocumentOptions.setColorFilter(
                ContextCompat.getColor(ShareApp.context, R.color.black)
            )
        }
        popUp.isOutsideTouchable = true
        popUp.setBackgroundDrawable(
            ContextCompat.getDrawable(
                ShareApp.context,
                R.drawable.round_rectangle
            )
        )
        popUp.elevation = 20F
        popUp.animationStyle = android.R.style.Animation_Dialog
        // The content is measured unconstrained and the window is fixed to that size, so
        // showAsDropDown places it with a known width and height.
        popUp.contentView.measure(0, 0)
        val popUpWidth = popUp.contentView.measuredWidth
        val popUpHeight = popUp.contentView.measuredHeight
        popUp.width = popUpWidth
        popUp.height = popUpHeight
        return popUp
    }

}

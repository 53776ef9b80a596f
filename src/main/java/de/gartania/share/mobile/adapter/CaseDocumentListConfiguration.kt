/*
 * Supplies the RecyclerView list setup for case documents: a DiffUtil callback that matches rows
 * by id and compares them with ==, a factory that inflates a CaseDocumentItemBinding row, and a
 * view holder that binds each document. Tapping a row's options icon tints it with the accent
 * colour and builds a popup that can open the file with another app, download, delete or rename
 * it. Dismissing the popup sets the tint back to black. The popup and its dialogs act through the
 * FileViewModel and CasesViewModel stored on the row binding. So bind must have received both,
 * plus a lifecycle owner, before the icon is tapped.
 */
package de.gartania.share.mobile.adapter

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams
import android.view.inputmethod.InputMethodManager
import android.widget.PopupWindow

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import de.gartania.share.base.core.Either
import de.gartania.share.base.core.ShareApp
import de.gartania.share.base.data.room.entity.CaseDocumentEntity
import de.gartania.share.base.fileManagement.FileViewModel
import de.gartania.share.base.utility.createFileEntity
import de.gartania.share.base.viewmodel.CasesViewModel
import de.gartania.share.mobile.R
import de.gartania.share.mobile.databinding.CaseDocumentItemBinding
import de.gartania.share.mobile.databinding.PopupDocumentOptionsBinding
import de.gartania.share.mobile.databinding.RenameDocumentDialogBinding

import timber.log.Timber

class CaseDocumentListConfiguration : GenericListConfiguration<CaseDocumentEntity>() {

    /**
     * Rows whose ids match are treated as the same document, so DiffUtil reports a change rather
     * than a removal and an insertion; contents are then compared with ==, so any differing field
     * rebinds the row.
     */
    override fun diffCallback(): DiffUtil.ItemCallback<CaseDocumentEntity> =
        object : DiffUtil.ItemCallback<CaseDocumentEntity>() {
            override fun areContentsTheSame(
                oldItem: CaseDocumentEntity,
                newItem: CaseDocumentEntity
            ): Boolean {
                return oldItem == newItem
            }

            override fun areItemsTheSame(
                oldItem: CaseDocumentEntity,
                newItem: CaseDocumentEntity
            ): Boolean {
                return oldItem.id == newItem.id
            }

        }

    override fun from(parent: ViewGroup, viewType: Int): CaseDocumentViewHolder {
        // attachToParent is false because RecyclerView adds the row view to the list itself.
        val binding = CaseDocumentItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CaseDocumentViewHolder(binding)
    }

    class CaseDocumentViewHolder (private val binding: CaseDocumentItemBinding) :
        RecyclerView.ViewHolder(binding.root),
            IShareViewHolder<CaseDocumentEntity> {

        /**
         * Builds a new popup on every call and leaves placement to the caller. Each option's click
         * handler dismisses the popup first and only then starts its action or dialog.
         */
        private fun openPopUpForDocumentOptions(
            dataItem: CaseDocumentEntity,
            casesViewModel: CasesViewModel,
            fileViewModel: FileViewModel,
            lifecycleOwner: LifecycleOwner
        ): PopupWindow {
            val binding: PopupDocumentOptionsBinding
            binding = PopupDocumentOptionsBinding.inflate(LayoutInflater.from(ShareApp.context), null, false)
            // Only an explicit false hides delete and rename together with their icons; a null
            // value leaves both options shown.
            if (casesViewModel.canAddDocumentsToCase.value == false) {
                binding.deleteFileOption.visibility = View.GONE
                binding.ivDelete.visibility = View.GONE
                binding.renameFileOption.visibility = View.GONE
                binding.ivRename.visibility = View.GONE
            }
            // initialize a pop up window type
            val popupOptionsView = PopupWindow(binding.root, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true)

            // Here this.binding is the row binding, not the local popup binding that shadows it,
            // so the options icon returns to black whenever the popup closes.
            popupOptionsView.setOnDismissListener { this.binding.ivDocumentOptions.setColorFilter(ContextCompat.getColor(ShareApp.context, R.color.black)) }

            popupOptionsView.isOutsideTouchable = true
            popupOptionsView.setBackgroundDrawable(
                ContextCompat.getDrawable(
                    ShareApp.context,
                    R.drawable.round_rectangle
                )
            )
            popupOptionsView.elevation = 20F
            // some other visual settings for popup window
            popupOptionsView.animationStyle = android.R.style.Animation_Dialog



            binding.openWithOption.setOnClickListener {
                popupOptionsView.dismiss()
                val fileEntity = dataItem.createFileEntity()
                fileEntity.saveWithExtension = true
                fileViewModel.openFileWith(fileEntity)
            }

            binding.downloadFileOption.setOnClickListener {
                popupOptionsView.dismiss();
                val fileEntity = dataItem.createFileEntity()
                // The entity is stored first and saving only starts in the callback, because both
                // the id passed to setFileId and the entity passed to saveFileTo come from the
                // stored result; on Either.Error only a log line is written and nothing is saved.
                fileViewModel.insertFileEntityIntoDB(lifecycleOwner.lifecycleScope, fileEntity) { fileEntityEither -> run {
                    if(fileEntityEither is Either.Success) {
                        fileViewModel.setFileId(fileEntityEither.data?.id!!)
                        fileViewModel.saveFileTo(fileEntityEither.data!!)
                    } else if (fileEntityEither is Either.Error) {
                        //handle error
                        Timber.e("Something went wrong")
                    }
                } }
            }

            binding.deleteFileOption.setOnClickListener {
                popupOptionsView.dismiss();
                val alertDialogBuilder = AlertDialog.Builder(this.binding.root.context)
                alertDialogBuilder.setTitle(R.string.delete_document)
                alertDialogBuilder.setMessage(R.string.confirm_delete_document)
                // With no case entity loaded the delete is sent with case id 0, and with no
                // navigation direction the path falls back to an empty one; a null document id
                // makes the !! throw.
                alertDialogBuilder.setPositiveButton(R.string.delete){ dialog, _ ->
                    casesViewModel.deleteCaseDocument(casesViewModel.caseEntity.value?.id?: 0,
                        casesViewModel.currentCaseDocumentNavDirection.value?.path ?: "", dataItem.content.id!!)
                    dialog.cancel()
                }
                alertDialogBuilder.setNegativeButton(R.string.cancel){ dialog, _ ->
                    dialog.cancel()
                }
                val alertDialog = alertDialogBuilder.create()
                alertDialog.show()
                // getButton is called only after show(), because the dialog's buttons exist only
                // once it has been shown.
                alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(
                    ContextCompat.getColor(
                        this.binding.root.context,
                        R.color.abort_subtle_color
                    )
                )

            }
            binding.renameFileOption.setOnClickListener {
                popupOptionsView.dismiss()
                // we need to remove the extension for the renaming process
                val fullName = dataItem.content.name ?: ""
                // a name without a dot has no extension
                val dotIndex = fullName.indexOf(".").let { if (it < 0) fullName.length else it }
                // Example: "report.final.pdf" splits at its first dot into "report" and
                // ".final.pdf"; "notes" gives dotIndex 5, so the extension is empty and the whole
                // name goes into the editor.
                val fileExtension =
                    fullName.substring(dotIndex)
                val fileName = fullName.substring(0, dotIndex)
                val alertDialogBuilder = AlertDialog.Builder(this.binding.root.context)
                val renameDialogBinding: RenameDocumentDialogBinding
                renameDialogBinding =
                    RenameDocumentDialogBinding.inflate(
                        LayoutInflater.from(
                            alertDialogBuilder.context
                        )
                    )
                // Setting the filename as the content
                renameDialogBinding.fileName = fileName
                // Fetched once and captured by both button handlers so each can hide the keyboard.
                val imm =
                    alertDialogBuilder.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                alertDialogBuilder.setView(renameDialogBinding.root)
                // The saved extension is appended to the edited text, so the extension cannot be
                // changed in this dialog. The rename is only sent when caseId is non-null and
                // converts to Int; otherwise the dialog still closes without any call.
                alertDialogBuilder.setPositiveButton(R.string.rename) { dialog, _ ->
                    dataItem.caseId?.toInt()
                        ?.let {
                            casesViewModel.renameCaseDocument(it, casesViewModel.currentCaseDocumentNavDirection.value?.path ?: "",
                            dataItem.content.id!!, renameDialogBinding.etRenameFile.text.toString() + fileExtension
                            )
                        }
                    imm.hideSoftInputFromWindow(renameDialogBinding.etRenameFile.windowToken, 0)
                    dialog.cancel()
                }
                alertDialogBuilder.setNegativeButton(R.string.cancel) { dialog, _ ->
                    imm.hideSoftInputFromWindow(renameDialogBinding.etRenameFile.windowToken, 0)
                    dialog.cancel()
                }
                alertDialogBuilder.show()
            }






            // A MeasureSpec of 0 means UNSPECIFIED, so the content is measured at its natural
            // size, and that size becomes the popup's fixed width and height.
            popupOptionsView.contentView.measure(
                0, 0
            )
            // setting width and height of the pop up window
            popupOptionsView.width = popupOptionsView.contentView.measuredWidth
            popupOptionsView.height = popupOptionsView.contentView.measuredHeight

            return popupOptionsView
        }

        /**
         * RecyclerView may call bind many times on the same holder, so every listener is set again
         * here for the current item.
         */
        override fun bind(
            viewModels: List<ViewModel>,
            lifecycleOwner: LifecycleOwner?,
            item: CaseDocumentEntity,
            itemClickListener: ((CaseDocumentEntity) -> Unit)?,
            itemLongClickListener: ((CaseDocumentEntity) -> Boolean)?
        ) {
            binding.lifecycleOwner = lifecycleOwner
            // View models are matched by type; if the list holds two of the same type the later
            // one wins, and other types are ignored.
            for (viewModel in viewModels) {
                when(viewModel) {
                    is FileViewModel -> binding.fileViewModel = viewModel
                    is CasesViewModel -> binding.casesViewModel = viewModel
                }
            }
            binding.caseDocument = item

            binding.root.setOnClickListener { itemClickListener?.invoke(item) }
            // Returns false when no long-click listener is given, so the long press is not
            // consumed.
            binding.root.setOnLongClickListener { itemLongClickListener?.invoke(item) ?: false }
            // Applies the data binding now instead of on the next frame, so a recycled row shows
            // the new item straight away.
            binding.executePendingBindings()

            binding.ivDocumentOptions.setOnClickListener {
                binding.ivDocumentOptions.setColorFilter(ContextCompat.getColor(ShareApp.context, R.color.shareColorAccent))
                // The view models are read back from the binding set above; the !! checks throw if
                // bind received no FileViewModel, no CasesViewModel or a null lifecycle owner.
                val window = openPopUpForDocumentOptions(item, this.binding.casesViewModel!!,
                    this.binding.fileViewModel!!, lifecycleOwner!!)
                // The icon is measured to get its size for the offsets: for a 48x48 icon the popup
                // is shifted 48 px left and 24 px up from its drop-down position at the row's end
                // edge.
                binding.ivDocumentOptions.measure(
                    0, 0
                )
                window.showAsDropDown(
                    binding.root, -binding.ivDocumentOptions.measuredWidth, -binding.ivDocumentOptions.measuredHeight / 2, Gravity.END or Gravity.BOTTOM
                )
            }
        }

    }

}

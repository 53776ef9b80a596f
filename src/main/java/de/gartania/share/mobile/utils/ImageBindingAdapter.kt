/*
 * Data binding adapters that fill an ImageView: one loads a URL through Picasso, and the other
 * shows a step's thumbnail or, when there is none, an icon picked from the step's content type.
 * Both leave the view as it is when the address is empty or no Picasso is bound.
 */
package de.gartania.share.mobile.utils

import android.widget.ImageView
import androidx.databinding.BindingAdapter
import com.squareup.picasso.Picasso
import de.gartania.share.base.data.room.entity.StepEntity
import de.gartania.share.mobile.R

@BindingAdapter(value = ["url", "picasso"])
fun setImageUrl(view: ImageView, url: String?, picasso: Picasso?) {
    if (!url.isNullOrEmpty() && picasso != null) {
        picasso.load(url).into(view)
    }
}

@BindingAdapter(value = ["step", "picasso"])
fun setStepImg(view: ImageView, step: StepEntity, picasso: Picasso?) {
    if (step.thumbnail == null) {
        // A null thumbnail picks a placeholder. IMAGE splits on step type: INSTRUCTION steps get a
        // generic image icon and others a camera icon. Content types not listed fall to the
        // product icon.
        view.setImageResource(when(step.contentType) {
            StepEntity.ContentType.IMAGE -> {
                if (step.stepType == StepEntity.StepType.INSTRUCTION){
                    R.drawable.ic_image
                } else {
                    R.drawable.ic_camera_black
                }

            }
            StepEntity.ContentType.VIDEO -> R.drawable.ic_camcorder
            StepEntity.ContentType.PDF -> R.drawable.ic_documents_pdf_black
            StepEntity.ContentType.TEXT -> R.drawable.ic_text
            StepEntity.ContentType.WIDGET -> R.drawable.ic_choice_feedback_black
            StepEntity.ContentType.QR_CODE -> R.drawable.ic_qrcode_black
            else -> R.drawable.ic_product_black
        })
    } else {
        // An empty but non-null thumbnail ends here and sets nothing.
        if (!step.thumbnail.isNullOrEmpty() && picasso != null) {
            picasso.load(step.thumbnail).into(view)
        }
    }
}

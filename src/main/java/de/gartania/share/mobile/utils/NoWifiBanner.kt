/*
 * A banner view that inflates its own layout into itself and hides itself when its close icon is
 * tapped.
 */
package de.gartania.share.mobile.utils

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import de.gartania.share.base.viewmodel.AuthViewModel
import de.gartania.share.mobile.databinding.NoWifiBannerBinding

class NoWifiBanner @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {
  /**
   * attachToRoot is true, so the inflated layout becomes a child of this ConstraintLayout.
   */
  private val binding = NoWifiBannerBinding.inflate(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, this, true)
  private var authViewModel: AuthViewModel? = null

  init{
    // GONE also frees the banner's space in the layout; nothing in this class makes it visible
    // again.
    binding.ivClose.setOnClickListener { visibility = View.GONE }
  }
}

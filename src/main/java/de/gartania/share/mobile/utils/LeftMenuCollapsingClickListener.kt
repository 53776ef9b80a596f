/*
 * Click handler that animates a side sheet's width between the closed and open sizes held by
 * MenuViewModelLeft, then reports the new state to it. The collapsed flag starts true and flips on
 * each click. The clicked view is hidden while the animation runs. Widths are in dp and are
 * converted to pixels with the system density.
 */
package de.gartania.share.mobile.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import android.view.animation.Interpolator
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.FragmentContainerView
import de.gartania.share.base.viewmodel.MenuViewModelLeft
import kotlin.math.max

class LeftMenuCollapsingClickListener(private val context: Context, private val menuViewModelLeft: MenuViewModelLeft, private val sheet: View, private val interpolator: Interpolator? = null) : View.OnClickListener {

    private val animatorSet = AnimatorSet()
    private var collapsed = true
    private var menu : View = sheet
    private fun getPx(px: Int): Int {
        val density = Resources.getSystem().displayMetrics.density
        return (px * density).toInt()
    }

    private fun updateButtonName(v: View) {
        if (v is TextView){
            if(!collapsed) {
                menuViewModelLeft.leftcurrentMenuButtonText.value = menuViewModelLeft.leftMenuButtonTextClose.value
            } else {
                menuViewModelLeft.leftcurrentMenuButtonText.value = menuViewModelLeft.leftMenuButtonTextOpen.value
            }

        }

    }

    override fun onClick(view: View) {
        // The flag flips first, so the code below reads the target state: true means this click
        // closes the menu.
        collapsed = !collapsed

        animatorSet.removeAllListeners()
        animatorSet.end()
        animatorSet.cancel()

        // Closing reports the state before the animation, while opening reports it only in
        // onAnimationEnd, once the width has grown.
        if(collapsed){
            menuViewModelLeft.setOpenedLeftMenu(!collapsed)
            menu.requestLayout()
        }

        view.visibility = View.GONE

        // Walks a fixed chain of views down to the ShareMenuOptionButton children and estimates
        // each label at 14 dp per character. A missing level or a wrong type throws and gives 0,
        // and no buttons also gives 0.
        var btnLength = try { sheet as ViewGroup
            val coordinatorLayout = sheet.children.first() as ViewGroup
            val searchFragment = coordinatorLayout.children.filter { it is FragmentContainerView }.first() as ViewGroup
            val menuFragment = searchFragment.children.filter { it is FragmentContainerView }.first() as ViewGroup
            val historyAndShareBtn = menuFragment.children.filter { it is LinearLayout }.first() as ViewGroup
            historyAndShareBtn.children.filter { it is ShareMenuOptionButton }.map { it as ShareMenuOptionButton}.map { (it.textView.text.toString().length * 14).toInt()}.maxOrNull()?:0
        } catch (e: Exception) {
            0
        }

        // Both sizes must be set before any click, or the !! throws.
        val collapsedW = menuViewModelLeft.menuClosedSize.value!!
        val openedW = menuViewModelLeft.menuOpenSize.value!! + 18

        // Example: an open size of 200 gives 218, and a 17-character label gives 238. So 238 wins,
        // and at density 2 the sheet animates to 476 px.
        val res = max(openedW, btnLength )

        val anim = ValueAnimator.ofInt(
            if (collapsed) getPx(res) else getPx(collapsedW),
            if (collapsed) getPx(collapsedW) else getPx(res))

        // The duration in ms equals the open width in dp, so 238 dp runs for 238 ms.
        anim.duration = res.toLong()

        anim.addUpdateListener {
            val layoutParams = menu.layoutParams
            layoutParams.width = it.animatedValue as Int
            menu.requestLayout()
        }

        anim.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // Only a TextView gets a new text: the close text when the menu is open, the open
                // text otherwise.
                updateButtonName(view)
                view.visibility = View.VISIBLE
                if(!collapsed){
                    menuViewModelLeft.setOpenedLeftMenu(!collapsed)
                    menu.requestLayout()
                }
            }
        })
        anim.start()
    }

}

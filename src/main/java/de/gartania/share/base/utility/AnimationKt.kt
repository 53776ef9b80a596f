/*
 * Extension functions on View that start show and hide animations. blink uses the legacy Animation
 * API, which interruptFadingAnimation can stop. fadeIn and fadeOut drive the view's shared
 * ViewPropertyAnimator: each cancels any running animation first, and their listeners set
 * visibility and alpha when the animation starts, ends or is cancelled. The show functions hide
 * the view, then on the next animation frame build an ObjectAnimator or a circular reveal, make
 * the view visible and start it.
 */
package de.gartania.share.base.utility

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.view.View
import android.view.ViewAnimationUtils
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.BounceInterpolator
import kotlin.math.hypot

/**
 * The defaults pulse alpha between 0.2 and 1.0 forever, reversing each cycle, so a 1000 ms
 * duration gives a 2 s dim-bright-dim cycle.
 */
fun View.blink(repeatCount: Int = Animation.INFINITE, duration: Long = 1000, startOffset: Long = 20, fromAlpha: Float = 0.2f, toAlpha: Float = 1.0f, repeatMode: Int = Animation.REVERSE) {
    startAnimation(AlphaAnimation(fromAlpha, toAlpha).also {
        it.duration = duration
        it.startOffset = startOffset
        it.repeatMode = repeatMode
        it.repeatCount = repeatCount
    })
}

fun View.fadeIn(duration: Long, startDelay: Long = 0L) {
    // Cancelling runs the previous listener's onAnimationCancel before alpha is reset to 0 here,
    // so the fade always covers the full 0 to 1 range.
    animate().cancel()
    alpha = 0f
    animate()
            .alpha(1.0f)
            .setDuration(duration)
            .setStartDelay(startDelay)
            .setListener(object : AnimatorListenerAdapter() {
                // Visibility changes only when the animation really starts, so during startDelay
                // the view keeps its previous visibility at alpha 0.
                override fun onAnimationStart(animation: Animator) {
                    visibility = View.VISIBLE
                }

                // A cancelled fade-in leaves the view fully shown instead of partly transparent.
                override fun onAnimationCancel(animation: Animator) {
                    visibility = View.VISIBLE
                    alpha = 1.0f
                }
            })
}

fun View.fadeInOut(fadeInDuration: Long = 0L, fadeOutStartDelay:Long, fadeOutDuration: Long){
    fadeIn(fadeInDuration)
    fadeOut(fadeOutDuration, fadeOutStartDelay)
}

fun View.fadeOut(duration: Long, startDelay: Long = 0L, callback: () -> Unit = {} ) {
    animate().cancel()
    // The view is forced visible and opaque, so a view that was hidden still fades out from full
    // alpha.
    alpha = 1f
    visibility = View.VISIBLE
    animate()
            .alpha(0f)
            .setDuration(duration)
            .setStartDelay(startDelay)
            .setListener(object : AnimatorListenerAdapter() {
                // The animator also calls onAnimationEnd after a cancel, so this flag keeps a
                // cancelled fade from running the callback and hiding the view.
                private var cancelled = false

                override fun onAnimationEnd(animation: Animator) {
                    if (cancelled) return
                    callback()
                    // Alpha is restored after hiding, so setting the view visible again later
                    // shows it opaque.
                    visibility = View.GONE
                    alpha = 1f
                }

                override fun onAnimationCancel(animation: Animator) {
                    cancelled = true
                    visibility = View.VISIBLE
                    alpha = 1f
                }
            })
}

/**
 * This cancels only a legacy Animation set through startAnimation, such as blink's; its listener
 * is removed before clearAnimation, and the view is then left opaque and visible.
 */
fun View.interruptFadingAnimation(){
    animation?.also {
        it.cancel()
        it.setAnimationListener(null)
    }
    clearAnimation()
    alpha = 1f
    visibility = View.VISIBLE
}

fun View.showBounceAnimation() {
    visibility = View.INVISIBLE
    // Setup waits for the next animation frame while the view is INVISIBLE, so the view is not
    // drawn at rest before the bounce drops it from 100 px above into place.
    postOnAnimation {
        val animator = ObjectAnimator.ofFloat(this, "translationY", -100f, 0f).apply {
            duration = 500
            interpolator = BounceInterpolator()
            repeatCount = 0
        }
        visibility = View.VISIBLE
        animator.start()
    }
}

fun View.showCircularRevealAnimation(centerX: Int, centerY: Int, duration: Long = 120L) {
    visibility = View.INVISIBLE
    postOnAnimation {
        // The end radius is the view's diagonal, the farthest any point of the view can be from a
        // center inside it; a 300 by 400 view gives 500.
        val anim = ViewAnimationUtils.createCircularReveal(this, centerX, centerY, 0f, hypot(this.width.toDouble(), this.height.toDouble()).toInt().toFloat())
        anim.duration = duration
        visibility = View.VISIBLE
        anim.start()
    }
}

/**
 * The defaults slide the view from 100 px above down to its resting position over 500 ms.
 */
fun View.showSlideDownAnimation(from: Float = -100f, to: Float = 0f, duration: Long = 500) {
    visibility = View.INVISIBLE
    postOnAnimation {
        val animator = ObjectAnimator.ofFloat(this, "translationY", from, to).apply {
            this.duration = duration
        }
        visibility = View.VISIBLE
        animator.start()
    }
}

fun View.showSlideLeftAnimation() {
    visibility = View.INVISIBLE
    postOnAnimation {
        // The view moves from rest to 100 px left and stays there, unlike showSlideRightAnimation,
        // which ends at rest.
        val animator = ObjectAnimator.ofFloat(this, "translationX", 0f, -100f).apply {
            duration = 500
        }
        visibility = View.VISIBLE
        animator.start()
    }
}

fun View.showSlideRightAnimation() {
    visibility = View.INVISIBLE
    postOnAnimation {
        val animator = ObjectAnimator.ofFloat(this, "translationX", -100f, 0f).apply {
            duration = 500
        }
        visibility = View.VISIBLE
        animator.start()
    }
}

/**
 * With the defaults the view ends 100 px above its layout position, because to is -100.
 */
fun View.showSlideUpAnimation(from: Float = 0f, to: Float = -100f, duration: Long = 500) {
    visibility = View.INVISIBLE
    postOnAnimation {
        val animator = ObjectAnimator.ofFloat(this, "translationY", from, to).apply {
            this.duration = duration
        }
        visibility = View.VISIBLE
        animator.start()
    }
}

/*
 * One ValueAnimator drives all the views together, writing the same animated height into each
 * view's layout params on every frame; the optional listener is added to every animator this class
 * starts.
 */
package ru.pelraro.uikit.animation

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.View

/**
 * Animates the height of views: collapse() collapses them to 0 and hides them, expand() shows them and grows them to a height.
 */
class VerticalCollapsingAnimator(private val listener: Animator.AnimatorListener? = null) {

    fun collapse(views: List<View>) {
        // Starts from the tallest view, so views of 40 and 100 px both take 100 on the first frame
        // and shrink to 0; an empty list animates 0 to 0.
        animate(views, views.maxOfOrNull { it.height } ?: 0, 0)
    }

    fun expand(views: List<View>, height: Int) {
        views.forEach { it.visibility = View.VISIBLE }
        animate(views, 0, height)
    }

    private fun animate(views: List<View>, from: Int, to: Int) {
        val animator = ValueAnimator.ofInt(from, to)
        listener?.let { animator.addListener(it) }
        animator.addUpdateListener { animation ->
            views.forEach { view ->
                view.layoutParams = view.layoutParams.apply { height = animation.animatedValue as Int }
            }
        }
        // Hiding waits for the end, so the views stay visible while they shrink.
        if (to == 0) {
            animator.addListener(object : android.animation.AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    views.forEach { it.visibility = View.GONE }
                }
            })
        }
        animator.start()
    }
}

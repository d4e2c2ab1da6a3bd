/*
 * Lays out and animates the content of the custom snackbar. The builder calls its setters to fill
 * in the icon, background, message, label and action, and the snackbar base class calls its
 * ContentViewCallback hooks. The display and action callbacks stay in fields until
 * animateContentIn runs the display one, a click on the action runs the action one, and
 * animateContentOut clears both. Whether the icon pops in is passed from setIcon to
 * animateContentIn through a view tag.
 */
package com.almevan.buymaapp.ui.base.snackbar

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import coil.Coil
import coil.request.ImageRequest
import com.almevan.buymaapp.AppsUtils
import com.almevan.buymaapp.databinding.ViewCustomSnackbarBinding
import com.almevan.buymaapp.extension.colorFilter
import com.almevan.buymaapp.extension.getDp2PxInt
import com.almevan.buymaapp.extension.hideSnackbar
import com.almevan.buymaapp.extension.layoutInflater
import com.almevan.buymaapp.extension.setOnCleanClickListener
import com.almevan.buymaapp.extension.showingSnackbar
import com.google.android.material.snackbar.ContentViewCallback

class CustomSnackbarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), ContentViewCallback {
    private var callbackOnDisplay: (() -> Unit)? = null
    private var callbackOnAction: (() -> Unit)? = null

    var binding: ViewCustomSnackbarBinding

    init {
        // Inflating with this as the parent attaches the layout's views directly to this
        // ConstraintLayout.
        binding = ViewCustomSnackbarBinding.inflate(layoutInflater, this)
    }

    fun setBackground(@DrawableRes bgDrawableRes: Int, @ColorRes bgColorRes: Int?) {
        binding.layoutCustomSnackbar.run {
            val bgDrawable = AppsUtils.getExDrawable(bgDrawableRes)
            bgColorRes?.let { bgDrawable.colorFilter(AppsUtils.getExColor(it)) }
            background = bgDrawable
            // Padding is 20 dp horizontally and 16 dp vertically, converted to pixels.
            setPadding(20f.getDp2PxInt(), 16f.getDp2PxInt(), 20f.getDp2PxInt(), 16f.getDp2PxInt())
        }
    }

    fun setIcon(@DrawableRes iconDrawableRes: Int, flagAnim: Boolean, flagHide: Boolean) {
        binding.icon.run {
            // Coil loads the resource asynchronously, so the image may appear after the view is
            // already shown.
            Coil.imageLoader(context)
                .enqueue(ImageRequest.Builder(context).data(iconDrawableRes).target(this@run).build())
            // The animation flag is stored under the view's own id and read back in
            // animateContentIn.
            setTag(id, flagAnim)
            visibility = if (flagHide) GONE else VISIBLE
        }
    }

    fun setMessage(message: CharSequence, @ColorRes colorRes: Int?) {
        binding.message.run {
            text = message
            colorRes?.let { setTextColor(AppsUtils.getExColor(it)) }
            // An empty message collapses its view to GONE; setLabel and setAction do the same for
            // their views.
            visibility = if (message.isNotEmpty()) VISIBLE else GONE
        }
    }

    fun setLabel(label: CharSequence, @ColorRes colorRes: Int?) {
        binding.label.run {
            text = label
            colorRes?.let { setTextColor(AppsUtils.getExColor(it)) }
            visibility = if (label.isNotEmpty()) VISIBLE else GONE
        }
    }

    /**
     * Clones the current constraints, edits them and applies them back, then makes the inner
     * layout fill the width with wrap-content height.
     */
    fun setLayoutAction() {
        ConstraintSet().run {
            clone(binding.layoutCustomSnackbar)
            // A width of 0 means match constraints: message and label stretch to fill the space
            // their constraints allow, and the message ends where the action starts.
            constrainWidth(binding.message.id, 0)
            constrainWidth(binding.label.id, 0)
            connect(binding.message.id, ConstraintSet.END, binding.action.id, ConstraintSet.START, 0)
            applyTo(binding.layoutCustomSnackbar)
            binding.layoutCustomSnackbar.layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    fun setAction(name: CharSequence, @ColorRes colorRes: Int?, action: () -> Unit) {
        binding.action.run {
            text = name
            colorRes?.let { setTextColor(AppsUtils.getExColor(it)) }
            // On click, the action callback runs first, then the snackbar is hidden, then the
            // caller's action runs.
            setOnCleanClickListener {
                // callback
                callbackOnAction?.invoke()
                hideSnackbar()
                // action
                action.invoke()
            }
            visibility = if (name.isNotEmpty()) VISIBLE else GONE
        }
    }

    fun setDisplayCallback(callback: () -> Unit) {
        callbackOnDisplay = callback
    }

    fun setActionCallback(callback: () -> Unit) {
        callbackOnAction = callback
    }

    /**
     * Called as the bar slides in: it hides the keyboard, closes any copy action mode, runs the
     * display callback, and then may scale the icon.
     */
    override fun animateContentIn(delay: Int, duration: Int) {
        AppsUtils.hideKeyboard(this)
        AppsUtils.getCopyActionModeController().closeActionMode()
        // callback
        callbackOnDisplay?.invoke()
        // anim
        ObjectAnimator
            .ofFloat(binding.icon, View.SCALE_X, 0F, 0.90F)
            .run { this }
            .apply {
                val scaleX = this
                val scaleY = ObjectAnimator
                    .ofFloat(binding.icon, View.SCALE_Y, 0F, 0.90F)
                AnimatorSet().run {
                    interpolator = OvershootInterpolator()
                    this.duration = 1000L
                    playTogether(scaleX, scaleY)
                    // The icon scales from 0 to 0.9 over 1000 ms with overshoot, but only when the
                    // tag holds true; otherwise the animators are built but never started.
                    if (binding.icon.getTag(binding.icon.id) == true) start()
                }
            }
    }

    /**
     * Once the callbacks are cleared, a late click after dismissal runs only the caller's action;
     * showingSnackbar is also reset to null.
     */
    override fun animateContentOut(delay: Int, duration: Int) {
        callbackOnDisplay = null
        callbackOnAction = null
        showingSnackbar = null
    }
}

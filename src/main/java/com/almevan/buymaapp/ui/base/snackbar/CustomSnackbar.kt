/*
 * Builds a customized Material snackbar from a chain of builder calls. The Builder only records
 * options. build() finds a suitable parent from the anchor view, inflates the snackbar layout,
 * casts its root to CustomSnackbarView and pushes each recorded option into that view. It then
 * wraps the view in a CustomSnackbar with slide animation, the chosen duration and
 * swipe-to-dismiss in any direction. Display and action callbacks are handed to the view, which
 * runs them from its own animation and click hooks.
 */
package com.almevan.buymaapp.ui.base.snackbar

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.almevan.buymaapp.AppsUtils
import com.almevan.buymaapp.R
import com.almevan.buymaapp.extension.getDp2PxInt
import com.almevan.buymaapp.extension.findSuitableParent
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar

/**
 * The same view serves as both the content and the ContentViewCallback, so the base bar drives
 * that view's animateContentIn and animateContentOut.
 */
class CustomSnackbar(parent: ViewGroup, content: CustomSnackbarView) : BaseTransientBottomBar<CustomSnackbar>(parent, content, content) {

    /**
     * Each setter changes one field and returns this builder, so calls can be chained; no view is
     * touched until build.
     */
    data class Builder(
        private val anchorView: View
    ) {
        // view
        @DrawableRes
        private var bgDrawableRes = R.drawable.shape_snackbar_square

        /**
         * Null leaves the background drawable untinted.
         */
        @ColorRes
        private var bgColorRes: Int? = null

        @DrawableRes
        private var iconRes = R.drawable.ic_almevan_circle
        private var hideIcon: Boolean = false
        /**
         * Set only through emphasizeIcon, which reads hideIcon at the moment it is called.
         */
        private var emphasizeIcon: Boolean = false

        private var message: CharSequence? = null

        @ColorRes
        private var messageColorRes: Int? = null

        private var actionName: CharSequence? = null

        @ColorRes
        private var actionColorRes: Int? = null
        /**
         * Ignored by build unless actionName is also set.
         */
        private var action: (() -> Unit)? = null

        private var label: CharSequence? = null

        @ColorRes
        private var labelColorRes: Int? = null

        // callback
        private var callbackOnDisplay: (() -> Unit)? = null
        private var callbackOnAction: (() -> Unit)? = null

        fun bgDrawable(@DrawableRes bgDrawableRes: Int) = apply {
            this.bgDrawableRes = bgDrawableRes
        }

        fun bgColor(@ColorRes bgColorRes: Int) = apply {
            this.bgColorRes = bgColorRes
        }

        fun icon(@DrawableRes iconRes: Int) = apply {
            this.iconRes = iconRes
        }

        fun hideIcon() = apply {
            this.hideIcon = true
        }

        /**
         * Order matters: hideIcon().emphasizeIcon() leaves this false, while
         * emphasizeIcon().hideIcon() leaves it true even though the icon is then hidden.
         */
        fun emphasizeIcon() = apply {
            this.emphasizeIcon = !this.hideIcon
        }

        /**
         * Both spans cover the whole text, and passing null for typeFace or textSize skips that
         * span. The default size is read from resources on every call.
         */
        fun message(
            message: CharSequence,
            typeFace: Int? = Typeface.NORMAL,
            textSize: Int? = AppsUtils.getRes().getDimensionPixelSize(R.dimen.font_size_snackbar)

        ) = apply {
            this.message = SpannableString(message).apply {
                typeFace?.let { typeface -> setSpan(StyleSpan(typeface), 0, message.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) }
                textSize?.let { size -> setSpan(AbsoluteSizeSpan(size), 0, message.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) }
            }
        }

        fun messageColor(@ColorRes messageColor: Int) = apply {
            this.messageColorRes = messageColor
        }

        /**
         * Without underLine the text is still wrapped in a SpannableString, but with no spans.
         */
        fun actionName(actionName: CharSequence, underLine: Boolean = false) = apply {
            this.actionName = SpannableString(actionName).apply {
                if (underLine) {
                    setSpan(UnderlineSpan(), 0, actionName.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
        }

        fun actionColor(@ColorRes actionColorRes: Int) = apply {
            this.actionColorRes = actionColorRes
        }

        fun action(action: () -> Unit) = apply {
            this.action = action
        }

        fun label(label: CharSequence) = apply {
            this.label = label
        }

        fun labelColor(@ColorRes labelColorRes: Int) = apply {
            this.labelColorRes = labelColorRes
        }

        fun setOnDisplay(callback: () -> Unit) = apply {
            this.callbackOnDisplay = callback
        }

        fun setOnAction(callback: () -> Unit) = apply {
            this.callbackOnAction = callback
        }

        /**
         * [Build 完了]
         */
        fun build(showDuration: Int = Snackbar.LENGTH_SHORT): CustomSnackbar? {
            // Returns null when no suitable parent is found or the inflated root is not a
            // CustomSnackbarView; the returned bar is built but not shown.
            this.anchorView
                .findSuitableParent()
                ?.let { parent ->
                    val customSnackbar =
                        LayoutInflater
                            .from(parent.context)
                            .inflate(R.layout.layout_custom_snackbar, parent, false)
                            .let { it as? CustomSnackbarView }
                            ?.apply {
                                // Always applied, so the message width is tied to the action
                                // button even when no action is set.
                                setLayoutAction()
                                setBackground(bgDrawableRes, bgColorRes)
                                setIcon(iconRes, emphasizeIcon, hideIcon)
                                message?.let { message -> setMessage(message, messageColorRes) }
                                // Both the name and the lambda are needed; if either is missing,
                                // setAction is skipped entirely.
                                if (actionName != null && action != null) {
                                    setAction(actionName!!, actionColorRes, action!!)
                                }
                                label?.let { label ->
                                    if (label.isNotEmpty()) setLayoutAction()
                                    setLabel(label, labelColorRes)
                                }
                                // The callbacks are only stored on the view here; the view invokes
                                // them when it is shown or when its action is clicked.
                                callbackOnDisplay?.let { cb -> setDisplayCallback(cb) }
                                callbackOnAction?.let { cb -> setActionCallback(cb) }
                            }
                            ?.let { CustomSnackbar(parent, it) }
                            ?.apply {
                                animationMode = ANIMATION_MODE_SLIDE
                                duration = showDuration
                                // A fresh Behavior lets the user swipe the bar away in any
                                // direction.
                                behavior = Behavior().apply { setSwipeDirection(Behavior.SWIPE_DIRECTION_ANY) }
                            }
                    // Still null if the inflated root failed the cast.
                    return customSnackbar
                }
                ?: return null
        }
    }

    /**
     * The outer bar view is made transparent with 2 dp of bottom padding, so only the inner
     * layout's background drawable is seen.
     */
    init {
        view.run {
            setBackgroundResource(R.color.transparent)
            setPadding(0, 0, 0, 2f.getDp2PxInt())
        }
    }
}

/*
 * Extension functions that control how views react to taps, long presses and the keyboard. Click
 * listeners first disable the view briefly, dismiss the snackbar and copy action mode, and may
 * close the appraisal chatbot; then they run haptic or sound feedback and the caller's listener.
 * Feedback flows from effectOnClick through effectHapticClick, effectHapticSwitch and
 * hapticFeedback. Debouncing depends on delayOnLifecycle to re-enable a view, and executeOnce and
 * blockClickTwice both use the same isEnabled flag. Text helpers turn the first match of a
 * substring in a TextView into a coloured clickable span or a styled span.
 */
package com.almevan.buymaapp.extension

import android.content.Context
import android.graphics.Color
import android.media.AudioManager
import android.os.VibrationEffect
import android.os.Vibrator
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.SoundEffectConstants
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.LifecycleOwner

import com.almevan.buymaapp.R
import com.almevan.buymaapp.delayOnLifecycle
import com.almevan.buymaapp.getCopyActionModeController
import com.almevan.buymaapp.getCtx
import com.almevan.buymaapp.getExColor
import com.almevan.buymaapp.getRes
import com.almevan.buymaapp.isAboveOS10
import com.almevan.buymaapp.isAboveOS11
import com.almevan.buymaapp.isAboveOS15
import com.almevan.buymaapp.main
import com.almevan.buymaapp.ui.base.NaviView
import com.almevan.buymaapp.ui.base.component.ImeShowable
import com.almevan.buymaapp.ui.base.component.KeyboardDetectableFrameLayout

/**
 * Both defaults are false, so soundEffectsEnabled is false too. Listeners therefore give no haptic
 * or sound feedback unless callers pass true.
 */
val defaultHapticFeedbackEnabled by lazy { false }
val defaultSoundEffectsEnabled by lazy { false }
// Click sound is only used when haptic feedback is off by default
val soundEffectsEnabled by lazy { !defaultHapticFeedbackEnabled && defaultSoundEffectsEnabled }

/**
 * The behavior is set before the bars are shown or hidden. The wrapper values are passed to
 * WindowInsetsControllerCompat as they are.
 */
fun Window.controlWindowInsets(isShow: Boolean, behavior: BehaviorOption, type: TypeOption) {
    WindowInsetsControllerCompat(this, decorView).run {
        systemBarsBehavior = behavior.value

        if (isShow) {
            show(type.value)
        } else {
            hide(type.value)
        }
    }
}

/**
 * If the current text contains string, only its first match becomes clickable and coloured. For
 * example, in "Agree to Terms" the span for "Terms" covers 9 to 14. Otherwise the text is replaced
 * by string alone, and all of it is clickable.
 */
fun TextView.setLinkableText(
    string: CharSequence,
    textColorId: Int,
    underline: Boolean? = true,
    callbacks: (() -> Unit)? = null
) {
    val clickableSpan: ClickableSpan = object : ClickableSpan() {
        override fun onClick(view: View) {
            // This disables the TextView for 500 ms, so a double tap on the link runs callbacks
            // only once.
            blockClickTwice()
            callbacks?.invoke()
        }

        override fun updateDrawState(ds: TextPaint) {
            // A null underline means no underline. Because super is not called, the paint keeps
            // its colour, and the colour comes from the ForegroundColorSpans.
            ds.isUnderlineText = underline == true
        }
    }

    // ClickableSpan only gets taps through LinkMovementMethod. The transparent highlight hides the
    // press background.
    this.highlightColor = Color.TRANSPARENT
    this.movementMethod = LinkMovementMethod.getInstance()

    if (this.text.contains(string)) {
        val startSpan = this.text.indexOf(string.toString())
        val endSpan = startSpan + string.length

        val spannableString = SpannableString(this.text).apply {
            setSpan(clickableSpan, startSpan, endSpan, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            // The whole text keeps the view's colour. The link colour span is added after it over
            // the narrower range, so only the link shows textColorId.
            setSpan(ForegroundColorSpan(this@setLinkableText.currentTextColor), 0, this@setLinkableText.text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(ForegroundColorSpan(getExColor(textColorId)), startSpan, endSpan, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        this.text = spannableString
    } else {
        val spannableString = SpannableString(string).apply {
            setSpan(clickableSpan, 0, string.length, 0)
            setSpan(ForegroundColorSpan(getExColor(textColorId)), 0, string.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        this.text = spannableString
    }
}

/**
 * Undoes setLinkableText by clearing the text, the movement method and any click listener.
 */
fun TextView.releaseLinkableText() {
    text = null
    movementMethod = null
    setOnClickListener(null)
}

/**
 * Applies StyleSpan(style) to the first match of str only, where style is a Typeface style such as
 * BOLD. With a null receiver it builds an empty string, and the safe call skips the assignment.
 */
fun TextView?.setStyledText(str: String, style: Int) {
    val spannableString = SpannableString(this?.text ?: "").apply {
        val startSpan = (this@setStyledText?.text ?: "").indexOf(str)
        val endSpan = startSpan + str.length

        // Leave the text unstyled when str does not occur in it
        if (startSpan >= 0) {
            setSpan(StyleSpan(style), startSpan, endSpan, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    this?.text = spannableString
}

/**
 * A long press closes the appraisal chatbot if it is open; otherwise it starts copy action mode.
 * Errors are reported through nonFatalExc and not rethrown. The press is always consumed, even
 * when the context has no main activity.
 */
fun TextView?.setCopyActionMode(text: String? = null) {
    this?.run {
        if (text != null) {
            this.text = text
        }

        setOnLongClickListener { view ->
            view.context?.main()?.let { activity ->
                if (activity.isAppraisalChatbotOpened()) {
                    activity.closeAppraisalChatbot()
                } else {
                    try {
                        getCopyActionModeController().startCopyActionMode(view)
                    } catch (e: Exception) {
                        e.nonFatalExc()
                    }
                }
            }

            true
        }
    }
}

/**
 * The system click sound is turned off so that only effectOnClick decides on sound. The steps run
 * in a fixed order: debounce, hide the snackbar, close copy mode, give feedback, then call
 * listener.
 */
fun View.setOnCleanClickListener(isOnHaptic: Boolean = defaultHapticFeedbackEnabled, isOnSound: Boolean = soundEffectsEnabled, listener: (View) -> Unit) {
    isSoundEffectsEnabled = false

    setOnClickListener {
        blockClickTwice()
        hideSnackbar()
        getCopyActionModeController().closeActionMode()
        effectOnClick(isOnHaptic, isOnSound)
        listener(it)
    }
}

/**
 * The activity is looked up once, when the listener is set. If it is null, taps still debounce but
 * listener never runs. With blockByChatbot set, a tap while the chatbot is open only closes it.
 * Without it, the chatbot is closed with 0L and listener still runs.
 */
fun View.setOnClickChatbotListener(blockByChatbot: Boolean = true, isOnHaptic: Boolean = defaultHapticFeedbackEnabled, isOnSound: Boolean = soundEffectsEnabled, listener: (View) -> Unit) {
    isSoundEffectsEnabled = false
    val activity = this.context?.main()

    setOnClickListener {
        blockClickTwice()
        hideSnackbar()
        getCopyActionModeController().closeActionMode()

        activity?.run {
            if (blockByChatbot) {
                if (isAppraisalChatbotOpened()) closeAppraisalChatbot()
                else {
                    effectOnClick(isOnHaptic, isOnSound)
                    listener(it)
                }
            } else {
                if (isAppraisalChatbotOpened()) {
                    closeAppraisalChatbot(0L)
                }

                effectOnClick(isOnHaptic, isOnSound)
                listener(it)
            }
        }
    }
}

/**
 * There is no debouncing, no snackbar or copy mode handling, and no feedback.
 */
fun View.setOnSilentClickListener(listener: (View) -> Unit) {
    isHapticFeedbackEnabled = false
    isSoundEffectsEnabled = false

    setOnClickListener {
        listener(it)
    }
}

private fun View.effectOnClick(isOnHaptic: Boolean = defaultHapticFeedbackEnabled, isOnSound: Boolean = soundEffectsEnabled) {
    if (isOnHaptic) {
        effectHapticClick()
    }

    if (isOnSound) {
        effectSoundClick()
    }
}

/**
 * Taps while the view is disabled are ignored. This shares isEnabled with blockClickTwice, so
 * either one can suppress the other.
 */
fun View.executeOnce(releaseDelayMillis: Long = 1000L, execute: (View) -> Unit) {
    if (isEnabled) {
        isEnabled = false
        execute(this)

        delayOnLifecycle(releaseDelayMillis) {
            isEnabled = true
        }
    }
}

/**
 * For a ViewGroup, only the direct children lose their listeners; the group itself and deeper
 * descendants keep theirs.
 */
fun View.releaseView(parent: ViewGroup? = null) {
    if (this is ViewGroup) {
        children.forEach {
            it.setOnClickListener(null)
        }
    } else {
        setOnClickListener(null)
    }

    parent?.removeView(this)
}

/**
 * The view is re-enabled only through delayOnLifecycle after delayMillis.
 */
fun View.blockClickTwice(delayMillis: Long = 500L) {
    isEnabled = false

    delayOnLifecycle(delayMillis) {
        this.isEnabled = true
    }
}

/**
 * A tap on any given view performs a click on the receiver, and null entries are skipped. The
 * given views also get the debounce and snackbar handling of setOnCleanClickListener.
 */
fun View.syncClickListenerWith(vararg views: View?) = views.forEach { view ->
    view?.setOnCleanClickListener {
        this@syncClickListenerWith.performClick()
    }
}

/**
 * On OS 15 and above, this needs both owner and a main activity. It pads the bottom of targetView
 * to the IME height, but only while the top visible fragment is ImeShowable. For a
 * KeyboardDetectableFrameLayout target, navi_height is subtracted: an IME of 900 with navi 150
 * gives 750. Below OS 15, the navigation view is hidden while the keyboard is visible.
 */
fun KeyboardDetectableFrameLayout.setImeListener(owner: LifecycleOwner? = null, targetView: View? = this) {
    if (isAboveOS15) {
        val activity = this@setImeListener.context?.main()

        if (activity != null && owner != null) {
            activity.homeViewModel.liveIme().observe(owner) { ime ->
                if (activity.supportFragmentManager.getTopVisibleFragment() is ImeShowable) {
                    if (ime > 0) {
                        targetView?.setPadding(
                            targetView.paddingLeft,
                            targetView.paddingTop,
                            targetView.paddingRight,
                            if (targetView is KeyboardDetectableFrameLayout) {
                                ime.toInt() - getRes().getDimensionPixelSize(R.dimen.navi_height)
                            } else {
                                ime.toInt()
                            }
                        )
                    } else {
                        targetView?.setPadding(
                            targetView.paddingLeft,
                            targetView.paddingTop,
                            targetView.paddingRight,
                            0
                        )
                    }
                }
            }
        }
    } else {
        setKeyboardListener(
            object : KeyboardDetectableFrameLayout.OnKeyboardListener {
                override fun onKeyboardDetect(isVisible: Boolean) {
                    if (isVisible) {
                        NaviView.hide()
                    } else {
                        NaviView.show(false)
                    }
                }
            },
            context?.main()?.supportFragmentManager
        )
    }
}

/**
 * playSoundEffect plays nothing while sound effects are disabled, so they are enabled around the
 * call and then turned off again.
 */
fun View.effectSoundClick(soundConstant: Int = SoundEffectConstants.CLICK) {
    isSoundEffectsEnabled = true
    playSoundEffect(soundConstant)
    isSoundEffectsEnabled = false
}

/**
 * This plays on the main activity's root view and does nothing when the context has no main
 * activity.
 */
fun Context.effectSoundClick(soundConstant: Int = AudioManager.FX_KEY_CLICK) {
    this.main()?.rootView?.run {
        isSoundEffectsEnabled = true
        playSoundEffect(soundConstant)
        isSoundEffectsEnabled = false
    }
}

/**
 * isTick picks EFFECT_TICK; otherwise EFFECT_CLICK is used. Below OS 10 nothing happens.
 */
fun effectHapticClick(isTick: Boolean = true) {
    if (isAboveOS10) {
        effectHapticSwitch(
            isTick,
            VibrationEffect.EFFECT_TICK,
            VibrationEffect.EFFECT_CLICK
        )
    }
}

private fun effectHapticSwitch(toggle: Boolean = false, onEffect: Int, offEffect: Int) {
    hapticFeedback(
        HapticCategoryType.PREDEFINED_EFFECTS,
        if (toggle) onEffect else offEffect
    )
}

/**
 * The vibrator is fetched from getCtx on every call, and a null vibrator yields no vibration. For
 * COMPOSITION_PRIMITIVES, effect is used as a primitive id and needs OS 11.
 */
private fun hapticFeedback(categoryType: HapticCategoryType, effect: Int) {
    val vibrator = ContextCompat.getSystemService(getCtx(), Vibrator::class.java)

    when (categoryType) {
        HapticCategoryType.PREDEFINED_EFFECTS -> {
            if (isAboveOS10) vibrator?.vibrate(VibrationEffect.createPredefined(effect))
        }
        HapticCategoryType.COMPOSITION_PRIMITIVES -> {
            if (isAboveOS11) vibrator?.vibrate(VibrationEffect.startComposition().addPrimitive(effect).compose())
        }
    }
}

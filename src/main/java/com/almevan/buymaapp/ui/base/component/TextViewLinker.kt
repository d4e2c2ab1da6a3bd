/*
 * A text view that acts as a link. A tap either closes the appraisal chatbot, opens a web view or
 * pushes a search result list, depending on state that callers set through setSearchParams,
 * setWebLink and title. The view registers itself as its own click listener and diverts any
 * outside listener into clickListener, which onClick calls before doing its own navigation.
 * setLinkableText sets the visible text and color independently of that search state.
 */
package com.almevan.buymaapp.ui.base.component

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.UnderlineSpan
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorRes
import androidx.appcompat.widget.AppCompatTextView
import com.almevan.buymaapp.AppsUtils
import com.almevan.buymaapp.R
import com.almevan.buymaapp.extension.addFragment
import com.almevan.buymaapp.extension.closeAppraisalChatbot
import com.almevan.buymaapp.extension.createWebViewFragment
import com.almevan.buymaapp.extension.soundEffectsEnabled
import com.almevan.buymaapp.extension.isAppraisalChatbotOpened
import com.almevan.buymaapp.extension.log
import com.almevan.buymaapp.ui.searchresult.SearchItemListFragment
import org.joda.time.IllegalInstantException

class TextViewLinker(context: Context, attrs: AttributeSet) : AppCompatTextView(context, attrs),
    View.OnClickListener {
    init {
        setOnClickListener(this)
    }

    /**
     * Only the view itself reaches the real listener slot. Any other listener, including null,
     * just replaces clickListener, so outside code cannot remove the navigation in onClick. Sound
     * effects are reapplied from the extension value on every call.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        setSoundEffectsEnabled(soundEffectsEnabled)
        if (l == this) super.setOnClickListener(l)
        else clickListener = l
    }

    override fun onClick(v: View?) {
        clickListener?.onClick(this)
        try {
            // Without search params, a tap only notifies the outside listener and logs nothing.
            if (searchParams != null) {
                context?.let {
                    AppsUtils.main(it)?.let { activity ->
                        if (activity.isAppraisalChatbotOpened()) {
                            activity.closeAppraisalChatbot()
                        } else if (this.isWebLink && this.title != null) {
                            // When the panel is visible, navigation runs in hidePanelView's
                            // callback, so the new screen opens only after the panel is hidden.
                            if (activity.panelLayout.visibility == View.VISIBLE) {
                                activity.hidePanelView {
                                    activity.createWebViewFragment("$title", searchParams!!)
                                }
                            } else activity.createWebViewFragment("$title", searchParams!!)
                        } else {
                            val fragment = SearchItemListFragment.createInstance(
                                searchParams, "Detail", title = "$title"
                            )
                            if (activity.panelLayout.visibility == View.VISIBLE) activity.hidePanelView {
                                activity.addFragment(fragment, SearchItemListFragment.TAG)
                            } else activity.addFragment(fragment, SearchItemListFragment.TAG)
                        }
                    }
                }
                log(TAG, "TextViewLinker clicked : ${title!!}")
            }
        } catch (e: NullPointerException) {
            log(TAG, e.fillInStackTrace().toString())
        } catch (e: IllegalInstantException) {
            log(TAG, e.toString())
        }
    }

    private var clickListener: OnClickListener? = null

    var title: String? = null
    private var searchParams: String? = null
    private var isWebLink: Boolean = false

    fun setSearchParams(searchQuery: String?) {
        searchParams = searchQuery
    }

    fun setWebLink(isWebLink: Boolean) {
        this.isWebLink = isWebLink
    }

    fun setLinkableText(
        text: CharSequence?,
        @ColorRes textColorId: Int = R.color.key_color_green,
        wantUnderLine: Boolean = false
    ) {
        // A null text leaves the current text and color untouched.
        if (text != null) {
            val linkSpan = SpannableString(text)
            // The span runs from 0 to text.length, so the underline covers the whole text.
            if (wantUnderLine) linkSpan.setSpan(UnderlineSpan(), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            setText(linkSpan)
            setTextColor(AppsUtils.getExColor(textColorId))
        }
    }

    companion object {
        private const val TAG = "TextViewLinker"
    }
}

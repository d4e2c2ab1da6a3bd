/*
 * Shows the trade-completion screen, where the user rates one order in four star rows, writes an
 * optional comment and submits both. onCreateView reads the order from the arguments, builds the
 * OrderComplete record and links the shared completion presenter into this screen's presenter.
 * onViewCreated then wires the stars, links, comment watcher and submit button. The submit click
 * checks the comment, fills the record and hands it to one of two presenter paths. The presenter
 * calls back into onErrorCheckComment or refreshOrderList with the result.
 */
package com.almevan.buymaapp.ui.mypage.orderlist.complete

import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.view.children
import androidx.core.view.forEachIndexed
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment

import com.almevan.buymaapp.AppsUtils
import com.almevan.buymaapp.R
import com.almevan.buymaapp.data.remote.model.orderlist.OrderComplete
import com.almevan.buymaapp.data.remote.model.orderlist.OrderItem
import com.almevan.buymaapp.databinding.CompleteTradeFragmentBinding
import com.almevan.buymaapp.databinding.LayoutStarEvaluationTotalBinding
import com.almevan.buymaapp.extension.sendGA4Event
import com.almevan.buymaapp.extension.setParam
import com.almevan.buymaapp.extension.transformDatePattern
import com.almevan.buymaapp.extension.visibleIfOrInvisible
import com.almevan.buymaapp.extension.disableRippleEffect
import com.almevan.buymaapp.extension.setVisibleWith
import com.almevan.buymaapp.extension.screenHeight
import com.almevan.buymaapp.extension.openWebLinker
import com.almevan.buymaapp.extension.getTopVisibleFragment
import com.almevan.buymaapp.extension.charCount
import com.almevan.buymaapp.extension.setImeListener
import com.almevan.buymaapp.extension.setLinkableText
import com.almevan.buymaapp.extension.setStyledText
import com.almevan.buymaapp.extension.setOnCleanClickListener
import com.almevan.buymaapp.extension.releaseLinkableText
import com.almevan.buymaapp.ui.base.DisplayData
import com.almevan.buymaapp.ui.base.component.ImeShowable
import com.almevan.buymaapp.ui.mypage.orderlist.OrderListFragment
import com.almevan.buymaapp.ui.mypage.orderlist.common.OrderCompleteFragment
import com.almevan.buymaapp.ui.mypage.orderlist.common.OrderCompletePresenter

class CompleteTradeFragment : OrderCompleteFragment(), CompleteTradeContract.IView, ImeShowable {

    override var presenter: CompleteTradeContract.IPresenter = CompleteTradePresenter(this)

    private var binding: CompleteTradeFragmentBinding? = null
    /**
     * Built in onCreateView holding only the trade id. It gets its ratings, comment and date just
     * before posting, so it must not be read before onViewCreated has run.
     */
    private lateinit var completeInfo: OrderComplete

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = CompleteTradeFragmentBinding.inflate(inflater, container, false)
        // Newer OS versions need the typed getParcelable overload. Without arguments, targetOrder
        // stays null and every field read from it below becomes null.
        targetOrder = arguments?.run {
            if (AppsUtils.isAboveOS13()) getParcelable(
                BUNDLE_ORDER_ITEM,
                OrderItem::class.java
            ) else getParcelable(BUNDLE_ORDER_ITEM) as? OrderItem
        }
        completeInfo = OrderComplete(targetOrder?.trade_id?.toString())
        presenterOrderComplete = OrderCompletePresenter(this)
        // Must run after presenterOrderComplete is created, because the screen's presenter
        // receives that same instance to use in its posting path.
        presenter.embedOrderCompletePresenter(presenterOrderComplete)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.run {
            // While the comment box has focus and the keyboard is open, a drag that starts outside
            // the box closes the keyboard. Returning false leaves the touch for the ScrollView to
            // scroll.
            scrollView.setOnTouchListener { v, event ->
                if (evaluationComment.isFocused) {
                    if (AppsUtils.isOpenKeyboard(v) && event.action == MotionEvent.ACTION_MOVE) {
                        val rect = Rect()
                        evaluationComment.getGlobalVisibleRect(rect)
                        if (!rect.contains(event.rawX.toInt(), event.rawY.toInt())) {
                            closeEdit()
                        }
                    }
                }
                false
            }
            root.setImeListener(viewLifecycleOwner)
            tvItemName.text = targetOrder?.item_name
            tvPsName.text = targetOrder?.buyer_nickname
            val titleList = listOf("総合満足度", "応対の丁寧さ", "返信の速さ", "梱包の丁寧さ")
            // Parallel to titleList by index. Only rows 1 and 2 get a visible "no inquiry"
            // checkbox, so those two ratings can be cleared to 0.
            val skipStarList = listOf(false, true, true, false)
            // Each child of layoutEvaluation is one rating row, and index picks its title and skip
            // flag. Row 0 is also the overall rating, which drives the low-rating UI.
            layoutEvaluation.forEachIndexed { index, view ->
                val layoutStar: LinearLayout?
                when (index) {
                    0 -> {
                        LayoutStarEvaluationTotalBinding.bind(starEvaluationTotal.root).run {
                            tvComplainItem
                                .setLinkableText(
                                    tvComplainItem.text,
                                    R.color.dim_gray
                                ) {
                                    activity.openWebLinker(
                                        "https://help.example/buy/ship-to-arrival/5004.html",
                                        "商品に問題がある場合"
                                    )
                                }
                            tvLowEvaluation.setStyledText("評価コメントは必須となります", 1)
                        }
                    }
                    else -> {}
                }
                view.findViewById<TextView>(R.id.tv_evaluation_title).text = titleList[index]
                layoutStar = view.findViewById(R.id.layout_star)
                layoutStar?.let { ll ->
                    val cbNoInquiry = view.findViewById<CheckBox>(R.id.cb_no_inquiry)
                    cbNoInquiry?.let { cb ->
                        cb.visibility = visibleIfOrInvisible(skipStarList[index])
                        cb.disableRippleEffect()
                        // Checking the box deselects and disables every star, so getStarRate gives
                        // 0. Unchecking selects all stars again, so the rate goes back to the full
                        // count.
                        cb.setOnCheckedChangeListener { _, isChecked ->
                            closeEdit()
                            if (isChecked) {
                                unselectStar(ll)
                            } else {
                                selectStar(ll)
                            }
                        }
                        ll.forEachIndexed { sidx, star ->
                            selectStar(ll)
                            star.setOnCleanClickListener {
                                // While the checkbox is checked the stars stay cleared. Row 0
                                // still re-checks the low-rating state on every tap.
                                if (!cb.isChecked) {
                                    selectStar(ll, sidx)
                                }
                                if (index == 0) {
                                    // A rate of 2 or less counts as low. Tapping the second star
                                    // selects indices 0 and 1, so the rate is 2 and
                                    // onTotalEvaluation(true) makes the comment required.
                                    onTotalEvaluation(getStarRate(ll) <= 2)
                                }
                            }
                        }
                    }
                }
            }
            labelNotice2.setLinkableText(labelNotice2.text, R.color.dim_gray) {
                activity.openWebLinker(
                    "https://help.example/buy/ship-to-arrival/3404.html#01",
                    "出品者への評価について"
                )
            }
            evaluationComment.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    val stars = starEvaluationTotal.layoutStar
                    // Applies the same rule as onTotalEvaluation on every keystroke. The button is
                    // enabled when the overall rate is above 2 or the text has a non-blank
                    // character.
                    btnCompleteTrade.isEnabled = getStarRate(stars) > 2 || (s?.isNotBlank() == true)
                }

                override fun afterTextChanged(s: Editable?) {
                }

            })
            tvSafety.setLinkableText("各種補償制度", R.color.dim_gray) {
                activity.openWebLinker(
                    "https://help.example/buy/hosho/1004.html",
                    "各種補償制度"
                )
            }
            tvSafety.setLinkableText("鑑定サービス", R.color.dim_gray) {
                activity.openWebLinker(
                    "https://help.example/buy/hosho/5205.html",
                    "鑑定サービス"
                )
            }
            tvSafety.setStyledText("必ず取引完了の前に", 1)
            btnCompleteTrade.setOnCleanClickListener {
                closeEdit()
                // The comment is trimmed, so a comment of only spaces counts as empty for the
                // checks and is posted as an empty string.
                val evaluationContent = evaluationComment.text.trim().toString()
                val isEmpty = evaluationContent.charCount() == 0
                // First check: a low overall rate with no comment shows the required-comment
                // warning, marks the box as activated and stops the submit.
                val isLowEvaluation =
                    getStarRate(starEvaluationTotal.layoutStar) <= 2 && isEmpty
                warningEvaluationComment.text =
                    "評価コメントが入力されていません。総合満足度が星2つ、1つの場合、評価コメントは必須となります。"
                warningEvaluationComment.setVisibleWith(
                    isLowEvaluation,
                    iconWarningEvaluationComment
                )
                evaluationComment.isActivated = isLowEvaluation
                if (!isLowEvaluation) {
                    // Second check, reached only when the first passes: more than 500 counted
                    // characters shows a length warning and stops the submit. Otherwise the
                    // warning is hidden and the activated state is cleared.
                    val isTooLong = evaluationContent.charCount() > 500
                    warningEvaluationComment.text = "コメントは250文字以内で入力してください"
                    warningEvaluationComment.setVisibleWith(isTooLong, iconWarningEvaluationComment)
                    evaluationComment.isActivated = isTooLong
                    if (isTooLong) {
                        return@setOnCleanClickListener
                    }
                } else {
                    return@setOnCleanClickListener
                }
                // The four ratings come from the rows' star layouts in this order: overall, then
                // rows 1 to 3. The update date is converted from the zoned pattern to the
                // millisecond pattern, and it is null when the order has no date.
                completeInfo.run {
                    sogo_rating = getStarRate(starEvaluationTotal.layoutStar)
                    otai_rating = getStarRate(starEvaluation1.layoutStar)
                    henshin_rating = getStarRate(starEvaluation2.layoutStar)
                    konpo_rating = getStarRate(starEvaluation3.layoutStar)
                    comment = evaluationContent
                    upddate = targetOrder?.trade_upddate?.transformDatePattern(
                        "yyyy-MM-dd'T'HH:mm:ssZZ",
                        "yyyy-MM-dd HH:mm:ss.SSS"
                    )
                }
                val hasComment = evaluationContent.isNotEmpty()
                // A non-empty comment goes through the presenter's comment check first, and a
                // check failure comes back through onErrorCheckComment. Without a comment, the
                // record is posted straight through the shared completion presenter.
                if (hasComment) {
                    presenter.checkCommentAndPost(
                        mutableMapOf(
                            "sogo_rating" to completeInfo.sogo_rating.toString(), "comment" to evaluationContent,
                            "json" to "1"
                        ), completeInfo
                    )
                } else {
                    presenterOrderComplete?.getOneTimeTicketAndPost(completeInfo)
                }
                // Sent for every submit that passes validation, whichever posting path was taken.
                sendGA4Event("close_transaction_next") {
                    setParam("from", "取引完了の手続き")
                }
            }
            // Moves the content up by the part of the keyboard that overlaps the comment box. For
            // example, a keyboard of 800 with a screen height of 2000 and a box bottom of 1500
            // gives -(800 - 500) = -300. A value of 0 or less resets the offset to 0.
            mainActivity()?.homeViewModel?.liveIme()?.observe(viewLifecycleOwner) {
                layoutContents.animate()?.withLayer()?.translationY(
                    when {
                        it <= 0F -> 0F
                        else -> -(it - (screenHeight - evaluationComment.bottom))
                    }
                )
            }
        }
    }

    override fun refreshDisplay() {
        // Switches the window to resize mode before the base class refreshes the display.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        super.refreshDisplay()
    }

    /**
     * Called from row 0's star taps. It shows or hides the complaint and low-rating layouts, the
     * required label and the hint, then recomputes whether the button is enabled.
     */
    override fun onTotalEvaluation(isLow: Boolean) {
        binding?.run {
            LayoutStarEvaluationTotalBinding.bind(starEvaluationTotal.root).run {
                layoutComplainItem.setVisibleWith(isLow, layoutLowEvaluation)
                labelRequired.isVisible = isLow
                evaluationComment.setHint(if (isLow) R.string.complete_trade_comment_hint_low_eval else R.string.complete_trade_comment_hint)
            }
            btnCompleteTrade.isEnabled = !isLow || !evaluationComment.text.toString().isBlank()
        }
    }

    /**
     * Called when the presenter's comment check fails. It shows the message in the same warning
     * area that the local checks use.
     */
    override fun onErrorCheckComment(msg: String) {
        binding?.run {
            warningEvaluationComment.run {
                text = msg
                setVisibleWith(true, iconWarningEvaluationComment)
                evaluationComment.isActivated = true
            }
        }
    }

    override fun refreshOrderList() {
        fragmentManager()?.run {
            // Taken before the pop, while this fragment is still attached, so that the delayed
            // review-promotion call still has the activity.
            val mainActivity = mainActivity()
            popBackStackImmediate()
            (getTopVisibleFragment() as? OrderListFragment)?.refreshPage()
            AppsUtils.getMainHandler().postDelayed({
                presenterOrderComplete?.getReviewPromotion(mainActivity, 500L)
            }, 500L)
        }
    }

    override fun onBackPressed(): Boolean {
        val activity = mainActivity()
        // An open panel on the main activity is closed first, and the back press is consumed
        // without leaving the screen.
        if (activity != null && activity.panelLayout.isVisible) {
            activity.hidePanelView()
            return true
        }
        return super.onBackPressed()
    }

    override fun onDestroyView() {
        // The presenter is unsubscribed and the link spans are released before the binding is
        // cleared, because both steps need the live views.
        presenter.unsubscribe()
        binding?.labelNotice2?.releaseLinkableText()
        binding?.tvSafety?.releaseLinkableText()
        binding = null
        super.onDestroyView()
    }

    /********************        private        ********************/
    private fun selectStar(layout: LinearLayout, idx: Int = 4, enableFlag: Boolean = true) {
        layout.forEachIndexed { index, view ->
            view.run {
                isSelected = index <= idx
                isEnabled = enableFlag
                isActivated = enableFlag
            }
        }
    }

    /**
     * An idx of -1 selects no star, and the false flag disables them all, which is the state used
     * for a checked "no inquiry" box.
     */
    private fun unselectStar(layout: LinearLayout, idx: Int = -1) = selectStar(layout, idx, false)

    // Number of consecutive selected stars from the start
    fun getStarRate(layout: LinearLayout): Int =
        layout.children.takeWhile {
            it.isSelected
        }.count()

    private fun closeEdit() {
        binding?.evaluationComment?.let {
            AppsUtils.hideKeyboard(it, activity)
            it.clearFocus()
        }
    }

    /********************       companion       ********************/
    companion object {
        const val BUNDLE_ORDER_ITEM = "order_item"
        const val TITLE = "取引完了の手続き"

        val TAG: String = CompleteTradeFragment::class.java.simpleName

        /**
         * The arguments carry the display title and the order, which onCreateView reads back under
         * BUNDLE_ORDER_ITEM.
         */
        fun createInstance(item: OrderItem): Fragment {
            return CompleteTradeFragment().apply {
                val args = Bundle()
                args.putDisplayData(DisplayData(TITLE))
                args.putParcelable(BUNDLE_ORDER_ITEM, item)
                arguments = args
            }
        }
    }
}

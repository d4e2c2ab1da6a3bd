/*
 * Shows and edits the price part of a search filter: a range seek bar for minimum and maximum
 * price, three mutually exclusive price-type rows (all, sale, time sale), and an "other" section
 * that shows only the discount and time-sale conditions already chosen. All reads and writes go
 * through a SearchFilterTopPresenter scoped to the parent fragment, so the selection is shared
 * with that parent rather than held here. onCreate must set the presenter before onViewCreated
 * runs the init methods, because each of them reads the presenter's current state to set up its
 * views. Releasing a thumb or picking a price type calls attachGA4Event, and getEvent builds the
 * GA4 event from whatever the presenter holds at that moment.
 */
package com.almevan.buymaapp.ui.searchfilter.price

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.RadioButton
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import com.almevan.buymaapp.R
import com.almevan.buymaapp.extension.OnHeightBottom
import com.almevan.buymaapp.extension.OnHeightTop
import com.almevan.buymaapp.extension.Referrer
import com.almevan.buymaapp.extension.disableRippleEffect
import com.almevan.buymaapp.extension.formatCurrencyYen
import com.almevan.buymaapp.extension.getDp2PxInt
import com.almevan.buymaapp.extension.gone
import com.almevan.buymaapp.extension.log
import com.almevan.buymaapp.extension.nonFatalExc
import com.almevan.buymaapp.extension.priceSeekBarValue
import com.almevan.buymaapp.extension.requestEdgeToEdge
import com.almevan.buymaapp.extension.sendGA4Event
import com.almevan.buymaapp.extension.setOnCleanClickListener
import com.almevan.buymaapp.extension.setParam
import com.almevan.buymaapp.extension.soundEffectsEnabled
import com.almevan.buymaapp.extension.visible
import com.almevan.buymaapp.ui.base.IBaseViewContract
import com.almevan.buymaapp.ui.searchfilter.ISearchFilterTopContract
import com.almevan.buymaapp.ui.searchfilter.SearchFilterChildBaseFragment
import com.almevan.buymaapp.ui.searchfilter.SearchFilterTopPresenter
import java.util.regex.Pattern
import kotlin.math.abs

class SearchFilterPriceFragment : SearchFilterChildBaseFragment(),
    IBaseViewContract<ISearchFilterTopContract.IPresenter> {
    companion object {
        fun newInstance() = SearchFilterPriceFragment()
        /**
         * Tag passed to log when a thumb's index changes.
         */
        private val TAG = "SearchFilterPriceFragment"
    }

    /**
     * Set in onCreate. Reading it earlier throws UninitializedPropertyAccessException.
     */
    override lateinit var presenter: ISearchFilterTopContract.IPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoping the ViewModel to the parent fragment gives this fragment the same presenter
        // instance as the parent, and it outlives configuration changes. requireParentFragment
        // throws IllegalStateException if this fragment is not hosted inside another fragment.
        presenter = ViewModelProvider(requireParentFragment()).get(SearchFilterTopPresenter::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val v = inflater.inflate(R.layout.search_filter_price_child_fragment, container, false)
        if (v != null) {
            // Top and bottom spacers get their size from R.dimen.edge_spacer through
            // requestEdgeToEdge. A layout without either spacer id skips that step.
            v.findViewById<View>(R.id.edge_spacer_top)?.let {
                it.requestEdgeToEdge(OnHeightTop(R.dimen.edge_spacer))
            }
            v.findViewById<View>(R.id.edge_spacer_bottom)?.let {
                it.requestEdgeToEdge(OnHeightBottom(R.dimen.edge_spacer))
            }
            return v
        } else {
            return null
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These run here rather than in onCreateView because each one looks up views through the
        // fragment's view property, which is only set once onCreateView has returned.
        initSeekBar()
        initPriceType()
        initOtherList()
        view.findViewById<TextView>(R.id.header)?.let {
            it.text = "価格"
        }
    }

    /**
     * Returns a lambda, so the presenter is read when the event is sent, not when getEvent is
     * called. A null minimum is reported as "0" and a null maximum as "max", meaning no bound on
     * that side.
     */
    override fun getEvent(): (() -> Unit)? = {
        val selectedPrice = presenter.getSelectedPrice()
        val min = selectedPrice.first
        val max = selectedPrice.second
        val type = presenter.getSelectedPriceType()
        sendGA4Event("select_search_price") {
            setParam("from", Referrer.SEARCH_FILTER.id)
            setParam(
                "min", min ?: "0"
            )
            setParam(
                "max", max ?: "max"
            )
            setParam("type", type.title)
        }
    }

    private fun initSeekBar() {
        view?.findViewById<RangeSeekBar>(R.id.seekbar)?.let { seekbar ->
            seekbar.valueList = getSeekBarValue()
            val minPriceView = view?.findViewById<TextView>(R.id.min_price)
            val maxPriceView = view?.findViewById<TextView>(R.id.max_price)
            val selectedPrice = presenter.getSelectedPrice()
            val min: Int? = selectedPrice.first
            val max: Int? = selectedPrice.second
            // Restores both thumbs and both labels from the presenter. A null bound leaves that
            // thumb and its label as the layout set them.
            min?.let {
                seekbar.leftThumb.setValue(it)
                minPriceView?.let { minPriceText ->
                    minPriceText.text = it.formatCurrencyYen()
                }
            }
            max?.let { curMaxValue ->
                seekbar.rightThumb.setValue(curMaxValue)
                maxPriceView?.let { maxPriceText ->
                    maxPriceText.text = curMaxValue.formatCurrencyYen()
                }
            }
            // While a thumb is held, its label grows to 26sp with 10dp sides and 20dp bottom
            // padding. On release it goes back to 21sp with 20dp sides and no bottom padding. Only
            // the label for the touched side changes.
            val normalLeft = 20f.getDp2PxInt()
            val normalBottom = 10f.getDp2PxInt()
            seekbar.listener =
                object : RangeSeekBar.ChangedListener {
                    override fun onThumbTouched(thumb: RangeSeekBar.Thumb) {
                        if (thumb.isLeft) {
                            minPriceView?.let {
                                it.textSize = 26f
                                it.setPadding(
                                    normalBottom,
                                    0,
                                    normalBottom,
                                    normalLeft
                                )
                            }
                        } else {
                            maxPriceView?.let {
                                it.textSize = 26f
                                it.setPadding(
                                    normalBottom,
                                    0,
                                    normalBottom,
                                    normalLeft
                                )
                            }
                        }
                    }

                    override fun onThumbUntouched(thumb: RangeSeekBar.Thumb) {
                        // Indexes the list directly, unlike getOrNull in onThumbIndexChanged, so
                        // an index outside valueList throws here.
                        val value = seekbar.valueList[thumb.currentValueListIndex]
                        if (thumb.isLeft) {
                            minPriceView?.let {
                                it.textSize = 21f
                                it.setPadding(
                                    normalLeft,
                                    0,
                                    normalLeft,
                                    0
                                )
                            }
                            // A left thumb on 0 or on the non-Int "unlimited" entry clears the
                            // minimum. For example, the leftmost value 0 stores null, which
                            // getEvent then reports as "0".
                            if (value == 0 || value !is Int) {
                                presenter.setMinimumPrice(null)
                            } else {
                                presenter.setMinimumPrice(value)
                            }
                        } else {
                            maxPriceView?.let {
                                it.textSize = 21f
                                it.setPadding(
                                    normalLeft,
                                    0,
                                    normalLeft,
                                    0
                                )
                            }
                            // Only the non-Int "unlimited" entry clears the maximum. A maximum of
                            // 0 is still stored as 0.
                            if (value !is Int) {
                                presenter.setMaximumPrice(null)
                            } else {
                                presenter.setMaximumPrice(value)
                            }
                        }
                        // Called after the presenter is updated, so the event sees the new bound.
                        attachGA4Event(presenter)
                    }

                    override fun onThumbIndexChanged(thumb: RangeSeekBar.Thumb) {
                        log(TAG, "new value = ${seekbar.valueList.getOrNull(thumb.currentValueListIndex)}")
                        // The log line runs first and may print null. An index outside the list
                        // then returns from the listener without changing any label.
                        val value = seekbar.valueList.getOrNull(thumb.currentValueListIndex) ?: return
                        minPriceView?.let {
                            if (thumb.isLeft) {
                                // Int prices are formatted as yen. The "unlimited" string is shown
                                // as it is.
                                it.text = when (value) {
                                    is Int -> value.formatCurrencyYen()
                                    else -> value.toString()
                                }
                            }
                        }
                        maxPriceView?.let {
                            if (!thumb.isLeft) {
                                it.text = when (value) {
                                    is Int -> value.formatCurrencyYen()
                                    else -> value.toString()
                                }
                            }
                        }
                    }
                }
        }
    }

    /**
     * Builds a fresh read-only list each call. If priceSeekBarValue has n entries, the "unlimited"
     * label sits at index n.
     */
    private fun getSeekBarValue(): List<Any> {
        val result = mutableListOf<Any>()
        result.addAll(priceSeekBarValue)
        result.add(getString(R.string.unlimited_price))
        return result.toList()
    }

    private fun initPriceType() {
        val allPrice = view?.findViewById<View>(R.id.all)
        val salePrice = view?.findViewById<View>(R.id.sale)
        val timeSalePrice = view?.findViewById<View>(R.id.time_sale)
        allPrice?.findViewById<TextView>(R.id.title)?.text = PriceType.ALL.title
        timeSalePrice?.findViewById<TextView>(R.id.title)?.text = PriceType.TIME_SALE.title
        salePrice?.findViewById<TextView>(R.id.title)?.text = PriceType.SALE.title
        salePrice?.findViewById<TextView>(R.id.subtitle)?.let {
            it.text = PriceType.SALE.subtitle
            it.visible()
        }

        val allPriceCheck = allPrice?.findViewById<RadioButton>(R.id.radio)
        allPriceCheck?.isSoundEffectsEnabled = soundEffectsEnabled

        val salePriceCheck = salePrice?.findViewById<RadioButton>(R.id.radio)
        salePriceCheck?.isSoundEffectsEnabled = soundEffectsEnabled

        val timeSalePriceCheck = timeSalePrice?.findViewById<RadioButton>(R.id.radio)
        timeSalePriceCheck?.isSoundEffectsEnabled = soundEffectsEnabled

        // The initial state is set before any change listener is attached, so these assignments do
        // not call setPriceType.
        when (presenter.getSelectedPriceType()) {
            PriceType.ALL -> {
                allPriceCheck?.isChecked = true
                salePriceCheck?.isChecked = false
                timeSalePriceCheck?.isChecked = false
            }
            PriceType.SALE -> {
                allPriceCheck?.isChecked = false
                salePriceCheck?.isChecked = true
                timeSalePriceCheck?.isChecked = false
            }
            PriceType.TIME_SALE -> {
                allPriceCheck?.isChecked = false
                salePriceCheck?.isChecked = false
                timeSalePriceCheck?.isChecked = true
            }
        }
        // Each radio sits in its own row view, so exclusivity is kept by hand. Checking one radio
        // stores its type and unchecks the other two. Their listeners then fire with isChecked
        // false and do nothing.
        allPriceCheck?.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                presenter.setPriceType(PriceType.ALL)
                salePriceCheck?.isChecked = false
                timeSalePriceCheck?.isChecked = false
            }
        }
        salePriceCheck?.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                presenter.setPriceType(PriceType.SALE)
                allPriceCheck?.isChecked = false
                timeSalePriceCheck?.isChecked = false
            }
        }
        timeSalePriceCheck?.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                presenter.setPriceType(PriceType.TIME_SALE)
                allPriceCheck?.isChecked = false
                salePriceCheck?.isChecked = false
            }
        }
        // A row tap checks its radio only if it is not already checked. That fires the change
        // listener above, which updates the presenter before attachGA4Event runs. Tapping the
        // already selected row does nothing.
        allPrice?.setOnCleanClickListener {
            if (allPriceCheck != null && !allPriceCheck.isChecked) {
                allPriceCheck.isChecked = true
                attachGA4Event(presenter)
            }
        }
        salePrice?.setOnCleanClickListener {
            if (salePriceCheck != null && !salePriceCheck.isChecked) {
                salePriceCheck.isChecked = true
                attachGA4Event(presenter)
            }
        }
        timeSalePrice?.setOnCleanClickListener {
            if (timeSalePriceCheck != null && !timeSalePriceCheck.isChecked) {
                timeSalePriceCheck.isChecked = true
                attachGA4Event(presenter)
            }
        }
        // Hides the divider under the last row.
        timeSalePrice?.findViewById<View>(R.id.divider)?.gone()
    }

    /**
     * Each row here appears only when the presenter already holds a value for it, and it starts
     * checked. Unchecking removes the value, and checking again restores the value captured when
     * the view was built.
     */
    private fun initOtherList() {
        val priceDownRate = view?.findViewById<View>(R.id.price_down_rate)
        val discountStatus = presenter.getSelectedDiscount()
        discountStatus?.let { priceDownRateChild ->
            priceDownRate?.visible()

            priceDownRate?.run {
                findViewById<TextView>(R.id.title)?.text = "割引率：" + priceDownRateChild.word
                val checkBox = findViewById<CheckBox>(R.id.checkBox)
                // Checked before the listener is attached, so the initial state does not call
                // addDiscount.
                checkBox?.isChecked = true
                checkBox?.disableRippleEffect()
                checkBox?.setOnCheckedChangeListener { _, isChecked ->
                    if (isChecked) {
                        presenter.addDiscount(priceDownRateChild)
                    } else {
                        presenter.removeDiscount()
                    }
                }
            }
        }

        // タイムセール終了日（日数指定）
        val timeSaleFinishedXLater = view?.findViewById<View>(R.id.time_sale_finished_x_later)
        // Maps the stored day count to a label: 1 is today, 2 is tomorrow, n of 3 or more shows
        // n−1 days later (so 4 gives 3 days later), 0 is yesterday, and a negative n shows abs(n)
        // days before (so -2 gives 2 days before).
        val timeSaleDayLater = presenter.getSelectedTimesaleDayLater()
        timeSaleDayLater?.let { timeSaleDayLaterChild ->
            timeSaleFinishedXLater?.visible()

            timeSaleFinishedXLater?.findViewById<TextView>(R.id.title)?.let {
                val text = StringBuilder("タイムセール終了日：")
                if (timeSaleDayLaterChild == 1) {
                    text.append("本日まで")
                } else if (timeSaleDayLaterChild == 2) {
                    text.append("明日まで")
                } else if (timeSaleDayLaterChild >= 3) {
                    text.append(timeSaleDayLaterChild - 1)
                    text.append("日後まで")
                } else if (timeSaleDayLaterChild == 0) {
                    text.append("昨日まで")
                } else {
                    text.append(abs(timeSaleDayLaterChild))
                    text.append("日前まで")
                }
                it.text = text.toString()
            }
            timeSaleFinishedXLater?.findViewById<CheckBox>(R.id.checkBox)?.run {
                isChecked = true
                disableRippleEffect()
                setOnCheckedChangeListener { _, isChecked ->
                    if (isChecked) {
                        // The day count goes back to the presenter as a String, while it was read
                        // as an Int.
                        presenter.addTimeSaleDayLater(timeSaleDayLaterChild.toString())
                    } else {
                        presenter.removeTimeSaleDayLater()
                    }
                }
            }
        }

        // タイムセール終了日（日付指定）
        val timeSaleExpireDayView = view?.findViewById<View>(R.id.time_sale_expire_day)
        val timeSaleExpireDayString = presenter.getSelectedTimesaleExpireDayString()
        timeSaleExpireDayString?.let { timeSaleExpireDay ->
            try {
                // Finds the first run of three hyphen-separated digit groups anywhere in the
                // string and rebuilds it as year, month and day with Japanese unit markers. If
                // nothing matches, the row stays hidden and no error is reported.
                val p = Pattern.compile("(\\d+)-(\\d+)-(\\d+)")
                val matcher = p.matcher(timeSaleExpireDay)
                if (matcher.find()) {
                    val timeSaleFinishedDate = matcher.group(1) + "年" + matcher.group(2) + "月" + matcher.group(3) + "日"
                    timeSaleExpireDayView?.let { timeSaleExpireDayView ->
                        timeSaleExpireDayView.visible()
                        timeSaleExpireDayView.findViewById<TextView>(R.id.title)?.let { title ->
                            title.text = "タイムセール終了日：$timeSaleFinishedDate"
                        }
                        timeSaleExpireDayView.findViewById<CheckBox>(R.id.checkBox)?.run {
                            isChecked = true
                            disableRippleEffect()
                            setOnCheckedChangeListener { _, isChecked ->
                                if (isChecked) {
                                    // The original string goes back to the presenter, not the
                                    // reformatted label.
                                    presenter.addTimeSaleExpireDay(timeSaleExpireDay)
                                } else {
                                    presenter.removeTimeSaleExpireDay()
                                }
                            }
                        }
                        // This is the last row of the section, so its divider is hidden.
                        timeSaleExpireDayView.findViewById<View>(R.id.divider)?.gone()
                    }
                }
            } catch (e: IllegalArgumentException) {
                // An IllegalArgumentException from this block is reported through nonFatalExc
                // instead of escaping onViewCreated. In that case the row may stay hidden.
                nonFatalExc(e)
            }
        }

        // The "other" header is shown if at least one of the three rows became visible. It is
        // never hidden here, so when all three stay hidden its visibility comes from the layout.
        if (
            priceDownRate?.isVisible == true ||
            timeSaleFinishedXLater?.isVisible == true ||
            timeSaleExpireDayView?.isVisible == true
        ) {
            view?.findViewById<TextView>(R.id.other_label)?.visible()
        }
    }
}

/*
 * Wraps the activity's bottom navigation bar in one process-wide instance, and the companion's
 * static calls forward to it, doing nothing once it is gone. Selecting a tab posts work that hides
 * the snackbar, closes the main screen's popups and opens that tab's fragment; reselecting a tab
 * returns to its root fragment instead. Per-tab "top" values are stored as view tags keyed by menu
 * id. create must run before the other calls, and destroy or onDestroy clears both the view and
 * the instance so a later create binds a fresh activity.
 */
package com.almevan.buymaapp.ui.base

import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.almevan.buymaapp.AppsUtils
import com.almevan.buymaapp.R
import com.almevan.buymaapp.extension.OnPaddingBottom
import com.almevan.buymaapp.extension.addTabbedFragment
import com.almevan.buymaapp.extension.backToRootFragment
import com.almevan.buymaapp.extension.closeAppraisalChatbot
import com.almevan.buymaapp.extension.getCurrentReferrerId
import com.almevan.buymaapp.extension.disableTooltip
import com.almevan.buymaapp.extension.hideSnackbar
import com.almevan.buymaapp.extension.locationInWindow
import com.almevan.buymaapp.extension.requestEdgeToEdge
import com.almevan.buymaapp.extension.screenHeight
import com.almevan.buymaapp.extension.sendGA4Event
import com.almevan.buymaapp.extension.setParam
import com.almevan.buymaapp.extension.slideBottomDown
import com.almevan.buymaapp.extension.slideBottomUp
import com.almevan.buymaapp.extension.topVisibleFragment
import com.almevan.buymaapp.ui.itemdetail.ItemDetailFragment
import com.google.android.material.bottomnavigation.BottomNavigationView

class NaviView private constructor(activity: FragmentActivity) :
    DefaultLifecycleObserver {
    companion object {
        val TAG: String = NaviView::class.java.simpleName

        private var instance: NaviView? = null

        /**
         * The unlocked check returns an existing instance quickly, and the second check inside the
         * lock stops two threads from building two instances. A later call with a different
         * activity still gets the first instance, which is bound to the first activity's view.
         */
        fun create(activity: FragmentActivity): NaviView = instance ?: kotlin.run {
            synchronized(this@Companion) {
                instance ?: kotlin.run { NaviView(activity) }.also { instance = it }
            }
        }

        /**
         * When withAnim is false, a duration of 0 is passed so the slide happens at once; the same
         * applies to hide.
         */
        fun show(withAnim: Boolean = true) {
            instance?.run { if (withAnim) show() else show(0L) }
        }

        fun hide(withAnim: Boolean = true) {
            instance?.run { if (withAnim) hide() else hide(0L) }
        }

        /**
         * Returns -1 when there is no instance or view, or when the checked item is not checkable.
         */
        val selectedMenuId: Int get() = instance?.selectedMenuId ?: -1
        fun setSelectedMenuId(menuId: Int) = instance?.run { selectedMenuId = menuId }

        val isVisible: Boolean get() = instance?.isVisible ?: false

        fun getTop(@IdRes menuId: Int): String? = instance?.getTop(menuId)
        fun setTop(@IdRes menuId: Int, tag: Any?) = instance?.setTop(menuId, tag)

        fun clearTop(@IdRes menuId: Int = R.id.bottom_navi_item1) = instance?.clearTop(menuId)

        fun destroy(owner: LifecycleOwner) {
            instance?.onDestroy(owner)
            instance = null
        }
    }

    private var view: BottomNavigationView? = null

    /**
     * The getter reports an uncheckable selected item as no tab. The setter is posted to the
     * view's queue, so a read made right after a set can still see the old value.
     */
    private var selectedMenuId: Int
        get() {
            val id = view?.selectedItemId
            val item = id?.let { view?.menu?.findItem(it) }
            return if (item?.isCheckable == true) id ?: -1 else -1
        }
        set(value) {
            view?.post {
                when {
                    // The id must belong to this menu, since the result of findItem is used
                    // without a null check.
                    value > 0 -> view?.run {
                        isEnabled = false
                        menu.findItem(value).isCheckable = true
                        menu.findItem(value).isChecked = true
                        isEnabled = true
                    }
                    // A negative value makes the current item uncheckable, so the getter returns
                    // -1 afterwards; a value of zero changes nothing.
                    value < 0 -> view?.menu?.findItem(selectedMenuId)?.isCheckable = false
                }
            }
        }

    init {
        view = activity.findViewById(R.id.bottom_navi)
        selectedMenuId = R.id.bottom_navi_item1
        view?.let {
            // Listeners are attached only if the bar is enabled at construction time.
            if (it.isEnabled) {
                it.setOnItemSelectedListener { item ->
                    it.post {
                        hideSnackbar()
                        item.isCheckable = true
                        val main = AppsUtils.main(activity)
                        if (null != main) {
                            main.closeReceptionPopup()
                            main.closeAppraisalChatbot(0L)
                            // When the panel is open, the tab fragment is added only in the
                            // hidePanelView callback, after the panel has gone.
                            if (main.panelLayout.visibility == View.VISIBLE) {
                                main.hidePanelView { activity.addTabbedFragment(item) }
                            } else {
                                activity.addTabbedFragment(item)
                            }
                        }
                        // Any tab other than the first hides the search view; this is skipped when
                        // there is no main screen.
                        if (item.itemId != R.id.bottom_navi_item1) {
                            main?.visibleSearchView = false
                        }
                    }
                    sendEvent(activity, item)
                    true
                }
                it.setOnItemReselectedListener { item ->
                    it.post {
                        hideSnackbar()
                        item.isCheckable = true
                        val main = AppsUtils.main(activity)
                        if (null != main) {
                            val top = main.topVisibleFragment()
                            // The reception popup stays open when the top fragment is
                            // RootTabbable.
                            if (top !is RootTabbable) {
                                main.closeReceptionPopup()
                            }
                            main.closeAppraisalChatbot(0L)
                            // The cart layout of an item detail screen is removed before returning
                            // to the root.
                            if (top is ItemDetailFragment) {
                                top.removeLayoutCart()
                            }
                            if (main.panelLayout.visibility == View.VISIBLE) {
                                main.hidePanelView { activity.backToRootFragment(item.itemId) }
                            } else {
                                activity.backToRootFragment(item.itemId)
                            }
                        }
                    }
                    sendEvent(activity, item)
                }
                it.disableTooltip()
            }
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }
    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    /**
     * Both references are dropped, so the bar and its activity are no longer held.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        view = null
        instance = null
    }

    /**
     * Slides up over 205 ms by default and gives the fragment container a bottom padding of
     * navi_height so content is not covered.
     */
    private fun show(duration: Long = 205L): BottomNavigationView? = view?.apply {
        post {
            slideBottomUp(duration)
            AppsUtils.main(context)?.also { main ->
                main.findViewById<ViewGroup>(R.id.fragment_container)?.apply {
                    requestEdgeToEdge(OnPaddingBottom(R.dimen.navi_height))
                }
            }
        }
    }
    /**
     * The container padding is zeroed before the slide down starts; the behavior is removed at
     * once rather than posted, so the coordinator layout stops moving the bar.
     */
    private fun hide(duration: Long = 155L): BottomNavigationView? = view?.apply {
        post {
            AppsUtils.main(context)?.also { main ->
                main.findViewById<ViewGroup>(R.id.fragment_container)?.apply {
                    setPadding(paddingLeft, paddingTop, paddingRight, 0)
                }
            }
            slideBottomDown(duration)
        }
        (layoutParams as? CoordinatorLayout.LayoutParams)?.run { behavior = null }
    }

    /**
     * The bar also counts as visible while its top is above the screen bottom, for example a top
     * at 1850 on a screen 2000 high. A missing view gives false.
     */
    private val isVisible: Boolean get() = view?.run {
        visibility == View.VISIBLE ||
        screenHeight > locationInWindow().second
    }.let { true == it }

    /**
     * Any stored tag is returned in its toString form.
     */
    private fun getTop(@IdRes menuId: Int): String? = view?.getTag(menuId)?.toString()
    @Synchronized
    private fun setTop(@IdRes menuId: Int, tag: Any?) = view?.setTag(menuId, tag)
    // Clears the stored tops of every tab listed after menuId
    private fun clearTop(@IdRes menuId: Int = R.id.bottom_navi_item1) {
        // The fold carries a flag that turns true at menuId. For ids item1, item2, item3 and
        // menuId item2, only item3 is cleared; an id not in the array clears nothing. The
        // TypedArray is recycled afterwards.
        AppsUtils.res.obtainTypedArray(R.array.bottom_navigation_ids).run {
            (0 until length()).fold(false) { clear, index ->
                val id = getResourceId(index, 0)
                if (clear) setTop(id, null)
                clear || id == menuId
            }
            recycle()
        }
    }

    /**
     * Sent on every select and reselect, using the current referrer, a fixed position value and
     * the tab title.
     */
    private fun sendEvent(activity: FragmentActivity, item: MenuItem) {
        sendGA4Event("select_global_menu") {
            setParam("from", activity.getCurrentReferrerId())
            setParam("position", "画面下部_タブ")
            setParam("parts", item.title.toString())
        }
    }
}

/*
 * Displays a grid of GridItem objects from a fragment whose arguments are filled by
 * createInstance. The arguments hold the items, the adapter type, the title and an optional cref.
 * onViewCreated reads the list back, and displayItems keeps only GridItem elements and reads the
 * adapter type. It then sets up a GridLayoutManager with a span count from resources, a
 * GridListAdapter and a spacing decoration. The title is also stored as the screen name and sent
 * as a screen view.
 */
package com.almevan.buymaapp.ui.home.all

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.almevan.buymaapp.AppsUtils
import com.almevan.buymaapp.R
import com.almevan.buymaapp.extension.sendScreenView
import com.almevan.buymaapp.ui.base.AnimationSourceFragment
import com.almevan.buymaapp.ui.base.BmBaseFragment
import com.almevan.buymaapp.ui.base.DisplayData
import com.almevan.buymaapp.ui.base.component.GridItem
import com.almevan.buymaapp.ui.base.component.GridListAdapter
import com.almevan.buymaapp.ui.base.util.GridItemSpacingDecoration
import java.lang.ref.WeakReference

/**
 * [GridItemListFragment] fragment that shows a grid list of [GridItem]
 * with the item type passed in its arguments.
 */
class GridItemListFragment : BmBaseFragment(), AnimationSourceFragment {
    /**
     * The default is null, and nothing in this class assigns it.
     */
    override var sourceTransitionName: String? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.grid_item_list_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let { bundle: Bundle ->
            with(AppsUtils.isAboveOS13()) {
                if (this) {
                    bundle.getSerializable(BUNDLE_GRID_ITEMS, ArrayList::class.java)
                } else {
                    (bundle.getSerializable(BUNDLE_GRID_ITEMS) as? ArrayList<*>)
                }
            }?.let { itemList ->
                displayItems(listItems = itemList)
            }
        }

        // This runs on every onViewCreated, so a recreated view sends the screen view again.
        arguments?.let {
            it.getString(BUNDLE_SCREEN_NAME)?.let { screenName ->
                sendScreenView(screenName)
            }
        }
    }

    /**
     * Show a grid list with [listItems] as adapter content.
     */
    private fun displayItems(listItems: ArrayList<*>) {
        val gridItems = mutableListOf<GridItem>().apply {
            // Serialization drops the generic type, so each element is checked and anything that
            // is not a GridItem is skipped silently.
            listItems.forEach {
                if (it is GridItem) {
                    add(it)
                }
            }
        }
        with(arguments?.let {
            if (AppsUtils.isAboveOS13()) {
                it.getSerializable(BUNDLE_ITEM_TYPE, GridListAdapter.TYPE::class.java)
            } else {
                (it.getSerializable(BUNDLE_ITEM_TYPE) as? GridListAdapter.TYPE)
            }
        }) {
            // If there are no items or no adapter type, the RecyclerView is left without an
            // adapter or layout manager.
            if (gridItems.isEmpty() || this == null)
                return@with

            view?.findViewById<RecyclerView>(R.id.grid_list)?.let { recyclerView: RecyclerView ->
                val spanCount = AppsUtils.getRes().getInteger(R.integer.grid_list_span_count)
                recyclerView.layoutManager = GridLayoutManager(recyclerView.context, spanCount)
                recyclerView.adapter = GridListAdapter(
                    type = this,
                    mGridList = gridItems,
                    cref = arguments?.getString(BUNDLE_CREF),
                    fg = WeakReference(this@GridItemListFragment)
                )
                // Add the spacing only once, the view may be bound again
                if (recyclerView.itemDecorationCount == 0) {
                    recyclerView.addItemDecoration(GridItemSpacingDecoration(spanCount, scrollEdge = true))
                }
            }
        }
    }

    companion object {
        /**
         * [TAG] get default fragment tag.
         */
        val TAG: String = GridItemListFragment::class.java.simpleName

        // Constants
        private const val BUNDLE_GRID_ITEMS = "bundle_grid_items"
        /**
         * These keys are shared by createInstance for writing and onViewCreated and displayItems
         * for reading, so both sides must use the same constants.
         */
        private const val BUNDLE_CREF = "bundle_cref"
        private const val BUNDLE_ITEM_TYPE = "bundle_type"
        private const val BUNDLE_SCREEN_NAME = "bundle_screen_name"

        /**
         *  Return a new fragment with [listItem] as grid content.
         */
        fun createInstance(
            listItem: List<GridItem>,
            title: String,
            itemType: GridListAdapter.TYPE,
            cref: String? = null
        ): Fragment {
            // The list is copied into an ArrayList because putSerializable needs a Serializable
            // value, and the List interface is not one. The elements must also be serializable for
            // the bundle to be saved.
            val items: ArrayList<GridItem> = arrayListOf<GridItem>().apply {
                listItem.forEach {
                    this.add(it)
                }
            }

            return GridItemListFragment().apply {
                arguments = Bundle().apply {
                    putDisplayData(DisplayData(title))
                    putSerializable(BUNDLE_GRID_ITEMS, items)
                    putSerializable(BUNDLE_ITEM_TYPE, itemType)
                    // The title is stored twice: once as display data and once as the screen name
                    // that onViewCreated reports.
                    putString(BUNDLE_SCREEN_NAME, title)
                    // cref is written only when non-null, so the adapter receives null when it is
                    // omitted.
                    cref?.let { putString(BUNDLE_CREF, it) }
                }
            }
        }
    }

}

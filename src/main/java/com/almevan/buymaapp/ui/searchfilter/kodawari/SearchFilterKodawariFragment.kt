/*
 * Shows the kodawari condition filter in one of two layers: a parent layer that lists selectable
 * tag groups above the currently selected conditions, and a child layer that lists the tags of one
 * clicked group. newInstance stores the layer and group id in the arguments, onCreate reads them
 * back, onCreateView picks a layout from the layer, and onViewCreated fills the selectable list.
 * Every instance takes its presenter from the parent fragment's ViewModelProvider, so selections
 * made in either layer change the same state. On the parent layer, clicking a group label adds a
 * child instance, and onBecomeVisible rebuilds the selected list.
 */
package com.almevan.buymaapp.ui.searchfilter.kodawari

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.almevan.buymaapp.R
import com.almevan.buymaapp.data.remote.model.search.conditionfacet.ConditionItem
import com.almevan.buymaapp.data.remote.model.search.conditionfacet.Facets
import com.almevan.buymaapp.extension.OnHeightBottom
import com.almevan.buymaapp.extension.OnHeightTop
import com.almevan.buymaapp.extension.Referrer
import com.almevan.buymaapp.extension.nonFatalExc
import com.almevan.buymaapp.extension.requestEdgeToEdge
import com.almevan.buymaapp.extension.sendGA4Event
import com.almevan.buymaapp.extension.setParam
import com.almevan.buymaapp.ui.base.IBaseViewContract
import com.almevan.buymaapp.ui.searchfilter.ISearchFilterTopContract
import com.almevan.buymaapp.ui.searchfilter.SearchFilterChildBaseFragment
import com.almevan.buymaapp.ui.searchfilter.SearchFilterCommonAdapter
import com.almevan.buymaapp.ui.searchfilter.SearchFilterListItem
import com.almevan.buymaapp.ui.searchfilter.SearchFilterTopPresenter

class SearchFilterKodawariFragment : SearchFilterChildBaseFragment(), IBaseViewContract<ISearchFilterTopContract.IPresenter> {
    override lateinit var presenter: ISearchFilterTopContract.IPresenter
    /**
     * Null only when there are no arguments; with arguments but no layer key, getInt returns 0,
     * which is PARENT.
     */
    private var tagLayer: Int? = null
    private var tagGroupId: String? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to requireParentFragment, so the parent and child instances under the same
        // fragment share one presenter.
        presenter = ViewModelProvider(requireParentFragment())[SearchFilterTopPresenter::class.java]
        tagLayer = arguments?.getInt(BUNDLE_LAYER_KEY)
        tagGroupId = arguments?.getString(BUNDLE_TAG_GROUP_ID)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // An unknown or null layer is reported as non-fatal and falls back to the simple list
        // layout.
        val layoutRes = when(tagLayer) {
            PARENT -> R.layout.search_filter_child_fragment_with_selected_list
            CHILD -> R.layout.search_filter_child_fragment_with_simple_list
            else -> {
                nonFatalExc(Exception("You must chose PARENT or CHILD."))
                R.layout.search_filter_child_fragment_with_simple_list
            }
        }
        return inflater.inflate(layoutRes, container, false).also {
            // Spacers may be missing from a layout, so each lookup is nullable and edge-to-edge
            // padding is requested only when the view exists.
            it.findViewById<View?>(R.id.edge_spacer_top)?.let {
                it.requestEdgeToEdge(OnHeightTop(R.dimen.edge_spacer))
            }
            it.findViewById<View?>(R.id.edge_spacer_bottom)?.let {
                it.requestEdgeToEdge(OnHeightBottom(R.dimen.edge_spacer))
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val kodawariConditionItems = presenter.getSelectableKodawari()
        when(tagLayer) {
            PARENT -> {
                displaySelectableList(kodawariConditionItems)
            }
            CHILD -> {
                // The group id comes from groupId.toString() in the label click, so a click on
                // group 12 opens a child that matches itemId "12". If no item matches or the match
                // is not a TagGroup, the list stays empty.
                val clickedGroup = kodawariConditionItems?.find {
                    it.itemId == tagGroupId
                } as? Facets.SearchTagInfo.TagGroup
                clickedGroup?.tags?.toList()?.let {
                    displaySelectableList(it)
                }
            }
        }
        // Lookups are nullable because a layout may lack some of these labels.
        view.findViewById<TextView?>(R.id.header)?.text = "こだわり条件"
        view.findViewById<TextView?>(R.id.selectable_list_label)?.text = "一覧からさがす"
        view.findViewById<TextView?>(R.id.selected_list_label)?.text = "選択中の条件"
    }

    /**
     * Only the parent layer reacts. It rebuilds the selected list from the presenter and shows the
     * selectable label only when at least one condition is selected.
     */
    override fun onBecomeVisible() {
        when(tagLayer) {
            PARENT -> {
                val selectedKodawari = presenter.getSelectedKodawari()
                val selectableListLabel = view?.findViewById<TextView?>(R.id.selectable_list_label)
                if (selectedKodawari.isNullOrEmpty()) {
                    displaySelectedTag(selectedKodawari)
                    selectableListLabel?.visibility = View.GONE
                } else {
                    displaySelectedTag(selectedKodawari)
                    if (selectedKodawari.isNotEmpty()) {
                        selectableListLabel?.visibility = View.VISIBLE
                    }
                }
            }
            CHILD -> {}
        }
    }

    /**
     * Returns a lambda rather than sending now. Each selected item with both subTitle and word set
     * sends one event, so three such items send three events.
     */
    override fun getEvent(): () -> Unit = {
        presenter.getSelectedKodawari()?.filter { item ->
            item.isItemSelected == true
        }?.forEach { item ->
            if (item.subTitle != null && item.word != null) {
                val subTitle = item.subTitle!!
                val contents = item.word!!
                sendGA4Event("select_search_sp_condition") {
                    setParam("from", Referrer.SEARCH_FILTER.id)
                    setParam("position", subTitle)
                    setParam("contents", contents)
                }
            }
        }
    }

    /**
     * A null or empty list returns early and leaves the RecyclerView and any earlier adapter
     * untouched.
     */
    private fun displaySelectableList(itemList: List<SearchFilterListItem>?) {
        itemList?.let {
            if (it.isNullOrEmpty()) {
                return
            }
            view?.findViewById<RecyclerView?>(R.id.selectable_list)?.apply {
                layoutManager = LinearLayoutManager(context)
                // Checking an item adds its tag and unchecking removes it by id, and both then
                // call attachGA4Event with the shared presenter.
                adapter = SearchFilterCommonAdapter(
                        itemList = it,
                        itemCheckedListener = { item ->
                            presenter.addTag(item)
                            attachGA4Event(presenter)
                        },
                        itemUncheckedListener = { id ->
                            presenter.removeTag(id)
                            attachGA4Event(presenter)
                        },
                        // On the parent layer a group click opens its tags in a child layer
                        labelClickedListener = when(tagLayer) {
                            // On the parent layer, a label click pushes a child instance for that
                            // group; child rows get no label listener.
                            PARENT -> { groupId: Int -> addChildFragment(newInstance(CHILD, groupId.toString())) }
                            CHILD -> null
                            else -> null
                        }
                )
            }
        }
    }

    /**
     * A null or empty list hides the whole selected group and returns. Otherwise a new adapter is
     * built on each call.
     */
    private fun displaySelectedTag(itemList: List<ConditionItem>?) {
        val selectedGroup = view?.findViewById<Group?>(R.id.selected_group)
        if (itemList.isNullOrEmpty()) {
            selectedGroup?.visibility = View.GONE
            return
        }
        selectedGroup?.visibility = View.VISIBLE
        view?.findViewById<RecyclerView?>(R.id.selected_list)?.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = SearchFilterCommonAdapter(
                    itemList = itemList,
                    itemCheckedListener = { item ->
                        presenter.addTag(item)
                    },
                    itemUncheckedListener = { id ->
                        presenter.removeTag(id)
                        attachGA4Event(presenter)
                    })
        }
    }

    companion object {
        private const val BUNDLE_LAYER_KEY = "tag_layer"
        private const val BUNDLE_TAG_GROUP_ID = "tag_group_id"
        const val PARENT = 0
        const val CHILD = 1
        /**
         * The group id is stored only when given, so a parent instance reads it back as null.
         */
        fun newInstance(tagLayer: Int, tagGroupId: String? = null) = SearchFilterKodawariFragment().apply {
            arguments = Bundle().apply {
                putInt(BUNDLE_LAYER_KEY, tagLayer)
                tagGroupId?.let { putString(BUNDLE_TAG_GROUP_ID, it) }
            }
        }
    }
}

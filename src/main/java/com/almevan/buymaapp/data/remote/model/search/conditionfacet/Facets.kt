/*
 * Holds the facet options of a search condition: brands, models, colors, sizes, tag groups, brand
 * areas, seasons and themes, each entry carrying a count, a label and a selected flag. Each nested
 * entry type maps its own fields onto SearchFilterListItem, so item id, title, subtitle, sort
 * order and selection can be read and set the same way for every kind. Facets.copy() reaches down
 * through SearchTagInfo.copy() and TagGroup.copy() to build new arrays and entries, so selection
 * changes on a copy leave the source untouched. The classes that hold arrays replace the generated
 * equals and hashCode, which would compare arrays by reference, with content-based ones.
 */
package com.almevan.buymaapp.data.remote.model.search.conditionfacet

import com.almevan.buymaapp.data.remote.model.search.InitialBrands
import com.almevan.buymaapp.extension.deepCopy
import com.almevan.buymaapp.ui.searchfilter.SearchFilterListItem
import java.io.Serializable

data class Facets(

    @Transient var facet_brands: Array<InitialBrands.Brand>? = null,
    var facet_models: Array<Model>? = null,
    var facet_colors: Array<Color>? = null,
    var facet_sizes: Array<Size>? = null,
    var facet_tags: SearchTagInfo? = null,
    var facet_brand_area_cds: Array<BrandArea>? = null,
    var seasons: Array<ConditionItem>? = null,
    var themes: Array<ConditionItem>? = null,

    ): Serializable {

    /**
     * Selection lives in the constructor property selected, so the generated copy() keeps it. Body
     * properties such as type and sortOrder are reset to their initializers on each copy.
     */
    data class Model(
        var id: Int? = null,
        var cnt: Int = 0,
        var label: String? = null,
        var sort_order: Int = 0,
        var selected: Boolean = false,
        var url: String? = null,
        var brand_id: Int = 0,
        var model_type: String? = null,
        var model_type_id: Int = 0,
        var search_url: String? = null,
        var label_english: String? = null,
        var label_japanese: String? = null,
    ): Serializable, SearchFilterListItem {
        override var type: SearchFilterListItem.FilterType = SearchFilterListItem.FilterType.MODEL
        /**
         * Built from id with toString(), so an id of 42 yields "42"; the initializer and any
         * assigned value are ignored because the getter never reads the backing field.
         */
        override var itemId: String? = null
            get() = id.toString()
        /**
         * The title comes from the English label, not from label.
         */
        override var title: String? = null
            get() = label_english
        override var sortOrder: String? = null
        override var subTitle: String? = null
        /**
         * Writes map null to false, so assigning null unselects the model.
         */
        override var isItemSelected: Boolean?
            get() = selected
            set(value) {
                selected = value ?: false
            }
    }

    /**
     * Unlike Model and Size, every field here is nullable, including selected.
     */
    data class Color(
        var id: String? = null,
        var cnt: Int? = null,
        var label: String? = null,
        var sort_order: Int? = null,
        var selected: Boolean? = null,
        var search_url: String? = null,
        var label_japanese: String? = null,
        var label_english: String? = null,
    ): Serializable, SearchFilterListItem {
        override var type: SearchFilterListItem.FilterType = SearchFilterListItem.FilterType.COLOR

        /**
         * Null is stored as is, so a color can read back null here, whereas the setters of Model,
         * Size, Tag and BrandArea turn null into false.
         */
        override var isItemSelected: Boolean?
            get() = selected
            set(value) {selected = value}

        override var itemId: String? = null
            get() = id

        override var subTitle: String? = null
            get() = label_english

        override var title: String? = null
            get() = label

        /**
         * Derived from the numeric sort_order, so 3 gives "3" and a null sort_order gives null.
         */
        override var sortOrder: String? = null
            get() = sort_order?.toString()
    }

    data class Size(
        var id: String? = null,
        var size_type: String? = null,
        var cnt: Int? = null,
        var label: String? = null,
        var sort_order: Int? = null,
        var selected: Boolean = false,
        var size_query: String? = null,
    ): Serializable, SearchFilterListItem {
        override var type: SearchFilterListItem.FilterType = SearchFilterListItem.FilterType.SIZE

        override var isItemSelected: Boolean?
            get() = selected
            set(value) {selected = value ?: false}

        /**
         * Identity is the size_query value rather than id, so two sizes with the same query share
         * an itemId.
         */
        override val itemId: String?
            get() = size_query

        override val subTitle: String? = null

        override val title: String?
            get() = label

        /**
         * Stays null unless assigned; unlike in Color and BrandArea, it is not derived from
         * sort_order.
         */
        override var sortOrder: String? = null
    }

    /**
     * Keeps tag groups in three arrays named all, and, or; this class only stores, copies and
     * compares them.
     */
    data class SearchTagInfo(
        val all: Array<TagGroup>? = null,
        val and: Array<TagGroup>? = null,
        val or: Array<TagGroup>? = null

    ): Serializable {

        /**
         * A call with no arguments resolves to this function rather than to the generated copy,
         * whose defaults would share the arrays. Calls with named arguments still reach the
         * generated shallow copy.
         */
        fun copy(): SearchTagInfo {
            // Each present array is rebuilt through TagGroup.copy(), and a null array stays null.
            return copy(
                all = all?.let { deepCopy(it) },
                and = and?.let { deepCopy(it) },
                or = or?.let { deepCopy(it) }
            )
        }

        private fun deepCopy(data: Array<TagGroup>): Array<TagGroup> {
            return Array(data.size) { index -> data[index].copy() }
        }

        /**
         * Arrays are compared element by element with contentEquals, which treats two null arrays
         * as equal and a null array against an empty one as unequal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as SearchTagInfo

            if (!all.contentEquals(other.all)) return false
            if (!and.contentEquals(other.and)) return false
            if (!or.contentEquals(other.or)) return false
            return true
        }

        override fun hashCode(): Int {
            // Seeds with the content hash of all and folds in the rest with the factor 31. With
            // all and or null and the and array hashing to 5, the result is (31*0+5)*31+0 = 155.
            var result = all?.contentHashCode() ?: 0
            result = 31 * result + (and?.contentHashCode() ?: 0)
            result = 31 * result + (or?.contentHashCode() ?: 0)
            return result
        }

        /**
         * Unlike the other entries, selection here is a body property, so neither the constructor
         * nor the generated copy() carries it; a copy starts with isItemSelected null.
         */
        data class TagGroup(
            var description: String? = null,
            var insdate: String? = null,
            var max_cnt: Int = 0,
            var sort_order: Int = 0,
            var tag_group_cluster_id: Int = 0,
            var tag_group_id: String? = null,
            var tag_group_name: String? = null,
            var updadmin_id: Int = 0,
            var upddate: String? = null,
            var yuko_flg: Int = 0,
            var tags: Array<Tag>? = null
        ): Serializable, SearchFilterListItem {
            override var type: SearchFilterListItem.FilterType = SearchFilterListItem.FilterType.LABEL

            override val itemId: String?
                get() = tag_group_id
            /**
             * A plain stored value, not tied to any tag's selected flag; nothing in this class
             * updates it when tags change.
             */
            override var isItemSelected: Boolean? = null

            override val subTitle: String? = null

            override val title: String?
                get() = tag_group_name

            override var sortOrder: String? = null

            /**
             * Rebuilds tags through Tag's generated copy(), so each Tag is new but its
             * tag_group_ids array is shared with the source tag. Body properties such as
             * isItemSelected, type and sortOrder fall back to their initializers in the copy.
             */
            fun copy(): TagGroup {
                return copy(tags = tags?.let { deepCopy(it) })
            }

            private fun deepCopy(data: Array<Tag>): Array<Tag> {
                return Array(data.size) { index -> data[index].copy() }
            }

            /**
             * Compares body properties and the derived itemId, title and subTitle as well as
             * constructor fields, so a group and its copy are unequal once isItemSelected or
             * sortOrder was set on the source.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (javaClass != other?.javaClass) return false

                other as TagGroup

                if (max_cnt != other.max_cnt) return false
                if (sort_order != other.sort_order) return false
                if (tag_group_cluster_id != other.tag_group_cluster_id) return false
                if (updadmin_id != other.updadmin_id) return false
                if (yuko_flg != other.yuko_flg) return false
                if (isItemSelected != other.isItemSelected) return false
                if (description != other.description) return false
                if (insdate != other.insdate) return false
                if (tag_group_id != other.tag_group_id) return false
                if (tag_group_name != other.tag_group_name) return false
                if (upddate != other.upddate) return false
                if (!tags.contentEquals(other.tags)) return false
                if (type != other.type) return false
                if (subTitle != other.subTitle) return false
                if (sortOrder != other.sortOrder) return false
                if (itemId != other.itemId) return false
                if (title != other.title) return false
                return true
            }

            /**
             * Folds in the same properties that equals compares, with the factor 31, so groups
             * that are equal hash alike.
             */
            override fun hashCode(): Int {
                var result = max_cnt
                result = 31 * result + sort_order
                result = 31 * result + tag_group_cluster_id
                result = 31 * result + updadmin_id
                result = 31 * result + yuko_flg
                result = 31 * result + (isItemSelected?.hashCode() ?: 0)
                result = 31 * result + (description?.hashCode() ?: 0)
                result = 31 * result + (insdate?.hashCode() ?: 0)
                result = 31 * result + (tag_group_id?.hashCode() ?: 0)
                result = 31 * result + (tag_group_name?.hashCode() ?: 0)
                result = 31 * result + (upddate?.hashCode() ?: 0)
                result = 31 * result + (tags?.contentHashCode() ?: 0)
                result = 31 * result + type.hashCode()
                result = 31 * result + (subTitle?.hashCode() ?: 0)
                result = 31 * result + (sortOrder?.hashCode() ?: 0)
                result = 31 * result + (itemId?.hashCode() ?: 0)
                result = 31 * result + (title?.hashCode() ?: 0)
                return result
            }

            /**
             * Only selected and the body properties can change. Because tag_group_ids is an array,
             * equals and hashCode are written by hand.
             */
            data class Tag(
                val id: Int? = null,
                val cnt: Int = 0,
                val label: String? = null,
                val sort_order: Int = 0,
                var selected: Boolean = false,
                val search_url: String? = null,
                val tag_group_ids: Array<String>? = null,
            ): Serializable, SearchFilterListItem {
                override var type: SearchFilterListItem.FilterType = SearchFilterListItem.FilterType.TAG

                override var isItemSelected: Boolean?
                    get() = selected
                    set(value) {selected = value ?: false}

                override var sortOrder: String? = null

                override var subTitle: String? = null

                /**
                 * A null id gives a null itemId rather than the string "null".
                 */
                override val itemId: String?
                    get() = id?.toString()
                override val title: String?
                    get() = label

                override fun equals(other: Any?): Boolean {
                    if (this === other) return true
                    if (javaClass != other?.javaClass) return false

                    other as Tag

                    if (id != other.id) return false
                    if (cnt != other.cnt) return false
                    if (sort_order != other.sort_order) return false
                    if (selected != other.selected) return false
                    if (label != other.label) return false
                    if (search_url != other.search_url) return false
                    if (!tag_group_ids.contentEquals(other.tag_group_ids)) return false
                    if (type != other.type) return false
                    if (subTitle != other.subTitle) return false
                    if (sortOrder != other.sortOrder) return false
                    if (isItemSelected != other.isItemSelected) return false
                    if (itemId != other.itemId) return false
                    if (title != other.title) return false
                    return true
                }

                override fun hashCode(): Int {
                    // A null id seeds the hash with 0, the same seed as an id of 0.
                    var result = id ?: 0
                    result = 31 * result + cnt
                    result = 31 * result + sort_order
                    result = 31 * result + selected.hashCode()
                    result = 31 * result + (label?.hashCode() ?: 0)
                    result = 31 * result + (search_url?.hashCode() ?: 0)
                    result = 31 * result + (tag_group_ids?.contentHashCode() ?: 0)
                    result = 31 * result + type.hashCode()
                    result = 31 * result + (subTitle?.hashCode() ?: 0)
                    result = 31 * result + (sortOrder?.hashCode() ?: 0)
                    result = 31 * result + (isItemSelected?.hashCode() ?: 0)
                    result = 31 * result + (itemId?.hashCode() ?: 0)
                    result = 31 * result + (title?.hashCode() ?: 0)
                    return result
                }

            }
        }
    }

    /**
     * No constructor parameter has a default, so every value must be given. cnt is held as a
     * String, unlike the Int counts of the other entries.
     */
    data class BrandArea(
        val id: String?,
        val cnt: String?,
        val label: String?,
        val sort_order: Int?,
        var selected: Boolean?
    ): Serializable, SearchFilterListItem {
        override var type: SearchFilterListItem.FilterType = SearchFilterListItem.FilterType.BRAND_AREA
        override val itemId: String?
            get() = id
        override val subTitle: String? = null
        override var sortOrder: String? = null
            get() = sort_order?.toString()
        /**
         * The setter turns null into false, but a null passed to the constructor is still read
         * back as null.
         */
        override var isItemSelected: Boolean?
            get() = selected
            set(value) {selected = value ?: false}
        override val title: String?
            get() = label
    }

    // Deep copy; facet_brand_area_cds is shared with this instance.
    fun copy(): Facets {
        // Brands, models, colors and sizes get fresh element copies through the private deepCopy
        // overloads. Seasons and themes go through the imported deepCopy extension.
        return copy(
            facet_brands = facet_brands?.let { deepCopy(it) },
            facet_models = facet_models?.let { deepCopy(it) },
            facet_colors =  facet_colors?.let { deepCopy(it) },
            facet_sizes = facet_sizes?.let { deepCopy(it) },
            facet_tags = facet_tags?.copy(),
            seasons = seasons?.deepCopy(),
            themes = themes?.deepCopy()
        )
    }

    /**
     * There is one overload per element type, since Array<T> is invariant and each element type
     * needs its own copy(). The output keeps the length and order of the input.
     */
    private fun deepCopy(data: Array<InitialBrands.Brand>): Array<InitialBrands.Brand> {
        return Array(data.size) { index -> data[index].copy() }
    }

    private fun deepCopy(data: Array<Model>): Array<Model> {
        return Array(data.size) { index -> data[index].copy() }
    }

    private fun deepCopy(data: Array<Color>): Array<Color> {
        return Array(data.size) { index -> data[index].copy() }
    }

    private fun deepCopy(data: Array<Size>): Array<Size> {
        return Array(data.size) { index -> data[index].copy() }
    }

    /**
     * facet_tags is compared with SearchTagInfo.equals, while every array uses contentEquals, so
     * order matters: the same colors in another order make two Facets unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Facets

        if (!facet_brands.contentEquals(other.facet_brands)) return false
        if (!facet_models.contentEquals(other.facet_models)) return false
        if (!facet_colors.contentEquals(other.facet_colors)) return false
        if (!facet_sizes.contentEquals(other.facet_sizes)) return false
        if (facet_tags != other.facet_tags) return false
        if (!facet_brand_area_cds.contentEquals(other.facet_brand_area_cds)) return false
        if (!seasons.contentEquals(other.seasons)) return false
        if (!themes.contentEquals(other.themes)) return false
        return true
    }

    /**
     * Uses the same fields in the same order as equals, so instances that are equal produce the
     * same hash.
     */
    override fun hashCode(): Int {
        var result = facet_brands?.contentHashCode() ?: 0
        result = 31 * result + (facet_models?.contentHashCode() ?: 0)
        result = 31 * result + (facet_colors?.contentHashCode() ?: 0)
        result = 31 * result + (facet_sizes?.contentHashCode() ?: 0)
        result = 31 * result + (facet_tags?.hashCode() ?: 0)
        result = 31 * result + (facet_brand_area_cds?.contentHashCode() ?: 0)
        result = 31 * result + (seasons?.contentHashCode() ?: 0)
        result = 31 * result + (themes?.contentHashCode() ?: 0)
        return result
    }

}

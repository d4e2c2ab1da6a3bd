/*
 * Filters that can repeat in a query, each sent under an array-style key such as brand_ids[].
 * getParam writes "key=value", taking the value from the item's prop, except for keywords, which
 * use the item's word.
 */
package com.almevan.buymaapp.ui.base.querycondition;

import com.almevan.buymaapp.data.remote.model.search.conditionfacet.ConditionItem;

import java.util.Objects;

public enum NestedCondition implements SearchConditionType {
    KEYWORD("キーワード", "keywords[]"),
    BRAND("ブランド", "brand_ids[]"),
    MODEL("モデル", "model_ids[]"),
    CATEGORY("カテゴリ", "cate_ids[]"),
    COLOR("色", "color_ids[]"),
    SIZE("サイズ", "size_ids[]"),
    TAGS("こだわり条件", "tag_ids[]");
    private final String name;
    private final String paramKey;

    NestedCondition(String name, String paramKey) {
        this.name = name;
        this.paramKey = paramKey;
    }

    public String getParam(String id) {
        return paramKey + "=" + id;
    }


    @Override
    public String getParam(ConditionItem item) {
        // Only KEYWORD has a key starting with "keywords"; for example an excluded word bag
        // becomes "keywords[]=!bag".
        if (paramKey.startsWith("keywords")) {
            // Excluded keywords are prefixed with "!"
            return getParam(
                Objects.requireNonNull(item.getProp()).getExclude() ? "!" + item.getWord() : item.getWord());
        }
        // Every constant needs a non-null prop; a null one throws NullPointerException.
        return getParam(Objects.requireNonNull(item.getProp()).getValue());
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getParamKey() {
        return paramKey;
    }

    @Override
    public boolean isKey(String key) {
        return key != null && key.startsWith(paramKey);
    }
}

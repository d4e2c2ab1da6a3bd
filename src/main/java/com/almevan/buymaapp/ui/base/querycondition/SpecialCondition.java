/*
 * Boolean filters sent as "key=true": sale items, time-sale items, buyable items and excluding
 * no-brand items. An unchecked filter renders as an empty string.
 */
package com.almevan.buymaapp.ui.base.querycondition;

import com.almevan.buymaapp.data.remote.model.search.conditionfacet.ConditionItem;

import java.util.Objects;

public enum  SpecialCondition implements SearchConditionType {
    SALE("セール商品", "sale"),
    TIMESALE("タイムセール商品のみ", "timesale"),
    BUYABLE("購入可能", "buyable"), ONLY_BRAND("ノーブランドを除く", "exclude_nonbrand");
    private final String name;
    private final String paramKey;

    SpecialCondition(String name, String paramKey) {
        this.name = name;
        this.paramKey = paramKey;
    }


    /**
     * isKey tests whether "buyable" starts with this constant's key, which holds only for BUYABLE.
     */
    public String getParam(boolean isChecked) {
        // BUYABLE is always sent as true
        String param = isChecked || isKey(SpecialCondition.BUYABLE.getParamKey()) ? paramKey
                + "=" + "true" : "";
        return param;
    }

    @Override
    public String getParam(ConditionItem item) {
        String param;
        // SALE and TIMESALE are always rendered as true without reading the item; BUYABLE and
        // ONLY_BRAND use the prop's boolean, and a null prop throws NullPointerException.
        if (paramKey.startsWith(SALE.getParamKey()) || paramKey.startsWith(TIMESALE.getParamKey())) {
            param = getParam(true);
        } else {
            param = getParam(Objects.requireNonNull(item.getProp()).isValue());
        }
        return param;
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

/*
 * Renders the price range filter as query parameters. getParam reads the from and to bounds of the
 * item's prop, drops any bound that is null or "0", and joins what is left with "&" through the
 * price_from and price_to helpers.
 */
package com.almevan.buymaapp.ui.base.querycondition;

import com.almevan.buymaapp.data.remote.model.search.conditionfacet.ConditionItem;
import com.almevan.buymaapp.data.remote.model.search.conditionfacet.ConditionProp;

import java.util.Objects;

public enum DialogCondition implements SearchConditionType {
    PRICE("価格", "price_");
    private final String name;
    private final String paramKey;

    DialogCondition(String name, String paramKey) {
        this.name = name;
        this.paramKey = paramKey;
    }

    public String getParamPriceFrom(String id) {
        String from = "";
        if (PRICE.getParamKey().equals(paramKey)) {
            from = paramKey + "from=" + id;
        }
        return from;
    }

    public String getParamPriceTo(String id) {
        String to = "";
        if (PRICE.getParamKey().equals(paramKey)) {
            to = paramKey + "to=" + id;
        }
        return to;
    }

    @Override
    public String getParam(ConditionItem item) {
        ConditionProp prop = item.getProp();
        // A null prop throws NullPointerException here, and a bound of "0" counts as no bound.
        boolean hasFrom = Objects.requireNonNull(prop).getFrom() != null && !"0".equals(prop.getFrom());
        boolean hasTo = prop.getTo() != null && !"0".equals(prop.getTo());
        StringBuilder param = new StringBuilder();
        if (hasFrom) {
            param.append(getParamPriceFrom(prop.getFrom()));
            // The separator is added only when a second bound follows, so no leading or trailing
            // "&" appears.
            if (hasTo) {
                param.append("&");
            }
        }
        // For from "1000" and to "5000" the result is "price_from=1000&price_to=5000"; for from
        // "0" and to "5000" it is "price_to=5000"; with both absent it is empty.
        if (hasTo) {
            param.append(getParamPriceTo(prop.getTo()));
        }
        return param.toString();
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

/*
 * Maps filters such as season, theme, excluded brands and tags, origin and purchase areas, dates,
 * discount range and seller to query parameters. getParam(ConditionItem) picks a rendering by key
 * prefix: discount builds a from/to range, the two buyer keys read their own prop fields, and the
 * rest send the prop's value as "key=value".
 */
package com.almevan.buymaapp.ui.base.querycondition;

import com.almevan.buymaapp.data.remote.model.search.conditionfacet.ConditionItem;
import com.almevan.buymaapp.data.remote.model.search.conditionfacet.ConditionProp;

public enum ReadOnlyCondition implements SearchConditionType {
    SEASON("シーズン", "season_ids[]"),
    THEME("テーマ", "thm_ids[]"),
    EXCLUDE_BRANDS("除外ブランド", "exclude_brand_ids[]"),
    EXCLUDE_TAGS("除外タグ", "exclude_tag_ids[]"),
    BRAND_AREA("ブランド発祥地", "brand_area_ids[]"),
    PURCHASED_AREAS("買付地", "purchased_area_ids[]"),
    SHIPMENT_METHOD("発送地", "shipment_method"),
    KOKAI_DATE("出品期間", "kokaidate_from"),
    DISCOUNT("割引率", "discount_"),
    TIMESALE_END_DATE("タイムセール", "timesale_end_date_to"),
    BUYER("出品者", "buyer_ids[]"),
    BUYER_TYPE("出品者", "buyer_types[]");
    private final String name;
    private final String paramKey;

    ReadOnlyCondition(String name, String paramKey) {
        this.name = name;
        this.paramKey = paramKey;
    }

    public String getParam(String id) {
        return paramKey + "=" + id;
    }

    /**
     * Returns an empty string for every constant except DISCOUNT.
     */
    public String getParamDiscountFrom(String id) {
        String from = "";
        if ("discount_".equals(paramKey)) {
            from = paramKey + "from=" + id;
        }
        return from;
    }

    public String getParamDiscountTo(String id) {
        String to = "";
        if ("discount_".equals(paramKey)) {
            to = paramKey + "to=" + id;
        }
        return to;
    }

    @Override public String getParam(ConditionItem item) {
        ConditionProp prop = item.getProp();
        if (prop != null) {
            if (paramKey.startsWith("discount_")) {
                // Null or "0" bounds are dropped; from "10" and to "0" gives "discount_from=10",
                // and both absent gives an empty string.
                boolean hasFrom = prop.getFrom() != null && !"0".equals(prop.getFrom());
                boolean hasTo = prop.getTo() != null && !"0".equals(prop.getTo());
                StringBuilder param = new StringBuilder();
                if (hasFrom) {
                    param.append(getParamDiscountFrom(prop.getFrom()));
                    if (hasTo) {
                        param.append("&");
                    }
                }
                if (hasTo) {
                    param.append(getParamDiscountTo(prop.getTo()));
                }
                return param.toString();
            } else if (paramKey.startsWith("buyer_")) {
                // BUYER sends prop.getBuyer_id() and BUYER_TYPE sends prop.getType(); a null field
                // yields an empty string rather than a key with a null value.
                if (BUYER.isKey(paramKey) && prop.getBuyer_id() != null) {
                    return BUYER.getParam(prop.getBuyer_id());
                } else if (BUYER_TYPE.isKey(paramKey) && prop.getType() != null) {
                    return BUYER_TYPE.getParam(prop.getType());
                }
                return "";
            }
            // Other keys, SHIPMENT_METHOD, KOKAI_DATE and TIMESALE_END_DATE included, send the
            // prop's value unchanged after the key, as in "kokaidate_from=" followed by it.
            return getParam(prop.getValue());
        } else {
            // Unlike the other condition enums, a missing prop does not throw; it produces the
            // bare key with an empty value, such as "season_ids[]=".
            return getParam("");
        }
    }

    @Override public String getName() {
        return name;
    }

    @Override public String getParamKey() {
        return paramKey;
    }

    @Override public boolean isKey(String key) {
        return key != null && key.startsWith(paramKey);
    }
}

/*
 * Contract shared by the condition enums: display name, query key, item-to-parameter rendering and
 * key matching.
 */
package com.almevan.buymaapp.ui.base.querycondition;

import com.almevan.buymaapp.data.remote.model.search.conditionfacet.ConditionItem;

public interface SearchConditionType {
    String getName();

    String getParamKey();

    String getParam(ConditionItem item);

    boolean isKey(String key);
}

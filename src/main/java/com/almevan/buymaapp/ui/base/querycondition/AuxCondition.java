/*
 * Query parameters for settings that sit beside the filters: sort order, page size and number,
 * audience attributes and a web link path. Each constant pairs a Japanese display name with a key,
 * getParam renders "key=value", and isKey recognises a key by its prefix.
 */
package com.almevan.buymaapp.ui.base.querycondition;

import com.almevan.buymaapp.data.local.PrefsUtils;
import com.almevan.buymaapp.data.remote.model.search.conditionfacet.ConditionItem;
import com.almevan.buymaapp.extension.CommonExtKt;

import java.util.Objects;

public enum AuxCondition implements SearchConditionType {
    SORT_TYPE("並び順", "sort_type"),
    DISPLAY_COUNT("表示件数", "display_count"),
    PAGE("ページ", "page"),
    GENDER("性別", "gender"),
    GENERATION("年代", "generation"),
    LOGGED_IN("ログインユーザー", "logged_in"),
    BUYER_USER("PS登録済みユーザ", "buyer_user"),
    WEB_LINK("ウェブリンク", "web_link_path") {
        @Override public String getParam(String id) {
            if (id != null) {
                // A non-null web link path is rewritten through replaceWebLinkSearchCondition with
                // "R" and the display count of the saved layout type before the key is prepended.
                id = CommonExtKt.replaceWebLinkSearchCondition(id, "R",
                    PrefsUtils.INSTANCE.getLayoutType().displayCount(false));
            } else {
                // Null becomes an empty value, giving "web_link_path=".
                id = "";
            }
            return super.getParam(id);
        }
    };
    private final String name;
    private final String paramKey;

    AuxCondition(String name, String paramKey) {
        this.name = name;
        this.paramKey = paramKey;
    }

    public String getParam(String id) {
        return paramKey + "=" + id;
    }

    public String getParam(int id) {
        // For example PAGE.getParam(2) gives "page=2".
        return getParam(String.valueOf(id));
    }

    @Override
    public String getParam(ConditionItem item) {
        // A missing prop throws NullPointerException instead of producing an empty value.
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

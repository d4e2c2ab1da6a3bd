/*
 * Lists the stock filters, each with a display label and a query value, and builds parameters such
 * as "stocks[]=instock".
 */
package com.almevan.buymaapp.ui.base.querycondition

import com.almevan.buymaapp.data.remote.model.search.conditionfacet.ConditionItem

enum class StocksCondition(
    val _name: String,
    val _paramKey: String
): SearchConditionType {
    INSTOCK("手元に在庫あり", "instock"),
    AVAILABLE("買付可能", "available"),
    INSTOCKALL("全て手元に在庫あり", "instockall")
    ;

    companion object {
        const val KEY = "stocks[]"
        /**
         * Matches value exactly, so "available" gives AVAILABLE and anything unknown gives null.
         */
        fun get(value: String): StocksCondition? {
            for(condition in StocksCondition.entries){
                if(value == condition._paramKey) return condition
            }
            return null
        }
    }
    /**
     * ci is not used.
     */
    override fun getParam(ci: ConditionItem): String = "$KEY=${_paramKey}"

    override fun getName(): String =  _name

    override fun getParamKey(): String = _paramKey

    /**
     * This is a prefix test, so "stocks[]=available" matches for every entry.
     */
    override fun isKey(key:String): Boolean {
        return key.startsWith(KEY)
    }
}

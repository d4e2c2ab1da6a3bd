/*
 * Appends every list of StyleHaus articles the flow emits onto the list held in the given Ref, so
 * several emissions add up in one list.
 */
package com.almevan.buymaapp.data.repository.article

import com.almevan.buymaapp.ui.home.article.TrendArticleTab

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.flow.FlowCollector

internal class StyleHausArticleCollector<T>(private val initStyleHausData: Ref.ObjectRef<List<TrendArticleTab.Article>>) :
    FlowCollector<List<TrendArticleTab.StyleHausArticles.StyleHausArticle>> {

    /**
     * The Ref must hold a mutable list, or this cast throws ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: List<TrendArticleTab.StyleHausArticles.StyleHausArticle>) {
        (this.initStyleHausData.element as MutableCollection<TrendArticleTab.StyleHausArticles.StyleHausArticle>).addAll(value)
    }
}

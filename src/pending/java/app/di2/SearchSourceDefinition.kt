package app.di2

import app.presentationmappers.SearchSource
import kotlin.jvm.internal.Lambda

object SearchSourceDefinition : Lambda<SearchSource>(2), Function2<lu.a_2, iu.a_2, SearchSource> {
    /**
     * Scope and parameters are unused; a fresh SearchSource is returned every time.
     */
    override fun invoke(scope: lu.a_2, parameters: iu.a_2): SearchSource {
        return SearchSource()
    }
}

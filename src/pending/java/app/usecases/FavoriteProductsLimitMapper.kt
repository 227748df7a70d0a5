/*
 * Caps a favorite product list at its first 60 entries and applies tags from the tag repository
 * before returning it.
 */
package app.usecases

import app.extensions.applyTags

class FavoriteProductsLimitMapper<T, R>(
    private val dependencies: FavoriteProductsDependencies
) : io.reactivex.functions.Function<T, R> {
    override fun apply(t: T): R {
        var list = t as List<FavoriteProductData?>
        if (list.size > 60) {
            list = list.take(60)
        }
        list.applyTags(dependencies.tagRepository)
        return list as R
    }
}

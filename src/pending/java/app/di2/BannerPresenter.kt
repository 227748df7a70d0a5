/*
 * Koin scope block that registers ScopedDependency as scoped, built by ScopedDependencyDefinition.
 */
package app.di2

import app.scoped.ScopedDependency
import org.koin.dsl.ScopeDSL

object BannerPresenter: (ScopeDSL) -> Unit {
    override fun invoke(it: ScopeDSL) {
        it.scoped<ScopedDependency>(definition = ScopedDependencyDefinition)
    }
}

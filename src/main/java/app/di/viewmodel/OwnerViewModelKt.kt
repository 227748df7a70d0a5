/*
 * Resolves a tagged Koin view model that is stored in the owner's own ViewModelStore, and picks
 * the Koin scope by the owner's type. The tag and parameter factory go unchanged to
 * ViewModelUtils.resolveViewModel in both branches.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package app.di.viewmodel

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import app.presentation.ViewModelUtils
import org.koin.android.ext.android.getKoinScope
import org.koin.core.context.GlobalContext as KoinGlobalContext
import org.koin.core.parameter.ParametersHolder
import util.tags.TagValue
import viewmodelowner.ViewModelStoreHolder
import kotlin.reflect.KClass

public fun <T : ViewModel> ViewModelStoreOwner.injectViewModel(
    tag: TagValue?,
    clazz: KClass<T>,
    parameters: (() -> ParametersHolder)?
): T {
    // Activities and fragments implement ComponentCallbacks and can use getKoinScope(); any other
    // owner falls back to the global root scope.
    return if (this is ComponentCallbacks) {
        ViewModelUtils.resolveViewModel(
            getKoinScope(),
            tag,
            null,
            {
                ViewModelStoreHolder(this.viewModelStore)
            },
            clazz,
            parameters
        )
    } else {
        // Throws unless Koin has already been started.
        val koinApplication = KoinGlobalContext.getKoinApplicationOrNull()
            ?: throw IllegalStateException("KoinApplication has not been started")
        ViewModelUtils.resolveViewModel(
            koinApplication.koin.scopeRegistry.rootScope,
            tag,
            null,
            {
                ViewModelStoreHolder(this.viewModelStore)
            },
            clazz,
            parameters
        )
    }
}

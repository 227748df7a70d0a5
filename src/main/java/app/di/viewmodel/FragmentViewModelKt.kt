@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package app.di.viewmodel

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import app.presentation.ViewModelUtils
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import util.tags.TagValue
import viewmodelowner.ViewModelStoreHolder
import kotlin.reflect.KClass

/**
 * Resolves the view model in the fragment's Koin scope but stores it in the activity's store, so
 * fragments of one activity share it.
 */
public fun <T : ViewModel> Fragment.injectViewModel(
    tag: TagValue?,
    clazz: KClass<T>,
    parameters: (() -> ParametersHolder)?
): T {
    // The tag is passed on here, so tagged view models of the same class are told apart.
    return ViewModelUtils.resolveViewModel(
        getKoinScope(),
        tag,
        null,
        {
            val activityViewModel = requireActivity()
            ViewModelStoreHolder(activityViewModel.viewModelStore)
        },
        clazz,
        parameters
    )
}

/*
 * Builds a BannerVideoViewModel from a SavedStateHandle the caller passes in and a new
 * MutableLiveData for its banner video state.
 */
package app.di2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.presentation2.BannerVideoViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2

/**
 * The handle is found by its type, not by its position among the passed parameters.
 */
val SavedStateViewModelDefinition: Function2<Scope2, ParametersHolder, BannerVideoViewModel> = { scope, paramsHolder ->
    // Throws DefinitionParameterException when no SavedStateHandle was passed
    val savedStateHandle = paramsHolder.get<SavedStateHandle>()

    BannerVideoViewModel(
        stateUI = savedStateHandle,
        _bannerVideoStateLiveData = MutableLiveData()
    )
}

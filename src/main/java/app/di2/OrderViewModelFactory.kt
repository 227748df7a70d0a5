/*
 * Builds a BannerDetailViewModel from one injection parameter and two scope-resolved use cases. It
 * also gets three new empty LiveData holders and a product mapper created here around an
 * AuthService taken from the scope.
 */
package app.di2

import androidx.lifecycle.MutableLiveData
import app.banners.presentation.BannerDetailViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.mapper.AuthService

object OrderViewModelFactory : Function2<Scope, ParametersHolder, BannerDetailViewModel> {
    /**
     * The first parameter is taken by position rather than by type, so callers must pass the value
     * for stateUI first.
     */
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ) = BannerDetailViewModel(
        // first injection parameter
        stateUI = p2.component1(),
        bannerDetailUC = p1.get(),
        cartActionsUC = p1.get(),
        _bannerDetailMutableLiveData = MutableLiveData(),
        _productsBannerMutableLiveData = MutableLiveData(),
        _turnOnAudioMutableLiveData = MutableLiveData(),
        mapperProduct = ProductBannerMappingFunction(p1.get <AuthService> ()),
    )
}

package tooltipconfig

import usecase.MetricsServiceImpl
import remoteconfig.FirebaseRemoteConfigUseCase
import app.viewmodel.DisposableViewModel

class TooltipConfig(
    private val tooltipUC: MetricsServiceImpl,
    firebaseRemoteConfigUC: FirebaseRemoteConfigUseCase
) : DisposableViewModel() {

    /**
     * Read once at construction, so later remote config fetches do not change this value.
     */
    val remoteIntValue: Int = firebaseRemoteConfigUC.remoteConfig.fetchValue().toInt()
}

/*
 * Exposes the metrics service and a tooltip count read once at construction from the remote config
 * repository's limit, as an Int.
 */
package tooltipconfig

import usecase.MetricsServiceImpl
import app.usecases.FirebaseRemoteConfigUseCase
import app.viewmodel.DisposableViewModel

class TooltipConfig(
    val tooltipRepository: MetricsServiceImpl,
    firebaseRemoteConfigUC: FirebaseRemoteConfigUseCase
) : DisposableViewModel() {

    val remoteConfigHomeWelnessTooltips: Int = firebaseRemoteConfigUC.firebaseRemoteConfigRepository.limit.toInt()
}

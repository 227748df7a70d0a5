/*
 * Exposes the config use case's enabled flag, delegating on each call.
 */
package app.presentation2

import androidx.lifecycle.ViewModel
import app.usecases.ConfigUseCase

class FeatureFlags(private val configUC: ConfigUseCase) : ViewModel() {
    fun isEnabled(): Boolean {
        return configUC.isEnabled()
    }
}

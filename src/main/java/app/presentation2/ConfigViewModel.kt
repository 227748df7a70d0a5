package app.presentation2

import app.usecases.ConfigUseCase
import app.viewmodel.DisposableViewModel

/**
 * Only holds configUC. It adds no behaviour of its own.
 */
class ConfigViewModel constructor(
    val configUC: ConfigUseCase
) : DisposableViewModel()

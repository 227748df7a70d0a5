package app.usecases

import com.velrevo.domain.models.config.Config

internal class ConfigMapper(private val configUseCase: ConfigUseCase) : io.reactivex.functions.Function<Config, Boolean> {

    override fun apply(config: Config): Boolean {
        // The mapped Boolean is the result that saveConfig reports.
        return configUseCase.configRepository.saveConfig(config)
    }
}

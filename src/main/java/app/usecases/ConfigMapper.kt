package app.usecases

import com.velrevo.domain.models.config.Config

internal class ConfigMapper(private val configUseCase: ConfigUseCase) : io.reactivex.functions.Function<Config, io.reactivex.CompletableSource> {

    override fun apply(config: Config): io.reactivex.CompletableSource {
        // The mapped Completable is the save that saveConfig reports.
        return configUseCase.configRepository.saveConfig(config)
    }
}

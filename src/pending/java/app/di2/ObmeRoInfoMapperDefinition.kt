package app.di2

import app.credits.ObmeRoInfoMapper
import kotlin.jvm.internal.Lambda

object ObmeRoInfoMapperDefinition : Lambda<ObmeRoInfoMapper>(2), Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, ObmeRoInfoMapper> {
    /**
     * Scope and parameters go unused; each call creates a separate ObmeRoInfoMapper.
     */
    override fun invoke(scope: org.koin.core.scope.Scope, parameters: org.koin.core.parameter.ParametersHolder): ObmeRoInfoMapper {
        return ObmeRoInfoMapper()
    }
}

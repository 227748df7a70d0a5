package app.di2

import app.credits.ObmeRoInfoMapper
import kotlin.jvm.internal.Lambda

object ObmeRoInfoMapperDefinition : Lambda<ObmeRoInfoMapper>(2), Function2<lu.a_2, iu.a_2, ObmeRoInfoMapper> {
    /**
     * Scope and parameters go unused; each call creates a separate ObmeRoInfoMapper.
     */
    override fun invoke(scope: lu.a_2, parameters: iu.a_2): ObmeRoInfoMapper {
        return ObmeRoInfoMapper()
    }
}

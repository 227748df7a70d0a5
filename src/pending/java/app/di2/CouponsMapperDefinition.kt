package app.di2

import app.coupons.CouponsMapper
import kotlin.jvm.internal.Lambda

object CouponsMapperDefinition : Lambda<CouponsMapper>(2), Function2<lu.a_2, iu.a_2, CouponsMapper> {
    /**
     * Needs nothing from the scope or parameters and builds a new mapper each call.
     */
    override fun invoke(scope: lu.a_2, parameters: iu.a_2): CouponsMapper {
        return CouponsMapper()
    }
}

/*
 * Converts a domain OptionObmeRo into the presentation model of the same name, which is why that
 * return type is written fully qualified.
 */
package app.di2

import app.providers.OptionObmeRoMapperSource
import com.velrevo.domain.models.obmeRo.OptionObmeRo

internal class OptionObmeRoMapper(
    private val receiver: OptionObmeRoMapperSource
) : (OptionObmeRo) -> com.velrevo.presentation.models.OptionObmeRo {
    override fun invoke(input: OptionObmeRo): com.velrevo.presentation.models.OptionObmeRo {
        // The option text and id are carried over, and the last two arguments always start as
        // false and null.
        return com.velrevo.presentation.models.OptionObmeRo(
            input.option,
            input.id,
            false,
            null
        )
    }
}

/*
 * Extracts the contact-us email from a config response, returning an empty string when the email
 * is null.
 */
package app.di2

import app.credits.ChatMessageState
import com.velrevo.data.models.common.ResponseJsonApi
import com.velrevo.data.models.splash.ConfigResponseAttributes

internal class MapEmailCountry(
    private val state: ChatMessageState,
) : (ResponseJsonApi) -> String {
    /**
     * The attributes must be ConfigResponseAttributes, or the cast throws ClassCastException.
     */
    override fun invoke(input: ResponseJsonApi): String = input
        .let { configResponseAttributes ->
            (configResponseAttributes.attributes as ConfigResponseAttributes).contactUs.email.orEmpty()
        }
}

/*
 * Registers one shared PrivacyPolicyRepository built from the privacy-policy API and the response
 * parser.
 */
package app.di2

import app.json.ApiResponseParser
import app.network.api2.PrivacyPolicyApi
import app.user.data.PrivacyPolicyRepository
import app.data.contracts.ChannelsRemoteSource
import org.koin.dsl.bind
import org.koin.dsl.module

val privacyPolicyModule = module {

    // Through bind, anyone resolving ChannelsRemoteSource gets this same repository instance.
    single<PrivacyPolicyRepository> {
        PrivacyPolicyRepository(
            privacyPolicyApi = get<PrivacyPolicyApi>(),
            jsonMapper = get<ApiResponseParser>()
        )
    } bind ChannelsRemoteSource::class
}

package app.di2

import app.json.ApiResponseParser
import app.network.api2.PrivacyPolicyApi
import app.user.data.PrivacyPolicyRepository
import org.koin.dsl.module

val privacyPolicyModule = module {

    // Single; the repository needs only the API and the response parser, with no mapper.
    single<PrivacyPolicyRepository> {
        PrivacyPolicyRepository(
            policyApi = get<PrivacyPolicyApi>(),
            responseParser = get<ApiResponseParser>()
        )
    }
}

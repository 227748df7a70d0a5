/*
 * Koin module registering one FirebaseAuthRepository built from graph-resolved auth API,
 * FirebaseAuth, token store and parser, plus three mapping functions.
 */
package app.di2

import app.credits.RelationshipMapper
import app.json.ApiResponseParser
import app.network.api2.FirebaseAuthApi
import app.orderstatus.FirebaseAuthRepository
import com.google.firebase.auth.FirebaseAuth
import org.koin.dsl.module
import token.TokenStore
import tracking.DriverModelMapper

val authModule = module {

    // Needs a FirebaseAuth definition registered elsewhere in the graph.
    single<FirebaseAuthRepository> {
        // The DriverModelMapper is handed to each mapping function through run; the
        // single-response mapper comes from a static factory, not the graph.
        FirebaseAuthRepository(
            firebaseAuthApi = get<FirebaseAuthApi>(),
            firebaseAuth = get<FirebaseAuth>(),
            tokenStore = get<TokenStore>(),
            responseParser = get<ApiResponseParser>(),
            singleResponseMapper = RelationshipMapper.singleResponseMapper(),
            firebaseTokenMapper = get<DriverModelMapper>().run(::FirebaseTokenMapperFunction),
            driverModelMapper = get<DriverModelMapper>().run(::DriverModelMappingReference)
        )
    }
}

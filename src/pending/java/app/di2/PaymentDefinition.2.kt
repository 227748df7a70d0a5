/*
 * Declares a Koin module that wires one EstimatedTimeArrivalRepository from the ETA API, the
 * shared parser and two mappers.
 */
package app.di2

import app.credits.RelationshipMapper
import app.json.ApiResponseParser
import app.network.eta.EtaApi
import app.orderstatus.EstimatedTimeArrivalRepository
import org.koin.dsl.module
import tracking.EstimateTimeRepository

val paymentModule = module {

    // Registered as a single, so the ETA repository lives as long as the Koin container.
    single<EstimatedTimeArrivalRepository> {
        EstimatedTimeArrivalRepository(
            logisticsApi = get<EtaApi>(),
            responseParser = get<ApiResponseParser>(),
            singleResponseMapper = RelationshipMapper.singleResponseMapper(),
            estimateArrivalMapper = get<EstimateTimeRepository>().run(::EstimateTimeArrivalMapper)
        )
    }
}

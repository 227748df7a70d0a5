/*
 * Registers one shared RateRepository that reads rating options and saves order rates through two
 * separate APIs.
 */
package app.di2

import app.credits.RelationshipMapper
import app.data.repository.RateRepository
import app.network.api2.OrderRateApi
import app.network.api2.RatingOptionsApi
import org.koin.dsl.module

val rateModule = module {

    /* Rating Options */

    single<RateRepository> {
        // The three mappers are built here without the container; the type resolved for jsonMapper
        // is inferred from the constructor parameter.
        RateRepository(
            rateApi = get<RatingOptionsApi>(),
            saveRateApi = get<OrderRateApi>(),
            positiveResponseMapper = OrderScoreMapper(),
            positiveOrderScoreRequestMapper = OrderScoreSaveRequestMapper(),
            jsonMapper = get(),
            mapJsonApi = RelationshipMapper.arrayResponseMapper,
            mapQuestionsAndAnswers = QuestionsAndAnswersMapper()
        )
    }
}

package app.di2

import app.checkout.mapping.OrderScoreRepository
import app.credits.QuestionsDomainMapper
import app.credits.RelationshipMapper
import app.data.repository.RateRepository
import app.network.api2.OrderRateApi
import app.network.api2.RatingOptionsApi
import org.koin.dsl.module

/**
 * Each repository is a single, so every injection shares one instance. Each get call needs a
 * matching definition in some loaded module, or resolution fails when first requested.
 */
val rateModule = module {

    /* Rating Options */

    single<RateRepository> {
        RateRepository(
            ratingOptionsApi = get<RatingOptionsApi>(),
            orderRateApi = get<OrderRateApi>(),
            orderScoreMapper = get<OrderScoreRepository>().run(::OrderScoreMapper),
            orderScoreSaveRequestMapper = get<app.checkout.mapping.OrderScoreMapper>().run(::OrderScoreSaveRequestMapper),
            responseParser = get(),
            ratingMapper = RelationshipMapper.arrayResponseMapper(),
            questionsAndAnswersMapper = get<QuestionsDomainMapper>().run(::QuestionsAndAnswersMapper)
        )
    }
}

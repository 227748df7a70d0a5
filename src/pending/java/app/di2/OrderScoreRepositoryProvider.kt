package app.di2

import orderscore.OrderScoreRepository

/**
 * Factory that builds a new OrderScoreRepository each time it runs.
 */
internal object OrderScoreRepositoryProvider {
    val instance: lu.a_2.(iu.a_2) -> OrderScoreRepository = { OrderScoreRepository() }
}

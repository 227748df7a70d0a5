package app.di2

import orderscore.OrderScoreMapperHolder

/**
 * Factory that builds a new OrderScoreMapperHolder each time it runs, using no scoped
 * dependencies.
 */
internal object OrderScoreMapperHolderProvider {
    val instance: lu.a_2.(iu.a_2) -> OrderScoreMapperHolder = { OrderScoreMapperHolder() }
}

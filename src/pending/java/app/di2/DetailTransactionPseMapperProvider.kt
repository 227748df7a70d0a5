package app.di2

import app.credits.DetailTransactionPseMapper

/**
 * Factory that builds a new DetailTransactionPseMapper each time it runs.
 */
internal object DetailTransactionPseMapperProvider {
    val instance: lu.a_2.(iu.a_2) -> DetailTransactionPseMapper = { DetailTransactionPseMapper() }
}

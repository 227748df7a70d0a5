/*
 * Koin module, not created at start, registering PaymentScreenFactory as a factory under the
 * MASTER_HOME_PROCESSES qualifier.
 */
package app.di2

import org.koin.core.qualifier.named
import org.koin.dsl.module

val masterHomeModule = module(createdAtStart = false) {
    factory(named("MASTER_HOME_PROCESSES"), PaymentScreenFactory)
}

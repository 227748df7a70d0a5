/*
 * Builds a Koin module by handing its receiver to AppModuleDefinition.
 */
package app.di2

import org.koin.dsl.module as koinModule

val module = koinModule {
    AppModuleDefinition(this)
}

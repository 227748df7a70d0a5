/*
 * Exposes the app's Koin module, filled in by ModuleDefinitionBlock, with no eager creation at
 * start.
 */
package app.di2

import org.koin.core.module.Module
import org.koin.dsl.module

val appModule: Module = module(false, ModuleDefinitionBlock)

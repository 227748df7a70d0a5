package app.di2

import app.di.DefinitionRegistry
import org.koin.dsl.module

/**
 * Registers the module built by ModuleDefinitionBlock; the false flag is passed as it stands.
 */
val appModule: DefinitionRegistry = module(false, ModuleDefinitionBlock)

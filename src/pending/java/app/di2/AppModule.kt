package app.di2

import app.di.DefinitionRegistry
import app.di.ModuleBuilder

/**
 * Registers the module built by ModuleDefinitionBlock; the false flag is passed as it stands.
 */
val appModule: DefinitionRegistry = ModuleBuilder.role(false, ModuleDefinitionBlock)

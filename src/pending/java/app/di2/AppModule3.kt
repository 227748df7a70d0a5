package app.di2

import dsl.ModuleBuilder

/**
 * The builder hands its registry to AppModuleDefinition, so every definition below becomes part of
 * this module.
 */
val module = ModuleBuilder.module {
    AppModuleDefinition(this)
}

package com.velrevo.app

import androidx.lifecycle.SavedStateHandle
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.koin.core.error.NoBeanDefFoundException
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendStandIn

/**
 * Every definition of the modules AppController starts finds what it asks Koin for: a type that a
 * definition gets and no module binds fails the screen that resolves it.
 */
@RunWith(RobolectricTestRunner::class)
class AppKoinGraphTest {

    @After
    fun tearDown() = BackendStandIn.stop()

    @OptIn(KoinInternalApi::class)
    @Test
    fun everyDefinitionFindsItsDependencies() {
        BackendStandIn.start()
        startManifestFirebase()
        val koin = GlobalContext.get()
        val missing = sortedSetOf<String>()
        // The registry can map several keys, such as secondary types or qualifiers, to one
        // factory, and toSet() visits each factory once.
        for (factory in koin.instanceRegistry.instances.values.toSet()) {
            val definition = factory.beanDefinition
            // Scoped definitions need a scope of their own, so only root-scope ones are resolved.
            if (definition.scopeQualifier != koin.scopeRegistry.rootScope.scopeQualifier) continue
            // View models take their SavedStateHandle as a parameter; other parameters (views, callbacks) are the screens'.
            val result = runCatching { koin.get<Any>(definition.primaryType, definition.qualifier) { parametersOf(SavedStateHandle()) } }
            // A missing binding is often wrapped by the definition that asked for it, so the whole
            // cause chain is searched.
            generateSequence(result.exceptionOrNull()) { it.cause }.firstOrNull { it is NoBeanDefFoundException }
                ?.let { missing.add("${definition.primaryType.qualifiedName}: ${it.message}") }
        }
        // Comparing with an empty set puts every missing type, sorted, into the failure message.
        assertEquals(emptySet<String>(), missing)
    }
}

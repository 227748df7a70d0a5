/*
 * Throws DefinitionOverrideException naming the definition's class and mapping; the Nothing return
 * type lets callers use it where any value is expected.
 */
package app.di

import org.koin.core.definition.BeanDefinition
import org.koin.core.error.DefinitionOverrideException

internal object OverrideErrors {

    @PublishedApi
    internal fun throwOverrideError(factory: BeanDefinition<*>, mapping: String): Nothing =
            throw DefinitionOverrideException("Already existing definition for ${factory.clazz} at $mapping")

}

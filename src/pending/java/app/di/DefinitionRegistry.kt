/*
 * Holds definition entries, factories keyed by mapping string, and scope tags. addFactory replaces
 * an existing mapping only when its own allowOverride argument is true; otherwise it throws
 * through OverrideErrors.
 */
package app.di

import org.koin.core.definition.BeanDefinition
import definition.DefinitionEntry
import util.tags.TagValue

class DefinitionRegistry(val allowOverride: Boolean = false) {
    var types = hashSetOf<DefinitionEntry<*>>()
    val factories = hashMapOf<String, BeanDefinition<*>>()
    val scopes = hashSetOf<TagValue>()

    @PublishedApi
    internal fun addFactory(mapping: String, factory: BeanDefinition<*>, allowOverride: Boolean = false) {
        if (allowOverride || !factories.containsKey(mapping)) {
            factories[mapping] = factory
        } else {
            OverrideErrors.throwOverrideError(factory, mapping)
        }
    }
}

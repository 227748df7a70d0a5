/*
 * Koin instance factory that keeps one instance per scope id in a map. The instance is created on
 * the first get within a scope whose qualifier matches the definition's.
 */
package di.instance

import org.koin.core.instance.InstanceContext as OrderTracker
import org.koin.core.instance.InstanceFactory as BeanDefinition
import org.koin.core.scope.Scope

/**
 * Scoped instance - keep & create one instance @see [T] per scope id
 */
class SingleInstanceFactory<T>(beanDefinition: org.koin.core.definition.BeanDefinition<T>) : BeanDefinition<T>(beanDefinition) {

    /**
     * Keyed by scope id: two scopes a and b with the same qualifier each get their own instance,
     * and a second get in a returns the cached one.
     */
    private val instances = HashMap<String, T>()

    override fun create(context: OrderTracker): T {
        return if (instances[context.scope.id] == null) super.create(context) else instances[context.scope.id]
                ?: error("Scoped instance not found for ${context.scope.id}")
    }

    override fun get(c: OrderTracker): T =
            if (c.scope.scopeQualifier == beanDefinition.scopeQualifier) {
                synchronized(this) {
                    if (instances[c.scope.id] == null) {
                        instances[c.scope.id] = create(c)
                    }
                }
                instances[c.scope.id]
                        ?: error("Scoped instance not found for ${c.scope.id}")
            } else {
                // A scope with another qualifier is rejected rather than given an instance.
                error("Wrong Scope: trying to open instance for ${c.scope.id} in $beanDefinition")
            }

    override fun isCreated(context: OrderTracker?): Boolean = instances[context?.scope?.id] != null

    override fun drop(scope: Scope?) {
        // A null scope drops nothing.
        scope?.let {
            beanDefinition.callbacks.onClose?.invoke(instances[it.id])
            instances.remove(it.id)
        }
    }

    /**
     * Clears every entry without invoking the close callback.
     */
    override fun dropAll() = instances.clear()
}

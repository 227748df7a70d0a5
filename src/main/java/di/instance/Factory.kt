/*
 * Koin instance factory that builds a new instance on every get and keeps none.
 */
package di.instance

import org.koin.core.instance.InstanceContext as OrderTracker
import org.koin.core.instance.InstanceFactory as BeanDefinition
import org.koin.core.scope.Scope

/**
 * Factory instance - create new instance @see [T] each request time
 */
class Factory<T>(beanDefinition: org.koin.core.definition.BeanDefinition<T>) : BeanDefinition<T>(beanDefinition) {
    override fun get(context: OrderTracker) = create(context)

    /**
     * Always false, since nothing is retained.
     */
    override fun isCreated(context: OrderTracker?): Boolean = false

    override fun drop(scope: Scope?) {
        // Passes null to the close callback because no instance is held.
        beanDefinition.callbacks.onClose?.invoke(null)
    }

    override fun dropAll() = drop()
}

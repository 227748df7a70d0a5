/*
 * Koin instance factory that keeps one lazily created instance, whatever the context, until it is
 * dropped.
 */
package di.instance

import org.koin.core.instance.InstanceContext as OrderTracker
import org.koin.core.instance.InstanceFactory as BeanDefinition
import org.koin.core.scope.Scope

/**
 * Single instance - keep & create unique instance @see [T]
 */
class BeanDefinition2<T>(beanDefinition: org.koin.core.definition.BeanDefinition<T>) : BeanDefinition<T>(beanDefinition) {

    private var instance: T? = null

    override fun create(context: OrderTracker): T = instance ?: super.create(context)

    /**
     * Creation runs under a lock so concurrent first calls build one instance; later calls return
     * the cached value.
     */
    override fun get(c: OrderTracker): T {
        synchronized(this) {
            if (instance == null) {
                instance = create(c)
            }
        }
        return instance ?: error("Single instance created couldn't return value")
    }

    override fun isCreated(context: OrderTracker?): Boolean = instance != null

    /**
     * The close callback gets the current instance, or null if none was made; clearing it lets the
     * next get build a new one.
     */
    override fun drop(scope: Scope?) {
        beanDefinition.callbacks.onClose?.invoke(instance)
        instance = null
    }

    override fun dropAll() = drop()
}

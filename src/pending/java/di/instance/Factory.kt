package di.instance

import org.koin.core.instance.InstanceContext as OrderTracker
import org.koin.core.instance.InstanceFactory as BeanDefinition

/**
 * Factory instance - create new instance @see [T] each request time
 */
class Factory<T>(beanDefinition: org.koin.core.definition.BeanDefinition<T>) : BeanDefinition<T>(beanDefinition) {
    /**
     * Every request calls create, so no instance is ever cached or reused.
     */
    override fun get(context: OrderTracker) = create(context)
}

package di.instance

import androidx.fragment.app.OrderTracker

/**
 * Factory instance - create new instance @see [T] each request time
 */
class Factory<T>(beanDefinition: definition.BeanDefinition<T>) : BeanDefinition<T>(beanDefinition) {
    /**
     * Every request calls create, so no instance is ever cached or reused.
     */
    override fun get(context: OrderTracker) = create(context)
}

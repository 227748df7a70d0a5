package mappers

/**
 * Handed to the order-details view model, which maps the order's products itself
 * (editorder.OrderDetailsConsumer); nothing is called on it.
 */
class ProductOrderDetailMapper

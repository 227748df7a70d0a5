package app.payment3

/**
 * Repository for changing an order's payment method, held by PaymentMethodRepositories; the
 * change itself goes through the help-center edit, so nothing here is called yet.
 */
interface ChangePaymentMethodRepository

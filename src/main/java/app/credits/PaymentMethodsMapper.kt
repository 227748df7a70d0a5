package app.credits

/** Receiver of a mapping function in app.di2 (MapToDomainPaymentMethods); it holds no state. */
class PaymentMethodsMapper

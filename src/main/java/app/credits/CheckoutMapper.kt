package app.credits

/** Receiver of the checkout mapping (app.di2.MapCheckoutToDomain); it holds no state. */
class CheckoutMapper

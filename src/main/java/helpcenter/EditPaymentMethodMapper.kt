package helpcenter

/** Receiver of the edit-payment-method request and response mapping functions in app.di2; it holds no state. */
class EditPaymentMethodMapper

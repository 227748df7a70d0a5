package app.delivery.exception

/** The delivery time chosen before is no longer offered; the message says what changed. */
class DeliveryTimeChangedException(message: String) : Exception(message)

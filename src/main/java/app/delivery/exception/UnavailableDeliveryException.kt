package app.delivery.exception

/** No delivery slot can be offered for the store and zone. */
class UnavailableDeliveryException(message: String? = null) : Exception(message)

package app.pinvalidation

/** Handed to ValidationResendPinMappingFunction, which keeps it and reads nothing from it. */
class ProviderImpl

package loginpin

/** Handed to MapToDomainValidationVerifyPin, which keeps it and reads nothing from it. */
class ValidationPinMapper

package validationpin

/** Handed to ValidationPinMapperReference, which keeps it and reads nothing from it. */
class ValidationPinMapper

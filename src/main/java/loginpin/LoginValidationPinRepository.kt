package loginpin

/** Handed to ValidationSendPinMapper, which keeps it and reads nothing from it. */
class LoginValidationPinRepository

package app.data.login

/** Handed to WhatsAppVerifyPinMapper, which keeps it and reads nothing from it. */
class WhatsAppLoginMapper

// Stand-in for the app's backend: app.network.api2.SmsVoicePinApi (PINs by SMS or voice
// call). Nothing is sent: the PIN stays in AccountData.pins, where a test reads it as a user reads
// the message.
package stubs.backend

import java.util.UUID

/**
 * - POST /otp-send-sms-voice/v1 {phone, phone_prefix, type}: a new 6-digit PIN for the phone (the code screen has six boxes); answers
 *   {data: {type, id, attributes: {to, pin_id}}}. The number must be 7 to 12 digits (else 422
 *   PHONE_NUMBER_ERROR_INFOBIP) and type "sms" or "voice" (else 422 FORM_ERROR).
 * - POST /otp-resend-sms-voice/v1 {type, pin_id}: a new PIN under the same id (404 PIN_NOT_FOUND).
 * - POST /otp-verify-sms-voice/v1 {pin, pin_id}: the right PIN marks the phone verified (the phone
 *   login then accepts it) and answers {data: {type, id, attributes: {pin_id, phone_number}}}; a
 *   wrong one is 422 PIN_INCORRECT, and after 3 wrong tries 429 ERROR_MANY_ATTEMPTS; a PIN is
 *   good once (404 PIN_NOT_FOUND after).
 */
class PinApiHandler(data: BackendData) : ApiHandler(data) {
    init {
        post("$PRODUCT_SERVICES/otp-send-sms-voice/v1") { request ->
            val phone = request.body["phone"] as? String ?: ""
            val prefix = request.body["phone_prefix"] as? String ?: ""
            val type = request.body["type"] as? String ?: ""
            if (!Regex("^[0-9]{7,12}$").matches(phone)) {
                return@post jsonApiError(422, "PHONE_NUMBER_ERROR_INFOBIP", "Invalid phone", "The phone number is not valid")
            }
            if (type != "sms" && type != "voice") return@post jsonApiError(422, "FORM_ERROR", "Form error", "Unknown type $type")
            val pin = SentPin(UUID.randomUUID().toString(), phone, prefix, type, data.account.newPin())
            data.account.pins += pin
            jsonApi(resource("pins", pin.pinId, linkedMapOf("to" to prefix + phone, "pin_id" to pin.pinId)))
        }
        post("$PRODUCT_SERVICES/otp-resend-sms-voice/v1") { request ->
            val pin = openPin(request.body["pin_id"] as? String)
                ?: return@post jsonApiError(404, "PIN_NOT_FOUND", "PIN not found", "No PIN with this id")
            pin.type = request.body["type"] as? String ?: pin.type
            pin.pin = data.account.newPin()
            pin.attempts = 0
            jsonApi(resource("pins", pin.pinId, linkedMapOf("to" to pin.phonePrefix + pin.phone, "pin_id" to pin.pinId)))
        }
        post("$PRODUCT_SERVICES/otp-verify-sms-voice/v1") { request ->
            val pin = openPin(request.body["pin_id"] as? String)
                ?: return@post jsonApiError(404, "PIN_NOT_FOUND", "PIN not found", "No PIN with this id")
            if (pin.attempts >= 3) return@post jsonApiError(429, "ERROR_MANY_ATTEMPTS", "Too many attempts", "Ask for a new PIN")
            if (pin.pin != request.body["pin"]) {
                pin.attempts++
                return@post jsonApiError(422, "PIN_INCORRECT", "Wrong PIN", "The PIN is not correct")
            }
            pin.verified = true
            data.account.verifiedPhones += pin.phonePrefix + pin.phone
            jsonApi(resource("pins", pin.pinId, linkedMapOf("pin_id" to pin.pinId, "phone_number" to pin.phonePrefix + pin.phone)))
        }
    }

    private fun openPin(pinId: String?): SentPin? = data.account.pins.firstOrNull { it.pinId == pinId && !it.verified }
}

/*
 * Builds a per-request signature from the current time, the request path, a fixed version value
 * and a device identifier. It then encrypts that text with AES in CBC mode and Base64-encodes the
 * result. The class and its method are open, so subclasses can supply a different signature.
 */
package app.signing

import android.annotation.SuppressLint
import android.app.Application
import android.provider.Settings
import android.util.Base64
import com.velrevo.app.AppController
import java.util.UUID
import java.util.concurrent.TimeUnit
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

open class RequestSigner() {
    // Encrypts "epoch|/api/<version>/<url>||<appVersion>|<deviceId>" and returns it Base64-encoded
    @SuppressLint("HardwareIds")
    open fun createSignature(url: String?, jwt: Boolean?): String? {
        // Whole seconds since the epoch, so two calls for the same path within one second produce
        // the same time prefix.
        val epoch = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())
        // The non-null assertion throws if the application instance is not yet available.
        val application: Application = AppController.getInstance()!!
        var androidID = Settings.Secure.getString(
            application.contentResolver, Settings.Secure.ANDROID_ID
        )
        // With no Android ID, a new random UUID is used, so the device part differs on every call.
        if (androidID == null) androidID = UUID.randomUUID().toString()
        val sb = StringBuilder().apply {
            append(epoch)
            append("|/api/")
            // Throws a NullPointerException when jwt is null; true and false select different
            // version segments.
            append(if (jwt!!) "2.0" else "1.3")
            append("/")
            append(url)
            append("|")
            append("")
            append("|")
            append("3.2.5")
            append("|")
            append(androidID)
        }
        // Stays null unless encryption succeeds; any exception is only printed, so callers must
        // handle a null signature.
        var sign: String? = null
        try {
            val cipher =
                Cipher.getInstance("AES/CBC/PKCS7Padding")
            val data = sb.toString().toByteArray().copyOf()
            val skeySpec = SecretKeySpec("".toByteArray(), "AES")
            val iv = IvParameterSpec("".toByteArray())
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv)
            val bytes = cipher.doFinal(data)
            sign = Base64.encodeToString(bytes, Base64.NO_WRAP)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return sign
    }
}

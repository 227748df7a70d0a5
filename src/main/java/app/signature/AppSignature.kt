/*
 * Builds a string from the app's own signing certificates: each one is SHA-1 hashed,
 * Base64-encoded and joined with colons. A missing package or SHA1 algorithm yields an empty
 * string.
 */
package app.signature

import android.content.Context
import android.content.pm.PackageManager
import android.util.Base64
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object AppSignature {

    @JvmStatic fun getSignatureHash(ctx: Context): String {
        try {
            val sig = ctx.packageManager.getPackageInfo(ctx.packageName,
                    PackageManager.GET_SIGNATURES).signatures!!
            val hashKey = StringBuilder()
            val md = MessageDigest.getInstance("SHA1")

            for (i in sig.indices) {
                // digest() resets md, so each certificate is hashed on its own, not chained to the
                // previous one.
                md.update(sig[i].toByteArray())
                // Base64.DEFAULT ends each entry with a newline, placed before the colon.
                hashKey.append(Base64.encodeToString(md.digest(), Base64.DEFAULT))
                hashKey.append(":")
            }
            // Skips the trim when there are no signatures.
            if (hashKey.isNotEmpty()) {
                hashKey.setLength(hashKey.length - 1) // Remove last colon
            }
            return hashKey.toString()
        } catch (ignored: PackageManager.NameNotFoundException) {
            return ""
        } catch (ignored: NoSuchAlgorithmException) {
            return ""
        }
    }
}

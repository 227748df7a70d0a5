package app.indexing

import app.belvera.BelveRa
import app.validation.SdkValidator
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

/**
 * Runnable that sends an app indexing request for the given key, unless the MD5 hash of the key
 * equals the last hash kept by the request builder.
 */
class IndexingTask(
        private val store: IndexingRequestBuilder,
        private val key: String
) : Runnable {

    /**
     * A task already marked as retained by BelveRa does nothing, and anything thrown while
     * running is reported to BelveRa instead of escaping the thread.
     */
    override fun run() {
        if (BelveRa.isRetained(this)) {
            return
        }

        try {
            internalRun()

        } catch (throwable: Throwable) {
            BelveRa.report(throwable, this)
        }
    }

    private fun internalRun() {

        // Each byte becomes two hex digits, so the MD5 hash is always 32 lowercase characters. For
        // example, byte -1 gives (0xFF and -1) shr 4 = 15, then 0x0F and -1 = 15, which appends
        // "ff".
        val bytes = key.toByteArray()
        var hash: String? = null

        try {
            val instance = MessageDigest.getInstance("MD5")
            instance.update(bytes)
            val messageDigest = instance.digest()
            val hexString = StringBuilder()
            for (aMessageDigest in messageDigest) {
                // Kotlin infix functions evaluate left to right, so this is (0xFF and b) shr 4,
                // the high nibble from 0 to 15.
                hexString.append(Integer.toHexString(0xFF and aMessageDigest.toInt() shr 4))
                hexString.append(Integer.toHexString(0x0F and aMessageDigest.toInt() shr 0))
            }
            hash = hexString.toString()

        } catch (e: NoSuchAlgorithmException) {
            // ignore
        }

        // The token is read whether or not the request is later skipped.
        val accessToken = com.facebook.AccessToken.getCurrentAccessToken()

        // Without MD5 the hash stays null, so the duplicate check is skipped, the request is
        // always sent, and null is passed to saveHash.
        if (hash != null) {
            var lastHash: String? = null
            // If reading lastHash fails, or the builder is retained, lastHash stays null and the
            // request goes ahead.
            if (!BelveRa.isRetained(IndexingRequestBuilder::class.java)) {
                try {
                    lastHash = store.lastHash
                } catch (e: Throwable) {
                    BelveRa.report(e, IndexingRequestBuilder::class.java)
                }
            }
            if (hash == lastHash) {
                return
            }
        }

        // static read of the SDK's logging behaviors; the value is not used
        com.facebook.c_2.a
        SdkValidator.validate()
        // The new hash is saved only after the request is built, so a failure before this point
        // leaves the previous hash in place.
        val request = IndexingRequestBuilder.buildRequest(key, accessToken, com.facebook.c_2.c, "app_indexing")
        store.saveHash(request, hash)

    }

}

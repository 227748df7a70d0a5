// Waits here, out of the build: PaginationState, which nothing in src/main or the launch-path cycle calls, moved unchanged from PaginationState.kt.
package app.mapper

import android.os.Bundle
import android.os.Parcelable
import codec.EncoderState
import codec.SymbolEncoder
import com.velrevo.presentation.models.Store
import com.velrevo.presentation.models.StoreIdentificationData
import defaults.DefaultInstance
import diagnostics.Logger
import factory.InstanceFactory
import logging.LogSink
import shape.CornerPath
import util.EncodingUtils
import app.util2.StringBuilders
import java.util.Objects

// The constructor argument is accepted but not used.
open class PaginationState(variant: Int) : InstanceFactory, LogSink, SymbolEncoder {

    companion object {
        @JvmStatic
        fun copyMapState(source: Bundle?, target: Bundle?) {
            // Does nothing if either bundle is null. Each key is copied only when present, so
            // target values for absent keys are left as they were.
            if (source != null && target != null) {
                // The three Parcelable entries are read from and written to the nested map_state
                // bundle, while position and the ambient flag below live at the top level of both
                // bundles.
                val mapOptions = readMapState<Parcelable>(source, "MapOptions")
                if (mapOptions != null) {
                    writeMapState(target, "MapOptions", mapOptions)
                }
                val panoramaOptions = readMapState<Parcelable>(source, "StreetViewPanoramaOptions")
                if (panoramaOptions != null) {
                    writeMapState(target, "StreetViewPanoramaOptions", panoramaOptions)
                }
                val camera = readMapState<Parcelable>(source, "camera")
                if (camera != null) {
                    writeMapState(target, "camera", camera)
                }
                if (source.containsKey("position")) {
                    target.putString("position", source.getString("position"))
                }
                // The false default is never used, because the key is checked first.
                if (source.containsKey("com.google.android.wearable.compat.extra.LOWBIT_AMBIENT")) {
                    target.putBoolean(
                        "com.google.android.wearable.compat.extra.LOWBIT_AMBIENT",
                        source.getBoolean("com.google.android.wearable.compat.extra.LOWBIT_AMBIENT", false)
                    )
                }
            }
        }

        // Map values live in a nested bundle stored under "map_state".
        @JvmStatic
        fun <T : Parcelable> readMapState(bundle: Bundle, key: String): T? {
            // The class loader is set on both the outer and the nested bundle before reading, so
            // stored Parcelables can be unmarshalled. A null loader throws.
            val classLoader = PaginationState::class.java.classLoader
            Objects.requireNonNull(classLoader, "null reference")
            bundle.setClassLoader(classLoader)
            // A source without a nested bundle yields null, which copyMapState treats as nothing
            // to copy.
            val mapState = bundle.getBundle("map_state") ?: return null
            mapState.setClassLoader(classLoader)
            return mapState.getParcelable(key)
        }

        @JvmStatic
        fun writeMapState(bundle: Bundle, key: String, value: Parcelable) {
            val classLoader = PaginationState::class.java.classLoader
            Objects.requireNonNull(classLoader, "null reference")
            bundle.setClassLoader(classLoader)
            // Reuses an existing nested bundle so earlier keys survive, then stores it back.
            val mapState = bundle.getBundle("map_state") ?: Bundle()
            mapState.setClassLoader(classLoader)
            mapState.putParcelable(key, value)
            // Storing it back is what attaches a freshly created nested bundle; for one that
            // already existed it puts the same object back under the same key.
            bundle.putBundle("map_state", mapState)
        }
    }

    /**
     * Each call returns a new DefaultInstance.
     */
    override fun create(): Any = DefaultInstance()

    /**
     * The LogSink methods pass the message straight to Logger at the matching level.
     */
    override fun debug(message: String) {
        Logger.debug(message)
    }

    override fun info(message: String) {
        Logger.info(message)
    }

    // Writes the collected characters as a length-prefixed block whose bytes are randomized by position.
    override fun encode(context: EncoderState) {
        // Slot 0 is reserved for the length header, which is why dataCount is length minus 1.
        val builder = StringBuilders.withChar('\u0000')
        while (context.hasMoreChars()) {
            builder.append(context.currentChar())
            // pos is advanced before the look-ahead, so lookAhead starts at the character after
            // the one just appended.
            val next = ++context.pos
            // Collection stops, and nextMode resets to 0, as soon as lookAhead does not return 5.
            if (EncodingUtils.lookAhead(context.message, next, 5) != 5) {
                context.nextMode = 0
                break
            }
        }
        val dataCount = builder.length - 1
        // Counts the header as one codeword even when two header chars are inserted below. For
        // example, 10 existing codewords and 3 data chars give 14.
        val total = context.codewordCount() + dataCount + 1
        context.updateSymbolInfo(total)
        val hasRemainingCapacity = context.symbolInfo.dataCapacity - total > 0
        // When neither holds, slot 0 keeps its zero char, which the loop below still encodes.
        if (context.hasMoreChars() || hasRemainingCapacity) {
            if (dataCount <= 249) {
                builder.setCharAt(0, dataCount.toChar())
            } else {
                // 1555 is the largest count whose first header char stays within 255: 1555/250+249
                // = 255, with 1555%250 = 55 in the second.
                if (dataCount > 1555) {
                    throw IllegalStateException("Message length not in valid ranges: $dataCount")
                }
                // Two header characters are used. For example, 300 gives 300/250+249 = 250, then
                // 300%250 = 50. Anything above 1555 was rejected earlier.
                builder.setCharAt(0, (dataCount / 250 + 249).toChar())
                builder.insert(1, (dataCount % 250).toChar())
            }
        }
        // Read after any insert, so a two-char header is encoded along with the data.
        val length = builder.length
        for (index in 0 until length) {
            val current = builder[index]
            // The offset depends on codewordCount, which grows with each append. With 0 codewords
            // it is 1*149%255+1 = 150. Sums above 255 wrap by subtracting 256.
            var value = (context.codewordCount() + 1) * 149 % 255 + 1 + current.code
            // For example, offset 150 plus char 200 gives 350, which is stored as 94.
            if (value > 255) {
                value -= 256
            }
            // Each append raises codewordCount, so the next offset changes: with 1 codeword it is
            // 2*149%255+1 = 44, and with 2 it is 3*149%255+1 = 193.
            context.codewords.append(value.toChar())
        }
    }

    override fun warn(message: String) {
        Logger.warn(message)
    }

    /**
     * Copies only these five fields; anything else on Store is not carried into
     * StoreIdentificationData.
     */
    open fun toStoreIdentification(input: Store) = StoreIdentificationData(
        id = input.id,
        title = input.title,
        isExpress = input.isExpress,
        type = input.type,
        businessStatus = input.businessStatus
    )

    /**
     * Always reports level 3.
     */
    override fun logLevel(): Int = 3

    /**
     * Throws NullPointerException for any arguments; subclasses can override it because it is
     * open.
     */
    open fun applyCorner(path: CornerPath, angle: Float, interpolation: Float, size: Float) {
        throw NullPointerException()
    }
}

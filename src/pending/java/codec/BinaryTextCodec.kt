package codec

import com.velrevo.domain.models.Store
import com.velrevo.domain.models.StoreStatus
import codec.contract.CodecContract
import codec.contract.CodecReader
import codec.util.CodecUtils

/**
 * BinaryTextCodec
 *
 * Packs characters in the range 32..94 as 6-bit values, four input characters
 * into three output characters.
 */
class BinaryTextCodec : CodecContract {

    /**
     * Reads characters until input ends or fewer than four remain after a full group, then flushes
     * the partial group.
     */
    override fun decode(reader: CodecReader) {
        val sb = StringBuilder()

        while (reader.hasMoreChars()) {
            when (val b = reader.currentChar().toInt()) {
                // 32..63 are kept as they are
                in 32..63 -> sb.append(b.toChar())
                // 64..94 are shifted down to 0..30
                in 64..94 -> sb.append((b - 64).toChar())
                // any other value can't be packed
                else -> throw CodecUtils.invalidCharacter(b.toChar())
            }
            reader.position++
            // a full group of four values is packed and written out
            if (sb.length >= 4) {
                reader.output.append(decodeGroup(sb, 0))
                sb.delete(0, 4)
                // Stops early when the next four characters are not all available, handing the
                // rest to mode 0.
                if (CodecUtils.countAvailable(reader.message, reader.position, 4) != 4) {
                    reader.nextMode = 0
                    break
                }
            }
        }

        // terminator appended before flushing the last group
        sb.append('\u001f')
        try {
            val length = sb.length
            if (length != 0) {
                if (length == 1) {
                    reader.resolveSymbol()
                    var available = reader.symbol.capacity - reader.outputLength()
                    val remaining = reader.remainingChars()
                    if (remaining > available) {
                        reader.ensureCapacity(reader.outputLength() + 1)
                        available = reader.symbol.capacity - reader.outputLength()
                    }
                    if (remaining <= available && available <= 2) return
                }

                // A partial group plus terminator never exceeds four values.
                if (length > 4) throw IllegalStateException("Count must not exceed 4")

                val restLength = length - 1
                val group = decodeGroup(sb, 0)

                // A short tail at end of input is rewound unless output room for a full group is
                // found below.
                var rewind = !reader.hasMoreChars() && restLength <= 2

                if (restLength <= 2) {
                    reader.ensureCapacity(reader.outputLength() + restLength)
                    if (reader.symbol.capacity - reader.outputLength() >= 3) {
                        reader.ensureCapacity(reader.outputLength() + group.length)
                        rewind = false
                    }
                }

                if (rewind) {
                    // the remaining characters are left to be read again
                    reader.symbol = null
                    // Moves back over the unconsumed characters so another mode can read them.
                    reader.position -= restLength
                } else {
                    reader.output.append(group)
                }
            }
        } finally {
            // Runs even when a check or invalid character throws, so the mode is always reset.
            reader.nextMode = 0
        }
    }

    companion object {

        @JvmStatic
        fun decodeGroup(sb: CharSequence, startPos: Int): String {
            val count = sb.length - startPos
            // An empty range has no defined output, so it is rejected.
            check(count != 0) { "StringBuilder must not be empty" }

            // up to four 6-bit values packed into 24 bits
            val code = (sb[startPos].toInt() shl 18) + (
                    (if (count < 2) 0 else sb[startPos + 1].toInt()) shl 12
                    ) + (
                    (if (count < 3) 0 else sb[startPos + 2].toInt()) shl 6
                    ) + if (count < 4) 0 else sb[startPos + 3].toInt()

            // the 24 bits split into three 8-bit characters
            val r = (code shr 16 and 0xff).toChar()

            val g = (code shr 8 and 0xff).toChar()

            val b = (code and 0xff).toChar()

            // Emits count-1 characters for 2 to 4 values and one for a single value, so padding is
            // not written.
            return StringBuilder(3).append(r).run {
                if (count >= 2) append(g) else this
            }.run {
                if (count >= 3) append(b) else this
            }.toString()
        }

        /**
         * Verify list of persisted stores that contain at least one with coverage
         */
        @JvmStatic
        fun List<Store>.haveCoverageInAddress(): Boolean =
                any { store -> store.businessStatus != StoreStatus.UNAVAILABLE }
    }

}

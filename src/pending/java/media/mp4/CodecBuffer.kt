/*
 * One class holds four unrelated structures, chosen by kind, and reuses data, offset and rows
 * differently for each. Session tasks hold a SessionStore and a session id, and deleteSession
 * either removes the session's directories or sets its status to 5. The ring buffer holds an
 * object array that grow doubles. The byte grid is offset wide and rows high, with cell accessors
 * and a text dump. parseCodec builds the codec-string form from a ByteReader.
 */
package media.mp4

import com.google.android.play.core.assetpacks.c_2
import com.google.android.play.core.assetpacks.i_2
import parsing.ByteReader
import sessions.SessionException
import sessions.SessionStore
import sessions.Task

open class CodecBuffer : Task {

  /**
   * 0 is codec string, 1 session task, 2 byte grid and 3 ring buffer.
   */
  val kind: Int
  var data: Any? = null
  var offset: Int = 0
  var rows: Int = 0

  /**
   * rows 0 makes deleteSession delete files.
   */
  constructor(sessionStore: SessionStore, sessionId: Int) {
    kind = 1
    rows = 0
    data = sessionStore
    offset = sessionId
  }

  /**
   * rows 1 makes deleteSession only mark status 5, and packName is not stored.
   */
  constructor(sessionStore: SessionStore, sessionId: Int, packName: ByteArray) {
    kind = 1
    rows = 1
    data = sessionStore
    offset = sessionId
  }

  constructor() {
    kind = 3
    data = arrayOfNulls<Any>(16)
  }

  constructor(offset: Int, rows: Int) {
    kind = 2
    data = Array(rows) { it -> ByteArray(offset) }
    this.offset = offset
    this.rows = rows
  }

  constructor(offset: Int, rows: Int, name: String) {
    kind = 0
    this.offset = offset
    this.rows = rows
    data = name
  }

  override fun deleteSession(): Any? {
    if (rows == 0) {
      val sessionStore = data as SessionStore
      val sessionId = offset
      val sessionRecord = sessionStore.getSessionRecord(sessionId)
      // If i_2.e rejects the status, nothing is deleted and SessionException is thrown.
      if (i_2.e(sessionRecord.packState.status)) {
        val assetDownloadDirectory = sessionStore.packStorage.e(
            sessionRecord.packState.packName,
            sessionRecord.sessionId,
            sessionRecord.packState.version,
        )
        if (assetDownloadDirectory.exists()) {
          c_2.h(assetDownloadDirectory)
        }
        val packStateList = sessionRecord.packState
        // The merge directory is removed only when the status is 5 or 6.
        if (!(packStateList.status.toInt() != 5 && packStateList.status.toInt() != 6)) {
          val assetMergeDirectory = sessionStore.packStorage.k(
              packStateList.packName,
              sessionRecord.sessionId,
              packStateList.version,
          )
          if (assetMergeDirectory.exists()) {
            c_2.h(assetMergeDirectory)
          }
        }
      } else {
        throw SessionException(String.format(
            "Could not safely delete session %d because it is not in a terminal state.",
            sessionId,
        ), sessionId)
      }
    } else {
      val sessionStore = data as SessionStore
      sessionStore.getSessionRecord(offset).packState.status = 5
    }
    return null
  }

  // Doubles the ring buffer, moving its elements to the front in order
  fun grow() {
    val current = data as Array<Any?>
    val length = current.size
    val grownData = arrayOfNulls<Any>(length shl 1)
    // The run from the head to the end is copied first, then the wrapped run. For example, with
    // length 4 and offset 1, slots 1..3 go to 0..2 and slot 0 goes to 3.
    current.copyInto(grownData, 0, offset)
    current.copyInto(grownData, length - offset, 0, offset)
    data = grownData
    offset = 0
    // rows becomes the number of elements moved.
    rows = length
  }

  fun getCell(x: Int, y: Int): Byte = (data as Array<ByteArray>)[y][x]

  /**
   * toByte keeps the low 8 bits, so 257 is stored as 1.
   */
  fun setCell(x: Int, y: Int, value: Int) {
    (data as Array<ByteArray>)[y][x] = value.toByte()
  }

  fun setFlag(x: Int, y: Int, flag: Boolean) {
    (data as Array<ByteArray>)[y][x] = (if (flag) 1 else 0).toByte()
  }

  override fun toString(): String {
    if (kind == 2) {
      val builder = StringBuilder(2 * offset * rows + 2)
      for (y in 0 until rows) {
        val row = (data as Array<ByteArray>)[y]
        for (x in 0 until offset) {
          // Values other than 0 and 1 print as two spaces, which keeps the columns aligned.
          when (row[x].toInt()) {
            0 -> builder.append(" 0")
            1 -> builder.append(" 1")
            else -> builder.append("  ")
          }
        }
        builder.append('\n')
      }
      return builder.toString()
    }
    return super.toString()
  }

  companion object {

    @JvmStatic
    fun parseCodec(reader: ByteReader): CodecBuffer? {
      reader.skipBytes(2)
      val flags0 = reader.readUnsignedByte()
      // The profile is the top 7 bits of the byte, and its low bit becomes bit 5 of the level. For
      // example, 0x0A gives profile 5, then a next byte of 0x30 gives level 6, producing
      // "dvhe.05.06".
      val profile = flags0 shr 1
      val level = reader.readUnsignedByte() shr 3 and 0x1F or (flags0 and 1 shl 5)
      val prefix = when (profile) {
        4, 5, 7 -> "dvhe"
        8 -> "hev1"
        9 -> "avc3"
        else -> return null
      }
      val buffer = StringBuilder(prefix)
      buffer.append('.').append("0$profile")
      buffer.append('.').append(if (level < 10) "0$level" else level)
      // The result keeps the profile in offset and the level in rows.
      return CodecBuffer(profile, level, buffer.toString())
    }
  }
}

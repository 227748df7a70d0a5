/*
 * Builds a readable "@package:type/entry" name for an Android resource id. It falls back to a hex
 * "#..." form when no Resources is given, and leaves out the package and colon for the app's own
 * resources.
 */
package app.resource

import android.content.res.Resources
import app.coroutines.PartsAppender

object ResourceNames {

  @JvmStatic
  fun getResourceName(resources: Resources?, resourceId: Int): String {
    if (resources == null) {
      // For example, id 0x7F010001 gives "#7f010001".
      return "#" + Integer.toHexString(resourceId)
    }
    var packageName = ""
    var separator = ":"
    // Resources of the app itself (package id 0x7F) are named without a package
    if (resourceId ushr 24 and 0xFF == 0x7F) {
      packageName = ""
      separator = ""
    } else {
      packageName = resources!!.getResourcePackageName(resourceId)
    }
    val typeName = resources.getResourceTypeName(resourceId)
    val entryName = resources.getResourceEntryName(resourceId)
    // The capacity is the exact final length: "@", package, separator, type, "/" and entry.
    val builder = StringBuilder(
        1 + packageName.length + separator.length + typeName.length + 1 + entryName.length)
    PartsAppender.appendParts(builder, "@", packageName, separator, typeName)
    builder.append("/").append(entryName)
    return builder.toString()
  }
}

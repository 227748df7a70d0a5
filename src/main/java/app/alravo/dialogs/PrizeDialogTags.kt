/*
 * Holds a tag string equal to the lose dialog's canonical class name.
 */
package app.alravo.dialogs

object PrizeDialogTags {
  val TAG = PrizeLoseDialogFragment::class.java.canonicalName
}

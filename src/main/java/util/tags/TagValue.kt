/*
 * Common contract for tags: each exposes its key as a nullable string value.
 */
package util.tags

interface TagValue {
    val value: String?
}

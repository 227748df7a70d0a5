package app.validation2

import kotlin.jvm.internal.Intrinsics

// Throws a NullPointerException naming the key of the first null value
fun checkRequiredFields(value: String?, key: String, value1: String?, key1: String, value2: String?, key2: String, value3: String?, key3: String) {
    // Each key only names the parameter in the exception message and is never checked itself.
    Intrinsics.checkNotNullParameter(value, key)
    Intrinsics.checkNotNullParameter(value1, key1)
    Intrinsics.checkNotNullParameter(value2, key2)
    Intrinsics.checkNotNullParameter(value3, key3)
}

/*
 * Lambda that forwards an event to Leanplum.track, reordering arguments so the value comes before
 * the parameter map.
 */
package analytics

import com.leanplum.Leanplum

val LeanplumTrackFunction = { name: String, parameters: Map<String, Any?>, value: Double ->
    Leanplum.track(name, value, parameters)
}

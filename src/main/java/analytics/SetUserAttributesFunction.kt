/*
 * Function reference to Leanplum.setUserAttributes, typed as a plain callback that other code can
 * hold and call.
 */
package analytics

import com.leanplum.Leanplum

val SetUserAttributesFunction: (Map<String, Any?>) -> Unit = Leanplum::setUserAttributes

/*
 * Function reference to Leanplum.setUserId, exposed as a plain (String) -> Unit callback.
 */
package analytics

import com.leanplum.Leanplum

val SetUserIdFunction: (String) -> Unit = Leanplum::setUserId

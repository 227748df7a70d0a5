/*
 * Contract for driver authentication: exchanging a token for Firebase authentication, registering
 * a device, streaming driver data by id and reading the current user.
 */
package app.remote

import com.google.firebase.auth.FirebaseUser as AuthSource
import com.google.android.gms.tasks.Task
import com.velrevo.domain.models.orderStatus.DriverModel
import com.velrevo.domain.models.orderStatus.FirebaseAuthentication
import io.reactivex.Observable as k_2
import io.reactivex.Single as q_2

interface DriverAuthRepository {
  fun fetchFirebaseAuthentication(token: String): q_2<FirebaseAuthentication>
  fun registerDevice(userId: String): Task<out Any>
  fun getDriver(driverId: Long): k_2<DriverModel>
  /**
   * The nullable return lets callers handle having no current user.
   */
  fun getAuthSource(): AuthSource?
}

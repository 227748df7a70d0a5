/*
 * Links the driver side of order status to Firebase. A backend call exchanges the app token for
 * Firebase authentication data, a custom-token sign-in registers this device with FirebaseAuth,
 * and the Realtime Database streams a driver's record. The backend reply goes through the same
 * chain as the sibling repositories: jsonMapper parses it, mapJsonApi normalizes it, and a final
 * mapper builds the domain model. getAuthSource reports whoever is signed in on the shared
 * FirebaseAuth instance.
 */
package app.orderstatus

import app.json.ApiResponseParser
import app.network.api.mapToResponseJsonApiSingle
import app.network.api2.FirebaseAuthApi
import app.remote.DriverAuthRepository
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.velrevo.data.models.common.ResponseJsonApi
import com.velrevo.data.models.common.ServerResponseSingleWithRelationships
import com.velrevo.data.models.orderStatus.DriverModelApi
import com.velrevo.data.models.orderStatus.FirebaseAuthenticationAttributes
import com.velrevo.domain.models.orderStatus.DriverModel
import com.velrevo.domain.models.orderStatus.FirebaseAuthentication
import io.reactivex.Observable as k_2
import io.reactivex.Single as q_2

class FirebaseAuthRepository(
    private val firebaseAuthenticationApi: FirebaseAuthApi,
    private val firebaseAuth: FirebaseAuth,
    private val firebaseDatabase: FirebaseDatabase,
    private val jsonMapper: ApiResponseParser,
    private val mapJsonApi: (ServerResponseSingleWithRelationships<*, *>) -> ResponseJsonApi,
    private val mapFirebaseAuthentication: (ResponseJsonApi) -> FirebaseAuthentication,
    private val mapFirebaseDriver: (DriverModelApi) -> DriverModel
): DriverAuthRepository {

    override fun fetchFirebaseAuthentication(token: String): q_2<FirebaseAuthentication> {
        return firebaseAuthenticationApi.authenticateFirebase(token)
            .mapToResponseJsonApiSingle(
                FirebaseAuthenticationAttributes::class.java,
                Any::class.java,
                jsonMapper,
                mapJsonApi
            )
            .map {
                mapFirebaseAuthentication(it)
            }
    }

    /**
     * Returns the Firebase Task without waiting for it, so the caller must watch for completion;
     * the signed-in user shows up through getAuthSource only after it succeeds.
     */
    override fun registerDevice(token: String): Task<out Any> {
        return firebaseAuth.signInWithCustomToken(token)
    }

    // Emits the driver's data every time the node vehicles/<driverId> changes
    override fun getDriver(driverId: Long): k_2<DriverModel> {
        // Observable.create runs this block once per subscriber, so each subscription attaches its
        // own listener to the node.
        return k_2.create<DriverModel> { emitter ->
            val reference = firebaseDatabase.reference
                .child("vehicles")
                .child(driverId.toString())
            val listener = reference.addValueEventListener(
                    object : ValueEventListener {
                        override fun onDataChange(dataSnapshot: DataSnapshot) {
                            // runCatching keeps a deserialization failure, such as a field type
                            // mismatch, from escaping the Firebase callback and sends it into the
                            // stream instead.
                            val result = runCatching {
                                dataSnapshot.getValue(DriverModelApi::class.java)
                            }
                            result.exceptionOrNull()?.let { reason ->
                                emitter.onError(reason)
                            }
                            // A missing node deserializes to null, which ends the stream with a
                            // "Result Null" error instead of emitting nothing.
                            result.onSuccess { driverApi: DriverModelApi? ->
                                driverApi?.let { emitter.onNext(mapFirebaseDriver(it)) }
                                    ?: emitter.onError(Throwable("Result Null"))
                            }
                        }

                        // A cancelled read, for example one refused by database rules, ends the
                        // stream with the converted exception.
                        override fun onCancelled(databaseError: DatabaseError) {
                            emitter.onError(databaseError.toException())
                        }
                    }
                )
            // Removing the listener on dispose stops Firebase from calling back after the
            // subscriber is gone.
            emitter.setCancellable { reference.removeEventListener(listener) }
        }
    }

    override fun getAuthSource(): FirebaseUser? {
        return firebaseAuth.currentUser
    }
}

/*
 * Runs the login screens' sign-in flows (email, phone, WhatsApp and Facebook) and registers users
 * the backend reports as unknown. Each login chains the login call and then the
 * cities-with-addresses fetch on the io scheduler and delivers both results on the main thread. A
 * Login result starts the privacy-policy check, which marks the user logged in and emits the final
 * state, and an address list re-saves the stored selected address. A failed Facebook login keeps
 * the Graph profile in facebookResponse, and an unregistered phone or WhatsApp login fills
 * registerRequest; registerUser reads facebookResponse to choose between Facebook registration and
 * sendPhoneData. Results reach the UI only through the LiveData states, and every Rx subscription
 * is handed to addDisposable.
 */
package app.presentation2

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.exception.EmptyException
import app.exception.MessageException
import app.json.ApiResponseParser
import app.state.ExportState
import app.state.RegisterState
import app.state.ReturnState
import app.state.SubmitState
import app.usecases.AddressSelectionProvider
import app.usecases.AnyAddressSelectedChecker
import app.usecases.CitiesWithAddressesUseCase
import app.usecases.ConfigUseCase
import app.usecases.LoginUseCase
import app.usecases.RegisterUseCase
import app.usecases.SessionUseCase
import app.usecases.UserPrivacyPolicyUseCase
import app.util.Event
import app.viewmodel.DisposableViewModel
import com.facebook.AccessToken
import com.facebook.GraphRequest
import com.velrevo.R
import com.velrevo.data.models.common.ErrorConnectionInfoBip
import com.velrevo.data.models.common.ErrorForm
import com.velrevo.data.models.common.ErrorGeneral
import com.velrevo.data.models.common.ErrorPhoneNumberInfoBip
import com.velrevo.data.models.common.ErrorPhoneNumberInfoBipExpired
import com.velrevo.data.models.common.ErrorPhoneNumberInfoBipNotVerified
import com.velrevo.data.models.common.ErrorResponseApiV3
import com.velrevo.data.models.common.ErrorUnregisteredUser
import com.velrevo.data.models.login.LoginEmailRequest
import com.velrevo.data.models.login.LoginFacebookRequest
import com.velrevo.data.models.login.LoginPhoneRequest
import com.velrevo.data.models.login.LoginWhatsAppRequest
import com.velrevo.data.models.register.FacebookApiResponse
import com.velrevo.data.models.register.RegisterRequest
import com.velrevo.data.models.states.ServiceException
import com.velrevo.domain.models.addresses.Address
import com.velrevo.domain.models.addresses.AddressSelected
import com.velrevo.domain.models.config.UrlsPolicy
import com.velrevo.domain.models.login.Login
import com.velrevo.presentation.models.myAccount.PhoneNumberData
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException

/**
 * The backing MutableLiveData fields are constructor parameters with defaults, so a caller can
 * pass its own instances while normal construction creates fresh ones.
 */
class LoginViewModel (
    private val loginUserUC: LoginUseCase,
    private val registerUserUC: RegisterUseCase,
    private val configUC: ConfigUseCase,
    private val userUC: SessionUseCase,
    private val anyAddressSelectedUC: AnyAddressSelectedChecker,
    private val userPrivacyPolicyUC: UserPrivacyPolicyUseCase,
    private val myAddressUC: CitiesWithAddressesUseCase,
    private val addressesUC: AddressSelectionProvider,
    private val mapper: ApiResponseParser,
    private val _stateLoginEmail: MutableLiveData<ReturnState> = MutableLiveData(),
    private val _stateLoginPhone: MutableLiveData<Event<ExportState>> = MutableLiveData(),
    private val _stateLoginFacebook: MutableLiveData<ReturnState> = MutableLiveData(),
    private val _stateRegisterFacebook: MutableLiveData<RegisterState> = MutableLiveData(),
    private val _stateSendUser: MutableLiveData<SubmitState> = MutableLiveData()
): DisposableViewModel() {

    /**
     * Unlike the other state properties, this one is exposed with its mutable type, so observers
     * can also write to it.
     */
    val stateLoginEmail: MutableLiveData<ReturnState>
        get() = _stateLoginEmail

    val stateLoginPhone: LiveData<Event<ExportState>>
        get() = _stateLoginPhone

    val stateLoginFacebook: LiveData<ReturnState>
        get() = _stateLoginFacebook

    val stateRegisterFacebook: LiveData<RegisterState>
        get() = _stateRegisterFacebook

    val stateSendUser: LiveData<SubmitState>
        get() = _stateSendUser

    /**
     * Set only when a Facebook login fails before any Login result arrives; while it is non-null,
     * registerUser takes the Facebook registration path instead of sendPhoneData.
     */
    private var facebookResponse: FacebookApiResponse? = null
    /**
     * Filled by loginWithPhone or loginWithWhatsApp when the backend's first error is
     * ErrorUnregisteredUser, just before ExportPaused is emitted.
     */
    var registerRequest: RegisterRequest? = null
    private var phoneData: PhoneNumberData? = null

    private fun checkPrivacyPolicy(state: Int) {
        // Success and failure both call onPrivacyPolicyChecked with the same code, so the login
        // flow finishes whatever the validation returns.
        val s = userPrivacyPolicyUC.validatePrivacyPolicy(null)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                onPrivacyPolicyChecked(state)
            }, {
                onPrivacyPolicyChecked(state)
            })

        addDisposable(s)
    }

    /** The email login's privacy check (LoginSuccessHandler; LoginWithEmailActivity once the policies are accepted). */
    fun checkPrivacyPolicy() = checkPrivacyPolicy(1)

    /** Logs in with email and password; LoginSuccessHandler and LoginErrorHandler set stateLoginEmail. */
    fun loginWithEmail(email: String, password: String) {
        // Single.concat subscribes to the address fetch only after the login call succeeds, so a
        // login error skips the fetch and goes straight to the error handler. Because
        // doOnSubscribe sits above subscribeOn, it runs on the io thread, which is why it uses
        // postValue rather than setValue.
        addDisposable(
            Single.concat(
                loginUserUC.loginEmail(LoginEmailRequest(email, password)),
                myAddressUC.getCitiesWithAddresses()
            )
                .doOnSubscribe { _stateLoginEmail.postValue(ReturnState.Dismissed) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(LoginSuccessHandler(this), LoginErrorHandler(this))
        )
    }

    // state: 0 = phone login, 1 = email login, 2 = facebook login, 3 = user sent
    private fun onPrivacyPolicyChecked(state: Int) {
        // The user is marked logged in before any state is emitted, for every code, including
        // codes the when below does not match.
        loginUserUC.setUserIsLoggedIn.invoke()
        when (state) {
            0 -> {
                // Code 0 serves both loginWithPhone and loginWithWhatsApp.
                _stateLoginPhone.value = Event(ExportState.ExportStarted)
            }
            1 -> {
                _stateLoginEmail.value = ReturnState.Cancelled
            }
            2 -> {
                _stateLoginFacebook.value = ReturnState.Cancelled
            }
            3 -> {
                // Code 3 is shared by sendPhoneData and the Facebook path of registerUser, so a
                // successful Facebook registration is reported on stateSendUser and not on
                // stateRegisterFacebook.
                _stateSendUser.value = SubmitState.Submitted
            }
        }
    }

    /**
     * Reads the policy URLs from configUC on every call, with no caching. getAppConfig returns the
     * same value; the appConfig property's getter is renamed for the JVM to getAboutUsConfig so
     * that it does not clash with getAppConfig().
     */
    fun getUrlsPolicy(): UrlsPolicy {
        return configUC.getUrlsPolicy()
    }

    /** The about-us screen's terms and talk-with-us links. */
    val urlProvider: AboutUsConfig by lazy { AboutUsConfig(configUC) }

    /** The about-us screen reads the partner mark here. */
    @get:JvmName("getAboutUsConfig")
    val appConfig: AboutUsConfig
        get() = urlProvider

    /** The privacy policy link the about-us screen opens. */
    fun getAppConfig(): UrlsPolicy = getUrlsPolicy()

    /**
     * The login runs only once the Graph "me" request answers. Its parsed profile, possibly null,
     * is captured by the callback, which then performs the backend login and the address fetch.
     */
    fun loginWithFacebook(accessToken: AccessToken) {
        // loginDone is created anew for each callback run. It lets the error handler tell a failed
        // login apart from a failed address fetch that follows a successful one.
        val callback: (FacebookApiResponse?) -> Unit = { response ->
            val loginRequest = LoginFacebookRequest(accessToken.token, accessToken.userId)
            var loginDone = false
            val urlPhoto = response?.picture?.data?.url ?: ""

            addDisposable(
                Single.concat(
                    loginUserUC.loginFacebook(loginRequest, urlPhoto),
                    myAddressUC.getCitiesWithAddresses()
                )
                    .doOnSubscribe {
                        // Posted rather than set because doOnSubscribe runs on the io thread,
                        // being upstream of subscribeOn.
                        _stateLoginFacebook.postValue(ReturnState.Dismissed)
                    }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { result ->
                            if (result is Login) {
                                // The flag must be set before the address fetch can fail, which is
                                // why it is raised here while the Login item is being handled.
                                loginDone = true
                                checkPrivacyPolicy(2)
                            }
                            // For the Login item this call does nothing; only the later address
                            // list changes the stored selection.
                            updateSelectedAddress(result)
                        },
                        {
                            // A failure before a good login is treated as an unregistered user
                            // and keeps the Graph response for registerUser; a failed address
                            // fetch after a good login is ignored.
                            if (!loginDone) {
                                // Keeping the Graph profile here makes the next registerUser call
                                // build a Facebook registration from it.
                                facebookResponse = response
                                _stateLoginFacebook.value = ReturnState.Closed
                            }
                        }
                    )
            )
        }

        // A null JSON object is parsed from an empty string. If parsing yields null, the login
        // still proceeds with an empty photo URL, but a later failure would leave facebookResponse
        // null.
        val request = GraphRequest.newMeRequest(accessToken) { jsonObject, _ ->
            callback.invoke(mapper.parseWithErrors(jsonObject?.toString() ?: "", FacebookApiResponse::class.java))
        }

        val parameters = Bundle()
        // picture.type(large) supplies response.picture.data.url, which is sent to loginFacebook
        // as the photo URL.
        parameters.putString("fields", "id,first_name,last_name,email,gender,birthday,picture.type(large)")
        request.parameters = parameters
        // Asynchronous: loginWithFacebook returns before any state is emitted.
        request.executeAsync()
    }

    /**
     * Phone login. Success emits ExportStarted through the privacy check. Errors are first turned
     * into a ServiceException, and then, for client errors, the first backend error decides which
     * event is emitted.
     */
    fun loginWithPhone(phone: String, phonePrefix: String) {
        addDisposable(
            Single.concat(
                loginUserUC.loginPhone(LoginPhoneRequest(phone, phonePrefix)),
                myAddressUC.getCitiesWithAddresses()
            )
            .doOnSubscribe {
                // ExportIdle is posted first, from the io thread, because doOnSubscribe sits
                // upstream of subscribeOn.
                _stateLoginPhone.postValue(Event(ExportState.ExportIdle))
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { result ->
                    if (result is Login) {
                        // Code 0 makes onPrivacyPolicyChecked emit ExportStarted on
                        // stateLoginPhone.
                        checkPrivacyPolicy(0)
                    }
                    updateSelectedAddress(result)
                },
                { error ->
                    val serviceException = if (error is HttpException) {
                        val code = error.code()
                        // Only a 4xx status reads the response body. Example: 422 with a parsable
                        // body becomes ClientException; 500 becomes ServerException; 502 or 503
                        // falls to OtherException and shows error_request.
                        if (code in 400..499) {
                            // A missing body becomes an empty string, which is then parsed like
                            // any other body.
                            val body = error.response()?.errorBody()?.string()
                            val errorResponse = mapper.parseWithErrors(body ?: "", ErrorResponseApiV3::class.java)
                            if (errorResponse != null) {
                                ServiceException.ClientException(errorResponse)
                            } else {
                                // An unparsable 4xx body ends in the generic error_request event,
                                // like a non-HTTP error.
                                ServiceException.OtherException(IllegalStateException("Mapping http body failed!"))
                            }
                        } else if (code == 500) {
                            ServiceException.ServerException(R.string.error_http_default)
                        } else {
                            ServiceException.OtherException(error)
                        }
                    } else {
                        ServiceException.OtherException(error)
                    }

                    // Only the first entry of errors is used. An empty errors list makes
                    // firstOrNull return null, so no event is emitted at all for that response.
                    when (serviceException) {
                        is ServiceException.ClientException<*> -> {
                            (serviceException.data as ErrorResponseApiV3).errors.firstOrNull()?.let { e ->
                                when (e) {
                                    is ErrorForm -> {
                                        _stateLoginPhone.value = Event(ExportState.ExportMessageError(e.detail))
                                    }
                                    is ErrorUnregisteredUser -> {
                                        // The user is unknown to the backend, so the entered phone
                                        // is kept in registerRequest with type "infobip", and
                                        // ExportPaused signals the screen to continue toward
                                        // registration.
                                        registerRequest = RegisterRequest(phonePrefix = phonePrefix, type = "infobip", phone = phone)
                                        _stateLoginPhone.value = Event(ExportState.ExportPaused)
                                    }
                                    is ErrorPhoneNumberInfoBip -> {
                                        _stateLoginPhone.value = Event(ExportState.ExportMessageError(e.detail))
                                    }
                                    is ErrorPhoneNumberInfoBipNotVerified -> {
                                        _stateLoginPhone.value = Event(ExportState.ExportMessageError(e.detail))
                                    }
                                    is ErrorPhoneNumberInfoBipExpired -> {
                                        _stateLoginPhone.value = Event(ExportState.ExportMessageError(e.detail))
                                    }
                                    is ErrorConnectionInfoBip -> {
                                        _stateLoginPhone.value = Event(ExportState.ExportMessageError(e.detail))
                                    }
                                    is ErrorGeneral -> {
                                        _stateLoginPhone.value = Event(ExportState.ExportMessageError(e.detail))
                                    }
                                    else -> {
                                        // Error types not listed above get the generic resource
                                        // message instead of a server-supplied detail.
                                        _stateLoginPhone.value = Event(ExportState.ExportResourceError(R.string.error_request))
                                    }
                                }
                            }
                        }
                        is ServiceException.ServerException -> {
                            // ServerException carries the string resource chosen during
                            // classification, here error_http_default for status 500.
                            _stateLoginPhone.value = Event(ExportState.ExportResourceError(serviceException.resource))
                        }
                        else ->  {
                            _stateLoginPhone.value = Event(ExportState.ExportResourceError(R.string.error_request))
                        }
                    }
                }
            )
        )
    }

    /**
     * Same flow and error mapping as loginWithPhone. The difference is that the token travels in
     * the login request and, for an unregistered user, is kept as phoneCode.
     */
    fun loginWithWhatsApp(phone: String, phonePrefix: String, token: String) {
        addDisposable(
            Single.concat(
                loginUserUC.loginWhatsApp(LoginWhatsAppRequest(phone, phonePrefix, token)),
                myAddressUC.getCitiesWithAddresses()
            )
            .doOnSubscribe {
                // Emits to the same stateLoginPhone as phone login, so both flows share one
                // observer.
                _stateLoginPhone.postValue(Event(ExportState.ExportIdle))
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { result ->
                    if (result is Login) {
                        checkPrivacyPolicy(0)
                    }
                    updateSelectedAddress(result)
                },
                { error ->
                    val serviceException = if (error is HttpException) {
                        val code = error.code()
                        if (code in 400..499) {
                            val body = error.response()?.errorBody()?.string()
                            val errorResponse = mapper.parseWithErrors(body ?: "", ErrorResponseApiV3::class.java)
                            if (errorResponse != null) {
                                ServiceException.ClientException(errorResponse)
                            } else {
                                ServiceException.OtherException(IllegalStateException("Mapping http body failed!"))
                            }
                        } else if (code == 500) {
                            ServiceException.ServerException(R.string.error_http_default)
                        } else {
                            ServiceException.OtherException(error)
                        }
                    } else {
                        ServiceException.OtherException(error)
                    }

                    when (serviceException) {
                        is ServiceException.ClientException<*> -> {
                            (serviceException.data as ErrorResponseApiV3).errors.firstOrNull()?.let { e ->
                                when (e) {
                                    is ErrorForm -> {
                                        _stateLoginPhone.value = Event(ExportState.ExportMessageError(e.detail))
                                    }
                                    is ErrorUnregisteredUser -> {
                                        // Type "whatsapp" plus the token as phoneCode, where the
                                        // phone path stores type "infobip" and no code.
                                        registerRequest = RegisterRequest(phonePrefix = phonePrefix, type = "whatsapp", phone = phone, phoneCode = token)
                                        _stateLoginPhone.value = Event(ExportState.ExportPaused)
                                    }
                                    is ErrorPhoneNumberInfoBip -> {
                                        _stateLoginPhone.value = Event(ExportState.ExportMessageError(e.detail))
                                    }
                                    is ErrorPhoneNumberInfoBipNotVerified -> {
                                        _stateLoginPhone.value = Event(ExportState.ExportMessageError(e.detail))
                                    }
                                    is ErrorPhoneNumberInfoBipExpired -> {
                                        _stateLoginPhone.value = Event(ExportState.ExportMessageError(e.detail))
                                    }
                                    is ErrorConnectionInfoBip -> {
                                        _stateLoginPhone.value = Event(ExportState.ExportMessageError(e.detail))
                                    }
                                    is ErrorGeneral -> {
                                        _stateLoginPhone.value = Event(ExportState.ExportMessageError(e.detail))
                                    }
                                    else -> {
                                        _stateLoginPhone.value = Event(ExportState.ExportResourceError(R.string.error_request))
                                    }
                                }
                            }
                        }
                        is ServiceException.ServerException -> {
                            _stateLoginPhone.value = Event(ExportState.ExportResourceError(serviceException.resource))
                        }
                        else ->  {
                            _stateLoginPhone.value = Event(ExportState.ExportResourceError(R.string.error_request))
                        }
                    }
                }
            )
        )
    }

    /**
     * facebookResponse selects the path. When it is null, the arguments go unchanged to
     * sendPhoneData; otherwise a RegisterRequest is built from the Graph profile and sent through
     * registerUserUC.
     */
    fun registerUser(phoneNumber: String, phonePrefix: String, type: String, token: String) {
        when (facebookResponse) {
            null -> {
                sendPhoneData(phoneNumber, phonePrefix, type, token)
            }
            else -> {
                // This local shadows the public registerRequest property, which the Facebook path
                // neither reads nor changes.
                val registerRequest: RegisterRequest = RegisterRequest()
                registerRequest.firstName = facebookResponse!!.firstName
                registerRequest.lastName = facebookResponse!!.lastName
                registerRequest.email = facebookResponse!!.email
                registerRequest.phonePrefix = phonePrefix
                registerRequest.fbId = facebookResponse!!.id
                registerRequest.type = type

                // A blank token joins prefix and number into one phone value, for example "52" +
                // "5512345678" gives "525512345678". With a token, the number stays separate and
                // the token is sent as phoneCode.
                when (token.isBlank()) {
                    true -> {
                        registerRequest.phone = phonePrefix + phoneNumber
                    }
                    false -> {
                        registerRequest.phone = phoneNumber
                        registerRequest.phoneCode = token
                    }
                }

                // All three profile fields must be non-empty; otherwise no request is sent and
                // RegisterUserError returns the partly filled request.
                if (registerRequest.firstName.isNotEmpty() &&
                    registerRequest.lastName.isNotEmpty() &&
                    registerRequest.email.isNotEmpty()) {

                    addDisposable(
                        registerUserUC.register(registerRequest)
                            .doOnSubscribe {
                                // Posted because doOnSubscribe runs on the io thread, upstream of
                                // subscribeOn.
                                _stateRegisterFacebook.postValue(RegisterState.RegisterLoading)
                            }
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({
                                // Success is reported through code 3, which emits
                                // SubmitState.Submitted on stateSendUser.
                                checkPrivacyPolicy(3)
                            }, {
                                // Every registration failure maps to the same generic
                                // error_request resource, whatever the cause.
                                _stateRegisterFacebook.value = RegisterState.RegisterResourceError(R.string.error_request)
                            })
                    )
                } else {
                    _stateRegisterFacebook.value = RegisterState.RegisterUserError(registerRequest)
                }
            }
        }
    }

    /**
     * Called directly or from registerUser when no Facebook profile is held. Success runs the
     * privacy check with code 3; failure emits a SubmitState error on stateSendUser.
     */
    fun sendPhoneData(phoneNumber: String, phonePrefix: String, typeLogin: String, phoneToken: String) {
        addDisposable(
            userUC.sendPhoneData(phoneNumber, phonePrefix, typeLogin, phoneToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    checkPrivacyPolicy(3)
                }, {
                    // The session use case is cleared before the error state is emitted, on every
                    // failure.
                    userUC.clear()
                    // MessageException shows its detailMessage; EmptyException and all other
                    // errors share the error_request resource.
                    when (it) {
                        is EmptyException -> _stateSendUser.value = SubmitState.ErrorResource(R.string.error_request)
                        is MessageException -> _stateSendUser.value = SubmitState.Error(it.detailMessage)
                        else -> _stateSendUser.value = SubmitState.ErrorResource(R.string.error_request)
                    }
                })
        )
    }

    /**
     * Receives each item that a login's concat emits. Only a List is examined, and only its
     * Address elements count; any other result, such as a Login, leaves the stored selection
     * unchanged.
     */
    fun updateSelectedAddress(result: Any?) {
        // filterIsInstance drops elements that are not Address, so a mixed or foreign list can
        // yield no candidates.
        val addresses = if (result is List<*>) result.filterIsInstance<Address>() else emptyList()
        if (addresses.isNotEmpty()) {
            addresses.forEach {
                // The stored selection is read again for each address, so a save made for an
                // earlier match is what the later addresses are compared against.
                val selected = addressesUC.getSelectedAddress()
                // An address matches the stored selection when both coordinates are equal; every
                // matching address is saved in turn, so with several matches the last one in list
                // order stays selected.
                if (it.longitude == selected?.longitude && it.latitude == selected?.latitude) {
                    // Null postalCode and outdoorNumber are stored as empty strings, and the
                    // address's address field becomes addressText.
                    addressesUC.saveSelectedAddress(
                        AddressSelected(
                            id = it.id,
                            label = it.label,
                            addressText = it.address,
                            addressFurther = it.addressFurther,
                            neighborhood = it.neighborhood,
                            latitude = it.latitude,
                            longitude = it.longitude,
                            postalCode = it.postalCode ?: "",
                            externalNumber = it.outdoorNumber ?: "",
                            cityId = it.cityId
                        )
                    )
                }
            }
        }
    }
}

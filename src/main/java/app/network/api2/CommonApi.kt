package app.network.api2

/**
 * Retrofit interface bound on the shared "retrofitApi" client by networkModule; no caller asks it
 * for an endpoint.
 */
interface CommonApi

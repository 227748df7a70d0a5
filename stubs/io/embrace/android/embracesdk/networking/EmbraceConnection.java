// Stand-in for the Embrace Android SDK (not served by any registry): the SDK's HTTP connection
// type, used by the app's code only as a parameter type.
package io.embrace.android.embracesdk.networking;

public interface EmbraceConnection {
}

/*
 * Api.Client and ServiceConnection with no live connection behind it. connect, both disconnect
 * overloads, the two service callbacks, e, l and getEndpointPackageName throw a
 * NullPointerException. The remaining members do nothing or return fixed values: null, 0, false,
 * an empty Feature array, an empty Intent or an empty scope set.
 */
package app.connection;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import androidx.annotation.RecentlyNonNull;
import androidx.annotation.RecentlyNullable;

import com.google.android.gms.common.api.Scope;

import com.google.android.gms.common.Feature;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.Collections;
import java.util.Objects;
import java.util.Set;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.IAccountAccessor;

/**
 * Client stub: connection operations fail by throwing, everything else returns empty defaults.
 */
public final class StubServiceClient implements Api.Client, ServiceConnection {
    @Override
    public final void onServiceDisconnected(@RecentlyNonNull ComponentName componentName) {
        // throw null raises a NullPointerException, so any binding that reaches these callbacks
        // fails immediately.
        throw null;
    }

    @Override
    public final void onServiceConnected(@RecentlyNonNull ComponentName componentName, @RecentlyNonNull IBinder iBinder) {
        throw null;
    }

    /**
     * Throws a NullPointerException on every call, so it cannot serve as a state query.
     */
    @Override
    public final boolean e() {
        Thread.currentThread();
        throw null;
    }

    @Override
    @RecentlyNullable
    public final String getLastDisconnectMessage() {
        return null;
    }

    @Override
    @RecentlyNonNull
    public final String getEndpointPackageName() {
        // requireNonNull on a literal null throws a NullPointerException carrying the message null
        // reference, so the throw after it is never reached.
        Objects.requireNonNull(null, "null reference");
        throw null;
    }

    @Override
    public final boolean l() {
        Thread.currentThread();
        throw null;
    }

    @Override
    public final int getMinApkVersion() {
        return 0;
    }

    @RecentlyNonNull
    @Override
    public final Feature[] t() {
        // Returns a fresh zero-length array, so callers can iterate it without a null check.
        return new Feature[0];
    }

    @Override
    @RecentlyNonNull
    public final Intent getSignInIntent() {
        return new Intent();
    }

    @Override
    public final boolean r() {
        return false;
    }

    /**
     * Writes nothing to the writer.
     */
    @Override
    public final void dump(@RecentlyNonNull String prefix, FileDescriptor fd, @RecentlyNonNull PrintWriter writer, String[] args) {

    }

    @Override
    public final void disconnect(@RecentlyNonNull String reason) {
        Thread.currentThread();
        throw null;
    }

    @Override
    public final Set<Scope> getScopesForConnectionlessNonSignIn() {
        // Collections.emptySet is immutable, so a caller that tries to add scopes gets an
        // UnsupportedOperationException.
        return Collections.emptySet();
    }

    @Override
    public final void disconnect() {
        Thread.currentThread();
        throw null;
    }

    @Override
    public final boolean g() {
        return false;
    }

    /**
     * Ignores both arguments and requests nothing.
     */
    @Override
    public final void getRemoteService(IAccountAccessor signOutComplete, Set<Scope> scopes) {

    }

    /**
     * Throws before touching the callback, so no progress is ever reported to it.
     */
    @Override
    public final void connect(@RecentlyNonNull BaseGmsClient.ConnectionProgressReportCallbacks connection) {
        Thread.currentThread();
        throw null;
    }

    /**
     * The sign-out callback is never invoked here.
     */
    @Override
    public final void onUserSignOut(@RecentlyNonNull BaseGmsClient.SignOutCallbacks listener) {

    }

    @Override
    public final boolean w() {
        return false;
    }
}

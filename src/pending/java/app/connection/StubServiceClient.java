package app.connection;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import androidx.annotation.RecentlyNonNull;
import androidx.annotation.RecentlyNullable;

import com.google.android.gms.common.api.Scope;

import common.ApiFeature;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.Collections;
import java.util.Objects;
import java.util.Set;

/**
 * Client stub: connection operations fail by throwing, everything else returns empty defaults.
 */
public final class StubServiceClient implements com.google.android.gms.common.api.a_2.f_2, ServiceConnection {
    /**
     * Every connection callback and connection-state call throws; only the query methods below
     * answer, with empty or false values.
     */
    @Override
    public final void onServiceDisconnected(@RecentlyNonNull ComponentName componentName) {
        // throw null raises a NullPointerException, so binding this client to a service always
        // fails at the callback.
        throw null;
    }

    @Override
    public final void onServiceConnected(@RecentlyNonNull ComponentName componentName, @RecentlyNonNull IBinder iBinder) {
        throw null;
    }

    @Override
    public final boolean e() {
        // The thread lookup result is unused; the call still throws unconditionally.
        Thread.currentThread();
        throw null;
    }

    @Override
    @RecentlyNullable
    public final String u() {
        return null;
    }

    @Override
    @RecentlyNonNull
    public final String m() {
        // Always throws a NullPointerException with the message "null reference"; the throw after
        // it is never reached.
        Objects.requireNonNull(null, "null reference");
        throw null;
    }

    @Override
    public final boolean l() {
        Thread.currentThread();
        throw null;
    }

    /**
     * Zero is returned as the only value, whatever the client state.
     */
    @Override
    public final int s() {
        return 0;
    }

    @RecentlyNonNull
    @Override
    public final ApiFeature[] t() {
        // A fresh zero-length array, so callers can iterate without a null check.
        return new ApiFeature[0];
    }

    @Override
    @RecentlyNonNull
    public final Intent v() {
        // An empty Intent with no component or action set.
        return new Intent();
    }

    @Override
    public final boolean r() {
        return false;
    }

    /**
     * Dump output is intentionally empty; nothing is written to the writer.
     */
    @Override
    public final void q(@RecentlyNonNull String prefix, FileDescriptor fd, @RecentlyNonNull PrintWriter writer, String[] args) {

    }

    @Override
    public final void k(@RecentlyNonNull String reason) {
        Thread.currentThread();
        throw null;
    }

    @Override
    public final Set<Scope> h() {
        // The empty set is immutable, so callers must not add scopes to it.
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
     * Ignores the scopes and never invokes the completion callback.
     */
    @Override
    public final void i(com.google.android.gms.common.internal.f_2 signOutComplete, Set<Scope> scopes) {

    }

    @Override
    public final void n(@RecentlyNonNull com.google.android.gms.common.internal.b_2.c_2 connection) {
        Thread.currentThread();
        throw null;
    }

    /**
     * The listener is dropped and never called.
     */
    @Override
    public final void o(@RecentlyNonNull com.google.android.gms.common.internal.b_2.e_2 listener) {

    }

    @Override
    public final boolean w() {
        return false;
    }
}

/*
 * Fluent builder over a message held in the inherited field c, starting from the instance x_2.D0()
 * returns. Each mutator first checks the inherited flag i and, when it is set, calls i() and
 * clears the flag; it then hands c and its argument to one static x_2 method and returns this so
 * that calls chain. Getters skip that check and read c directly, and the two list getters wrap
 * their result in an unmodifiable view.
 */
package app.codec;

import java.util.Collections;
import java.util.List;

public final class EventBuilder extends com.google.android.gms.internal.measurement.x0_2<com.google.android.gms.internal.measurement.x_2, EventBuilder> {
    public EventBuilder() {
        // Hands the instance from x_2.D0() to the x0_2 superclass constructor; nothing else is set
        // here.
        super(com.google.android.gms.internal.measurement.x_2.D0());
    }

    public final EventBuilder clearBundle() {
        // The flag test must come before any write to c: when i is set, i() runs first, and
        // clearing i afterwards means later mutators skip i() unless the flag is set again.
        if (this.i) {
            i();
            this.i = false;
        }
        com.google.android.gms.internal.measurement.x_2 message = this.c;
        int fieldValue = com.google.android.gms.internal.measurement.x_2.zza;
        throw null;
    }

    /**
     * Takes a primitive boolean, so the value passed to x_2.q0 is never null; setFlag has the same
     * shape through x_2.h0.
     */
    public final EventBuilder setEnabled(boolean enabled) {
        if (i) {
            i();
            i = false;
        }
        com.google.android.gms.internal.measurement.x_2.q0(c, enabled);
        return this;
    }

    /**
     * The int limit is passed unchanged, with no range check here, so a negative value reaches
     * x_2.b1 as given.
     */
    public final EventBuilder setLimit(int limit) {
        if (this.i) {
            i();
            this.i = false;
        }
        com.google.android.gms.internal.measurement.x_2.b1(c, limit);
        return this;
    }

    /**
     * Takes an Iterable of q_2 elements and passes it whole to x_2.r0; addAllEvent is the t_2
     * counterpart through x_2.H0.
     */
    public final EventBuilder addAllEvents(Iterable<? extends com.google.android.gms.internal.measurement.q_2> events) {
        if (i) {
            i();
            i = false;
        }
        com.google.android.gms.internal.measurement.x_2.r0(c, events);
        return this;
    }

    /**
     * No null check is made on str here; whatever it is goes straight to x_2.c0 together with c.
     */
    public final EventBuilder setOrigin(String str) {
        if (this.i) {
            i();
            this.i = false;
        }
        com.google.android.gms.internal.measurement.x_2.c0(c, str);
        return this;
    }

    /**
     * A plain read of c.t1() without the flag check, so calling it never runs i().
     */
    public final long getCreatedTime() {
        return c.t1();
    }

    /**
     * The category string goes to x_2.f0 untouched; clearCategory uses x_2.g0 instead.
     */
    public final EventBuilder setCategory(String category) {
        if (i) {
            i();
            i = false;
        }
        com.google.android.gms.internal.measurement.x_2.f0(c, category);
        return this;
    }

    /**
     * Reads c.z0() directly; setPlatform writes through x_2.g1 and clearPlatform through x_2.U.
     */
    public final String getPlatformName() {
        return c.z0();
    }

    public final EventBuilder setRegion(String str) {
        if (this.i) {
            i();
            this.i = false;
        }
        com.google.android.gms.internal.measurement.x_2.c1(c, str);
        return this;
    }

    /**
     * Collections.unmodifiableList wraps without copying: writes through the returned list throw
     * UnsupportedOperationException, but later changes to the list from c.l1() still show through.
     */
    public final List<com.google.android.gms.internal.measurement.c0_2> getItemsList() {
        return Collections.unmodifiableList(((com.google.android.gms.internal.measurement.x_2) this.c).l1());
    }

    public final EventBuilder setSource(String value) {
        if (this.i) {
            i();
            this.i = false;
        }
        com.google.android.gms.internal.measurement.x_2.V0(this.c, value);
        return this;
    }

    /**
     * The long value is neither converted nor checked here before reaching x_2.e1.
     */
    public final EventBuilder setTimeout(long j) {
        if (i) {
            i();
            i = false;
        }
        com.google.android.gms.internal.measurement.x_2.e1(c, j);
        return this;
    }

    /**
     * Clearing methods take no argument and pass only c, after the same flag check the setters
     * use.
     */
    public final EventBuilder clearFlags() {
        if (this.i) {
            i();
            this.i = false;
        }
        com.google.android.gms.internal.measurement.x_2.R0(c);
        return this;
    }

    /**
     * n is not range-checked here; any bounds handling happens inside x_2.J0.
     */
    public final EventBuilder removeEvent(int n) {
        if (this.i) {
            i();
            this.i = false;
        }
        com.google.android.gms.internal.measurement.x_2.J0(this.c, n);
        return this;
    }

    /**
     * No flag check and no bounds check; n goes straight to c.k1.
     */
    public final com.google.android.gms.internal.measurement.t_2 getEvent(int n) {
        return this.c.k1(n);
    }

    public final String getLabel() {
        return this.c.H();
    }

    /**
     * Mixes i and this.i, which name the same inherited field, so the guard behaves as in the
     * other setters.
     */
    public final EventBuilder setStartTime(long j) {
        if (i) {
            i();
            this.i = false;
        }
        com.google.android.gms.internal.measurement.x_2.Y0(c, j);
        return this;
    }

    public final EventBuilder setEndTime(long j) {
        if (i) {
            i();
            i = false;
        }
        com.google.android.gms.internal.measurement.x_2.Z0(c, j);
        return this;
    }

    public final EventBuilder setPriority(int value) {
        if (this.i) {
            i();
            this.i = false;
        }
        com.google.android.gms.internal.measurement.x_2.W0(this.c, value);
        return this;
    }

    /**
     * setCreatedTime writes through x_2.d0 and clearCreatedTime through x_2.e0, while
     * getCreatedTime reads c.t1().
     */
    public final EventBuilder setCreatedTime(long j) {
        if (i) {
            i();
            i = false;
        }
        com.google.android.gms.internal.measurement.x_2.d0(c, j);
        return this;
    }

    public final EventBuilder clearCreatedTime() {
        if (i) {
            i();
            i = false;
        }
        com.google.android.gms.internal.measurement.x_2.e0(c);
        return this;
    }

    /**
     * One of several long setters, with setTimeout, setItemDelay and others, that differ only in
     * the x_2 method they call.
     */
    public final EventBuilder setDelay(long j) {
        if (i) {
            i();
            i = false;
        }
        com.google.android.gms.internal.measurement.x_2.f1(c, j);
        return this;
    }

    /**
     * Stores drawable.f(), not drawable itself, at position n through x_2.F0; addEvent passes the
     * same kind of value without a position through x_2.G0.
     */
    public final EventBuilder addEventAt(int n, AlreadyBoughtCallback drawable) {
        if (this.i) {
            i();
            this.i = false;
        }
        com.google.android.gms.internal.measurement.x_2.F0(this.c, n, drawable.f());
        return this;
    }

    /**
     * setLabel goes through x_2.n0, clearLabel through x_2.o0, and getLabel reads c.H().
     */
    public final EventBuilder setLabel(String label) {
        if (this.i) {
            i();
            this.i = false;
        }
        com.google.android.gms.internal.measurement.x_2.n0(this.c, label);
        return this;
    }

    public final EventBuilder setPlatform(String platform) {
        if (i) {
            i();
            i = false;
        }
        com.google.android.gms.internal.measurement.x_2.g1(this.c, platform);
        return this;
    }

    public final long getTimestamp() {
        return c.r1();
    }

    public final EventBuilder clearValue() {
        if (this.i) {
            i();
            this.i = false;
        }
        com.google.android.gms.internal.measurement.x_2.k0(this.c);
        return this;
    }

    public final EventBuilder clearLabel() {
        if (this.i) {
            i();
            this.i = false;
        }
        com.google.android.gms.internal.measurement.x_2.o0(this.c);
        return this;
    }

    /**
     * Takes a single int and passes it to x_2.Z; no list handling happens in this method itself.
     */
    public final EventBuilder addItemCount(int n) {
        if (this.i) {
            i();
            this.i = false;
        }
        com.google.android.gms.internal.measurement.x_2.Z(this.c, n);
        return this;
    }

    /**
     * Shares x_2.L0 with addItemBuilt, which supplies builder.f() in place of a ready c0_2 item.
     */
    public final EventBuilder addItemValue(com.google.android.gms.internal.measurement.c0_2 item) {
        if (this.i) {
            i();
            this.i = false;
        }
        com.google.android.gms.internal.measurement.x_2.L0(this.c, item);
        return this;
    }

    public final EventBuilder setAppName(String appName) {
        if (i) {
            i();
            i = false;
        }
        com.google.android.gms.internal.measurement.x_2.b0(this.c, appName);
        return this;
    }

    public final EventBuilder setHost(String host) {
        if (this.i) {
            i();
            this.i = false;
        }
        com.google.android.gms.internal.measurement.x_2.p0(this.c, host);
        return this;
    }

    public final EventBuilder clearSource() {
        if (this.i) {
            i();
            this.i = false;
        }
        com.google.android.gms.internal.measurement.x_2.E0(this.c);
        return this;
    }

    public final EventBuilder setItemTime(long j) {
        if (i) {
            i();
            i = false;
        }
        com.google.android.gms.internal.measurement.x_2.N0(c, j);
        return this;
    }

    public final EventBuilder setItemEnd(long j) {
        if (this.i) {
            i();
            this.i = false;
        }
        com.google.android.gms.internal.measurement.x_2.P0(c, j);
        return this;
    }

    public final EventBuilder setFlag(boolean flag) {
        if (i) {
            i();
            i = false;
        }
        com.google.android.gms.internal.measurement.x_2.h0(c, flag);
        return this;
    }

    public final EventBuilder setItemDelay(long j) {
        if (i) {
            i();
            i = false;
        }
        com.google.android.gms.internal.measurement.x_2.Q0(c, j);
        return this;
    }

    public final EventBuilder setItemStart(long j) {
        if (i) {
            i();
            i = false;
        }
        com.google.android.gms.internal.measurement.x_2.O0(c, j);
        return this;
    }

    public final EventBuilder clearTarget() {
        if (i) {
            i();
            i = false;
        }
        com.google.android.gms.internal.measurement.x_2.a1(c);
        return this;
    }

    public final EventBuilder clearEvent() {
        if (i) {
            i();
            i = false;
        }
        com.google.android.gms.internal.measurement.x_2.I0(c);
        return this;
    }

    public final EventBuilder setItemLimit(int value) {
        if (this.i) {
            i();
            this.i = false;
        }
        com.google.android.gms.internal.measurement.x_2.M0(this.c, value);
        return this;
    }

    public final EventBuilder setKey(String string) {
        if (this.i) {
            i();
            this.i = false;
        }
        com.google.android.gms.internal.measurement.x_2.j0(this.c, string);
        return this;
    }

    public final EventBuilder clearPlatform() {
        if (this.i) {
            i();
            this.i = false;
        }
        com.google.android.gms.internal.measurement.x_2.U(this.c);
        return this;
    }

    public final EventBuilder clearPriority() {
        if (this.i) {
            i();
            this.i = false;
        }
        com.google.android.gms.internal.measurement.x_2.X0(this.c);
        return this;
    }

    /**
     * Returns c.s() as is; reading does not run a pending i().
     */
    public final String getName() {
        return c.s();
    }

    /**
     * Same unmodifiable-view rule as getItemsList, here over the t_2 list from c.i1().
     */
    public final List<com.google.android.gms.internal.measurement.t_2> getEventsList() {
        return Collections.unmodifiableList(((com.google.android.gms.internal.measurement.x_2) this.c).i1());
    }

    public final EventBuilder setCount(int value) {
        if (this.i) {
            i();
            this.i = false;
        }
        com.google.android.gms.internal.measurement.x_2.m0(this.c, value);
        return this;
    }

    /**
     * The count comes from c.j1(); getEvent and removeEvent do not check their index against it.
     */
    public final int getEventsCount() {
        return this.c.j1();
    }

    public final EventBuilder clearItems() {
        if (this.i) {
            i();
            this.i = false;
        }
        com.google.android.gms.internal.measurement.x_2.V(this.c);
        return this;
    }

    public final EventBuilder setItemName(String itemName) {
        if (i) {
            i();
            i = false;
        }
        com.google.android.gms.internal.measurement.x_2.a0(this.c, itemName);
        return this;
    }

    public final EventBuilder clearKey() {
        if (this.i) {
            i();
            this.i = false;
        }
        com.google.android.gms.internal.measurement.x_2.i0(this.c);
        return this;
    }

    public final EventBuilder setItemTimeout(long j) {
        if (i) {
            i();
            i = false;
        }
        com.google.android.gms.internal.measurement.x_2.T(c, j);
        return this;
    }

    /**
     * No flag or bounds check; n goes to c.n1, and getItemsCount reads its count from c.m1().
     */
    public final com.google.android.gms.internal.measurement.c0_2 getItem(int n) {
        return this.c.n1(n);
    }

    /**
     * Pairs a position with a ready c0_2 item through x_2.K0; addItemValue takes no position and
     * uses x_2.L0.
     */
    public final EventBuilder setItemAt(int n, com.google.android.gms.internal.measurement.c0_2 item) {
        if (this.i) {
            i();
            this.i = false;
        }
        com.google.android.gms.internal.measurement.x_2.K0(this.c, n, item);
        return this;
    }

    /**
     * addItem, setItem and addItemName each take one String and differ only in the x_2 method they
     * call: W, X and Y.
     */
    public final EventBuilder addItem(String string) {
        if (this.i) {
            i();
            this.i = false;
        }
        com.google.android.gms.internal.measurement.x_2.W(this.c, string);
        return this;
    }

    public final EventBuilder clearEvents() {
        if (this.i) {
            i();
            this.i = false;
        }
        com.google.android.gms.internal.measurement.x_2.s0(this.c);
        return this;
    }

    public final EventBuilder clearCategory() {
        if (this.i) {
            i();
            this.i = false;
        }
        com.google.android.gms.internal.measurement.x_2.g0(this.c);
        return this;
    }

    public final int getItemsCount() {
        return this.c.m1();
    }

    public final EventBuilder addEvent(AlreadyBoughtCallback drawable) {
        if (this.i) {
            i();
            this.i = false;
        }
        com.google.android.gms.internal.measurement.x_2.G0(this.c, drawable.f());
        return this;
    }

    public final EventBuilder setVersion(String string) {
        if (this.i) {
            i();
            this.i = false;
        }
        com.google.android.gms.internal.measurement.x_2.h1(this.c, string);
        return this;
    }

    public final EventBuilder setItem(String string) {
        if (this.i) {
            i();
            this.i = false;
        }
        com.google.android.gms.internal.measurement.x_2.X(this.c, string);
        return this;
    }

    public final EventBuilder addItemName(String string) {
        if (this.i) {
            i();
            this.i = false;
        }
        com.google.android.gms.internal.measurement.x_2.Y(this.c, string);
        return this;
    }

    /**
     * Hands the Iterable to x_2.d1 whole; no copy, null check or unboxing happens here.
     */
    public final EventBuilder addAllIds(Iterable<? extends Integer> collection) {
        if (this.i) {
            i();
            this.i = false;
        }
        com.google.android.gms.internal.measurement.x_2.d1(this.c, collection);
        return this;
    }

    public final EventBuilder addAllEvent(Iterable<? extends com.google.android.gms.internal.measurement.t_2> iterable) {
        if (this.i) {
            i();
            this.i = false;
        }
        com.google.android.gms.internal.measurement.x_2.H0(this.c, iterable);
        return this;
    }

    public final EventBuilder setValue(long j) {
        if (this.i) {
            i();
            this.i = false;
        }
        com.google.android.gms.internal.measurement.x_2.l0(this.c, j);
        return this;
    }

    /**
     * Passes builder.f() to x_2.L0, the same call addItemValue makes with a ready item.
     */
    public final EventBuilder addItemBuilt(EventBuilder2 builder) {
        if (this.i) {
            i();
            this.i = false;
        }
        com.google.android.gms.internal.measurement.x_2.L0(this.c, builder.f());
        return this;
    }

    /**
     * Ignores viewClicks and starts from x_2.D0() exactly like the no-argument constructor.
     */
    public EventBuilder(markers.ViewClicks viewClicks) {
        super(com.google.android.gms.internal.measurement.x_2.D0());
    }
}

package com.velrevo.app;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.f_2;

import h3.a_2;
import h3.g_2;

import o2.b_2;
import o2.d_2;

import r2.e_2;

import y2.j_2;

// Request options whose chained calls return this type.
public final class GlideRequestOptions extends g_2 {
    /**
     * Each override casts the parent's result to GlideRequestOptions, so chained calls keep this
     * type. The casts hold only while the parent returns this instance.
     */
    @Override
    public a_2 B(boolean status) {
        return (GlideRequestOptions) super.B(status);
    }

    /**
     * Same delegation as a(), under a descriptive name.
     */
    public GlideRequestOptions applyOptions(a_2<?> requestOptions) {
        return (GlideRequestOptions) super.a(requestOptions);
    }

    @Override
    public a_2 a(a_2 requestOptions) {
        return (GlideRequestOptions) super.a(requestOptions);
    }

    @Override
    public a_2 b() {
        return (GlideRequestOptions) super.b();
    }

    @Override
    public a_2 c_5() {
        return (GlideRequestOptions) super.c_5();
    }

    /**
     * Delegates to c_5 and keeps the GlideRequestOptions type.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return (GlideRequestOptions) super.c_5();
    }

    @Override
    public a_2 d(Class cls) {
        return (GlideRequestOptions) super.d(cls);
    }

    @Override
    public a_2 e(e_2 diskCacheStrategy) {
        return (GlideRequestOptions) super.e(diskCacheStrategy);
    }

    @Override
    public a_2 f(j_2 value) {
        return (GlideRequestOptions) super.f(value);
    }

    @Override
    public a_2 g(Drawable drawable) {
        return (GlideRequestOptions) super.g(drawable);
    }

    /**
     * Sets z and returns this without calling the parent.
     */
    @Override
    public a_2 i() {
        this.z = true;
        return this;
    }

    @Override
    public a_2 j() {
        return (GlideRequestOptions) super.j();
    }

    @Override
    public a_2 k() {
        return (GlideRequestOptions) super.k();
    }

    @Override
    public a_2 l() {
        return (GlideRequestOptions) super.l();
    }

    @Override
    public a_2 n(int width, int height) {
        return (GlideRequestOptions) super.n(width, height);
    }

    @Override
    public a_2 o(int resourceId) {
        return (GlideRequestOptions) super.o(resourceId);
    }

    @Override
    public a_2 p(Drawable drawable) {
        return (GlideRequestOptions) super.p(drawable);
    }

    @Override
    public a_2 q(f_2 value) {
        return (GlideRequestOptions) super.q(value);
    }

    @Override
    public a_2 s(d_2 option, Object value) {
        return (GlideRequestOptions) super.s(option, value);
    }

    @Override
    public a_2 t(b_2 value) {
        return (GlideRequestOptions) super.t(value);
    }

    @Override
    public a_2 u(boolean skip) {
        return (GlideRequestOptions) super.u(skip);
    }

    /**
     * Delegates to y with true as the second argument.
     */
    @Override
    public a_2 x(o2.g_2 transformation) {
        return (GlideRequestOptions) y(transformation, true);
    }
}

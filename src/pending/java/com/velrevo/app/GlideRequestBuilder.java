package com.velrevo.app;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.c_2;
import com.bumptech.glide.g_2;
import com.bumptech.glide.h_2;

import h3.a_2;
import h3.f_2;

import java.io.File;

import o2.d_2;

import r2.e_2;

import y2.j_2;

// Request builder whose chained calls return this type.
public class GlideRequestBuilder<TranscodeType> extends g_2 {
    /**
     * Passes every argument straight to the parent constructor.
     */
    public GlideRequestBuilder(c_2 glide, h_2 requestManager, Class<TranscodeType> cls, Context context) {
        super(glide, requestManager, cls, context);
    }

    /**
     * Same delegation as D_2 and a(); all three return this builder type.
     */
    public GlideRequestBuilder<TranscodeType> applyRequestOptions(a_2<?> requestOptions) {
        return (GlideRequestBuilder) super.D_2(requestOptions);
    }

    /**
     * Each override casts the parent's result to GlideRequestBuilder, so chained calls keep this
     * type. The casts hold only while the parent returns this instance.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> c_5() {
        return (GlideRequestBuilder) super.c_5();
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return c_5();
    }

    /**
     * Varargs wrapper around A, so transformations can be listed inline.
     */
    public GlideRequestBuilder applyTransformations(o2.g_2... transformations) {
        return (GlideRequestBuilder) super.A(transformations);
    }

    @Override
    public a_2 A(o2.g_2[] transformations) {
        return (GlideRequestBuilder) super.A(transformations);
    }

    @Override
    public a_2 B(boolean status) {
        return (GlideRequestBuilder) super.B(status);
    }

    /**
     * Returns this rather than the parent's result.
     */
    @Override
    public g_2 C(f_2 value) {
        super.C(value);
        return this;
    }

    @Override
    public g_2 D_2(a_2 requestOptions) {
        return (GlideRequestBuilder) super.D_2(requestOptions);
    }

    @Override
    public a_2 a(a_2 requestOptions) {
        return (GlideRequestBuilder) super.D_2(requestOptions);
    }

    /**
     * Clears M before delegating to C.
     */
    @Override
    public g_2 I(f_2 value) {
        this.M = null;
        super.C(value);
        return this;
    }

    /**
     * J, L and M each store the model in L and set N, without calling the parent. Keep the three
     * in step.
     */
    @Override
    public g_2 J(File model) {
        this.L = model;
        this.N = true;
        return this;
    }

    /**
     * Unlike J, L and M, this goes through the parent.
     */
    @Override
    public g_2 K(Integer model) {
        return (GlideRequestBuilder) super.K(model);
    }

    @Override
    public g_2 L(Object model) {
        this.L = model;
        this.N = true;
        return this;
    }

    @Override
    public g_2 M(String model) {
        this.L = model;
        this.N = true;
        return this;
    }

    @Override
    public a_2 g(Drawable drawable) {
        return (GlideRequestBuilder) super.g(drawable);
    }

    @Override
    public a_2 j() {
        return (GlideRequestBuilder) super.j();
    }

    @Override
    public a_2 k() {
        return (GlideRequestBuilder) super.k();
    }

    @Override
    public a_2 l() {
        return (GlideRequestBuilder) super.l();
    }

    @Override
    public a_2 n(int width, int height) {
        return (GlideRequestBuilder) super.n(width, height);
    }

    @Override
    public a_2 o(int resourceId) {
        return (GlideRequestBuilder) super.o(resourceId);
    }

    @Override
    public a_2 p(Drawable drawable) {
        return (GlideRequestBuilder) super.p(drawable);
    }

    @Override
    public a_2 q(com.bumptech.glide.f_2 value) {
        return (GlideRequestBuilder) super.q(value);
    }

    @Override
    public a_2 s(d_2 option, Object value) {
        return (GlideRequestBuilder) super.s(option, value);
    }

    @Override
    public a_2 t(o2.b_2 value) {
        return (GlideRequestBuilder) super.t(value);
    }

    @Override
    public a_2 u(boolean skip) {
        return (GlideRequestBuilder) super.u(skip);
    }

    @Override
    public a_2 d(Class cls) {
        return (GlideRequestBuilder) super.d(cls);
    }

    @Override
    public a_2 e(e_2 diskCacheStrategy) {
        return (GlideRequestBuilder) super.e(diskCacheStrategy);
    }

    @Override
    public a_2 f(j_2 value) {
        return (GlideRequestBuilder) super.f(value);
    }

    /**
     * Delegates to y with true as the second argument.
     */
    @Override
    public a_2 x(o2.g_2 transformation) {
        return (GlideRequestBuilder) y(transformation, true);
    }
}

/*
 * Declares a chainable sink for an object's fields: each add records one named field and returns a
 * context for the next call. The String-keyed forms are deprecated in favour of FieldDescriptor
 * keys.
 */
package com.google.firebase.encoders;

import java.io.IOException;

import encoding.FieldDescriptor;

public interface ObjectEncoderContext {
    @Deprecated
    ObjectEncoderContext add(String name, int value) throws IOException;

    @Deprecated
    ObjectEncoderContext add(String name, Object value) throws IOException;

    ObjectEncoderContext add(FieldDescriptor fieldDescriptor, int value) throws IOException;

    ObjectEncoderContext add(FieldDescriptor fieldDescriptor, long value) throws IOException;

    ObjectEncoderContext add(FieldDescriptor fieldDescriptor, Object value) throws IOException;

    ObjectEncoderContext add(FieldDescriptor fieldDescriptor, boolean value) throws IOException;
}

/*
 * Raw List extended with raw indexed access, a view, a copy and a merge from r0_2 data.
 */
package app.codec;

import java.util.List;

public interface ProtoList extends List {
    Object getRaw(int i);

    List<?> getUnmodifiableView();

    ProtoList mutableCopy();

    void mergeFrom(com.google.android.gms.internal.measurement.r0_2 bytes);
}

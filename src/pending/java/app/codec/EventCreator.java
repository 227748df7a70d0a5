/*
 * Rebuilds a ParcelableEvent from a Parcel by reading field headers while the parcel position
 * stays below the bound t, keeping the last value seen for each field id. Fields absent from the
 * parcel keep their defaults: 0 for the two longs, false for the flag, null for the strings and
 * the Bundle.
 */
package app.codec;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class EventCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int t = SafeParcelReader.t(parcel);
        long j = 0;
        long j2 = 0;
        String str = null;
        String str2 = null;
        boolean z = false;
        String str3 = null;
        Bundle bundle = null;
        String str5 = null;
        while (parcel.dataPosition() < t) {
            int r = parcel.readInt();
            // The char cast keeps only the low 16 bits of the header as the field id, e.g. header
            // 0x00100004 selects case 4.
            switch ((char) r) {
                // Id 1 fills j2, which becomes the first constructor argument, and id 2 fills j,
                // the second.
                case 1:
                    j2 = SafeParcelReader.p(parcel, r);
                    break;
                case 2:
                    j = SafeParcelReader.p(parcel, r);
                    break;
                case 3:
                    z = SafeParcelReader.i(parcel, r);
                    break;
                case 4:
                    str = SafeParcelReader.d(parcel, r);
                    break;
                case 5:
                    str2 = SafeParcelReader.d(parcel, r);
                    break;
                case 6:
                    str3 = SafeParcelReader.d(parcel, r);
                    break;
                case 7:
                    bundle = SafeParcelReader.a(parcel, r);
                    break;
                case 8:
                    str5 = SafeParcelReader.d(parcel, r);
                    break;
                default:
                    SafeParcelReader.s(parcel, r);
                    break;
            }
        }
        SafeParcelReader.h(parcel, t);
        return new ParcelableEvent(j2, j, z, str, str2, str3, bundle, str5);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ParcelableEvent[i];
    }
}

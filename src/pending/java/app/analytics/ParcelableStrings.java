/*
 * Carries three strings through a parcel; the reading constructor and writeToParcel must keep the
 * same order, first, second, third, or fields swap.
 */
package app.analytics;

import android.os.Parcel;
import android.os.Parcelable;

/** Parcelable class for parcelling three strings into one object. */
public final class ParcelableStrings implements Parcelable {
  /**
   * CREATOR is the static field Android uses to rebuild instances from a parcel.
   */
  @Deprecated
  public static final Creator<ParcelableStrings> CREATOR = new ParcelableStringsCreator();

  public String first;
  public String second;
  public String third;

  @Deprecated
  public ParcelableStrings() {}

  @Deprecated
  public ParcelableStrings(Parcel in) {
    first = in.readString();
    second = in.readString();
    third = in.readString();
  }

  @Override
  @Deprecated
  public int describeContents() {
    // 0 declares no special contents such as file descriptors.
    return 0;
  }

  @Override
  @Deprecated
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(first);
    dest.writeString(second);
    dest.writeString(third);
  }
}

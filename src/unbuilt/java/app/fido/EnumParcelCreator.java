/*
 * Parcelable creator that passes one string read from the parcel to zzay.a, wraps a thrown zzax in
 * a RuntimeException, and makes zzay arrays.
 */
package app.fido;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.fido.fido2.api.common.zzax;
import com.google.android.gms.fido.fido2.api.common.zzay;

public final class EnumParcelCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    String string = parcel.readString();
    try {
      return zzay.a(string);
    } catch (zzax e) {
      throw new RuntimeException(e);
    }
  }

  @Override
  public final Object[] newArray(int i) {
    return new zzay[i];
  }
}

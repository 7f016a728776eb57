package app.fido.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.fido.u2f.api.common.ErrorCode;

/**
 * Parcel creator for {@link ErrorCode} values.
 * Codes that match no known entry are read as {@link ErrorCode#OTHER_ERROR}.
 */
public final class ErrorCodeCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int value = parcel.readInt();
        // Linear scan of every entry; a code that matches none yields OTHER_ERROR, never null or
        // an exception.
        for (ErrorCode entry : ErrorCode.values()) {
            if (value == entry.a) {
                return entry;
            }
        }
        return ErrorCode.OTHER_ERROR;
    }

    @Override
    public final Object[] newArray(int length) {
        // The array's component type is ErrorCode, not Object.
        return new ErrorCode[length];
    }
}

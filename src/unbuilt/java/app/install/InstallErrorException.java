/*
 * ApiException carrying an install error code and a readable status message built from lookup
 * tables of descriptions and anchors.
 */
package app.install;

import installerrors.InstallErrorCodes;
import text.ExprBuilder;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

import java.util.Locale;

public final class InstallErrorException extends ApiException {
    /**
     * describe runs while building the super call, before the zero check, so a code of 0 still
     * gets its message built before the exception is thrown.
     */
    public InstallErrorException(int errorCode) {
        super(new Status(errorCode, describe(errorCode), null, null));
        if (errorCode == 0) {
            throw new IllegalArgumentException("errorCode should not be 0.");
        }
    }

    private static String describe(int errorCode) {
        // Uses the description with a reference link only when both maps know the code; otherwise
        // the message ends after the colon with empty text.
        if (InstallErrorCodes.descriptions.containsKey(errorCode) && InstallErrorCodes.anchors.containsKey(errorCode)) {
            String description = (String) InstallErrorCodes.descriptions.get(errorCode);
            String anchor = (String) InstallErrorCodes.anchors.get(errorCode);
            String suffix = ExprBuilder.concat(description, " (https://developer.android.com/reference/com/google/android/play/core/install/model/InstallErrorCode#", anchor, ")");
            return String.format(Locale.getDefault(), "Install Error(%d): %s", Integer.valueOf(errorCode), suffix);
        } else {
            return String.format(Locale.getDefault(), "Install Error(%d): %s", Integer.valueOf(errorCode), "");
        }
    }
}

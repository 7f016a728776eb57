/*
 * Detects a MediaDrm state exception and turns its diagnostic info into an error code through
 * AdUtils.
 */
package app.dispatch;

import android.media.MediaDrm;

import util.AdUtils;

public final class MediaDrmStateChecks {

    public static boolean isMediaDrmStateError(Throwable error) {
        return error instanceof MediaDrm.MediaDrmStateException;
    }


    public static int getDiagnosticCode(Throwable error) {
        // The cast is unchecked; call this only after isMediaDrmStateError returns true.
        return AdUtils.errorCodeFor(AdUtils.parseDiagnosticInfo(((MediaDrm.MediaDrmStateException) error).getDiagnosticInfo()));
    }
}

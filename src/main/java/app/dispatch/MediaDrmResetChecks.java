/*
 * Reports whether a throwable is a platform MediaDrmResetException, using only an instanceof
 * check.
 */
package app.dispatch;

import android.media.MediaDrmResetException;

public final class MediaDrmResetChecks {

    public static boolean isMediaDrmResetError(Throwable error) {
        return error instanceof MediaDrmResetException;
    }
}

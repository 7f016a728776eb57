// Stand-in for a renamed internal of androidx credentials-play-services-auth (the Play services
// status codes that it reports as an interrupted request; the served class keeps them internal).
package credentials;

import com.google.android.gms.common.api.CommonStatusCodes;

import java.util.Set;

public final class ErrorCodes {
    public static final Set<Integer> interruptedStatusCodes =
            Set.of(CommonStatusCodes.NETWORK_ERROR, CommonStatusCodes.CONNECTION_SUSPENDED_DURING_CALL);

    private ErrorCodes() {
    }
}

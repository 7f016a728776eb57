// Stand-in for the InMobi ad SDK's request status (not served): why a load failed. Ads never fill
// here, so NO_FILL is the only code.
package com.inmobi.ads;

public class InMobiAdRequestStatus {
    public enum StatusCode {
        NO_FILL
    }

    private final StatusCode statusCode;

    public InMobiAdRequestStatus(StatusCode statusCode) {
        this.statusCode = statusCode;
    }

    public String getMessage() {
        return statusCode.name();
    }
}

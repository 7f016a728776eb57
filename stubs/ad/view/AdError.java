// Stand-in for the ad mediation layer's error (no served package has it under this name): the
// message and code that a failed load hands to the app's ad callback.
package ad.view;

public class AdError {
    public final String message;
    public final int code;

    public AdError(String message, int code) {
        this.message = message;
        this.code = code;
    }
}

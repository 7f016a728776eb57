/*
 * Base for ad results: a pending response batch plus an abstract numeric status.
 */
package ad.view;

public abstract class AdState {
    public ResponseBatch pendingRequest;

    public abstract int getStatus();
}

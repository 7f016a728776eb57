/*
 * Ad state whose status is 1 once content is set and 0 while it is null.
 */
package ad.view;

public final class ContentSlot extends AdState {
    public AdContent content;

    @Override
    public final int getStatus() {
        return content == null ? 0 : 1;
    }
}

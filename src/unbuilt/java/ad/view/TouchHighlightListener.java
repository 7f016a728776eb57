/*
 * Colors an item's content while it is pressed and runs its click action on release, but only when
 * the item's config enables highlighting.
 */
package ad.view;

import android.view.MotionEvent;
import android.view.View;

import app.dialog.ClickAction;

public final class TouchHighlightListener implements View.OnTouchListener {
    public final HighlightItemView target;
    public final ItemConfig config;
    public final ClickAction clickListener;

    public TouchHighlightListener(HighlightItemView target, ItemConfig config, ClickAction clickListener) {
        this.target = target;
        this.config = config;
        this.clickListener = clickListener;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // With highlighting off, no click is delivered here, yet the method still returns true and
        // so consumes every touch.
        boolean isRippleEnabled = config.highlightEnabled;
        HighlightItemView target = this.target;

        if (isRippleEnabled) {
            int action = event.getAction();
            // Down sets the pressed color; cancel restores -1 without clicking; up restores -1 and
            // then clicks; move and other actions change nothing.
            if (action != MotionEvent.ACTION_DOWN) {
                if (action != MotionEvent.ACTION_CANCEL) {
                    if (action == MotionEvent.ACTION_UP) {
                        target.contentView.setBackgroundColor(-1);
                        clickListener.onClick(view);
                    }
                } else {
                    target.contentView.setBackgroundColor(-1);
                }
            } else {
                target.contentView.setBackgroundColor(-3806472);
            }
        }
        return true;
    }
}

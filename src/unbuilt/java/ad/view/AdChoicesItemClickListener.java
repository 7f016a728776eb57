/*
 * Click handler for one row of an AdChoices option list. It stores the holder and a position, and
 * on each click it resolves the option at that position and passes it to the holder's listener.
 */
package ad.view;

import android.view.View;

import choices.AdChoicesListener;
import choices.AdChoicesOption;

public final class AdChoicesItemClickListener implements View.OnClickListener {
    public final com.my.target.D_2.a_2 optionsHolder;
    public final int index;

    public AdChoicesItemClickListener(com.my.target.D_2.a_2 optionsHolder, int index) {
        this.optionsHolder = optionsHolder;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        com.my.target.D_2.a_2 holder = optionsHolder;
        int index = this.index;
        // An index outside the current list is ignored, for example 3 after the list shrank to 3
        // items, and so is a missing listener, so stale rows do nothing.
        if (!(index < 0 || index >= holder.a.size())) {
            AdChoicesOption option = (AdChoicesOption) holder.a.get(index);
            AdChoicesListener listener = (AdChoicesListener) holder.b.get();
            if (listener != null) {
                listener.onActionClick(option);
            }
        }
    }
}

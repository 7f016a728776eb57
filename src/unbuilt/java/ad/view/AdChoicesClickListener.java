/*
 * Click handler that passes one fixed AdChoices option to the listener held by its owner. The
 * listener is looked up again on every click. If it is gone, the click is dropped and only a debug
 * line is logged.
 */
package ad.view;

import android.view.View;

import choices.AdChoicesListener;
import choices.AdChoicesOption;
import ui.adapter.MyTargetHelper;

public final class AdChoicesClickListener implements View.OnClickListener {
    public final com.my.target.D_2 owner;
    public final AdChoicesOption option;

    public AdChoicesClickListener(com.my.target.D_2 owner, AdChoicesOption option) {
        this.owner = owner;
        this.option = option;
    }

    @Override
    public final void onClick(View view) {
        AdChoicesListener actionListener = (AdChoicesListener) owner.f.get();
        if (actionListener == null) {
            MyTargetHelper.logDebug(null, "AdChoicesOptionsView: listener is null, can't call on action click.");
            return;
        }
        actionListener.onActionClick(option);
    }
}

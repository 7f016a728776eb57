/*
 * Handles clicks for several targets, with kind choosing what the stored target does. Kind 0
 * focuses a date view, kinds 1 and 2 forward to other components, and any other kind clears a
 * search bar's text.
 */
package app.listeners;

import app.databinding.SearchBarBinding;

import android.view.View;

import com.obrelor.calculatorapp.view.date.DateRoundView;
import com.inmobi.media.A2_2;
import com.my.target.I0_2;
import com.my.target.u_2;

public final class ViewClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ViewClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }


    @Override
    public final void onClick(View v) {
        Object targetRef = target;
        switch (kind) {
            case 0:
                ((DateRoundView)targetRef).requestFocus();
                break;
            case 1:
                // The clicked view is passed along with the target to the static method.
                A2_2.a((A2_2)targetRef, v);
                break;
            case 2:
                // The listener field may be null, and then the click has no effect.
                I0_2.a_2 listener = ((u_2)targetRef).u;
                if (listener != null) {
                    listener.c();
                }
                break;
            // Any kind above 2 falls through to here and expects a SearchBarBinding target.
            default:
                ((SearchBarBinding)targetRef).editText.setText("");
        }
    }
}

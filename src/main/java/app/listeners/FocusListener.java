/*
 * Reacts to focus changes on calculator and date views, with kind choosing the branch. Kind 0
 * restyles a date view and then forwards the event to an optional second listener. Any other kind
 * updates the second field's border, switches the keyboard type on focus, and shows or hides the
 * third icon.
 */
package app.listeners;

import android.view.View;

import app.databinding.CalculatorLayoutBinding2;

import com.obrelor.calculatorapp.R;
import com.obrelor.calculatorapp.view.date.DateRoundView;

import strings.StringDecoder;

import input.InputTextUtils;

public final class FocusListener implements View.OnFocusChangeListener {
    public final Object target;
    /**
     * The optional listener that kind 0 forwards to; it may be null.
     */
    public final Object delegate;

    public final int kind;

    public FocusListener(int kind, Object target, Object delegate) {
        this.kind = kind;
        this.target = target;
        this.delegate = delegate;
    }


    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        Object delegateRef = delegate;
        Object targetRef = target;

        switch (kind) {
            case 0:
                ((DateRoundView) targetRef).applyTheme(hasFocus);
                View.OnFocusChangeListener listener = (View.OnFocusChangeListener) delegateRef;
                if (listener != null) {
                    listener.onFocusChange(v, hasFocus);
                }
                break;
            default:
                CalculatorLayoutBinding2 binding = (CalculatorLayoutBinding2) targetRef;

                // Only gaining focus changes the keyboard type; losing focus leaves it as it was.
                if (hasFocus) {
                    binding.keyboard.setType(34);
                }

                View layerSecond2 = binding.layerSecond;


                // The border drawable follows hasFocus in both directions, so it is restored when
                // focus leaves.
                layerSecond2.setBackgroundResource(hasFocus ? R.drawable.border : R.drawable.border_normal);
                StringDecoder.check("", "");
                View iconThird = binding.iconThird;
                int visibility;

                // the icon is only shown while the field is unfocused
                if (!hasFocus) {
                    StringDecoder.check("", "");
                    // Being unfocused is not enough: the icon also needs text in inputSecond. With
                    // text it gets VISIBLE (0); an empty field gets GONE (8).
                    if (InputTextUtils.hasText(binding.inputSecond)) {
                        visibility = 0;
                    } else {
                        visibility = 8;
                    }
                } else {
                    // While focused the icon is GONE whatever the text.
                    visibility = 8;
                }
                iconThird.setVisibility(visibility);
        }
    }
}

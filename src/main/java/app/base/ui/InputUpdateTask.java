/*
 * Runs after a converter row is restored. It writes the saved name into the input, asks the
 * adapter to redraw the row its mode points at, and reopens the keyboard only if the source had
 * been started.
 */
package app.base.ui;

import com.obrelor.calculatorapp.view.InputView;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.model.TaggedStatus;

/** Puts a restored converter row back: its value, the other rows converted from it, and the keyboard. */
public final class InputUpdateTask implements Runnable {
    public final InputAdapter adapter;

    public final InputView inputView;

    public final BaseViewHolder holder;

    public final TaggedStatus value;

    public final TaggedStatus source;

    public InputUpdateTask(InputView inputView, TaggedStatus value, InputAdapter adapter, BaseViewHolder holder, TaggedStatus source) {
        this.inputView = inputView;
        this.value = value;
        this.adapter = adapter;
        this.holder = holder;
        this.source = source;
    }

    @Override
    public final void run() {
        String str = value.getName();
        // A null name is shown as empty text.
        if (str == null) {
            str = "";
        }
        inputView.setDisplayText(-1, str);
        InputAdapter inputAdapter = this.adapter;
        // The adapter's mode is the data index of the row the others follow, as set by Observer,
        // so this refreshes that row.
        inputAdapter.onItemChanged(this.holder, inputAdapter.getData().get(inputAdapter.getMode()));
        if (source.getStarted()) {
            inputView.openKeyboardForInput(source);
        }
    }
}

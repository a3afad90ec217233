package p5;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import binder.InverseBindingListener;

/** Binding adapters of the data-binding layouts. */
public final class f0_2 {

    private f0_2() {
    }

    /** Sets text only when it differs, so a bind pass does not move the cursor of a typed field. */
    public static void M(TextView view, CharSequence text) {
        CharSequence old = view.getText();
        if (text == old || (text == null && old.length() == 0)) {
            return;
        }
        if (text != null && text.toString().contentEquals(old)) {
            return;
        }
        view.setText(text);
    }

    /** Reports each edit of view to listener, which copies the text back into the model. */
    public static void N(TextView view, final InverseBindingListener listener) {
        view.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                listener.onChange();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }
}

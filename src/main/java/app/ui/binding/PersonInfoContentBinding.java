package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/** Binding of the details block of activity_person_cast_info (bound inline by PersonCastInfoActivity). */
public final class PersonInfoContentBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView tvBirthday;
    public final TextView tvGender;
    public final TextView tvKnownFor;
    public final TextView tvName;
    public final TextView tvNameLabel;
    public final TextView tvPlaceOfBirth;

    public PersonInfoContentBinding(LinearLayout rootView, TextView tvDateOfBirth, TextView tvGender,
            TextView tvKnownFor, TextView tvName, TextView tvNameText, TextView tvPlaceOfBirth) {
        this.rootView = rootView;
        this.tvBirthday = tvDateOfBirth;
        this.tvGender = tvGender;
        this.tvKnownFor = tvKnownFor;
        this.tvName = tvName;
        this.tvNameLabel = tvNameText;
        this.tvPlaceOfBirth = tvPlaceOfBirth;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}

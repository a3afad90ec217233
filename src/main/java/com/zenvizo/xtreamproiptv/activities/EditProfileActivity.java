/*
 * Lets the user edit a saved profile's name, username, password and server URL, then writes the
 * changes back to the "multi_users" SQLite table. onCreate reads the profile from the launching
 * intent's "model" extra and fills the four fields, hiding the username and password inputs for
 * the "xtream code m3u" type; if no profile was passed, it closes at once. onClick on the positive
 * button checks the fields in order, copies them into the same model object, updates the row with
 * that profile's userid and finishes with an OK result. findViewCached memoizes view lookups in
 * viewCache, and every other method fetches its views through it.
 */
package com.zenvizo.xtreamproiptv.activities;

import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.velbevel.iptvxtreamplayer.R;
import com.google.android.material.textfield.TextInputLayout;
import com.zenvizo.xtreamproiptv.models.MultiUserDBModel;

import d.l.a.b.PasswordVisibilityListener;
import d.l.a.d.AppPrefs;
import d.l.a.d.MultiUserDatabase;
import d.l.a.g.ActivityUtils;
import d.l.a.n.AppUtils;
import d.l.a.n.ButtonFocusListener;
import d.l.a.n.DialogUtils;
import d.l.a.n.ToastUtils;

import f.b.c.j_2;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class EditProfileActivity extends j_2 implements View.OnClickListener {

    public static final int REQUEST_CODE;

    public boolean passwordVisible;

    @Nullable
    public MultiUserDatabase database;

    @Nullable
    public MultiUserDBModel model;

    @NotNull
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    static {
        REQUEST_CODE = 0;
    }

    @Nullable
    public View findViewCached(int i) {
        Map<Integer, View> map = this.viewCache;
        View view = map.get(i);
        if (view == null) {
            View e = U().e(i);
            if (e == null) {
                return null;
            }
            map.put(i, e);
            return e;
        }
        return view;
    }

    /**
     * Flags an invalid field. The "required" error text is set only when showError is true, while
     * any non-null field is shaken and focused. Both focus calls are made so the field also takes
     * focus in touch mode; a null field is ignored.
     */
    public final void showFieldError(EditText editText, boolean showError) {
        if (showError && editText != null) {
            editText.setError(getString(R.string.required));
        }
        if (editText != null) {
            Animation loadAnimation = AnimationUtils.loadAnimation(this, R.anim.shake);
            editText.startAnimation(loadAnimation);
        }
        if (editText != null) {
            editText.requestFocus();
        }
        if (editText != null) {
            editText.requestFocusFromTouch();
        }
    }

    @Override
    public void onClick(@NotNull View view) {
        boolean isEmpty;
        int id = view.getId();
        // The negative button only calls ActivityHelper.dismiss(). The positive button goes on
        // only when DialogUtils.canSubmit() allows it, and any other id returns without effect.
        if (id != R.id.btn_negative) {
            if (id == R.id.btn_positive && DialogUtils.canSubmit()) {
                EditText usernameText = (EditText) findViewCached(R.id.et_p1);
                // The raw, untrimmed text is read here; trimming is used only for the emptiness
                // checks, so this untrimmed value is what gets saved.
                String username = String.valueOf(usernameText == null ? null : usernameText.getText());
                EditText passwordText = (EditText) findViewCached(R.id.et_p2);
                String password = String.valueOf(passwordText == null ? null : passwordText.getText());
                EditText nameText = (EditText) findViewCached(R.id.et_name);
                String name = String.valueOf(nameText == null ? null : nameText.getText());
                EditText urlText = (EditText) findViewCached(R.id.et_p3);
                String url = String.valueOf(urlText == null ? null : urlText.getText());
                // Fields are checked one at a time in the order name, username, password, URL,
                // each inside the previous one's else-branch, so only the first failing field is
                // flagged.
                boolean valid = true;
                // Each field is checked for being blank after trimming characters <= ' ' on both ends
                int nameEnd = name.length() - 1;
                int nameStart = 0;
                boolean nameStartFound = false;
                // Two-pointer trim. nameStart first moves past leading blanks; once a non-blank is
                // found, nameEnd moves back past trailing ones. For example, "  ab " gives start 2
                // and end 3, so the trimmed text "ab" is not empty.
                while (true) {
                    if (nameStart > nameEnd) {
                        break;
                    }
                    boolean nameBlank = name.charAt(!nameStartFound ? nameStart : nameEnd) <= ' ';
                    if (!nameStartFound) {
                        if (!nameBlank) {
                            nameStartFound = true;
                        } else {
                            nameStart++;
                        }
                    } else if (!nameBlank) {
                        break;
                    } else {
                        nameEnd--;
                    }
                }
                // An all-blank string such as "  " ends with start 2 and end 1, and an empty
                // string ends with start 0 and end -1; both give an empty subsequence and count as
                // missing.
                isEmpty = name.subSequence(nameStart, nameEnd + 1).toString().length() == 0;
                if (isEmpty) {
                    showFieldError((EditText) findViewCached(R.id.et_name), true);
                    valid = false;
                } else {
                    int usernameEnd = username.length() - 1;
                    int usernameStart = 0;
                    boolean usernameStartFound = false;
                    while (true) {
                        if (usernameStart > usernameEnd) {
                            break;
                        }
                        boolean usernameBlank = username.charAt(!usernameStartFound ? usernameStart : usernameEnd) <= ' ';
                        if (!usernameStartFound) {
                            if (!usernameBlank) {
                                usernameStartFound = true;
                            } else {
                                usernameStart++;
                            }
                        } else if (!usernameBlank) {
                            break;
                        } else {
                            usernameEnd--;
                        }
                    }
                    // Username uses the same trim-and-check as the name, reached only when the
                    // name was non-blank.
                    isEmpty = username.subSequence(usernameStart, usernameEnd + 1).toString().length() == 0;
                    if (isEmpty) {
                        showFieldError((EditText) findViewCached(R.id.et_p1), true);
                        valid = false;
                    } else {
                        int passwordEnd = password.length() - 1;
                        int passwordStart = 0;
                        boolean passwordStartFound = false;
                        while (true) {
                            if (passwordStart > passwordEnd) {
                                break;
                            }
                            boolean passwordBlank = password.charAt(!passwordStartFound ? passwordStart : passwordEnd) <= ' ';
                            if (!passwordStartFound) {
                                if (!passwordBlank) {
                                    passwordStartFound = true;
                                } else {
                                    passwordStart++;
                                }
                            } else if (!passwordBlank) {
                                break;
                            } else {
                                passwordEnd--;
                            }
                        }
                        // Password is checked only after both name and username passed.
                        isEmpty = password.subSequence(passwordStart, passwordEnd + 1).toString().length() == 0;
                        if (isEmpty) {
                            showFieldError((EditText) findViewCached(R.id.et_p2), true);
                            valid = false;
                        } else {
                            int urlEnd = url.length() - 1;
                            int urlStart = 0;
                            boolean urlStartFound = false;
                            while (true) {
                                if (urlStart > urlEnd) {
                                    break;
                                }
                                boolean urlBlank = url.charAt(!urlStartFound ? urlStart : urlEnd) <= ' ';
                                if (!urlStartFound) {
                                    if (!urlBlank) {
                                        urlStartFound = true;
                                    } else {
                                        urlStart++;
                                    }
                                } else if (!urlBlank) {
                                    break;
                                } else {
                                    urlEnd--;
                                }
                            }
                            // The URL gets the same blank check as the other fields.
                            isEmpty = url.subSequence(urlStart, urlEnd + 1).toString().length() == 0;
                            if (isEmpty) {
                                showFieldError((EditText) findViewCached(R.id.et_p3), true);
                                valid = false;
                            } else if (url.contains(" ")) {
                                ToastUtils.makeText(AppActivity.getAppContext(), "Please Remove whiteSpaces", 3000, 3).show();
                                showFieldError((EditText) findViewCached(R.id.et_p3), false);
                                valid = false;
                            }
                        }
                    }
                }
                if (valid) {
                    // The setters receive the untrimmed values, so surrounding whitespace in name,
                    // username and password is stored as typed.
                    if (this.model != null) {
                        this.model.setP1(username);
                    }
                    if (this.model != null) {
                        this.model.setP2(password);
                    }
                    if (this.model != null) {
                        this.model.setName(name);
                    }
                    if (this.model != null) {
                        this.model.setP3(url);
                    }
                    if (this.database == null) {
                        new MultiUserDatabase(this);
                    }
                    MultiUserDBModel profile = this.model;
                    // Without a profile there is no userid to match, so nothing is written and the
                    // activity stays open.
                    if (profile == null) {
                        return;
                    }
                    MultiUserDatabase multiUserDatabase = this.database;
                    if (multiUserDatabase != null) {
                        try {
                            // The update runs on a newly opened writable handle stored on the
                            // helper's field; the finally block closes that handle whether the
                            // update succeeds or throws.
                            multiUserDatabase.writableDb = multiUserDatabase.getWritableDatabase();
                            ContentValues contentValues = new ContentValues();
                            contentValues.put("username", profile.getP1());
                            contentValues.put("password", profile.getP2());
                            contentValues.put("url", profile.getP3());
                            contentValues.put("name", profile.getName());
                            SQLiteDatabase writableDb = multiUserDatabase.writableDb;
                            if (writableDb != null) {
                                // The ContentValues keys are the column names; only the row whose
                                // userid equals the profile's id is changed.
                                writableDb.update("multi_users", contentValues, "userid=?",
                                        new String[]{String.valueOf(profile.getUserid())});
                            }
                        } catch (Exception e) {
                            // A failed update is only printed and logged; the activity still
                            // returns an OK result below.
                            e.printStackTrace();
                            Log.e("MultiUserDatabase", "updateProfile()->" + e);
                        } finally {
                            SQLiteDatabase writableDb = multiUserDatabase.writableDb;
                            if (writableDb != null) {
                                writableDb.close();
                            }
                        }
                    }
                    // Returns RESULT_OK with an Intent that carries no extras, then closes the
                    // editor.
                    setResult(-1, new Intent());
                    finish();
                }
                return;
            }
            return;
        }
        ActivityHelper.dismiss();
    }

    @Override
    public void onConfigurationChanged(@NotNull Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Orientation handling is reapplied from the current resource configuration after the
        // change has been passed to the superclass.
        AppUtils.applyOrientation(getResources().getConfiguration().orientation, this);
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        // Views are looked up only after setContentView; lookups made before that would return
        // null, and null results are not cached.
        super.onCreate(bundle);
        ActivityUtils.applyLocale(this);
        setContentView(R.layout.activity_nigol);
        this.database = new MultiUserDatabase(this);
        // The dialog layout is relabelled Cancel/Save, and its VPN button is hidden (GONE).
        Button button = (Button) findViewCached(R.id.btn_negative);
        if (button != null) {
            button.setText(getString(R.string.cancel));
        }
        Button button2 = (Button) findViewCached(R.id.btn_positive);
        if (button2 != null) {
            button2.setText(getString(R.string.save));
        }
        Button button3 = (Button) findViewCached(R.id.buttonVpn);
        if (button3 != null) {
            button3.setVisibility(8);
        }
        Button negativeButton = (Button) findViewCached(R.id.btn_negative);
        if (negativeButton != null) {
            negativeButton.setOnClickListener(this);
        }
        Button positiveButton = (Button) findViewCached(R.id.btn_positive);
        if (positiveButton != null) {
            positiveButton.setOnClickListener(this);
        }
        // Replaces the database helper already created above, so onClick uses this second
        // instance.
        this.database = new MultiUserDatabase(this);
        new ArrayList<>();
        Button button4 = (Button) findViewCached(R.id.btn_positive);
        if (button4 != null) {
            // Each button gets its own focus listener, built with that same button and this
            // activity.
            button4.setOnFocusChangeListener(new ButtonFocusListener((Button) findViewCached(R.id.btn_positive), this));
        }
        Button button5 = (Button) findViewCached(R.id.btn_negative);
        if (button5 != null) {
            button5.setOnFocusChangeListener(new ButtonFocusListener((Button) findViewCached(R.id.btn_negative), this));
        }
        // The name field gets the initial focus and stays focusable in touch mode.
        EditText editText = (EditText) findViewCached(R.id.et_name);
        if (editText != null) {
            editText.requestFocus();
        }
        EditText editText2 = (EditText) findViewCached(R.id.et_name);
        if (editText2 != null) {
            editText2.setFocusableInTouchMode(true);
        }
        ((ImageView) findViewCached(R.id.ic_eyes)).setOnClickListener(new PasswordVisibilityListener(this));
        // Bar colouring is wrapped in try/catch so that a failure there does not stop the form
        // from being filled.
        try {
            Window window = getWindow();
            if (window != null) {
                window.setNavigationBarColor(AppUtils.getThemeColor(this));
            }
            Window window2 = getWindow();
            if (window2 != null) {
                window2.setStatusBarColor(AppUtils.getThemeColor(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Intent intent = getIntent();
        // The profile arrives as a Parcelable under the "model" key; a missing intent or extra
        // leaves model null.
        this.model = intent == null ? null : (MultiUserDBModel) intent.getParcelableExtra("model");
        // For the "xtream code m3u" type, the username and password inputs and their containers
        // are hidden (GONE), leaving the name and URL visible.
        if ("xtream code m3u".equals(this.model != null ? this.model.getType() : null)) {
            EditText editText3 = (EditText) findViewCached(R.id.et_p1);
            if (editText3 != null) {
                editText3.setVisibility(8);
            }
            EditText editText4 = (EditText) findViewCached(R.id.et_p2);
            if (editText4 != null) {
                editText4.setVisibility(8);
            }
            TextInputLayout textInputLayout = (TextInputLayout) findViewCached(R.id.textinputlayour_username);
            if (textInputLayout != null) {
                textInputLayout.setVisibility(8);
            }
            RelativeLayout relativeLayout = (RelativeLayout) findViewCached(R.id.rlPassword);
            if (relativeLayout != null) {
                relativeLayout.setVisibility(8);
            }
        }
        // Null strings from the model are shown as empty text rather than the word "null".
        if (this.model != null) {
            EditText editText5 = (EditText) findViewCached(R.id.et_name);
            if (editText5 != null) {
                String name = this.model == null ? null : this.model.getName();
                editText5.setText(name == null ? "" : name);
            }
            EditText editText6 = (EditText) findViewCached(R.id.et_p1);
            if (editText6 != null) {
                String username = this.model == null ? null : this.model.getP1();
                editText6.setText(username == null ? "" : username);
            }
            EditText editText7 = (EditText) findViewCached(R.id.et_p2);
            if (editText7 != null) {
                String password = this.model == null ? null : this.model.getP2();
                editText7.setText(password == null ? "" : password);
            }
            EditText editText8 = (EditText) findViewCached(R.id.et_p3);
            if (editText8 != null) {
                String url = this.model == null ? null : this.model.getP3();
                editText8.setText(url == null ? "" : url);
            }
        } else {
            // With no profile there is nothing to edit, so the activity is dismissed and finished.
            ActivityHelper.dismiss();
            finish();
        }
    }

    @Override
    public void onPause() {
        String language;
        super.onPause();
        SharedPreferences sharedPreferences = AppPrefs.preferences;
        if (sharedPreferences == null || (language = sharedPreferences.getString("language", "en")) == null) {
            language = "en";
        }
        if (!language.equalsIgnoreCase("en")) {
            ActivityUtils.reapplyLocale(this);
        }
    }
}

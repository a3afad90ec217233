/*
 * Tries an Xtream-style login for the profile held here, walking through the server URLs parsed
 * from the profile's URL field one at a time until one succeeds or the list runs out. login picks
 * the URL at loginIndex, checks for a duplicate when saving, and hands off to loginViaApi. That
 * method's callback either records success or advances loginIndex and calls login again. Outcomes
 * reach the UI through errorResId and loginResult and through the shared loading dialog, which
 * each finishing path dismisses.
 */
package com.zenvizo.xtreamproiptv.viewmodels;

import android.content.SharedPreferences;

import com.velbevel.iptvxtreamplayer.R;
import com.zenvizo.xtreamproiptv.activities.AppActivity;
import com.zenvizo.xtreamproiptv.models.MultiUserDBModel;
import com.zenvizo.xtreamproiptv.models.UserAuthModelClass;

import app.iptv.common.database.MultiUserDatabase;
import app.iptv.common.database.AppPrefs;
import app.iptv.common.interfaces.LoginCallback;
import app.iptv.common.utils.ApiClient;
import app.iptv.common.utils.LoginResponseCallback;
import app.iptv.common.utils.LoadingDialog;
import app.iptv.common.utils.ApiService;
import app.iptv.common.utils.AppUtils;
import app.iptv.common.utils.ToastUtils;

import f.t.c0;
import f.t.m_2;
import f.t.t;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import p.d_2;

public final class LogViewModel extends c0 implements m_2 {

    @NotNull
    public final t<Integer> messageResId = new t<>();

    @NotNull
    public final t<Boolean> loginResult = new t<>();

    @NotNull
    public final t<Integer> errorResId = new t<>();

    @NotNull
    public final t<Boolean> loadingState = new t<>();

    @NotNull
    private final t<Integer> warningResId = new t<>();

    @NotNull
    public MultiUserDBModel profile = new MultiUserDBModel();

    /**
     * Position of the URL currently being tried within the profile's URL list; it is only ever
     * incremented here, so a new attempt starts from whatever value it already holds.
     */
    public int loginIndex;

    public LogViewModel() {
    }

    public final void login(boolean saveToDb) {
        // The unparsed list is kept so it can be put back into the profile before a retry, because
        // the next steps overwrite P3 with a single formatted URL.
        final String urlList = profile.getP3();
        List<String> profiles = AppUtils.getUrlList(urlList);
                    // An index past the end, for example an empty list with loginIndex 0, falls
                    // through to the validation error below.
                    if (profiles.size() > loginIndex) {
                        final String currentUrl = profiles.get(loginIndex);
                        profile.setP3(AppUtils.formatUrl(currentUrl));
                        profile.setType("xtream code api");
                        // The duplicate check runs only when saving, so a plain login with an
                        // existing profile still goes ahead.
                        if (saveToDb && MultiUserDatabase.getInstance().isProfileExist(profile)) {
                            errorResId.i(R.string.profile_exist);
                            LoadingDialog.dismiss();
                            return;
                        }
                        loginViaApi(saveToDb, profile, new LoginCallback() {
                            @Override
                            public void onSuccess() {
                                LoadingDialog.dismiss();
                                // Posts saveToDb as the result, so observers can tell a saved
                                // profile from a plain login.
                                loginResult.i(saveToDb);
                                if (saveToDb) {
                                    MultiUserDatabase.getInstance().addProfile(profile);
                                } else {
                                    SharedPreferences.Editor editor = AppPrefs.editor;
                                    if (null != editor) {
                                        editor.putBoolean("userLogin", true);
                                    }
                                    if (null != AppPrefs.editor) {
                                        AppPrefs.editor.apply();
                                    }
                                }
                            }

                            @Override
                            public void onFailure(@Nullable String message) {
                                // Only the last URL's failure ends the attempt: with three URLs,
                                // failures at index 0 and 1 move on, and a failure at index 2
                                // dismisses the dialog and shows the message if it is non-empty.
                                if (profiles.size() - 1 == loginIndex) {
                                    LoadingDialog.dismiss();
                                    if (message != null && message.length() != 0) {
                                                    ToastUtils.makeText(AppActivity.getAppContext(), message, 3000, 3).show();
                                    }

                                } else {
                                    // Try the next server URL of this profile
                                    loginIndex++;
                                    // Restores the full list so the recursive login parses it
                                    // again and picks the URL at the new index.
                                    profile.setP3(urlList);
                                    login( saveToDb);
                                }
                            }
                        });
                    } else {
                        LoadingDialog.dismiss();
                        errorResId.i(R.string.validation_un_pw_error);
                    }
    }

    private void loginViaApi(boolean saveToDb, MultiUserDBModel profile, LoginCallback callback) {
        // Any exception while building or sending the request is reported as a failure, which
        // drives the same next-URL retry in login.
        try {
            ApiService apiInterface = ApiClient.getApiService(profile.getP3());
            if (apiInterface != null) {
                d_2<UserAuthModelClass> xtremeCodeLoginCall = apiInterface.login(profile.getP1(), profile.getP2());
                if (xtremeCodeLoginCall != null) {
                    xtremeCodeLoginCall.S(new LoginResponseCallback(saveToDb, profile, callback));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            callback.onFailure("Something went wrong, Please try again");
        }
    }

}

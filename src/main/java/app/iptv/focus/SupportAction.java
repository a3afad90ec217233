/*
 * Opens a support channel when the dashboard action fires. Because openTelegram is always false,
 * it builds an email intent to one support address. The subject is chosen by isLoginProblem, and
 * the body holds the help text, Android release, app version, and device brand and model. The
 * intent is started through a chooser, and any failure is printed and ends the action without
 * feedback to the user.
 */
package app.iptv.focus;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import com.velbevel.iptvxtreamplayer.R;

import app.callbacks.AdCallback;

public final class SupportAction implements AdCallback {
    /**
     * Always false here, so onDashboardAction goes straight to the email path.
     */
    public final boolean openTelegram = false;
    public final Context context;
    public final boolean isLoginProblem;

    public SupportAction(Context context, boolean isLoginProblem) {
        this.context = context;
        this.isLoginProblem = isLoginProblem;
    }

    @Override
    public final void onDashboardAction() {
        String str;
        Context context = this.context;
        if (this.openTelegram) {
            try {
                context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://t.me/example_support")));
                return;
            } catch (Exception exception) {
                exception.printStackTrace();
                return;
            }
        }
        String[] strArr = {"support@mail.example"};
        String appName = context.getString(R.string.app_name);
        String str3;
        Intent intent;
        try {
            // The version lookup can throw NameNotFoundException, and then no intent is started at
            // all.
            str = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            // Body layout: the help text, then " (" and the Android release, then the app version
            // and the device brand and model on their own lines.
            str3 = ((context.getString(R.string.help) + " (" + Build.VERSION.RELEASE + "\n  App v" + str) + "\n Device: " + Build.BRAND) + ", " + Build.MODEL;
            intent = new Intent("android.intent.action.SEND");
            // The message/rfc822 type limits the chooser to apps that handle email messages.
            intent.setType("message/rfc822");
            intent.putExtra("android.intent.extra.EMAIL", strArr);
        } catch (PackageManager.NameNotFoundException nameNotFoundException) {
            nameNotFoundException.printStackTrace();
            return;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        try {
            StringBuilder sb2;
            // Subject is the login_problem or app_support text, followed by " - " and the app
            // name.
            if (this.isLoginProblem) {
                sb2 = new StringBuilder(context.getString(R.string.login_problem));
            } else {
                sb2 = new StringBuilder(context.getString(R.string.app_support));
            }
            sb2.append(" - ");
            sb2.append(appName);
            String str2 = sb2.toString();
            intent.putExtra("android.intent.extra.SUBJECT", str2);
            intent.putExtra("android.intent.extra.TEXT", str3);
            // If startActivity throws, the exception is only printed and the user sees nothing.
            context.startActivity(Intent.createChooser(intent, "Send email:"));
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }
}

/*
 * Shows a fixed message and a store link on the Check123 layout. setupViews decodes the message
 * from a Base64 literal as UTF-8. If decoding throws, the message falls back to empty text. The
 * listener and observer hooks do nothing.
 */
package com.velbevel.iptvxtreamplayer.activities;

import android.util.Base64;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import app.ui.binding.Check123Binding;

import app.ui.BaseBindingActivity;
import app.ui.Check123BindingInflater;

public final class Check123Activity extends BaseBindingActivity<Check123Binding> {

    public Check123Activity() {
        super(Check123BindingInflater.INSTANCE);
    }

    @Override
    public final void setupListeners() {
    }

    @Override
    public final void setupObservers() {
    }

    @Override
    public final void setupViews() {
        Check123Binding b = getBinding();
        String decodedData;
        try {
            // Base64.decode throws IllegalArgumentException on malformed input, which the catch
            // turns into an empty message.
            byte[] dataReceive = Base64.decode("VGhpcyBhcHAgaXMgbm90IG9yaWduYWwgQXBwbGljYXRpb24=", Base64.DEFAULT);
            Charset UTF_8 = StandardCharsets.UTF_8;
            decodedData = new String(dataReceive, UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            decodedData = "";
        }
        b.messageText.setText(decodedData);
        // The link is set as plain text, and no click listener is attached to it here.
        b.linkText.setText("https://play.google.com/store/apps/details?id=com.example.app&hl=en");
    }
}

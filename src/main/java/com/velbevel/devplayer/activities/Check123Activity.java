package com.velbevel.devplayer.activities;

import android.util.Base64;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import databinding.ActivityCheck123Binding;

import base.BaseActivity;
import base.Check123BindingFactory;

/**
 * Screen that shows a fixed message and a store link. It has no listeners and no view model.
 */
public final class Check123Activity extends BaseActivity {

    public Check123Activity() {
        super(Check123BindingFactory.INSTANCE);
    }

    @Override
    public final void setupListeners() {
    }

    @Override
    public final void observeViewModel() {
    }

    @Override
    public final void initViews() {
        ActivityCheck123Binding b = (ActivityCheck123Binding) getBinding();
        String decodedData;
        // If decoding fails, the message is left empty instead of the screen crashing.
        try {
            byte[] dataReceive = Base64.decode("VGhpcyBhcHAgaXMgbm90IG9yaWduYWwgQXBwbGljYXRpb24=", Base64.DEFAULT);
            Charset UTF_8 = StandardCharsets.UTF_8;
            decodedData = new String(dataReceive, UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            decodedData = "";
        }
        b.messageText.setText(decodedData);
        b.linkText.setText("https://play.google.com/store/apps/details?id=com.example.app&hl=en");
    }
}

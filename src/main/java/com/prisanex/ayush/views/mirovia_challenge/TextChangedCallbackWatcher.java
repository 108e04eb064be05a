/*
 * Adapts TextWatcher to a single Kotlin callback: each onTextChanged turns the current text into a
 * String and invokes the callback, while the before and after hooks do nothing.
 */
package com.prisanex.ayush.views.mirovia_challenge;

import android.text.Editable;
import android.text.TextWatcher;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Passes each text change of a field on as a string.
 */
final class TextChangedCallbackWatcher implements TextWatcher {
    private final Function1<? super String, Unit> callback;

    TextChangedCallbackWatcher(Function1<? super String, Unit> callback) {
        this.callback = callback;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        callback.invoke(s.toString());
    }

    @Override
    public void afterTextChanged(Editable s) {}
}

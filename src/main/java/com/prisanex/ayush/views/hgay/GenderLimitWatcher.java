package com.prisanex.ayush.views.hgay;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Caps the participant count typed into a gender field: a number above maxValue is replaced by
 * maxValue, with the cursor kept at the end.
 */
public final class GenderLimitWatcher implements TextWatcher {
    private final EditText editText;
    private final int maxValue;

    public GenderLimitWatcher(EditText editText, int maxValue) {
        this.editText = editText;
        this.maxValue = maxValue;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable s) {
        long value;
        try {
            value = Long.parseLong(s.toString().trim());
        } catch (NumberFormatException e) {
            return;
        }
        if (value > maxValue) {
            editText.setText(String.valueOf(maxValue));
            editText.setSelection(editText.getText().length());
        }
    }
}

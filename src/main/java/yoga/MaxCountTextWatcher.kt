package yoga

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * Keeps the number typed into a count field at or below maxCount: a larger number is replaced by
 * maxCount, with the cursor put back at the end.
 */
class MaxCountTextWatcher(private val editText: EditText, private val maxCount: Int) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        val value = s?.toString()?.trim()?.toIntOrNull() ?: return
        if (value > maxCount) {
            editText.setText(maxCount.toString())
            editText.setSelection(editText.text.length)
        }
    }
}

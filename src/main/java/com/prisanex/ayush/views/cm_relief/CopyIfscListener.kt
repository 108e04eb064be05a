package com.prisanex.ayush.views.cm_relief

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.ImageButton
import app.ui2.showSnackbar
import com.prisanex.ayush.R

/**
 * Copies the IFSC string resource to the clipboard under the label "IFSC", then confirms with a
 * snackbar. anchor must be an ImageButton or onClick throws.
 */
class CopyIfscListener (private val anchor: View, private val activity: CmReliefActivity): View.OnClickListener {
  override fun onClick(view: View) {
    val copyIfscButton = anchor as ImageButton
    val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    val clip = ClipData.newPlainText("IFSC", activity.getString(R.string.cm_relief_ifsc))
    clipboard.setPrimaryClip(clip)

    val toastMessage = activity.getString(R.string.label_copied)
    activity.showSnackbar(toastMessage)
  }
}

/*
 * Click listener that finishes the owning CmReliefActivity on any tap; the clicked view is
 * ignored.
 */
package com.prisanex.ayush.views.cm_relief

import android.view.View
import android.widget.ImageView

class CloseButtonListener (private val anchor: View, private val activity: CmReliefActivity): View.OnClickListener {
  override fun onClick(view: View) {
    val closeIfscButton = anchor as ImageView
    activity.finish()
  }
}

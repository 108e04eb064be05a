/*
 * Screen that shows the cm_relief layout and wires up its three controls: two buttons copy a fixed
 * account detail to the clipboard, and one image closes the screen.
 */
package com.prisanex.ayush.views.cm_relief

import android.os.Bundle
import android.widget.ImageButton
import android.widget.ImageView
import app.core.MainActivity
import com.prisanex.ayush.R

class CmReliefActivity: MainActivity() {
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // setContentView must run before the findViewById lookups, or they return null and the
    // setOnClickListener calls fail.
    setContentView(R.layout.cm_relief)
    val copyAccountNumberButton = findViewById<ImageButton>(R.id.copyAccountNumberButton)
    copyAccountNumberButton.setOnClickListener(CopyAccountNumberListener(copyAccountNumberButton, this))
    val copyIFSCButton = findViewById<ImageButton>(R.id.copyIfscButton)
    copyIFSCButton.setOnClickListener(CopyIfscListener(copyIFSCButton, this))
    val closeButton = findViewById<ImageView>(R.id.closeButton)
    closeButton.setOnClickListener(CloseButtonListener(closeButton,this))
  }
}

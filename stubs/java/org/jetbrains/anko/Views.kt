/*
 * Stand-in for Anko (org.jetbrains.anko), which no registry serves.
 * Written from this app's calls: ImageView.imageResource = R.drawable.x.
 */
package org.jetbrains.anko

import android.widget.ImageView

var ImageView.imageResource: Int
    get() = throw UnsupportedOperationException("imageResource has no getter")
    set(value) = setImageResource(value)

// Stand-in for the payment SDK's view extensions (ru.evtatia.sdk.gui.utils.extensions), which no registry serves.
package ru.evtatia.sdk.gui.utils.extensions

import android.view.View

/** Shows the view, or removes it from the layout (GONE). */
fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

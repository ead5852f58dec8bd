package ralranor.studia3d.com.tdmodels.presentation.tools

import android.text.Editable
import android.text.TextWatcher
import android.view.View

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}

/**
 * A TextWatcher whose callbacks do nothing: subclasses override the one they need.
 */
open class EmptyTextWatcher : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable) {}
}

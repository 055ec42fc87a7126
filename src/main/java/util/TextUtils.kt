package util

import android.widget.EditText

/** Reads the text of an input field. */
object TextUtils {
    fun getText(editText: EditText): String = editText.text?.toString().orEmpty()

    fun getTrimmedText(editText: EditText): String = getText(editText).trim()
}

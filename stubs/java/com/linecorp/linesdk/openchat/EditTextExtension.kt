// Stand-in for the LINE SDK's EditText extension addAfterTextChangedAction: runs the action with
// the new text after each change.
package com.linecorp.linesdk.openchat

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

fun EditText.addAfterTextChangedAction(action: (String) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) = action(s?.toString().orEmpty())
    })
}

/*
 * Wraps a FrameLayout root containing one EditText with the id editText, looked up once when bind
 * runs.
 */
package r3;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.example.barcodegenerator.R;

public final class TextInputBinding implements ViewBinding {

@NonNull
public final FrameLayout root;

@NonNull
public final EditText editText;

public TextInputBinding(@NonNull FrameLayout rootView, @NonNull EditText editText) {
    this.root = rootView;
    this.editText = editText;
}

@Override
@NonNull
public final View getRoot() {
    return root;
}

@NonNull
public static TextInputBinding bind(@NonNull View rootView) {
    // Throws ClassCastException unless the root is a FrameLayout; a layout without editText leaves
    // the field null.
    return new TextInputBinding((FrameLayout) rootView, rootView.findViewById(R.id.editText));
}

}

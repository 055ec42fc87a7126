/*
 * Gives typed access to a twelve-key grid of IconButtonWithDelimiter views, an inner
 * ConstraintLayout and a toolbar under a ConstraintLayout root. The constructor accepts views
 * already found. bind looks each one up by id under a given root and forwards them in the same
 * order. Every field is final and set once.
 */
package r3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.example.barcodegenerator.R;

import com.example.barcodegenerator.feature.common.view.IconButtonWithDelimiter;

public final class KeypadBinding implements ViewBinding {

@NonNull
public final ConstraintLayout root;

/**
 * keypadButton1 through keypadButton12 fill the second through thirteenth argument positions of
 * the constructor.
 */
@NonNull
public final IconButtonWithDelimiter keypadButton1;

@NonNull
public final IconButtonWithDelimiter keypadButton2;

@NonNull
public final IconButtonWithDelimiter keypadButton3;

@NonNull
public final IconButtonWithDelimiter keypadButton4;

@NonNull
public final IconButtonWithDelimiter keypadButton5;

@NonNull
public final IconButtonWithDelimiter keypadButton6;

@NonNull
public final IconButtonWithDelimiter keypadButton7;

@NonNull
public final IconButtonWithDelimiter keypadButton8;

@NonNull
public final IconButtonWithDelimiter keypadButton9;

@NonNull
public final IconButtonWithDelimiter keypadButton10;

@NonNull
public final IconButtonWithDelimiter keypadButton11;

@NonNull
public final IconButtonWithDelimiter keypadButton12;

@NonNull
public final ConstraintLayout constraintLayout;

@NonNull
public final Toolbar toolbar;

/**
 * The twelve key parameters share one type, so a swap compiles without complaint. For example, the
 * thirteenth argument becomes keypadButton12, and the last two fill constraintLayout and toolbar.
 */
public KeypadBinding(@NonNull ConstraintLayout rootView,
        @NonNull IconButtonWithDelimiter keypadButton1,
        @NonNull IconButtonWithDelimiter keypadButton2,
        @NonNull IconButtonWithDelimiter keypadButton3,
        @NonNull IconButtonWithDelimiter keypadButton4,
        @NonNull IconButtonWithDelimiter keypadButton5,
        @NonNull IconButtonWithDelimiter keypadButton6,
        @NonNull IconButtonWithDelimiter keypadButton7,
        @NonNull IconButtonWithDelimiter keypadButton8,
        @NonNull IconButtonWithDelimiter keypadButton9,
        @NonNull IconButtonWithDelimiter keypadButton10,
        @NonNull IconButtonWithDelimiter keypadButton11,
        @NonNull IconButtonWithDelimiter keypadButton12,
        @NonNull ConstraintLayout constraintLayout, @NonNull Toolbar toolbar) {
    this.root = rootView;
    this.keypadButton1 = keypadButton1;
    this.keypadButton2 = keypadButton2;
    this.keypadButton3 = keypadButton3;
    this.keypadButton4 = keypadButton4;
    this.keypadButton5 = keypadButton5;
    this.keypadButton6 = keypadButton6;
    this.keypadButton7 = keypadButton7;
    this.keypadButton8 = keypadButton8;
    this.keypadButton9 = keypadButton9;
    this.keypadButton10 = keypadButton10;
    this.keypadButton11 = keypadButton11;
    this.keypadButton12 = keypadButton12;
    this.constraintLayout = constraintLayout;
    this.toolbar = toolbar;
}

/**
 * Returns the ConstraintLayout given as rootView.
 */
@Override
@NonNull
public final View getRoot() {
    return root;
}

@NonNull
public static KeypadBinding bind(@NonNull View rootView) {
    return new KeypadBinding((ConstraintLayout) rootView, rootView.findViewById(R.id.keypadButton1),
            rootView.findViewById(R.id.keypadButton2),
            rootView.findViewById(R.id.keypadButton3),
            rootView.findViewById(R.id.keypadButton4),
            rootView.findViewById(R.id.keypadButton5),
            rootView.findViewById(R.id.keypadButton6),
            rootView.findViewById(R.id.keypadButton7),
            rootView.findViewById(R.id.keypadButton8),
            rootView.findViewById(R.id.keypadButton9),
            rootView.findViewById(R.id.keypadButton10),
            rootView.findViewById(R.id.keypadButton11),
            rootView.findViewById(R.id.keypadButton12),
            rootView.findViewById(R.id.constraintLayout), rootView.findViewById(R.id.toolbar));
}

}

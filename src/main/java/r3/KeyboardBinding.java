/*
 * Gives typed access to fifteen IconButtonWithDelimiter keys, an inner ConstraintLayout and a
 * toolbar under a ConstraintLayout root. An instance comes either from the constructor, with the
 * views already in hand, or from bind. bind finds each child by id under a given root and passes
 * the results on in constructor order. All fields are final, so a binding reflects the views it
 * was built with for as long as it exists.
 */
package r3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.example.barcodegenerator.R;

import com.example.barcodegenerator.feature.common.view.IconButtonWithDelimiter;

public final class KeyboardBinding implements ViewBinding {

@NonNull
public final ConstraintLayout root;

/**
 * The fifteen keypad fields mirror the constructor's second to sixteenth arguments, with
 * keypadButton1 taking the second.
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
public final IconButtonWithDelimiter keypadButton13;

@NonNull
public final IconButtonWithDelimiter keypadButton14;

@NonNull
public final IconButtonWithDelimiter keypadButton15;

@NonNull
public final ConstraintLayout constraintLayout;

@NonNull
public final Toolbar toolbar;

/**
 * All fifteen key parameters share one type, so the compiler cannot catch a reordering and
 * position alone decides the field. For example, the eighth argument becomes keypadButton7,
 * because rootView takes the first slot.
 */
public KeyboardBinding(@NonNull ConstraintLayout rootView,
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
        @NonNull IconButtonWithDelimiter keypadButton13,
        @NonNull IconButtonWithDelimiter keypadButton14,
        @NonNull IconButtonWithDelimiter keypadButton15,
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
    this.keypadButton13 = keypadButton13;
    this.keypadButton14 = keypadButton14;
    this.keypadButton15 = keypadButton15;
    this.constraintLayout = constraintLayout;
    this.toolbar = toolbar;
}

/**
 * Returns the rootView from the constructor. When the instance came from bind, this is the same
 * view that was passed to bind.
 */
@Override
@NonNull
public final View getRoot() {
    return root;
}

@NonNull
public static KeyboardBinding bind(@NonNull View rootView) {
    return new KeyboardBinding((ConstraintLayout) rootView, rootView.findViewById(R.id.keypadButton1),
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
            rootView.findViewById(R.id.keypadButton13),
            rootView.findViewById(R.id.keypadButton14),
            rootView.findViewById(R.id.keypadButton15),
            rootView.findViewById(R.id.constraintLayout), rootView.findViewById(R.id.toolbar));
}

}

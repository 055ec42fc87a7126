/*
 * Pairs a ConstraintLayout root with a frame container, an inner ConstraintLayout and a toolbar.
 * An instance comes either from the constructor or from bind, which finds each child by id under
 * an existing root.
 */
package r3;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.example.barcodegenerator.R;

public final class ToolbarLayoutBinding implements ViewBinding {

@NonNull
public final ConstraintLayout root;

@NonNull
public final FrameLayout frameLayout;

@NonNull
public final ConstraintLayout constraintLayout;

@NonNull
public final Toolbar toolbar;

public ToolbarLayoutBinding(@NonNull ConstraintLayout rootView,
        @NonNull FrameLayout frameLayout, @NonNull ConstraintLayout constraintLayout,
        @NonNull Toolbar toolbar) {
    this.root = rootView;
    this.frameLayout = frameLayout;
    this.constraintLayout = constraintLayout;
    this.toolbar = toolbar;
}

/**
 * Returns the rootView given to the constructor or to bind.
 */
@Override
@NonNull
public final View getRoot() {
    return root;
}

/**
 * The root cast requires a ConstraintLayout. findViewById checks rootView's own id first, so if
 * the root carries the constraintLayout id, root and constraintLayout end up as the same object.
 */
@NonNull
public static ToolbarLayoutBinding bind(@NonNull View rootView) {
    return new ToolbarLayoutBinding((ConstraintLayout) rootView, rootView.findViewById(R.id.frameLayout),
            rootView.findViewById(R.id.constraintLayout), rootView.findViewById(R.id.toolbar));
}

}

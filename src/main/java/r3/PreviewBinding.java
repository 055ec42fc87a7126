/*
 * Bundles a ConstraintLayout root with a square image view, a frame container, an inner constraint
 * layout, two text views and a toolbar. Each reference is set once by the constructor, and getRoot
 * exposes the root.
 */
package r3;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.example.barcodegenerator.feature.common.view.SquareImageView;

public final class PreviewBinding implements ViewBinding {

@NonNull
public final ConstraintLayout root;

@NonNull
public final SquareImageView squareImageView;

@NonNull
public final FrameLayout frameLayout;

@NonNull
public final ConstraintLayout constraintLayout;

/**
 * textView1 and textView2 share a type, so the constructor assigns them by position alone: the
 * fifth and sixth arguments.
 */
@NonNull
public final TextView textView1;

@NonNull
public final TextView textView2;

@NonNull
public final Toolbar toolbar;

/**
 * The first and fourth arguments are both ConstraintLayout, so exchanging them compiles and makes
 * getRoot return the inner layout instead.
 */
public PreviewBinding(@NonNull ConstraintLayout rootView,
        @NonNull SquareImageView squareImageView, @NonNull FrameLayout frameLayout,
        @NonNull ConstraintLayout constraintLayout, @NonNull TextView textView1,
        @NonNull TextView textView2, @NonNull Toolbar toolbar) {
    this.root = rootView;
    this.squareImageView = squareImageView;
    this.frameLayout = frameLayout;
    this.constraintLayout = constraintLayout;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.toolbar = toolbar;
}

/**
 * Returns the rootView given to the constructor.
 */
@Override
@NonNull
public final View getRoot() {
    return root;
}

}

/*
 * Holds a LinearLayout root with a button, a progress bar, a spinner, a scroll container, a
 * coordinator layout and a toolbar. It has the same field set as ProgressFormBinding. The
 * constructor fills every final field once, and getRoot exposes the root.
 */
package r3;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

public final class LoadingFormBinding implements ViewBinding {

@NonNull
public final LinearLayout root;

@NonNull
public final Button button;

@NonNull
public final ProgressBar progressBar;

@NonNull
public final CoordinatorLayout coordinatorLayout;

@NonNull
public final NestedScrollView nestedScrollView;

@NonNull
public final Spinner spinner;

@NonNull
public final Toolbar toolbar;

/**
 * Every parameter type is unrelated to the others, so swapping two arguments fails to compile. The
 * references are stored as given.
 */
public LoadingFormBinding(@NonNull LinearLayout rootView, @NonNull Button button,
        @NonNull ProgressBar progressBar, @NonNull CoordinatorLayout coordinatorLayout,
        @NonNull NestedScrollView nestedScrollView, @NonNull Spinner spinner,
        @NonNull Toolbar toolbar) {
    this.root = rootView;
    this.button = button;
    this.progressBar = progressBar;
    this.coordinatorLayout = coordinatorLayout;
    this.nestedScrollView = nestedScrollView;
    this.spinner = spinner;
    this.toolbar = toolbar;
}

/**
 * Returns the rootView passed to the constructor.
 */
@Override
@NonNull
public final View getRoot() {
    return root;
}

}

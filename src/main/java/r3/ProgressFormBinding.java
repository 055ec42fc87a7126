/*
 * Holds a LinearLayout root with a button, a progress bar, a spinner, a scroll container, a
 * coordinator layout and a toolbar. Its shape matches LoadingFormBinding. All fields are final and
 * are filled only by the constructor.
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

public final class ProgressFormBinding implements ViewBinding {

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
 * No two parameters share a type or are assignable to one another, so an argument placed in the
 * wrong slot is a compile error. The values are stored unchanged.
 */
public ProgressFormBinding(@NonNull LinearLayout rootView, @NonNull Button button,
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
 * Returns the LinearLayout passed as rootView.
 */
@Override
@NonNull
public final View getRoot() {
    return root;
}

}

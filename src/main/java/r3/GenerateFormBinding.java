/*
 * Holds the root LinearLayout of a form layout together with seven child views, among them a text
 * input, a spinner, a progress bar and a toolbar. Every reference arrives through the constructor.
 * Because each field is final, a binding keeps pointing at the same views for its whole life.
 */
package r3;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

public final class GenerateFormBinding implements ViewBinding {

@NonNull
public final LinearLayout root;

@NonNull
public final Button button;

@NonNull
public final EditText editText;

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
 * Every parameter has a different, unrelated widget type, so passing two arguments in swapped
 * order fails to compile. The references are stored exactly as received.
 */
public GenerateFormBinding(@NonNull LinearLayout rootView, @NonNull Button button,
        @NonNull EditText editText, @NonNull ProgressBar progressBar,
        @NonNull CoordinatorLayout coordinatorLayout, @NonNull NestedScrollView nestedScrollView,
        @NonNull Spinner spinner, @NonNull Toolbar toolbar) {
    this.root = rootView;
    this.button = button;
    this.editText = editText;
    this.progressBar = progressBar;
    this.coordinatorLayout = coordinatorLayout;
    this.nestedScrollView = nestedScrollView;
    this.spinner = spinner;
    this.toolbar = toolbar;
}

/**
 * Returns the same LinearLayout that is stored in root.
 */
@Override
@NonNull
public final View getRoot() {
    return root;
}

}

/*
 * Wraps a root LinearLayout with its RecyclerView, coordinator layout and toolbar. Callers either
 * hand the views to the constructor or call bind, which looks up each child by id under an
 * existing root view and passes them on.
 */
package r3;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.example.barcodegenerator.R;

public final class HistoryListBinding implements ViewBinding {

@NonNull
public final LinearLayout root;

@NonNull
public final RecyclerView recyclerView;

@NonNull
public final CoordinatorLayout coordinatorLayout;

@NonNull
public final Toolbar toolbar;

public HistoryListBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView,
        @NonNull CoordinatorLayout coordinatorLayout, @NonNull Toolbar toolbar) {
    this.root = rootView;
    this.recyclerView = recyclerView;
    this.coordinatorLayout = coordinatorLayout;
    this.toolbar = toolbar;
}

@NonNull
public static HistoryListBinding bind(@NonNull View rootView) {
    return new HistoryListBinding((LinearLayout) rootView,
            rootView.findViewById(R.id.recyclerView),
            rootView.findViewById(R.id.coordinatorLayout),
            rootView.findViewById(R.id.toolbar));
}

/**
 * Returns the root, which after bind is the very view that was passed to bind.
 */
@Override
@NonNull
public final View getRoot() {
    return root;
}

}

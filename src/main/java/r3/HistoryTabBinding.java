/*
 * Wraps the history tab layout. bind looks up the four children by id once, so callers read fields
 * instead of searching the view tree.
 */
package r3;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.example.barcodegenerator.R;

/**
 * The history tab: the all/favourites buttons, the empty-state button and the list.
 */
public final class HistoryTabBinding implements ViewBinding {

@NonNull
public final LinearLayout root;

@NonNull
public final Button buttonAll;

@NonNull
public final Button buttonFavorites;

@NonNull
public final Button btnScanCode;

@NonNull
public final RecyclerView recyclerViewHistory;

/**
 * Only stores the views it is given and checks none of them.
 */
public HistoryTabBinding(@NonNull LinearLayout rootView, @NonNull Button buttonAll,
        @NonNull Button buttonFavorites, @NonNull Button btnScanCode,
        @NonNull RecyclerView recyclerViewHistory) {
    this.root = rootView;
    this.buttonAll = buttonAll;
    this.buttonFavorites = buttonFavorites;
    this.btnScanCode = btnScanCode;
    this.recyclerViewHistory = recyclerViewHistory;
}

@NonNull
public static HistoryTabBinding bind(@NonNull View rootView) {
    // A root that is not a LinearLayout throws ClassCastException. An id missing from the layout
    // leaves that field null, because findViewById returns null and nothing here checks it.
    return new HistoryTabBinding((LinearLayout) rootView,
            rootView.findViewById(R.id.buttonAll), rootView.findViewById(R.id.buttonFavorites),
            rootView.findViewById(R.id.btnScanCode), rootView.findViewById(R.id.recyclerViewHistory));
}

@Override
@NonNull
public final View getRoot() {
    // Returns the LinearLayout root typed as a plain View.
    return root;
}

}

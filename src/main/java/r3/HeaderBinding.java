/*
 * Groups a LinearLayout root with a button, a coordinator layout, three text views and a toolbar.
 * The constructor sets all of them once, and getRoot returns the root for attaching the layout.
 */
package r3;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

public final class HeaderBinding implements ViewBinding {

@NonNull
public final LinearLayout root;

@NonNull
public final Button button;

@NonNull
public final CoordinatorLayout coordinatorLayout;

/**
 * textView1 to textView3 share a type, so the constructor binds them by argument position alone.
 * The fourth, fifth and sixth arguments fill textView1, textView2 and textView3.
 */
@NonNull
public final TextView textView1;

@NonNull
public final TextView textView2;

@NonNull
public final TextView textView3;

@NonNull
public final Toolbar toolbar;

public HeaderBinding(@NonNull LinearLayout rootView, @NonNull Button button,
        @NonNull CoordinatorLayout coordinatorLayout, @NonNull TextView textView1,
        @NonNull TextView textView2, @NonNull TextView textView3, @NonNull Toolbar toolbar) {
    this.root = rootView;
    this.button = button;
    this.coordinatorLayout = coordinatorLayout;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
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

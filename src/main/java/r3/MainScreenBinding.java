/*
 * Gathers 43 child-view references of one large layout, plus its ConstraintLayout root, so screen
 * code can reach each view directly. Thirty-two of them are IconButton actions; the rest are
 * image, text, progress, scroll, frame and toolbar views. The constructor fills every field in a
 * single call. Because each field is final, the set stays fixed for the binding's life.
 */
package r3;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.example.barcodegenerator.feature.common.view.IconButton;
import com.example.barcodegenerator.feature.common.view.SquareImageView;

public final class MainScreenBinding implements ViewBinding {

@NonNull
public final ConstraintLayout root;

/**
 * actionButton and buttonEditName are the first two of the 32 IconButton fields. The numbered
 * fields start at iconButton3 and run to iconButton32.
 */
@NonNull
public final IconButton actionButton;

@NonNull
public final IconButton buttonEditName;

@NonNull
public final IconButton iconButton3;

@NonNull
public final IconButton iconButton4;

@NonNull
public final IconButton iconButton5;

@NonNull
public final IconButton iconButton6;

@NonNull
public final IconButton iconButton7;

@NonNull
public final IconButton iconButton8;

@NonNull
public final IconButton iconButton9;

/**
 * imageView sits between iconButton9 and iconButton10, in both the field list and the
 * constructor's argument list.
 */
@NonNull
public final ImageView imageView;

@NonNull
public final IconButton iconButton10;

@NonNull
public final IconButton iconButton11;

@NonNull
public final IconButton iconButton12;

@NonNull
public final IconButton iconButton13;

@NonNull
public final IconButton iconButton14;

@NonNull
public final IconButton iconButton15;

@NonNull
public final IconButton iconButton16;

@NonNull
public final IconButton iconButton17;

@NonNull
public final IconButton iconButton18;

@NonNull
public final IconButton iconButton19;

@NonNull
public final IconButton iconButton20;

@NonNull
public final IconButton iconButton21;

@NonNull
public final IconButton iconButton22;

@NonNull
public final IconButton iconButton23;

@NonNull
public final IconButton iconButton24;

@NonNull
public final IconButton iconButton25;

@NonNull
public final IconButton iconButton26;

@NonNull
public final IconButton iconButton27;

@NonNull
public final IconButton iconButton28;

@NonNull
public final IconButton iconButton29;

@NonNull
public final IconButton iconButton30;

@NonNull
public final IconButton iconButton31;

@NonNull
public final IconButton iconButton32;

/**
 * The fields from squareImageView down to toolbar are the views that close out the argument list
 * after the last IconButton.
 */
@NonNull
public final SquareImageView squareImageView;

@NonNull
public final FrameLayout frameLayout;

@NonNull
public final ProgressBar progressBar;

@NonNull
public final ConstraintLayout constraintLayout;

@NonNull
public final NestedScrollView nestedScrollView;

/**
 * textView1 to textView4 share one type and are matched only by position, as arguments 40 through
 * 43.
 */
@NonNull
public final TextView textView1;

@NonNull
public final TextView textView2;

@NonNull
public final TextView textView3;

@NonNull
public final TextView textView4;

@NonNull
public final Toolbar toolbar;

/**
 * Takes 44 arguments, 32 of them IconButton, so the compiler cannot catch a reordering among the
 * buttons. Counting from the front: rootView is 1, actionButton 2 and buttonEditName 3.
 * iconButton3 to iconButton9 are 4 to 10, imageView is 11, and iconButton10 to iconButton32 are 12
 * to 34. Then come squareImageView at 35 through toolbar at 44.
 */
public MainScreenBinding(@NonNull ConstraintLayout rootView,
        @NonNull IconButton actionButton, @NonNull IconButton buttonEditName,
        @NonNull IconButton iconButton3, @NonNull IconButton iconButton4,
        @NonNull IconButton iconButton5, @NonNull IconButton iconButton6,
        @NonNull IconButton iconButton7, @NonNull IconButton iconButton8,
        @NonNull IconButton iconButton9, @NonNull ImageView imageView,
        @NonNull IconButton iconButton10, @NonNull IconButton iconButton11,
        @NonNull IconButton iconButton12, @NonNull IconButton iconButton13,
        @NonNull IconButton iconButton14, @NonNull IconButton iconButton15,
        @NonNull IconButton iconButton16, @NonNull IconButton iconButton17,
        @NonNull IconButton iconButton18, @NonNull IconButton iconButton19,
        @NonNull IconButton iconButton20, @NonNull IconButton iconButton21,
        @NonNull IconButton iconButton22, @NonNull IconButton iconButton23,
        @NonNull IconButton iconButton24, @NonNull IconButton iconButton25,
        @NonNull IconButton iconButton26, @NonNull IconButton iconButton27,
        @NonNull IconButton iconButton28, @NonNull IconButton iconButton29,
        @NonNull IconButton iconButton30, @NonNull IconButton iconButton31,
        @NonNull IconButton iconButton32, @NonNull SquareImageView squareImageView,
        @NonNull FrameLayout frameLayout, @NonNull ProgressBar progressBar,
        @NonNull ConstraintLayout constraintLayout, @NonNull NestedScrollView nestedScrollView,
        @NonNull TextView textView1, @NonNull TextView textView2, @NonNull TextView textView3,
        @NonNull TextView textView4, @NonNull Toolbar toolbar) {
    // The assignments follow the parameter order exactly. When a view is added, the field, the
    // parameter and this assignment all have to be placed consistently, or a button lands in the
    // wrong field.
    this.root = rootView;
    this.actionButton = actionButton;
    this.buttonEditName = buttonEditName;
    this.iconButton3 = iconButton3;
    this.iconButton4 = iconButton4;
    this.iconButton5 = iconButton5;
    this.iconButton6 = iconButton6;
    this.iconButton7 = iconButton7;
    this.iconButton8 = iconButton8;
    this.iconButton9 = iconButton9;
    this.imageView = imageView;
    this.iconButton10 = iconButton10;
    this.iconButton11 = iconButton11;
    this.iconButton12 = iconButton12;
    this.iconButton13 = iconButton13;
    this.iconButton14 = iconButton14;
    this.iconButton15 = iconButton15;
    this.iconButton16 = iconButton16;
    this.iconButton17 = iconButton17;
    this.iconButton18 = iconButton18;
    this.iconButton19 = iconButton19;
    this.iconButton20 = iconButton20;
    this.iconButton21 = iconButton21;
    this.iconButton22 = iconButton22;
    this.iconButton23 = iconButton23;
    this.iconButton24 = iconButton24;
    this.iconButton25 = iconButton25;
    this.iconButton26 = iconButton26;
    this.iconButton27 = iconButton27;
    this.iconButton28 = iconButton28;
    this.iconButton29 = iconButton29;
    this.iconButton30 = iconButton30;
    this.iconButton31 = iconButton31;
    this.iconButton32 = iconButton32;
    this.squareImageView = squareImageView;
    this.frameLayout = frameLayout;
    this.progressBar = progressBar;
    this.constraintLayout = constraintLayout;
    this.nestedScrollView = nestedScrollView;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.toolbar = toolbar;
}

/**
 * Returns the ConstraintLayout passed as rootView. This is held apart from the constraintLayout
 * field, which comes from the 38th argument.
 */
@Override
@NonNull
public final View getRoot() {
    return root;
}

}

/*
 * Bundles a root LinearLayout and five child views of one layout into final public fields. The
 * constructor sets them once, and getRoot exposes the root so the layout can be attached or shown.
 */
package r3;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.example.barcodegenerator.feature.tabs.scan.file.MyCropImageView;

public final class CropBinding implements ViewBinding {

@NonNull
public final LinearLayout root;

@NonNull
public final Button button;

/**
 * Typed as the app's MyCropImageView rather than a stock widget, so callers can reach that class's
 * own methods without a cast.
 */
@NonNull
public final MyCropImageView cropImageView;

@NonNull
public final ProgressBar progressBar;

@NonNull
public final ConstraintLayout constraintLayout;

@NonNull
public final Toolbar toolbar;

public CropBinding(@NonNull LinearLayout rootView, @NonNull Button button,
        @NonNull MyCropImageView cropImageView, @NonNull ProgressBar progressBar,
        @NonNull ConstraintLayout constraintLayout, @NonNull Toolbar toolbar) {
    this.root = rootView;
    this.button = button;
    this.cropImageView = cropImageView;
    this.progressBar = progressBar;
    this.constraintLayout = constraintLayout;
    this.toolbar = toolbar;
}

/**
 * Returns the LinearLayout passed as rootView, widened to View to satisfy ViewBinding.
 */
@Override
@NonNull
public final View getRoot() {
    return root;
}

}

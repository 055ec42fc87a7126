/*
 * Gives typed access to two SettingsRadioButton switches, a coordinator layout and a toolbar under
 * a LinearLayout root. An instance comes either from the constructor or from bind, which looks
 * each child up by id under a given root.
 */
package r3;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.example.barcodegenerator.R;
import com.example.barcodegenerator.feature.common.view.SettingsRadioButton;

public final class RadioSettingsBinding implements ViewBinding {

@NonNull
public final LinearLayout root;

/**
 * Both camera fields are SettingsRadioButton. They take the second and third constructor arguments
 * respectively.
 */
@NonNull
public final SettingsRadioButton backCameraSwitch;

@NonNull
public final SettingsRadioButton frontCameraSwitch;

@NonNull
public final CoordinatorLayout coordinatorLayout;

@NonNull
public final Toolbar toolbar;

/**
 * backCameraSwitch and frontCameraSwitch share a type. Passing them swapped compiles and reverses which
 * field holds which button.
 */
public RadioSettingsBinding(@NonNull LinearLayout rootView,
        @NonNull SettingsRadioButton backCameraSwitch, @NonNull SettingsRadioButton frontCameraSwitch,
        @NonNull CoordinatorLayout coordinatorLayout, @NonNull Toolbar toolbar) {
    this.root = rootView;
    this.backCameraSwitch = backCameraSwitch;
    this.frontCameraSwitch = frontCameraSwitch;
    this.coordinatorLayout = coordinatorLayout;
    this.toolbar = toolbar;
}

/**
 * Lists backCameraSwitch before frontCameraSwitch, matching the parameter order, so each field
 * gets the view with its own id. A root that is not a LinearLayout throws ClassCastException, and
 * an absent id yields null.
 */
@NonNull
public static RadioSettingsBinding bind(@NonNull View rootView) {
    return new RadioSettingsBinding((LinearLayout) rootView,
            rootView.findViewById(R.id.backCameraSwitch),
            rootView.findViewById(R.id.frontCameraSwitch),
            rootView.findViewById(R.id.coordinatorLayout),
            rootView.findViewById(R.id.toolbar));
}

/**
 * Returns the root, which after bind is the view that was handed to bind.
 */
@Override
@NonNull
public final View getRoot() {
    return root;
}

}

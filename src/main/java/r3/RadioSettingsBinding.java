package r3;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.example.barcodegenerator.feature.common.view.SettingsRadioButton;

/**
 * Final references for two SettingsRadioButton fields, a coordinator layout and a toolbar.
 */
public final class RadioSettingsBinding implements ViewBinding {

@NonNull
public final LinearLayout root;

@NonNull
public final SettingsRadioButton radioButton1;

@NonNull
public final SettingsRadioButton radioButton2;

@NonNull
public final CoordinatorLayout coordinatorLayout;

@NonNull
public final Toolbar toolbar;

/**
 * radioButton1 and radioButton2 share a type. Passing them swapped compiles and reverses which
 * field holds which button.
 */
public RadioSettingsBinding(@NonNull LinearLayout rootView,
        @NonNull SettingsRadioButton radioButton1, @NonNull SettingsRadioButton radioButton2,
        @NonNull CoordinatorLayout coordinatorLayout, @NonNull Toolbar toolbar) {
    this.root = rootView;
    this.radioButton1 = radioButton1;
    this.radioButton2 = radioButton2;
    this.coordinatorLayout = coordinatorLayout;
    this.toolbar = toolbar;
}

@Override
@NonNull
public final View getRoot() {
    return root;
}

}

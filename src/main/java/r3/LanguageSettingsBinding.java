package r3;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.example.barcodegenerator.feature.common.view.SettingsRadioButton;

/**
 * Three SettingsRadioButton fields under a LinearLayout root. The references are set once and
 * never replaced.
 */
public final class LanguageSettingsBinding implements ViewBinding {

@NonNull
public final LinearLayout root;

@NonNull
public final SettingsRadioButton radioButton1;

@NonNull
public final SettingsRadioButton radioButton2;

@NonNull
public final SettingsRadioButton radioButton3;

@NonNull
public final CoordinatorLayout coordinatorLayout;

@NonNull
public final Toolbar toolbar;

/**
 * Button arguments are matched by position only. Swapping two still compiles and stores each in
 * the other's field.
 */
public LanguageSettingsBinding(@NonNull LinearLayout rootView,
        @NonNull SettingsRadioButton radioButton1, @NonNull SettingsRadioButton radioButton2,
        @NonNull SettingsRadioButton radioButton3, @NonNull CoordinatorLayout coordinatorLayout,
        @NonNull Toolbar toolbar) {
    this.root = rootView;
    this.radioButton1 = radioButton1;
    this.radioButton2 = radioButton2;
    this.radioButton3 = radioButton3;
    this.coordinatorLayout = coordinatorLayout;
    this.toolbar = toolbar;
}

@Override
@NonNull
public final View getRoot() {
    return root;
}

}

/*
 * Wraps a LinearLayout root holding nine SettingsRadioButton options, a coordinator layout and a
 * toolbar. The constructor receives all of them at once and stores each one in a final field.
 * getRoot returns the root for attaching the layout.
 */
package r3;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.example.barcodegenerator.feature.common.view.SettingsRadioButton;

public final class ThemeSettingsBinding implements ViewBinding {

@NonNull
public final LinearLayout root;

/**
 * radioButton1 to radioButton9 occupy constructor arguments two through ten, in numeric order.
 */
@NonNull
public final SettingsRadioButton radioButton1;

@NonNull
public final SettingsRadioButton radioButton2;

@NonNull
public final SettingsRadioButton radioButton3;

@NonNull
public final SettingsRadioButton radioButton4;

@NonNull
public final SettingsRadioButton radioButton5;

@NonNull
public final SettingsRadioButton radioButton6;

@NonNull
public final SettingsRadioButton radioButton7;

@NonNull
public final SettingsRadioButton radioButton8;

@NonNull
public final SettingsRadioButton radioButton9;

@NonNull
public final CoordinatorLayout coordinatorLayout;

@NonNull
public final Toolbar toolbar;

/**
 * Nine parameters share one type, so only position ties a view to its field. For example, the
 * sixth argument becomes radioButton5, while coordinatorLayout and toolbar take the eleventh and
 * twelfth.
 */
public ThemeSettingsBinding(@NonNull LinearLayout rootView,
        @NonNull SettingsRadioButton radioButton1, @NonNull SettingsRadioButton radioButton2,
        @NonNull SettingsRadioButton radioButton3, @NonNull SettingsRadioButton radioButton4,
        @NonNull SettingsRadioButton radioButton5, @NonNull SettingsRadioButton radioButton6,
        @NonNull SettingsRadioButton radioButton7, @NonNull SettingsRadioButton radioButton8,
        @NonNull SettingsRadioButton radioButton9, @NonNull CoordinatorLayout coordinatorLayout,
        @NonNull Toolbar toolbar) {
    this.root = rootView;
    this.radioButton1 = radioButton1;
    this.radioButton2 = radioButton2;
    this.radioButton3 = radioButton3;
    this.radioButton4 = radioButton4;
    this.radioButton5 = radioButton5;
    this.radioButton6 = radioButton6;
    this.radioButton7 = radioButton7;
    this.radioButton8 = radioButton8;
    this.radioButton9 = radioButton9;
    this.coordinatorLayout = coordinatorLayout;
    this.toolbar = toolbar;
}

/**
 * Returns the LinearLayout stored in root.
 */
@Override
@NonNull
public final View getRoot() {
    return root;
}

}

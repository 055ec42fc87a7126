/*
 * Gives typed access to three SettingsRadioButton options, a coordinator layout and a toolbar
 * under a LinearLayout root. It is built either directly through the constructor or by bind from
 * an existing root view. All references are final once set.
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

public final class LanguageSettingsBinding implements ViewBinding {

@NonNull
public final LinearLayout root;

@NonNull
public final SettingsRadioButton buttonSystemTheme;

@NonNull
public final SettingsRadioButton buttonLightTheme;

@NonNull
public final SettingsRadioButton buttonDarkTheme;

@NonNull
public final CoordinatorLayout coordinatorLayout;

@NonNull
public final Toolbar toolbar;

/**
 * The three SettingsRadioButton parameters are told apart only by position: the second argument is
 * buttonSystemTheme, the third buttonLightTheme and the fourth buttonDarkTheme.
 */
public LanguageSettingsBinding(@NonNull LinearLayout rootView,
        @NonNull SettingsRadioButton buttonSystemTheme, @NonNull SettingsRadioButton buttonLightTheme,
        @NonNull SettingsRadioButton buttonDarkTheme, @NonNull CoordinatorLayout coordinatorLayout,
        @NonNull Toolbar toolbar) {
    this.root = rootView;
    this.buttonSystemTheme = buttonSystemTheme;
    this.buttonLightTheme = buttonLightTheme;
    this.buttonDarkTheme = buttonDarkTheme;
    this.coordinatorLayout = coordinatorLayout;
    this.toolbar = toolbar;
}

/**
 * Passes the ids in constructor order, so each option field receives the view that carries its
 * same-named id. A missing id gives null, and a root that is not a LinearLayout throws
 * ClassCastException on the cast.
 */
@NonNull
public static LanguageSettingsBinding bind(@NonNull View rootView) {
    return new LanguageSettingsBinding((LinearLayout) rootView,
            rootView.findViewById(R.id.buttonSystemTheme),
            rootView.findViewById(R.id.buttonLightTheme),
            rootView.findViewById(R.id.buttonDarkTheme),
            rootView.findViewById(R.id.coordinatorLayout),
            rootView.findViewById(R.id.toolbar));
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

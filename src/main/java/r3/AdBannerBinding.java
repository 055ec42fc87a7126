/*
 * Keeps direct references to one layout's root ConstraintLayout, its banner ad view, its bottom
 * navigation bar and a frame container, so calling code reads them as fields instead of looking
 * each one up. The constructor stores each argument unchanged in a final field, and getRoot hands
 * back the root.
 */
package r3;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zipoapps.ads.PhShimmerBannerAdView;

public final class AdBannerBinding implements ViewBinding {

@NonNull
public final ConstraintLayout root;

@NonNull
public final PhShimmerBannerAdView adView;

@NonNull
public final BottomNavigationView bottomNavigationView;

@NonNull
public final FrameLayout frameLayout;

public AdBannerBinding(@NonNull ConstraintLayout rootView, @NonNull PhShimmerBannerAdView adView,
        @NonNull BottomNavigationView bottomNavigationView, @NonNull FrameLayout frameLayout) {
    this.root = rootView;
    this.adView = adView;
    this.bottomNavigationView = bottomNavigationView;
    this.frameLayout = frameLayout;
}

/**
 * Returns exactly the rootView given to the constructor, widened to View as the ViewBinding
 * interface requires.
 */
@Override
@NonNull
public final View getRoot() {
    return root;
}

}

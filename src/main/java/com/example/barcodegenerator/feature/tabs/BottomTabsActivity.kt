/*
 * Hosts the app's main tabs in frameLayout. onCreate builds the binding by hand from
 * activity_bottom_tabs, and bottom-navigation selections pass through onNavigationItemSelected to
 * showTab, which swaps a new fragment in. The camera permission is asked for at start. A grant,
 * and a theme change flagged in the shared themeChanged field and seen in onResume, both lead to
 * refreshTabs rebuilding the current tab. showTab reads binding, so nothing may call it before
 * onCreate has assigned binding.
 */
package com.example.barcodegenerator.feature.tabs

import android.Manifest
import android.os.Bundle
import android.view.MenuItem
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import app.permission.PermissionUtils
import app.ui.BarcodeScannerFragment
import com.example.barcodegenerator.R
import com.example.barcodegenerator.feature.tabs.create.CreateBarcodeFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationBarView
import com.zipoapps.ads.PhShimmerBannerAdView
import com.zipoapps.permissions.PermissionRequester
import history.TabFragment
import r3.AdBannerBinding
import tabs.BottomTabsInvoker
import ui.scan.ColorPermissionCallback
import ui.scan.SettingsFragment

/** The launcher screen: the ad banner, the tab shown in frameLayout and the bottom navigation. */
class BottomTabsActivity : AppCompatActivity(), NavigationBarView.OnItemSelectedListener {
    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: AdBannerBinding
    /**
     * On grant, refreshTabs builds the shown tab again now that the camera may be used;
     * ColorPermissionCallback handles the rationale.
     */
    val cameraPermissionRequester = PermissionRequester(this, Manifest.permission.CAMERA)
        .onGranted { refreshTabs() }
        .onRationale(ColorPermissionCallback<PermissionRequester, BottomTabsActivity>(this, 1))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = layoutInflater.inflate(R.layout.activity_bottom_tabs, null) as ConstraintLayout
        binding = AdBannerBinding(
            root, root.findViewById<PhShimmerBannerAdView>(R.id.adView)!!,
            root.findViewById<BottomNavigationView>(R.id.bottomNavigationView)!!,
            root.findViewById<FrameLayout>(R.id.frameLayout)!!
        )
        setContentView(binding.root)
        binding.bottomNavigationView.setOnItemSelectedListener(this)
        // Only on a fresh start: after recreation the fragment manager restores the previous tab
        // itself, and replacing it here would throw away its state.
        if (savedInstanceState == null) showTab(binding.bottomNavigationView.selectedItemId)
        // Asks only when the camera permission is missing, so a granted permission causes no
        // request on later starts.
        if (!PermissionUtils.hasPermission(this, Manifest.permission.CAMERA)) cameraPermissionRequester.b()
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared before refreshing, so each change rebuilds the tab once and not on
        // every later resume.
        if (themeChanged) {
            themeChanged = false
            BottomTabsInvoker(0, this, BottomTabsActivity::class.java, "refreshTabs", "refreshTabs()V", 0).invoke()
        }
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // While this listener runs, selectedItemId still holds the old item, so reselecting the
        // shown tab keeps its fragment. Returning true lets the view mark the item as selected.
        if (item.itemId != binding.bottomNavigationView.selectedItemId) showTab(item.itemId)
        return true
    }

    /** Shows the selected tab anew, so that it takes the current theme. */
    fun refreshTabs() = showTab(binding.bottomNavigationView.selectedItemId)

    private fun showTab(itemId: Int) {
        // Any id other than the three listed falls back to the scanner fragment.
        val fragment: Fragment = when (itemId) {
            R.id.navigation_tabs_create -> CreateBarcodeFragment()
            R.id.navigation_tabs_history -> TabFragment()
            R.id.navigation_tabs_settings -> SettingsFragment()
            else -> BarcodeScannerFragment()
        }
        // replace drops whatever fragment was in frameLayout, so every switch builds the tab from
        // scratch with no state carried over.
        supportFragmentManager.beginTransaction().replace(R.id.frameLayout, fragment).commit()
    }

    companion object {
        /**
         * Shared by all instances for the life of the process; anything may set it to make the
         * next onResume rebuild the tab.
         */
        @JvmStatic
        var themeChanged = false
    }
}

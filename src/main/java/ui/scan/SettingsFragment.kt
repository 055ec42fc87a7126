/*
 * Builds the settings tab. Each switch starts from its stored value, and any change goes to the
 * handler paired with its key. Clearing the history runs a database delete on an I/O thread and
 * reports on the main thread. The binding and the disposable set are used between onCreateView and
 * onDestroyView, and clearing the set there keeps a pending delete result away from released
 * views.
 */
package ui.scan

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import androidx.preference.Preference
import app.callbacks.FileScanCallback
import app.callbacks.NavigationClickListener
import app.callbacks.ShareAppCallback
import com.example.barcodegenerator.R
import com.example.barcodegenerator.feature.tabs.settings.camera.ChooseCameraActivity
import com.example.barcodegenerator.feature.tabs.settings.theme.ChooseThemeActivity
import di.Dependencies
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import prefs.Settings.SettingKey
import r3.SettingsTabBinding

/** The settings tab: a switch per stored key, clear history and the other settings screens. */
class SettingsFragment : Fragment() {
    /**
     * Non-null only between onCreateView and onDestroyView; the handlers use binding!! and assume
     * the view is still alive.
     */
    var binding: SettingsTabBinding? = null
    /**
     * Lives with the fragment. clear in onDestroyView leaves it ready for the next view.
     */
    private val disposable = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SettingsTabBinding.bind(inflater.inflate(R.layout.fragment_settings, container, false))
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val b = binding!!
        val settings = Dependencies.fragmentSettings(this)
        // Each entry ties a switch to the key that sets its start state and to the handler called
        // with its new state. The CONFIRM_SCANS_MANUALLY entry stores the value itself; the rest
        // pass it to callback objects built with this fragment.
        val switches = listOf<Triple<SwitchCompat, SettingKey, (Boolean) -> Any>>(
            Triple(b.switchFlashlight, SettingKey.FLASHLIGHT, FlashlightCallback(this)),
            Triple(b.switchVibrate, SettingKey.VIBRATE, VibrateCallback(this)),
            Triple(b.switchContinuousScanning, SettingKey.CONTINUOUS_SCANNING, ContinuousScanCallback(this)),
            Triple(b.switchConfirmScansManually, SettingKey.CONFIRM_SCANS_MANUALLY) {
                settings.putBoolean(SettingKey.CONFIRM_SCANS_MANUALLY, it)
            },
            Triple(b.switchSaveScannedBarcodes, SettingKey.SAVE_SCANNED_BARCODES_TO_HISTORY, FileScanCallback(this, 1)),
            Triple(b.switchSaveCreatedBarcodes, SettingKey.SAVE_CREATED_BARCODES_TO_HISTORY, SaveHistoryCallback(this)),
            Triple(b.switchDoNotSaveDuplicates, SettingKey.DO_NOT_SAVE_DUPLICATES, DuplicatesSettingCallback(this)),
            Triple(b.switchCopyToClipboard, SettingKey.COPY_TO_CLIPBOARD, SettingsCallback(this, 0)),
            Triple(b.switchOpenLinksAutomatically, SettingKey.OPEN_LINKS_AUTOMATICALLY, LinkCameraCallback(this, 0)),
            Triple(b.switchSimpleAutoFocus, SettingKey.SIMPLE_AUTO_FOCUS, AutoFocusCallback(this, 0)),
            Triple(b.switchInverseBarcodeColors, SettingKey.INVERSE_BARCODE_COLORS, ColorPermissionCallback(this, 0))
        )
        for ((switch, key, callback) in switches) {
            // The start state is the stored value, or, when nothing is stored, on for keys in
            // ON_BY_DEFAULT and off for the rest. Example: VIBRATE shows on and FLASHLIGHT off.
            switch.isChecked = settings.getBoolean(key, key in ON_BY_DEFAULT)
            // Attached after isChecked is set, so restoring the start state does not fire the
            // handler.
            switch.setOnCheckedChangeListener { _, isChecked -> callback(isChecked) }
        }
        b.actionButton.setOnClickListener { clearHistory() }
        b.buttonChooseTheme.setOnClickListener { startActivity(Intent(requireContext(), ChooseThemeActivity::class.java)) }
        b.buttonChooseCamera.setOnClickListener { startActivity(Intent(requireContext(), ChooseCameraActivity::class.java)) }
        b.buttonSupportedFormats.setOnClickListener(NavigationClickListener(this, 1))
        b.buttonPremium.setOnClickListener(ButtonClickListener(this, 0))
        b.buttonRate.setOnClickListener(ClickHandler(this, 0))
        // onPreferenceClick requires a Preference argument, so a new one is made on every click.
        b.buttonShareApp.setOnClickListener { ShareAppCallback(this).onPreferenceClick(Preference(requireContext())) }
    }

    /** The button stays off while the history is deleted. */
    private fun clearHistory() {
        // Disabled first so a second tap cannot start another delete; the handlers passed to
        // subscribe act when the delete ends.
        binding!!.actionButton.isEnabled = false
        val onError = EnableButtonErrorCallback<Throwable>(this)
        // Held in the set so onDestroyView can dispose of it if the view goes first.
        disposable.add(
            Dependencies.barcodeDatabase(requireContext()).deleteAll()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(EnableButtonTask(this)) { onError(it) }
        )
    }

    override fun onDestroyView() {
        // Cleared before the binding is dropped, so no result handler runs after the views are
        // gone.
        disposable.clear()
        binding = null
        super.onDestroyView()
    }

    /**
     * Changing this set changes only what the switches show, not the defaults that other readers
     * of the keys use.
     */
    private companion object {
        /** The keys whose readers take them as on until they are stored. */
        val ON_BY_DEFAULT = setOf(
            SettingKey.VIBRATE, SettingKey.SAVE_SCANNED_BARCODES_TO_HISTORY, SettingKey.SAVE_CREATED_BARCODES_TO_HISTORY
        )
    }
}

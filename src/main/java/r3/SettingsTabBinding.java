/*
 * Wraps the settings screen's ScrollView root, eleven switches and seven buttons, all found by id
 * once in bind. SettingsFragment keeps one instance from onCreateView to onDestroyView and reads
 * the public final fields directly. Every Settings key except IS_BACK_CAMERA has a switch here.
 */
package r3;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.example.barcodegenerator.R;

/**
 * The settings tab: one switch per stored key and the buttons of the other settings screens.
 */
public final class SettingsTabBinding implements ViewBinding {

@NonNull
public final ScrollView root;

/**
 * Paired with FLASHLIGHT in SettingsFragment; shown off while nothing is stored.
 */
@NonNull
public final SwitchCompat switchFlashlight;

/**
 * Paired with VIBRATE; shown on while nothing is stored.
 */
@NonNull
public final SwitchCompat switchVibrate;

/**
 * Paired with CONTINUOUS_SCANNING; shown off until it is stored.
 */
@NonNull
public final SwitchCompat switchContinuousScanning;

/**
 * Paired with CONFIRM_SCANS_MANUALLY, the one switch that SettingsFragment stores directly.
 */
@NonNull
public final SwitchCompat switchConfirmScansManually;

/**
 * Paired with SAVE_SCANNED_BARCODES_TO_HISTORY; shown on while nothing is stored.
 */
@NonNull
public final SwitchCompat switchSaveScannedBarcodes;

/**
 * Paired with SAVE_CREATED_BARCODES_TO_HISTORY; shown on while nothing is stored.
 */
@NonNull
public final SwitchCompat switchSaveCreatedBarcodes;

/**
 * Paired with DO_NOT_SAVE_DUPLICATES; shown off until it is stored.
 */
@NonNull
public final SwitchCompat switchDoNotSaveDuplicates;

/**
 * Paired with COPY_TO_CLIPBOARD; shown off until it is stored.
 */
@NonNull
public final SwitchCompat switchCopyToClipboard;

/**
 * Paired with OPEN_LINKS_AUTOMATICALLY; shown off until it is stored.
 */
@NonNull
public final SwitchCompat switchOpenLinksAutomatically;

/**
 * Paired with SIMPLE_AUTO_FOCUS; shown off until it is stored.
 */
@NonNull
public final SwitchCompat switchSimpleAutoFocus;

/**
 * Paired with INVERSE_BARCODE_COLORS; shown off until it is stored.
 */
@NonNull
public final SwitchCompat switchInverseBarcodeColors;

/**
 * SettingsFragment deletes all history with it and disables it while the delete runs.
 */
@NonNull
public final Button actionButton;

/**
 * Starts ChooseThemeActivity.
 */
@NonNull
public final Button buttonChooseTheme;

/**
 * Starts ChooseCameraActivity.
 */
@NonNull
public final Button buttonChooseCamera;

@NonNull
public final Button buttonSupportedFormats;

@NonNull
public final Button buttonPremium;

@NonNull
public final Button buttonRate;

@NonNull
public final Button buttonShareApp;

/**
 * The parameter order must match the order of the lookups in bind. The switches all share one
 * type, so swapping two would compile and bind the wrong views.
 */
public SettingsTabBinding(@NonNull ScrollView rootView, @NonNull SwitchCompat switchFlashlight,
        @NonNull SwitchCompat switchVibrate, @NonNull SwitchCompat switchContinuousScanning,
        @NonNull SwitchCompat switchConfirmScansManually,
        @NonNull SwitchCompat switchSaveScannedBarcodes,
        @NonNull SwitchCompat switchSaveCreatedBarcodes,
        @NonNull SwitchCompat switchDoNotSaveDuplicates, @NonNull SwitchCompat switchCopyToClipboard,
        @NonNull SwitchCompat switchOpenLinksAutomatically,
        @NonNull SwitchCompat switchSimpleAutoFocus,
        @NonNull SwitchCompat switchInverseBarcodeColors, @NonNull Button actionButton,
        @NonNull Button buttonChooseTheme, @NonNull Button buttonChooseCamera,
        @NonNull Button buttonSupportedFormats, @NonNull Button buttonPremium,
        @NonNull Button buttonRate, @NonNull Button buttonShareApp) {
    this.root = rootView;
    this.switchFlashlight = switchFlashlight;
    this.switchVibrate = switchVibrate;
    this.switchContinuousScanning = switchContinuousScanning;
    this.switchConfirmScansManually = switchConfirmScansManually;
    this.switchSaveScannedBarcodes = switchSaveScannedBarcodes;
    this.switchSaveCreatedBarcodes = switchSaveCreatedBarcodes;
    this.switchDoNotSaveDuplicates = switchDoNotSaveDuplicates;
    this.switchCopyToClipboard = switchCopyToClipboard;
    this.switchOpenLinksAutomatically = switchOpenLinksAutomatically;
    this.switchSimpleAutoFocus = switchSimpleAutoFocus;
    this.switchInverseBarcodeColors = switchInverseBarcodeColors;
    this.actionButton = actionButton;
    this.buttonChooseTheme = buttonChooseTheme;
    this.buttonChooseCamera = buttonChooseCamera;
    this.buttonSupportedFormats = buttonSupportedFormats;
    this.buttonPremium = buttonPremium;
    this.buttonRate = buttonRate;
    this.buttonShareApp = buttonShareApp;
}

@NonNull
public static SettingsTabBinding bind(@NonNull View rootView) {
    // The root must be a ScrollView, or the cast throws. An id missing from the layout leaves a
    // null field that fails only when SettingsFragment uses it.
    return new SettingsTabBinding((ScrollView) rootView,
            rootView.findViewById(R.id.switchFlashlight), rootView.findViewById(R.id.switchVibrate),
            rootView.findViewById(R.id.switchContinuousScanning),
            rootView.findViewById(R.id.switchConfirmScansManually),
            rootView.findViewById(R.id.switchSaveScannedBarcodes),
            rootView.findViewById(R.id.switchSaveCreatedBarcodes),
            rootView.findViewById(R.id.switchDoNotSaveDuplicates),
            rootView.findViewById(R.id.switchCopyToClipboard),
            rootView.findViewById(R.id.switchOpenLinksAutomatically),
            rootView.findViewById(R.id.switchSimpleAutoFocus),
            rootView.findViewById(R.id.switchInverseBarcodeColors),
            rootView.findViewById(R.id.actionButton), rootView.findViewById(R.id.buttonChooseTheme),
            rootView.findViewById(R.id.buttonChooseCamera),
            rootView.findViewById(R.id.buttonSupportedFormats),
            rootView.findViewById(R.id.buttonPremium), rootView.findViewById(R.id.buttonRate),
            rootView.findViewById(R.id.buttonShareApp));
}

@Override
@NonNull
public final View getRoot() {
    // Returns the ScrollView root typed as a plain View.
    return root;
}

}

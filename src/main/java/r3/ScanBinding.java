/*
 * Wraps the scan layout, with its FrameLayout root and six children found once by id in bind. The
 * field types fix what each view must be: the preview must be a SurfaceView, the zoom control a
 * SeekBar, and the other four Buttons.
 */
package r3;

import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.example.barcodegenerator.R;

/**
 * The scan tab: the camera preview under the flash, zoom, file and permission controls.
 */
public final class ScanBinding implements ViewBinding {

@NonNull
public final FrameLayout root;

@NonNull
public final SurfaceView previewView;

@NonNull
public final Button toggleButton;

@NonNull
public final SeekBar zoomSeekBar;

@NonNull
public final Button zoomOutButton;

@NonNull
public final Button fileButton;

@NonNull
public final Button permissionButton;

public ScanBinding(@NonNull FrameLayout rootView, @NonNull SurfaceView previewView,
        @NonNull Button toggleButton, @NonNull SeekBar zoomSeekBar, @NonNull Button zoomOutButton,
        @NonNull Button fileButton, @NonNull Button permissionButton) {
    this.root = rootView;
    this.previewView = previewView;
    this.toggleButton = toggleButton;
    this.zoomSeekBar = zoomSeekBar;
    this.zoomOutButton = zoomOutButton;
    this.fileButton = fileButton;
    this.permissionButton = permissionButton;
}

@Override
@NonNull
public final View getRoot() {
    // Returns the FrameLayout root typed as a plain View.
    return root;
}

@NonNull
public static ScanBinding bind(@NonNull View rootView) {
    // Each lookup takes its type from the matching constructor parameter, so a view of another
    // class under an id throws ClassCastException, and a missing id leaves a null field.
    return new ScanBinding((FrameLayout) rootView, rootView.findViewById(R.id.previewView),
            rootView.findViewById(R.id.toggleButton), rootView.findViewById(R.id.zoomSeekBar),
            rootView.findViewById(R.id.zoomOutButton), rootView.findViewById(R.id.fileButton),
            rootView.findViewById(R.id.permissionButton));
}

}

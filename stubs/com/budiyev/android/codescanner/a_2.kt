// Stand-in for the code scanner library's scanner: runs android.hardware.Camera's preview on a SurfaceView and
// hands each preview frame to the decoder thread b as a scanner.DecodeTask.
@file:Suppress("DEPRECATION") // android.hardware.Camera is the camera API asked for

package com.budiyev.android.codescanner

import android.hardware.Camera
import android.os.Handler
import android.os.Looper
import android.view.SurfaceHolder
import android.view.SurfaceView
import app.ui.ScanCallback
import com.google.zxing.BarcodeFormat
import scanner.DecodeTask
import scanner.ScanMode

class a_2(
    private val preview: SurfaceView,
    private val formats: List<BarcodeFormat>,
    private val callback: ScanCallback,
    private val isBackCamera: Boolean,
    private val isSimpleAutoFocus: Boolean,
    private val isInverse: Boolean,
    flash: Boolean
) : Camera.PreviewCallback, SurfaceHolder.Callback {
    /** The decoder's link back to its scanner. */
    class a_3(val `this$0`: a_2) : b.c_2

    /** Main thread handler. */
    val c = Handler(Looper.getMainLooper())
    val n = ScanMode.SINGLE
    /** Set when a result stopped the preview; frames are dropped until i(). */
    @Volatile
    var u = false
    /** Stops the preview after a result. */
    val k = Runnable { camera?.stopPreview() }
    /** Flash on. */
    var w = flash
        private set
    /** Zoom, 0 to maxZoom. */
    var y = 0
        private set
    var camera: Camera? = null
        private set
    private var decoder: b? = null
    private var width = 0
    private var height = 0

    val maxZoom: Int get() = camera?.parameters?.takeIf { it.isZoomSupported }?.maxZoom ?: 0

    /** Opens the camera if needed and (re)starts the preview. */
    fun i() {
        u = false
        val camera = camera ?: open()
        if (preview.holder.surface?.isValid == true) camera.setPreviewDisplay(preview.holder)
        camera.setPreviewCallback(this)
        camera.startPreview()
        if (isSimpleAutoFocus) camera.autoFocus(null)
    }

    private fun open(): Camera {
        val facing = if (isBackCamera) Camera.CameraInfo.CAMERA_FACING_BACK else Camera.CameraInfo.CAMERA_FACING_FRONT
        val info = Camera.CameraInfo()
        val id = (0 until Camera.getNumberOfCameras()).firstOrNull { Camera.getCameraInfo(it, info); info.facing == facing }
        val camera = Camera.open(id ?: 0)
        if (id != null) camera.setDisplayOrientation(if (isBackCamera) info.orientation else (360 - info.orientation) % 360)
        this.camera = camera
        val focus = if (isSimpleAutoFocus) Camera.Parameters.FOCUS_MODE_AUTO else Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE
        update { if (focus in supportedFocusModes.orEmpty()) focusMode = focus }
        camera.parameters.previewSize.let { width = it.width; height = it.height }
        f(w)
        h(y)
        decoder = b(a_3(this), formats, callback).also { it.b_3.start() }
        preview.holder.addCallback(this)
        return camera
    }

    private fun update(change: Camera.Parameters.() -> Unit) {
        val camera = camera ?: return
        camera.parameters = camera.parameters.apply(change)
    }

    /** Turns the flash (torch) on or off. */
    fun f(on: Boolean) {
        w = on
        val mode = if (on) Camera.Parameters.FLASH_MODE_TORCH else Camera.Parameters.FLASH_MODE_OFF
        update { if (mode in supportedFlashModes.orEmpty()) flashMode = mode }
    }

    fun h(zoom: Int) {
        y = zoom
        update { if (isZoomSupported) this.zoom = zoom.coerceIn(0, maxZoom) }
    }

    override fun onPreviewFrame(data: ByteArray, camera: Camera) {
        val decoder = decoder ?: return
        if (u) return
        synchronized(decoder.e) {
            decoder.g = DecodeTask(data, width, height, isInverse)
            decoder.e.notify()
        }
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        camera?.run {
            setPreviewDisplay(holder)
            if (!u) startPreview()
        }
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {}

    override fun surfaceDestroyed(holder: SurfaceHolder) {}

    /** Stops the decoder and releases the camera. */
    fun release() {
        c.removeCallbacks(k)
        preview.holder.removeCallback(this)
        decoder?.let {
            it.f = null
            it.b_3.interrupt()
        }
        decoder = null
        camera?.run {
            setPreviewCallback(null)
            stopPreview()
            release()
        }
        camera = null
    }
}

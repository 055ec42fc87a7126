package com.example.barcodegenerator

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.hardware.Camera
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.io.FileOutputStream

/**
 * The app's start in its host: Robolectric builds App and the launcher activity from the manifest, does
 * the steps of the system property `steps` (separated by ';') the way a user or the device would, then
 * prints the current screen and saves a PNG of it (system property `screen`). Steps:
 * tap:<id name or text>, type:<id name>=<text> (for a spinner: the item shown as text), back, menu:<id name or title>, grant:<PERMISSION>,
 * deny:<PERMISSION>, frame:<FORMAT>=<text> (the camera's next preview frame shows that barcode),
 * pick:<FORMAT>=<text> or pick:blank (the image picker answers with such a PNG), wait:<ms>, restart (the app's
 * screens close and it starts again from App.onCreate, keeping its data).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Start {
    private val app = RuntimeEnvironment.getApplication()
    private val stack = ArrayList<Pair<ActivityController<out Activity>, Intent>>()
    private val external = ArrayList<String>()
    private val current: Activity get() = stack.last().first.get()

    @Test
    fun run() {
        launch(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        for (step in System.getProperty("steps").orEmpty().split(';').map(String::trim).filter(String::isNotEmpty)) {
            println("> $step")
            perform(step.substringBefore(':'), step.substringAfter(':', ""))
            settle()
        }
        printScreen()
    }

    private fun perform(verb: String, arg: String) {
        when (verb) {
            "tap" -> find(arg).performClick()
            "type" -> when (val view = find(arg.substringBefore('='))) {
                is Spinner -> view.setSelection((0 until view.count).first { view.getItemAtPosition(it).toString() == arg.substringAfter('=') })
                else -> (view as EditText).setText(arg.substringAfter('='))
            }
            "back" -> openDialog()?.cancel() ?: (current as? ComponentActivity)?.onBackPressedDispatcher?.onBackPressed()
                ?: current.onBackPressed()
            "menu" -> menu(arg)
            "grant", "deny" -> permission(arg, verb == "grant")
            "frame" -> shadowOf(camera()).invokePreviewCallback(frame(camera(), arg))
            "pick" -> pick(arg)
            "wait" -> Thread.sleep(arg.toLong())
            "restart" -> {
                stack.asReversed().forEach { it.first.pause().stop().destroy() }
                stack.clear()
                app.onCreate()
                launch(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
            }
            else -> throw IllegalArgumentException("Unknown step $verb")
        }
    }

    private fun launch(intent: Intent) {
        val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        stack.add(Robolectric.buildActivity(type, intent).setup() to intent)
    }

    /** Runs posted and background work until the screen is quiet, following activities that start or finish. */
    private fun settle() {
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(25)
            val shadow = shadowOf(current)
            val started = shadow.nextStartedActivity
            if (started != null) {
                val target = started.component ?: started.resolveActivity(app.packageManager)
                if (target != null && target.packageName == app.packageName) launch(started.setComponent(target))
                else if (started.action != "android.content.pm.action.REQUEST_PERMISSIONS") external.add(started.toString())
            }
            if (current.isFinishing && stack.size > 1) {
                val (finished, intent) = stack.removeAt(stack.size - 1)
                val result = shadowOf(finished.get())
                runCatching { shadowOf(current).receiveResult(intent, result.resultCode, result.resultIntent) }
                finished.pause().stop().destroy()
            }
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun roots(): List<View> = listOfNotNull(openDialog()?.window?.decorView, current.window.decorView)

    private fun openDialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    /** A visible view by id name, else by its text. */
    private fun find(key: String): View {
        val id = app.resources.getIdentifier(key, "id", app.packageName)
        for (root in roots()) {
            val byId = if (id != 0) root.findViewById<View>(id) else null
            if (byId != null && byId.isShown) return byId
            views(root).firstOrNull { (it as? TextView)?.text?.toString().equals(key, true) }?.let { return it }
        }
        throw IllegalArgumentException("No view $key on ${current.javaClass.simpleName}")
    }

    private fun views(view: View): List<View> = if (!view.isShown) emptyList()
    else listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    private fun menu(key: String) {
        val id = app.resources.getIdentifier(key, "id", app.packageName)
        for (toolbar in roots().flatMap(::views).filterIsInstance<Toolbar>()) {
            val menu = toolbar.menu
            val item = (0 until menu.size()).map(menu::getItem).firstOrNull { it.itemId == id || it.title.toString() == key }
            if (item != null) {
                menu.performIdentifierAction(item.itemId, 0)
                return
            }
        }
        shadowOf(current).clickMenuItem(id)
    }

    private fun permission(name: String, granted: Boolean) {
        val permission = if ('.' in name) name else "android.permission.$name"
        if (granted) shadowOf(app).grantPermissions(permission) else shadowOf(app).denyPermissions(permission)
        val request = shadowOf(current).lastRequestedPermission ?: return
        current.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { if (granted) 0 else -1 })
    }

    /** The camera that the scan tab's code scanner opened. */
    private fun camera(): Camera {
        val fragment = (current as FragmentActivity).supportFragmentManager.fragments.first { it.javaClass.simpleName == "BarcodeScannerFragment" }
        return fieldOfType(fragment.javaClass.getMethod("getCodeScanner").invoke(fragment), Camera::class.java)
            ?: throw IllegalStateException("The camera is not open")
    }

    private fun <T> fieldOfType(owner: Any?, type: Class<T>): T? {
        var c: Class<*>? = owner?.javaClass
        while (c != null) {
            c.declaredFields.firstOrNull { type.isAssignableFrom(it.type) }?.let { it.isAccessible = true; return type.cast(it.get(owner)) }
            c = c.superclass
        }
        return null
    }

    /** An NV21 preview frame of the camera's preview size showing the barcode. */
    private fun frame(camera: Camera, spec: String): ByteArray {
        val size = camera.parameters.previewSize
        val pixels = image(spec, size.width, size.height)
        val bytes = ByteArray(size.width * size.height * 3 / 2) { 128.toByte() }
        for (i in 0 until size.width * size.height) bytes[i] = (pixels.getPixel(i % size.width, i / size.width) and 0xFF).toByte()
        return bytes
    }

    private fun image(spec: String, width: Int, height: Int): Bitmap {
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(Color.WHITE)
        if (spec == "blank") return bitmap
        val format = BarcodeFormat.valueOf(spec.substringBefore('='))
        val side = minOf(width, height) * 3 / 4
        val matrix = MultiFormatWriter().encode(spec.substringAfter('='), format, side, if (format == BarcodeFormat.QR_CODE) side else side / 3,
            mapOf(EncodeHintType.MARGIN to 1))
        val left = (width - matrix.width) / 2
        val top = (height - matrix.height) / 2
        for (x in 0 until matrix.width) for (y in 0 until matrix.height) if (matrix[x, y]) bitmap.setPixel(left + x, top + y, Color.BLACK)
        return bitmap
    }

    /** Answers the picker that the screen opened with a PNG of the barcode. */
    private fun pick(spec: String) {
        val file = File(app.cacheDir, "picked.png")
        FileOutputStream(file).use { image(spec, 600, 600).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val request = shadowOf(current).nextStartedActivityForResult ?: throw IllegalStateException("No picker is open")
        shadowOf(current).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
    }

    private fun printScreen() {
        println("Activity: ${current.javaClass.name}")
        (current as? FragmentActivity)?.supportFragmentManager?.fragments?.filter(Fragment::isVisible)
            ?.forEach { println("Fragment: ${it.javaClass.name}") }
        openDialog()?.let { println("Dialog:") }
        for (root in roots()) {
            for (view in views(root)) {
                val id = if (view.id > 0) runCatching { app.resources.getResourceEntryName(view.id) }.getOrNull() else null
                val text = (view as? TextView)?.text?.toString()?.takeIf(String::isNotEmpty)
                if (text == null && (id == null || (view is ViewGroup && !view.isClickable))) continue
                val state = listOfNotNull((view as? CompoundButton)?.let { if (it.isChecked) "checked" else "unchecked" },
                    if (!view.isEnabled) "disabled" else null)
                println("  ${view.javaClass.simpleName} ${id ?: ""} ${text?.let { "\"$it\"" } ?: ""} ${state.joinToString(" ")}".trimEnd())
            }
        }
        ShadowToast.getTextOfLatestToast()?.let { println("Toast: $it") }
        external.forEach { println("Started: $it") }
        val root = current.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        root.draw(canvas)
        openDialog()?.window?.decorView?.let { dialog ->
            canvas.translate((root.width - dialog.width) / 2f, (root.height - dialog.height) / 2f)
            dialog.draw(canvas)
        }
        val png = File(System.getProperty("screen") ?: "screen.png")
        FileOutputStream(png).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("PNG: ${png.absolutePath}")
    }
}

package com.example.barcodegenerator

import android.app.Activity
import android.app.Dialog
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.hardware.Camera
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.provider.ContactsContract
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageButton
import android.widget.Spinner
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.ui.BarcodeScannerFragment
import com.budiyev.android.codescanner.a_2
import com.budiyev.android.codescanner.b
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
import org.robolectric.shadows.ShadowCamera
import org.robolectric.shadows.ShadowContentResolver
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.io.FileOutputStream

/**
 * The app's start in its host: Robolectric builds App and the launcher activity from the manifest, does
 * the steps of the system property `steps` (separated by ';') the way a user or the device would, then
 * prints the current screen and saves a PNG of it (system property `screen`). A step's text writes ';' as '\;'. Steps:
 * tap:<id name or text> (scrolling its list to it; the tap reaches the clickable view that holds it), up (the toolbar's
 * navigation icon), touch:<id name> (pressed and lifted), type:<id name>=<text> (for a spinner: the item shown as text),
 * back, menu:<id name or title>, grant:<PERMISSION>, deny:<PERMISSION>, frame:<FORMAT>=<text> (the camera's next
 * preview frame shows that barcode), pick:<FORMAT>=<text> or pick:blank (the image picker answers with such a PNG),
 * contact:<number> (the contacts picker answers with a contact holding that number), wait:<ms>, restart (the app's
 * screens close and it starts again as a new process would, from App.onCreate, keeping its data).
 * The device has a back camera (0) and a front camera (1).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Start {
    private val app = RuntimeEnvironment.getApplication()
    private val stack = ArrayList<Pair<ActivityController<out Activity>, Intent>>()
    private val external = ArrayList<String>()
    private val current: Activity get() = stack.last().first.get()
    /** The permission request that the system's dialog shows, with the screen that made it (its activity may be recreated). */
    private var permissionRequest: Pair<ActivityController<out Activity>, Intent>? = null
    /** The contacts app's stand-in: the numbers of the contacts that `contact` steps picked, by id. */
    private val contacts = ArrayList<String>()
    /** The threads of the JVM and the host that run before the app does anything (this one among them). */
    private val host = Thread.getAllStackTraces().keys.filter { it.state == Thread.State.RUNNABLE }.toSet()

    @Test
    fun run() {
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK; orientation = 90 })
        ShadowCamera.addCameraInfo(1, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_FRONT; orientation = 270 })
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply {
                applicationInfo = ApplicationInfo().apply { packageName = "com.android.contacts" }; name = "Picker" } })
        ShadowContentResolver.registerProviderInternal(ContactsContract.AUTHORITY, object : ContentProvider() {
            override fun onCreate() = true
            override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?) =
                MatrixCursor(projection).apply { addRow(projection!!.map { contacts[uri.lastPathSegment!!.toInt()] }) }
            override fun getType(uri: Uri): String? = null
            override fun insert(uri: Uri, values: ContentValues?): Uri? = null
            override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
            override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
        })
        launch(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        settle()
        for (step in System.getProperty("steps").orEmpty().split(Regex("(?<!\\\\);")).map { it.trim().replace("\\;", ";") }.filter(String::isNotEmpty)) {
            println("> $step")
            perform(step.substringBefore(':'), step.substringAfter(':', ""))
            settle()
        }
        printScreen()
    }

    private fun perform(verb: String, arg: String) {
        when (verb) {
            "tap" -> generateSequence(find(arg)) { it.parent as? View }.firstOrNull(View::isClickable)?.performClick()
            "up" -> roots().flatMap(::views).filterIsInstance<Toolbar>().firstNotNullOf { toolbar ->
                views(toolbar).firstOrNull { it is ImageButton && it.drawable != null && it.drawable === toolbar.navigationIcon } }.performClick()
            "touch" -> find(arg).let { view ->
                val time = SystemClock.uptimeMillis()
                for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
                    view.dispatchTouchEvent(MotionEvent.obtain(time, time, action, view.width / 2f, view.height / 2f, 0))
            }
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
            "contact" -> {
                contacts.add(arg)
                answerPicker(Uri.withAppendedPath(ContactsContract.Data.CONTENT_URI, "${contacts.size - 1}"))
            }
            "wait" -> Thread.sleep(arg.toLong())
            "restart" -> {
                stack.last().first.pause().stop()
                stack.asReversed().forEach { it.first.destroy() }
                stack.clear()
                AppCompatDelegate::class.java.getDeclaredField("sDefaultNightMode").apply { isAccessible = true }
                    .setInt(null, AppCompatDelegate.MODE_NIGHT_UNSPECIFIED)
                app.onCreate()
                launch(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
            }
            else -> throw IllegalArgumentException("Unknown step $verb")
        }
    }

    /** Starts the activity on top; the one below is paused and stopped, as Android does. */
    private fun launch(intent: Intent) {
        val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        val below = stack.lastOrNull()?.first?.pause()
        stack.add(Robolectric.buildActivity(type, intent).setup() to intent)
        below?.stop()
    }

    /**
     * Runs posted and background work until the screen is quiet (within 10 s), following activities that start or
     * finish: the one below a finished activity is restarted, gets its result and resumes.
     */
    private fun settle() {
        val end = System.currentTimeMillis() + 10_000
        var quiet = 0
        while (quiet < 3 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            val started = shadowOf(current).nextStartedActivity
            val finishing = current.isFinishing && stack.size > 1
            if (started != null) {
                val target = started.component ?: started.resolveActivity(app.packageManager)
                if (target != null && target.packageName == app.packageName) launch(started.setComponent(target))
                else if (started.action == PackageManager.ACTION_REQUEST_PERMISSIONS) permissionRequest = stack.last().first to started
                else external.add(started.toString())
            } else if (finishing) {
                val (finished, intent) = stack.removeAt(stack.size - 1)
                val result = shadowOf(finished.pause().get())
                stack.last().first.restart()
                runCatching { shadowOf(current).receiveResult(intent, result.resultCode, result.resultIntent) }
                stack.last().first.resume()
                finished.stop().destroy()
            }
            quiet = if (started == null && !finishing && !busy()) quiet + 1 else 0
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Work not done yet: on the main thread, a frame the decoder has not taken or decodes, or a running thread of the app. */
    private fun busy(): Boolean {
        val decoder = fieldOfType(scanner(), b::class.java)
        return !shadowOf(Looper.getMainLooper()).isIdle || decoder?.g != null || decoder?.h == b.b_2.DECODING ||
            Thread.getAllStackTraces().any { (thread, trace) -> thread.state == Thread.State.RUNNABLE && trace.isNotEmpty() && thread !in host }
    }

    private fun roots(): List<View> = listOfNotNull(openDialog()?.window?.decorView, current.window.decorView)

    private fun openDialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    /** A visible view by id name, else by its text; a list that can scroll further is scrolled until it shows. */
    private fun find(key: String): View {
        val id = app.resources.getIdentifier(key, "id", app.packageName)
        while (true) {
            for (root in roots()) {
                val byId = if (id != 0) root.findViewById<View>(id) else null
                if (byId != null && byId.isShown) return byId
                views(root).firstOrNull { (it as? TextView)?.text?.toString().equals(key, true) }?.let { return it }
            }
            val list = roots().flatMap(::views).filterIsInstance<RecyclerView>().firstOrNull { it.canScrollVertically(1) }
                ?: throw IllegalArgumentException("No view $key on ${current.javaClass.simpleName}")
            list.scrollBy(0, list.height / 2)
            shadowOf(Looper.getMainLooper()).idle()
        }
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

    /** The user answers the system's permission dialog; after a denial the app is to show its rationale, as on a phone. */
    private fun permission(name: String, granted: Boolean) {
        val permission = if ('.' in name) name else "android.permission.$name"
        if (granted) shadowOf(app).grantPermissions(permission) else shadowOf(app).denyPermissions(permission)
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(permission, !granted)
        val (screen, request) = permissionRequest ?: return
        permissionRequest = null
        val names = request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)!!
        shadowOf(screen.get()).receiveResult(request, Activity.RESULT_OK, Intent()
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, IntArray(names.size) { app.checkSelfPermission(names[it]) }))
    }

    /** The scan tab's code scanner, when the scan tab shows. */
    private fun scanner(): a_2? = (current as? FragmentActivity)?.supportFragmentManager?.fragments
        ?.filterIsInstance<BarcodeScannerFragment>()?.firstOrNull { it.view != null }?.codeScanner

    /** The camera that the scan tab's code scanner opened. */
    private fun camera(): Camera = scanner()?.camera ?: throw IllegalStateException("The camera is not open")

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
        answerPicker(Uri.fromFile(file))
    }

    private fun answerPicker(uri: Uri) {
        val request = shadowOf(current).nextStartedActivityForResult ?: throw IllegalStateException("No picker is open")
        shadowOf(current).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(uri))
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
        scanner()?.camera?.let { println("Camera: ${if (ShadowCamera.getLastOpenedCameraId() == 1) "front" else "back"}") }
        ShadowToast.getTextOfLatestToast()?.let { println("Toast: $it") }
        external.forEach { println("Started: $it") }
        val root = current.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        root.draw(canvas)
        openDialog()?.window?.let { window ->
            // The system dims the screen behind a dialog window; without that its panel (white in light mode) does not show.
            if (window.attributes.flags and android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND != 0)
                canvas.drawColor(Color.argb((window.attributes.dimAmount * 255).toInt(), 0, 0, 0))
            val dialog = window.decorView
            canvas.translate((root.width - dialog.width) / 2f, (root.height - dialog.height) / 2f)
            dialog.draw(canvas)
        }
        val png = File(System.getProperty("screen") ?: "screen.png")
        FileOutputStream(png).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("PNG: ${png.absolutePath}")
    }
}

/*
 * Displays a barcode from the intent with its metadata and a grid of action buttons, and writes
 * name, favourite and deletion changes to the history database. The intent's barcode is wrapped
 * once in a mutable ParsedBarcode. Edits go into that wrapper, and barcode() rebuilds a Barcode
 * from it, so saves, renders and hand-offs to other screens carry the latest state. onCreate binds
 * the views, then runs showBarcode and showActions, which ends in showSavedState and needs the
 * toolbar menu that showActions inflates. Database work runs on the io scheduler, returns to the
 * main thread and is tracked in one CompositeDisposable that onDestroy clears; each helper from
 * startActivityIfExists through saveBookmark ends in launchIntent.
 */
package com.example.barcodegenerator.feature.barcode

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.net.wifi.WifiNetworkSuggestion
import android.os.Build
import android.os.Bundle
import android.provider.CalendarContract
import android.provider.ContactsContract
import android.provider.Settings
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.widget.NestedScrollView
import app.barcode.history.BarcodeEncoder
import app.barcode.history.CallbackAdapter
import app.barcode.history.saveBarcode
import app.barcode.listeners.BarcodeButtonClickListener
import app.barcode.listeners.BarcodeOptionClickListener
import app.barcode.listeners.CopyClickListener
import app.barcode.listeners.CreateFormatClickListener
import app.barcode.listeners.NavigationClickListener
import app.barcode.listeners.TabClickListener
import app.barcode.model.Barcode
import app.barcode.model.ParsedBarcode
import app.barcode.schema.BarcodeSchema
import app.barcode.ui.ActivityAction
import app.barcode.ui.LockedOrientationActivity
import app.listeners.ClickActionListener
import app.listeners.MultiActionCallback
import app.ui.ClickDispatcher
import com.example.barcodegenerator.R
import com.example.barcodegenerator.feature.barcode.save.SaveBarcodeAsTextActivity
import com.example.barcodegenerator.feature.common.view.IconButton
import com.example.barcodegenerator.feature.common.view.SquareImageView
import com.example.barcodegenerator.feature.tabs.create.CreateBarcodeActivity
import di.Dependencies
import dialog.BarcodeNameDialog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import prefs.Settings.SettingKey
import r3.MainScreenBinding
import ui.scan.ButtonClickListener
import ui.scan.ClickHandler
import ui.scan.SettingsCallback
import usecase.fileName
import java.text.DateFormat
import java.util.Date

/** Shows one barcode (from "BARCODE_KEY") and the actions its content allows. */
class BarcodeActivity : LockedOrientationActivity(), BarcodeNameDialog.Listener {
    /**
     * Public and assigned only in onCreate; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: MainScreenBinding
    /**
     * The barcode exactly as delivered in the intent. It never changes, unlike barcode(), which
     * reflects name and favourite edits. A missing or non-Barcode extra makes the cast throw on
     * first access.
     */
    val barcode: Barcode by lazy { intent.getSerializableExtra("BARCODE_KEY") as Barcode }
    /**
     * Created on first use from the intent's barcode. It is the one mutable copy that the name,
     * the favourite mark and the saved id are read from.
     */
    private val parsed by lazy { ParsedBarcode(barcode) }
    /**
     * False unless the extra was put as true, as start() does when called with isCreated true.
     */
    private val isCreated by lazy { intent.getBooleanExtra("IS_CREATED", false) }
    /**
     * Resolved lazily, so the database is looked up only on the first save or delete.
     */
    private val database by lazy { Dependencies.barcodeDatabase(this) }
    /**
     * Every Rx subscription is added here so that onDestroy can cancel work still running for a
     * closed screen.
     */
    private val disposable = CompositeDisposable()

    // The confirmation's answer; 1347566 asks for the delete.
    private val deleteConfirmation = CallbackAdapter({ deleteBarcode() }, 0)

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Inflated without a parent; setContentView attaches it below.
        val root = layoutInflater.inflate(R.layout.activity_barcode, null) as ConstraintLayout
        // requireViewById throws IllegalArgumentException when an id is absent, so a layout that
        // lacks a view fails here at start instead of later with a null.
        fun <T : View> view(id: Int): T = ViewCompat.requireViewById(root, id)
        fun button(id: Int) = view<IconButton>(id)
        // The arguments are positional and must follow MainScreenBinding's constructor order.
        // Swapping two IconButtons still compiles but silently moves their actions and visibility
        // rules onto each other.
        binding = MainScreenBinding(
            root,
            button(R.id.actionButton), button(R.id.buttonEditName), button(R.id.iconButton3), button(R.id.iconButton4),
            button(R.id.iconButton5), button(R.id.iconButton6), button(R.id.iconButton7), button(R.id.iconButton8),
            button(R.id.iconButton9),
            view<ImageView>(R.id.imageView),
            button(R.id.iconButton10), button(R.id.iconButton11), button(R.id.iconButton12), button(R.id.iconButton13),
            button(R.id.iconButton14), button(R.id.iconButton15), button(R.id.iconButton16), button(R.id.iconButton17),
            button(R.id.iconButton18), button(R.id.iconButton19), button(R.id.iconButton20), button(R.id.iconButton21),
            button(R.id.iconButton22), button(R.id.iconButton23), button(R.id.iconButton24), button(R.id.iconButton25),
            button(R.id.iconButton26), button(R.id.iconButton27), button(R.id.iconButton28), button(R.id.iconButton29),
            button(R.id.iconButton30), button(R.id.iconButton31), button(R.id.iconButton32),
            view<SquareImageView>(R.id.squareImageView),
            view<FrameLayout>(R.id.frameLayout),
            view<ProgressBar>(R.id.progressBar),
            view<ConstraintLayout>(R.id.constraintLayout),
            view<NestedScrollView>(R.id.nestedScrollView),
            view<TextView>(R.id.textView1),
            view<TextView>(R.id.textView2),
            view<TextView>(R.id.textView3),
            view<TextView>(R.id.textView4),
            view<Toolbar>(R.id.toolbar)
        )
        setContentView(binding.root)
        // showBarcode comes first. showActions must follow, because it inflates the toolbar menu
        // that its closing call to showSavedState looks up.
        showBarcode()
        showActions()
    }

    override fun onDestroy() {
        // Disposing before super stops pending saves or deletes from touching the views of a
        // destroyed activity.
        disposable.clear()
        super.onDestroy()
    }

    /**
     * Hands out the shared instance, not a copy, so a caller that changes it changes what
     * barcode() and the next save produce.
     */
    fun parsedBarcode(): ParsedBarcode = parsed

    /** The barcode as it stands now (id, name and favourite included). */
    fun barcode(): Barcode = parsed.toBarcode()

    /**
     * Rendering goes through barcode(), so the image and the image screen get the current state
     * rather than the raw intent extra.
     */
    fun barcodeForImage(): Barcode = barcode()

    fun barcodeForFile(): String = barcode().fileName()

    private fun showBarcode() = with(binding) {
        toolbar.title = barcode.format.name
        toolbar.setNavigationOnClickListener(BarcodeButtonClickListener(this@BarcodeActivity, 1))
        // With the setting off, which is the default, the code is drawn black on white; with it
        // on, the two colours swap.
        val inverse = Dependencies.settings(this@BarcodeActivity).getBoolean(SettingKey.INVERSE_BARCODE_COLORS, false)
        try {
            squareImageView.setImageBitmap(
                BarcodeEncoder.renderBitmap(
                    barcodeForImage(), 640, 640, 1,
                    if (inverse) Color.WHITE else Color.BLACK, if (inverse) Color.BLACK else Color.WHITE
                )
            )
            // Set only after rendering succeeded, so a barcode without an image also gets no
            // full-screen view.
            squareImageView.setOnClickListener {
                startActivity(Intent(this@BarcodeActivity, BarcodeImageActivity::class.java).putExtra("BARCODE_KEY", barcodeForImage()))
            }
        } catch (e: Exception) {
            // Formats that can be read but not written have no image.
            frameLayout.visibility = View.GONE
        }
        showName()
        // barcode.date is taken as epoch milliseconds and shown as a medium date with a short time
        // in the device locale.
        textView2.text = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(Date(barcode.date))
        textView3.text = barcode.text
        textView3.setOnClickListener(CopyClickListener(this@BarcodeActivity, 0))
        textView4.text = barcode.formattedText
        // The formatted line shows only when it exists and differs from the raw text; identical
        // strings hide it.
        textView4.visibility = visibleIf(barcode.formattedText != null && barcode.formattedText != barcode.text)
    }

    /**
     * Rerun after every successful update so the name row and favourite icon follow edits. A null
     * or empty name hides the row.
     */
    private fun showName() {
        binding.textView1.text = parsed.name
        binding.textView1.visibility = visibleIf(!parsed.name.isNullOrEmpty())
        binding.imageView.visibility = visibleIf(parsed.isFavorite)
    }

    /**
     * Wires every button first, then sets visibility from the schema, contact fields, origin and
     * saved state. Hidden buttons keep their listeners.
     */
    private fun showActions() = with(binding) {
        val activity = this@BarcodeActivity
        val schema = parsed.schema
        val isContact = schema == BarcodeSchema.VCARD || schema == BarcodeSchema.MECARD
        // Order matters here. Indexes 0, 1 and 2 pair with the first, second and third button of
        // both the call row and the SMS row below.
        val phones = listOf(parsed.phone, parsed.secondaryPhone, parsed.tertiaryPhone)

        actionButton.setOnClickListener { saveToHistory() }
        buttonEditName.setOnClickListener(BarcodeOptionClickListener(activity, 0))
        iconButton3.setOnClickListener(ClickDispatcher(activity, 1))
        iconButton4.setOnClickListener(ClickHandler(activity, 1))
        iconButton5.setOnClickListener(ClickActionListener(activity, 1))
        iconButton6.setOnClickListener(TabClickListener(activity, 0))
        iconButton7.setOnClickListener {
            startActivity(Intent(activity, SaveBarcodeAsTextActivity::class.java).putExtra("BARCODE_KEY", barcode()))
        }
        iconButton8.setOnClickListener(app.callbacks.NavigationClickListener(activity, 3))
        iconButton9.setOnClickListener(ButtonClickListener(activity, 2))
        // The phone is read from parsed at click time, not when the listener is set.
        iconButton10.setOnClickListener { callPhone(parsed.phone) }
        iconButton11.setOnClickListener { callPhone(parsed.secondaryPhone) }
        iconButton12.setOnClickListener(BarcodeButtonClickListener(activity, 0))
        iconButton13.setOnClickListener(NavigationClickListener(activity, 0))
        iconButton14.setOnClickListener(CreateFormatClickListener(activity, 0))
        iconButton15.setOnClickListener { sendSmsOrMms(parsed.tertiaryPhone) }
        iconButton16.setOnClickListener { sendEmail(parsed.email) }

        // Uses the same condition as the formatted-text line in showBarcode, so this button
        // appears exactly when that line does.
        showIf(iconButton4, barcode.formattedText != null && barcode.formattedText != barcode.text)
        listOf(iconButton3, iconButton5, iconButton6, iconButton7).forEach { showIf(it, true) }
        // Shown when the screen was opened as freshly created or when the barcode itself is marked
        // generated.
        showIf(iconButton8, isCreated || barcode.isGenerated)
        showIf(iconButton9, schema == BarcodeSchema.OTP_AUTH)
        // For example, for a contact with only phone and tertiaryPhone, iconButton10 and
        // iconButton12 show and iconButton11 stays gone. Labels are set on hidden buttons too.
        listOf(iconButton10, iconButton11, iconButton12).forEachIndexed { i, button ->
            showIf(button, isContact && phones[i] != null)
            button.text = getString(R.string.barcode_call_phone, phones[i])
        }
        // Uses the same index pairing: iconButton13 goes with phone, iconButton14 with
        // secondaryPhone and iconButton15 with tertiaryPhone.
        listOf(iconButton13, iconButton14, iconButton15).forEachIndexed { i, button ->
            showIf(button, isContact && phones[i] != null)
            button.text = getString(R.string.barcode_send_sms_to, phones[i])
        }
        showIf(iconButton16, isContact && parsed.email != null)

        // One button per schema action, all through the schema's own branch.
        mapOf(
            iconButton17 to listOf(BarcodeSchema.URL), iconButton18 to listOf(BarcodeSchema.NZCOVIDTRACER),
            iconButton19 to listOf(BarcodeSchema.PHONE), iconButton20 to listOf(BarcodeSchema.SMS),
            iconButton21 to listOf(BarcodeSchema.MMS), iconButton22 to listOf(BarcodeSchema.EMAIL),
            iconButton23 to listOf(BarcodeSchema.GEO), iconButton24 to listOf(BarcodeSchema.GOOGLE_MAPS),
            iconButton25 to listOf(BarcodeSchema.VCARD, BarcodeSchema.MECARD), iconButton26 to listOf(BarcodeSchema.VEVENT),
            iconButton27 to listOf(BarcodeSchema.WIFI), iconButton28 to listOf(BarcodeSchema.APP),
            iconButton29 to listOf(BarcodeSchema.BOOKMARK), iconButton30 to listOf(BarcodeSchema.YOUTUBE),
            iconButton31 to listOf(BarcodeSchema.CRYPTOCURRENCY), iconButton32 to listOf(BarcodeSchema.OTP_AUTH)
        ).forEach { (button, schemas) ->
            button.setOnClickListener(BarcodeOptionClickListener(activity, 1))
            // No schema appears in two lists, so at most one of these sixteen buttons is visible.
            // A schema in none of them shows none.
            showIf(button, schema in schemas)
        }

        // showSavedState and saveToHistory look up items in this menu, and findItem finds nothing
        // before the menu is inflated.
        toolbar.inflateMenu(R.menu.menu_barcode)
        toolbar.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.action_save -> toggleFavorite()
                R.id.action_delete -> confirmDelete()
            }
            // Returning true marks every click as handled, including item ids that neither branch
            // matches.
            true
        }
        showSavedState()
    }

    private fun showSavedState() = with(binding) {
        // A barcode counts as saved once parsed carries an id. An unsaved barcode shows only the
        // save button; a saved one hides it and shows name editing, favourite and delete.
        val saved = parsed.id != null
        showIf(actionButton, !saved)
        showIf(buttonEditName, saved)
        // The favourite item's check mark mirrors parsed.isFavorite, which is why it is refreshed
        // here after each update.
        toolbar.menu.findItem(R.id.action_save).apply { isVisible = saved; isChecked = parsed.isFavorite }
        toolbar.menu.findItem(R.id.action_delete).isVisible = saved
    }

    /**
     * GONE rather than INVISIBLE, so hidden buttons and rows leave no gap.
     */
    private fun visibleIf(shown: Boolean) = if (shown) View.VISIBLE else View.GONE

    private fun showIf(view: View, shown: Boolean) {
        view.visibility = visibleIf(shown)
    }

    /**
     * Swaps the progress bar and the scrolling content; the two are never shown together.
     */
    fun showLoading(isLoading: Boolean) {
        binding.progressBar.visibility = visibleIf(isLoading)
        binding.nestedScrollView.visibility = visibleIf(!isLoading)
    }

    private fun saveToHistory() {
        // Disabled before the write starts so that a second tap can't queue another insert of the
        // same barcode.
        binding.actionButton.isEnabled = false
        // Off by default; the flag is passed straight to saveBarcode.
        val avoidDuplicates = Dependencies.settings(this).getBoolean(SettingKey.DO_NOT_SAVE_DUPLICATES, false)
        disposable.add(
            saveBarcode(database, barcode(), avoidDuplicates)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    ActivityAction(this, 1).invoke(it)
                    // Once the barcode is stored, delete becomes available in the menu without
                    // redrawing the rest of the screen.
                    binding.toolbar.menu.findItem(R.id.action_delete).isVisible = true
                }, { SettingsCallback<Throwable, BarcodeActivity>(this, 2).invoke(it) })
        )
    }

    /** Stores the name and favourite mark of a saved barcode. */
    private fun update() {
        // Unlike saveToHistory, the duplicate flag is always false here. Success redraws the name
        // row, favourite icon and menu from parsed.
        disposable.add(
            saveBarcode(database, barcode(), false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ showName(); showSavedState() }, { MultiActionCallback(this, 1).invoke(it) })
        )
    }

    override fun onNameConfirmed(name: String) {
        // parsed changes before the write, but the screen redraws only when the write succeeds.
        // After a failure, parsed holds the new name while the old one is still displayed.
        parsed.name = name
        update()
    }

    private fun toggleFavorite() {
        // Flips the mark in parsed, for example from false to true; update then stores it and
        // refreshes the menu check.
        parsed.isFavorite = !parsed.isFavorite
        update()
    }

    private fun confirmDelete() {
        // Only the positive button leads to deletion; cancel has no listener and just dismisses
        // the dialog.
        AlertDialog.Builder(this)
            .setMessage(R.string.barcode_delete_question)
            .setPositiveButton(R.string.barcode_delete) { _, _ -> deleteConfirmation.onActivityResult(1347566) }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    private fun deleteBarcode() {
        // The loading state hides the content while the row is removed, and success closes the
        // screen.
        showLoading(true)
        disposable.add(
            database.deleteById(parsed.id ?: 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ finish() }, { MultiActionCallback(this, 1).invoke(it) })
        )
    }

    fun copyToClipboard(text: String?) {
        val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        // orEmpty lets a null text through without an exception.
        clipboard.setPrimaryClip(ClipData.newPlainText("", text.orEmpty()))
    }

    /** Starts the intent, or says that no app can do it. */
    fun launchIntent(intent: Intent) {
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(this, R.string.no_app_for_action, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * The string is parsed as given, with no check that it forms a valid URI.
     */
    fun startActivityIfExists(action: String, uri: String) = launchIntent(Intent(action, Uri.parse(uri)))

    fun openLink() = startActivityIfExists(Intent.ACTION_VIEW, parsed.url.orEmpty())

    fun showLocation() = startActivityIfExists(Intent.ACTION_VIEW, parsed.geoUri.orEmpty())

    /**
     * ACTION_DIAL only prefills the dialer, for example with "tel:+15550100". The user still
     * places the call, and no call permission is needed.
     */
    fun callPhone(phone: String?) = startActivityIfExists(Intent.ACTION_DIAL, "tel:${phone.orEmpty()}")

    /**
     * The body always comes from parsed.smsBody, whatever number is passed.
     */
    fun sendSmsOrMms(phone: String?) = launchIntent(
        Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:${phone.orEmpty()}")).putExtra("sms_body", parsed.smsBody)
    )

    fun sendEmail(email: String?) = launchIntent(
        Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")).apply {
            putExtra(Intent.EXTRA_EMAIL, arrayOf(email.orEmpty()))
            putExtra(Intent.EXTRA_SUBJECT, parsed.emailSubject)
            putExtra(Intent.EXTRA_TEXT, parsed.emailBody)
        }
    )

    fun addToContacts() = launchIntent(
        Intent(ContactsContract.Intents.Insert.ACTION).apply {
            // The raw-contact MIME type makes the contacts app open its prefilled new-contact
            // form.
            type = ContactsContract.RawContacts.CONTENT_TYPE
            // First and last name are joined by a space and missing parts are skipped, so a card
            // with only a first name gives just that name.
            putExtra(ContactsContract.Intents.Insert.NAME, listOfNotNull(parsed.firstName, parsed.lastName).joinToString(" "))
            putExtra(ContactsContract.Intents.Insert.COMPANY, parsed.organization)
            putExtra(ContactsContract.Intents.Insert.JOB_TITLE, parsed.jobTitle)
            putExtra(ContactsContract.Intents.Insert.PHONE, parsed.phone)
            putExtra(ContactsContract.Intents.Insert.SECONDARY_PHONE, parsed.secondaryPhone)
            putExtra(ContactsContract.Intents.Insert.TERTIARY_PHONE, parsed.tertiaryPhone)
            putExtra(ContactsContract.Intents.Insert.EMAIL, parsed.email)
            putExtra(ContactsContract.Intents.Insert.POSTAL, parsed.address)
        }
    )

    fun addToCalendar() = launchIntent(
        Intent(Intent.ACTION_INSERT, CalendarContract.Events.CONTENT_URI).apply {
            putExtra(CalendarContract.Events.TITLE, parsed.eventSummary)
            putExtra(CalendarContract.Events.EVENT_LOCATION, parsed.eventLocation)
            putExtra(CalendarContract.Events.DESCRIPTION, parsed.eventDescription)
            // Begin and end times are added only when known, which leaves the calendar app its own
            // default for a missing one.
            parsed.eventStartDate?.let { putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, it) }
            parsed.eventEndDate?.let { putExtra(CalendarContract.EXTRA_EVENT_END_TIME, it) }
        }
    )

    /** From Android 11 the system adds the network; below it the Wi-Fi settings open. */
    fun connectToWifi() = launchIntent(
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // The SSID comes from networkName. A WPA2 passphrase is set only for a non-empty
            // password, and an unknown hidden flag counts as not hidden.
            val suggestion = WifiNetworkSuggestion.Builder().setSsid(parsed.networkName.orEmpty()).apply {
                parsed.networkPassword?.takeIf { it.isNotEmpty() }?.let { setWpa2Passphrase(it) }
                setIsHiddenSsid(parsed.isHidden == true)
            }.build()
            // The system shows its add-network prompt for the single suggestion in the list.
            Intent(Settings.ACTION_WIFI_ADD_NETWORKS)
                .putParcelableArrayListExtra(Settings.EXTRA_WIFI_NETWORK_LIST, arrayListOf(suggestion))
        } else {
            // Older versions only open the Wi-Fi settings; none of the parsed network details
            // reach them.
            Intent(Settings.ACTION_WIFI_SETTINGS)
        }
    )

    /**
     * If no app handles the bookmark insert, launchIntent shows its toast.
     */
    fun saveBookmark() = launchIntent(
        Intent(Intent.ACTION_INSERT, Uri.parse("content://browser/bookmarks"))
            .putExtra("title", parsed.bookmarkTitle)
            .putExtra("url", parsed.url)
    )

    /** Opens the create screen holding [text]. */
    fun toEdit(text: String?) = CreateBarcodeActivity.start(this, barcode.format, null, text)

    companion object {
        // isCreated defaults to false. The barcode travels as a Serializable extra under the key
        // this screen reads back.
        fun start(activity: Activity, barcode: Barcode, isCreated: Boolean = false) {
            activity.startActivity(
                Intent(activity, BarcodeActivity::class.java)
                    .putExtra("BARCODE_KEY", barcode)
                    .putExtra("IS_CREATED", isCreated)
            )
        }
    }
}

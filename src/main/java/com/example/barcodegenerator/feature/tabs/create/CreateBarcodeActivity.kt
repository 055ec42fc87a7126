/*
 * Lets the user enter the content for one barcode format and optional schema, then builds, checks
 * and stores the barcode. Format and schema are resolved lazily by the two providers. onCreate
 * titles the toolbar, shows the contacts action only for PHONE and SMS, and puts a text input for
 * QR codes or another input for other formats in frameLayout. The input fragment enables the
 * create action through notifyTextChanged. createBarcode parses the fragment's content,
 * test-renders it and passes it to saveBarcode, which stores it off the main thread or opens
 * BarcodeActivity directly.
 */
package com.example.barcodegenerator.feature.tabs.create

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.provider.ContactsContract
import android.widget.EditText
import app.barcode.model.Barcode
import app.barcode.schema.BarcodeSchema
import app.barcode.ui.LockedOrientationActivity
import app.barcode.history.BarcodeEncoder
import com.example.barcodegenerator.R
import com.example.barcodegenerator.feature.barcode.BarcodeActivity
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import common.ErrorDialogs
import create.BarcodeFormatProvider
import create.BarcodeFragment
import create.BarcodeSchemaProvider
import create.PickContactAction
import create.SaveBarcodeAction
import create.TabClickListener
import di.Dependencies
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import prefs.Settings
import r3.ToolbarLayoutBinding
import unnamed.OtherInputFragment
import unnamed.TextInputFragment
import usecase.BarcodeParser

/** The create screen: the input fragment for the format, and the create action. */
class CreateBarcodeActivity : LockedOrientationActivity() {
    private lateinit var binding: ToolbarLayoutBinding
    /**
     * Resolved on first use in onCreate, once the intent is available; lazy with an initializer is
     * synchronized, so the provider runs only once.
     */
    private val barcodeFormat by lazy(BarcodeFormatProvider(this))
    /**
     * Null means no schema was chosen: the title then shows only the format, and createBarcode
     * keeps the schema the parser found.
     */
    private val barcodeSchema by lazy(BarcodeSchemaProvider(this))
    /**
     * Holds the pending history save so that onDestroy can dispose it.
     */
    private val disposable = CompositeDisposable()

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        binding = ToolbarLayoutBinding.bind(layoutInflater.inflate(R.layout.activity_create_barcode, null))
        setContentView(binding.root)
        // listOfNotNull drops a null schema, so QR_CODE with PHONE gives "QR_CODE PHONE", and a
        // format with no schema gives just its name.
        binding.toolbar.title = listOfNotNull(barcodeFormat.name, barcodeSchema?.name).joinToString(" ")
        binding.toolbar.setNavigationOnClickListener(TabClickListener(this, 0))
        binding.toolbar.inflateMenu(R.menu.menu_create_barcode)
        // Picking a contact only fills in a phone number, so the action shows just for the two
        // schemas that carry one.
        binding.toolbar.menu.findItem(R.id.action_contacts).isVisible =
            barcodeSchema == BarcodeSchema.PHONE || barcodeSchema == BarcodeSchema.SMS
        binding.toolbar.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.action_create -> createBarcode()
                R.id.action_contacts ->
                    PickContactAction(0, this, CreateBarcodeActivity::class.java, "choosePhone", "choosePhone()V", 0).invoke()
            }
            // Every item counts as handled, including ids matched by neither branch.
            true
        }
        // On recreation the fragment manager restores the input fragment with its text, so the
        // fragment is added only on a fresh start.
        if (bundle == null) {
            val fragment = if (barcodeFormat == BarcodeFormat.QR_CODE) TextInputFragment() else OtherInputFragment()
            supportFragmentManager.beginTransaction().replace(R.id.frameLayout, fragment).commit()
        }
    }

    /** The input fragment has its views from onStart on: prefill the default text then. */
    override fun onPostCreate(bundle: Bundle?) {
        super.onPostCreate(bundle)
        // Runs only on first creation, so a restored screen keeps what the user typed instead of
        // the default text; a null extra leaves the field as it is.
        if (bundle == null) intent.getStringExtra("DEFAULT_TEXT_KEY")?.let { editText().setText(it) }
    }

    override fun onDestroy() {
        // Disposing the pending save means its callbacks never run on a destroyed activity.
        disposable.clear()
        super.onDestroy()
    }

    /** The input fragment reports its trimmed text: creating needs some. */
    fun notifyTextChanged(text: String) {
        // Empty text disables create; the menu was inflated in onCreate, so the item exists by the
        // time the fragment reports.
        binding.toolbar.menu.findItem(R.id.action_create).isEnabled = text.isNotEmpty()
    }

    /** Saves the barcode to history first when asked, then opens it. */
    fun saveBarcode(barcode: Barcode, saveToHistory: Boolean) {
        // Without history the barcode is opened at once and nothing is written.
        if (!saveToHistory) {
            BarcodeActivity.start(this, barcode, true)
            return
        }
        val settings = Dependencies.settings(this)
        // The write runs on the io scheduler and its result returns on the main thread. There it
        // goes to SaveBarcodeAction, or an error dialog shows. DO_NOT_SAVE_DUPLICATES defaults to
        // false, so duplicates are stored unless the user turned the setting on.
        disposable.add(
            app.barcode.history.saveBarcode(
                Dependencies.barcodeDatabase(this), barcode,
                settings.getBoolean(Settings.SettingKey.DO_NOT_SAVE_DUPLICATES, false)
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ SaveBarcodeAction(this, barcode, false).invoke(it) }, { ErrorDialogs.showError(this, it) })
        )
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri = data?.data
        // Only request code 2 with RESULT_OK and a data uri is handled; a cancelled pick returns
        // here with the text unchanged.
        if (requestCode != 2 || resultCode != Activity.RESULT_OK || uri == null) return
        // Reads the number column of the first row; use closes the cursor. A null cursor or an
        // empty result gives null and leaves the field unchanged.
        val number = contentResolver.query(uri, arrayOf(ContactsContract.CommonDataKinds.Phone.NUMBER), null, null, null)
            ?.use { if (it.moveToFirst()) it.getString(0) else null }
        if (number != null) editText().setText(number)
    }

    private fun editText(): EditText = binding.frameLayout.findViewById(R.id.editText)!!

    private fun createBarcode() {
        // The frame holds the input fragment added in onCreate; the cast throws if the fragment
        // there is not a BarcodeFragment.
        val fragment = supportFragmentManager.findFragmentById(R.id.frameLayout) as BarcodeFragment
        val text = fragment.createContent().toBarcodeText()
        // The text is parsed as if it had been scanned in barcodeFormat, which yields a Barcode
        // whose schema is guessed from the content.
        val parsed = BarcodeParser.parseResult(Result(text, null, null, barcodeFormat))
        // A schema passed in by the caller wins over the guessed one; isGenerated marks the
        // barcode as created here rather than scanned.
        val barcode = parsed.copy(schema = barcodeSchema ?: parsed.schema, isGenerated = true)
        try {
            // A trial 200 by 200 render. Content the format cannot encode, such as letters for a
            // digits-only format, throws here and is shown as an error, so it is never saved or
            // opened.
            BarcodeEncoder.renderBitmapDefault(barcode, 200, 200, 1)
        } catch (e: Exception) {
            ErrorDialogs.showError(this, e)
            return
        }
        // SAVE_CREATED_BARCODES_TO_HISTORY defaults to true, so created barcodes go to history
        // unless the user turned the setting off.
        saveBarcode(barcode, Dependencies.settings(this).getBoolean(Settings.SettingKey.SAVE_CREATED_BARCODES_TO_HISTORY, true))
    }

    companion object {
        /**
         * Enums travel as ordinals, and no schema is sent as -1. defaultText may be null, in which
         * case onPostCreate prefills nothing.
         */
        fun start(activity: Activity, format: BarcodeFormat, schema: BarcodeSchema?, defaultText: String?) {
            val intent = Intent(activity, CreateBarcodeActivity::class.java)
            intent.putExtra("BARCODE_FORMAT_KEY", format.ordinal)
            intent.putExtra("BARCODE_SCHEMA_KEY", schema?.ordinal ?: -1)
            intent.putExtra("DEFAULT_TEXT_KEY", defaultText)
            activity.startActivity(intent)
        }
    }
}

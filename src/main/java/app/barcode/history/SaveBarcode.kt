package app.barcode.history

import app.barcode.model.Barcode
import io.reactivex.Single

/**
 * Saves [barcode] to history and emits its row id. With [avoidDuplicates], a row of the same format
 * and text already there is kept and its id emitted instead.
 */
fun saveBarcode(dao: BarcodeDaoImpl, barcode: Barcode, avoidDuplicates: Boolean): Single<Long> {
    val insert = dao.insertBarcode(barcode).map { it as Long }
    if (!avoidDuplicates) return insert
    return dao.findByFormatAndText(barcode.format.name, barcode.text).flatMap { found ->
        if (found.isEmpty()) insert else Single.just(found[0].id)
    }
}

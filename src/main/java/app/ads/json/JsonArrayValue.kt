/*
 * Wraps a JSONArray as a ValueWrapper whose string is its JSON text.
 */
package app.ads.json

import org.json.JSONArray
import values.ValueWrapper

internal class JsonArrayValue(@JvmField val jsonArray: JSONArray) : ValueWrapper() {

    override fun asString(): String = jsonArray.toString()
}

/*
 * Wraps a JSONObject as a ValueWrapper whose string is its JSON text.
 */
package app.ads.json

import org.json.JSONObject
import values.ValueWrapper

internal class JsonObjectValue(@JvmField val jsonObject: JSONObject) : ValueWrapper() {

    override fun asString(): String = jsonObject.toString()
}

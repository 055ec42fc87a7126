// Stands in for the layout SDK's wrapper of a parsed JSON value.
package values

abstract class ValueWrapper { abstract fun asString(): String }

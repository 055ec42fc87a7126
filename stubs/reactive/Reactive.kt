// Stands in for the reactive library's consumer and mapper interfaces under their renamed names.
package reactive

interface ActivityResultListener { fun accept(value: Any?) }
interface ValueMapper { fun apply(value: Any): Any? }

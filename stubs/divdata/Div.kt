// Stands in for the layout SDK's div model (only its extensions list).
package divdata

class Div(private val extensions: List<Any>?) { fun extensions() = extensions }

// Stands in for the layout SDK's variable provider interface.
package c4

interface n_2 { fun get(variableName: String): Any? }

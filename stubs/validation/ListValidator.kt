// Stands in for the layout SDK's list validator interface.
package validation

interface ListValidator { fun isValid(validationContext: List<*>): Boolean }

/*
 * Property delegate that holds a value and lets subclasses veto a write in beforeChange or react
 * to it in afterChange.
 */
package observable

import kotlin.reflect.KProperty

abstract class ObservableProperty<V>(value: V) {

    private var value = value

    open fun getValue(thisRef: Any?, property: KProperty<*>): V {
        return value
    }

    open fun setValue(thisRef: Any?, property: KProperty<*>, value: V) {
        val oldValue = this.value
        // A false result leaves the old value and skips afterChange.
        if (!beforeChange(property, oldValue, value)) {
            return
        }
        // The value is stored before afterChange runs, so reads inside afterChange already see the
        // new value; equal values still trigger it.
        this.value = value
        afterChange(property, oldValue, value)
    }

    open fun beforeChange(property: KProperty<*>, oldValue: V, newValue: V) = true

    open fun afterChange(property: KProperty<*>, oldValue: V, newValue: V) {}

    override fun toString(): String {
        return "ObservableProperty(value=$value)"
    }
}

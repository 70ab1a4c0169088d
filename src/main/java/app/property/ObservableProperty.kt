/*
 * Property delegate base that holds one untyped value and lets subclasses veto or react to writes.
 * setValue asks canChange with the old and new values; only when it returns true is the value
 * stored, and afterChange then runs with both.
 */
package app.property

import kotlin.properties.ReadWriteProperty

abstract class ObservableProperty(initialValue: Any?) : ReadWriteProperty<Any?, Any?> {
    private var value: Any? = initialValue

    override fun getValue(thisRef: Any?, property: kotlin.reflect.KProperty<*>): Any? {
        return value
    }

    override fun setValue(thisRef: Any?, property: kotlin.reflect.KProperty<*>, newValue: Any?) {
        val oldValue = value
        if (canChange(property, oldValue, newValue)) {
            value = newValue
            afterChange(property, oldValue, newValue)
        }
    }

    protected abstract fun canChange(property: kotlin.reflect.KProperty<*>, oldValue: Any?, newValue: Any?): Boolean

    /**
     * Does nothing by default; it runs after the new value is stored, so reading the delegate here
     * already returns newValue.
     */
    protected open fun afterChange(property: kotlin.reflect.KProperty<*>, oldValue: Any?, newValue: Any?) {
    }

    override fun toString(): String {
        return "ObservableProperty(value=$value)"
    }
}

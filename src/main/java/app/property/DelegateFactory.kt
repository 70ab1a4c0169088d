package app.property

import kotlin.properties.Delegates
import kotlin.properties.ReadWriteProperty

object DelegateFactory {
    /**
     * A delegate for a property set before it is read (reading it first throws).
     */
    fun <T : Any> create(): ReadWriteProperty<Any?, T> = Delegates.notNull()
}

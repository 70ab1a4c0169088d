package app.property

import kotlin.properties.ReadWriteProperty

/**
 * A read-write delegate over a value of any type.
 */
interface IntDelegate : ReadWriteProperty<Any?, Any?>

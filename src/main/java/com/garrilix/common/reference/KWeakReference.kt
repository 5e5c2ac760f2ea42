/*
 * Makes a delegate for var properties that keeps only a weak reference, so the object it holds can
 * still be garbage-collected.
 */
package com.garrilix.common.reference

import java.lang.ref.WeakReference
import kotlin.reflect.KProperty

/**
 * A property that holds its value weakly: it reads null once the value is collected.
 */
class KWeakReference<T>(value: T? = null) {
    private var reference = WeakReference(value)

    operator fun getValue(thisRef: Any?, property: KProperty<*>): T? = reference.get()

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T?) {
        // Each set wraps the value in a new WeakReference, so setting null makes the property read
        // null.
        reference = WeakReference(value)
    }
}

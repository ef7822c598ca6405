package com.ralrenor.android.data.utils

import i.a.k.a

/**
 *RXVariable class provide us observable to listen to changes of this [value]
 */
class RXVariable<T>(private val defaultValue: T) {
    private var _value: T = defaultValue
    val observable: a<T> = a.b(defaultValue)
    var value
        get() = _value
        set(value) {
            // Stored before emitting, so value already returns the new value while observable.a
            // runs.
            _value = value
            observable.a(value)
        }
}

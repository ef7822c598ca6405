package com.ralrenor.android.data.utils

import io.reactivex.subjects.BehaviorSubject

/**
 *RXVariable class provide us observable to listen to changes of this [value]
 */
class RXVariable<T : Any>(private val defaultValue: T) {
    private var _value: T = defaultValue
    val observable: BehaviorSubject<T> = BehaviorSubject.createDefault(defaultValue)
    var value
        get() = _value
        set(value) {
            // Stored before emitting, so value already returns the new value while observable.onNext
            // runs.
            _value = value
            observable.onNext(value)
        }
}

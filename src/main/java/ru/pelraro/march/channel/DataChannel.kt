/*
 * Wraps MutableLiveData so that a value can be set from any thread, and observers are bound to a
 * lifecycle or kept forever.
 */
package ru.pelraro.march.channel

import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData

class DataChannel<T> {
    private val liveData = MutableLiveData<T>()

    fun set(value: T) {
        // On the main thread the value is set at once; from other threads postValue delivers it
        // later, keeping only the last value posted.
        if (Looper.myLooper() == Looper.getMainLooper()) liveData.value = value else liveData.postValue(value)
    }

    fun observe(owner: LifecycleOwner, observer: (T) -> Unit) {
        liveData.observe(owner) { observer(it) }
    }

    fun observe(observer: (T) -> Unit) {
        liveData.observeForever { observer(it) }
    }
}

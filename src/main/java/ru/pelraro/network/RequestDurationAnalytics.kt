package ru.pelraro.network

import android.util.Log

/** Reports how long each kind of request took, in milliseconds. */
class RequestDurationAnalytics {

    fun trackDuration(duration: Long, paramName: String) {
        Log.i("RequestDuration", "$paramName: $duration")
    }
}

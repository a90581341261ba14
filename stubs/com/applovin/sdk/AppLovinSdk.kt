// Stand-in for the AppLovin ad SDK (not served): there is no ad mediation here, so its debugger only logs
// that it was asked for.
package com.applovin.sdk

import android.content.Context
import android.util.Log

class AppLovinSdk private constructor() {

    fun showMediationDebugger() {
        Log.i("AppLovinSdk", "mediation debugger requested")
    }

    companion object {
        private val instance = AppLovinSdk()

        @JvmStatic
        fun getInstance(context: Context): AppLovinSdk = instance
    }
}

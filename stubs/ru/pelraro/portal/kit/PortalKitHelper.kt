// Stand-in for the portal kit's helper: opens a portal app by its id through the portal router.
package ru.pelraro.portal.kit

import android.app.Activity
import android.net.Uri
import ru.pelraro.portal.app.adapter.di.Portal

object PortalKitHelper {
    fun b(activity: Activity, appId: String) {
        Portal.router().navigate(Uri.parse("portal://$appId"))
    }
}

// Stand-in for the portal kit's to-do navigation: opens the to-do service's portal address.
package ru.pelraro.portal.kit

import android.net.Uri
import ru.pelraro.portal.app.adapter.di.Portal

object TodoNavigator {
    fun openTodo() {
        Portal.router().navigate(Uri.parse("portal://Todo"))
    }
}

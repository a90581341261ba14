// Stand-in for the portal's dual-mode resolver: there is no portal here, so every service stays in the app's menu.
package ru.pelraro.portal.dual

import ru.pelraro.logic.portal.DualModeService

class ServiceModeResolver {
    fun a(service: DualModeService): Boolean = true
}

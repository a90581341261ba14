// Stand-in for DivKit's configuration, context and action handling (com.yandex.div.core, not served).
package com.yandex.div.core

import android.content.ContextWrapper
import androidx.fragment.app.FragmentActivity
import com.yandex.div.core.font.DivTypefaceProvider
import com.yandex.div.core.images.DivImageLoader
import com.yandex.div.data.Variable
import com.yandex.div.json.expressions.ExpressionResolver
import com.yandex.div2.DivAction

class DivConfiguration private constructor(
    val imageLoader: DivImageLoader,
    val actionHandler: DivActionHandler,
    val typefaceProvider: DivTypefaceProvider?,
    val visualErrorsEnabled: Boolean,
) {
    class Builder(private val imageLoader: DivImageLoader) {
        private var actionHandler = DivActionHandler()
        private var typefaceProvider: DivTypefaceProvider? = null
        private var visualErrors = false
        private var hyphenation = false

        fun actionHandler(handler: DivActionHandler) = apply { actionHandler = handler }
        /**
         * The hyphenation flag is stored but never passed to build(), so this stub's configuration
         * ignores it, while DivKit uses it to hyphenate texts.
         */
        fun supportHyphenation(enabled: Boolean) = apply { hyphenation = enabled }
        fun visualErrorsEnabled(enabled: Boolean) = apply { visualErrors = enabled }
        fun typefaceProvider(provider: DivTypefaceProvider) = apply { typefaceProvider = provider }
        fun build() = DivConfiguration(imageLoader, actionHandler, typefaceProvider, visualErrors)
    }
}

interface DivViewFacade {
    val expressionResolver: ExpressionResolver
}

/** Handles the actions a host does not; this stand-in knows none of DivKit's own. */
open class DivActionHandler {
    open fun handleAction(action: DivAction, view: DivViewFacade): Boolean = false
}

class GlobalVariableController {
    val variables = mutableMapOf<String, Any>()

    /**
     * Values are stored as plain entries that views read only while they build. DivKit's variables
     * are observable, and changing one updates the views bound to it.
     */
    fun declare(vararg variable: Variable) {
        variable.forEach { variables[it.name] = it.value }
    }
}

class Div2Component {
    val globalVariableController = GlobalVariableController()
}

class Div2Context(val activity: FragmentActivity, val divConfiguration: DivConfiguration) : ContextWrapper(activity) {
    val div2Component = Div2Component()
}

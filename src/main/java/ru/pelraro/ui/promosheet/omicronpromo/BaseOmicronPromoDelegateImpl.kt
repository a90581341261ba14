/*
 * Builds a DivKit view for a promo plate from the JSON carried by a Configuration.OmicronPromo and
 * wires its buttons to navigation and analytics. buildPlateView parses the templates and plate
 * objects and creates a Div2Context with this class's image loader, action handler and typeface.
 * It declares layout variables sized for the device configuration, binds the data and switches to
 * the state that configuration names. For non-tablet layouts, background colors are read from the
 * plate's color variables, and getBackgroundColor later picks one by the dark-theme setting.
 * Button actions log analytics, open a URL taken from the action and call closeAction.
 */
package ru.pelraro.ui.promosheet.omicronpromo

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.View

import androidx.fragment.app.FragmentActivity

import com.yandex.div.DivDataTag
import com.yandex.div.core.Div2Context
import com.yandex.div.core.DivActionHandler
import com.yandex.div.core.DivConfiguration
import com.yandex.div.core.DivViewFacade
import com.yandex.div.core.view2.Div2View
import com.yandex.div.data.DivParsingEnvironment
import com.yandex.div.data.Variable
import com.yandex.div.json.ParsingErrorLogger
import com.yandex.div2.ColorVariable
import com.yandex.div2.DivAction
import com.yandex.div2.DivData
import com.yandex.div2.DivVariable

import java.util.ArrayList

import org.json.JSONObject

import ru.pelraro.analytics.MailAppAnalytics
import ru.pelraro.config.Configuration
import ru.pelraro.logic.navigation.Navigator
import ru.pelraro.logic.navigation.PendingActionObserver
import ru.pelraro.logic.navigation.executor.ActivityContextExecutor
import ru.pelraro.mailbox.cmd.Schedulers
import ru.pelraro.util.BuildVariantHelper
import ru.pelraro.util.DarkThemeUtils
import ru.pelraro.util.DivKitSansDivTypefaceProvider
import ru.pelraro.utils.Locator

internal class BaseOmicronPromoDelegateImpl(
    private val activity: FragmentActivity,
    private val deviceConfiguration: DeviceConfiguration,
    private val analytics: MailAppAnalytics,
    private val closeAction: () -> Unit
) : BaseOmicronPromoDelegate {

    /**
     * Integers pushed to the DivKit layout as global variables; any value that applySizes does not
     * assign for the current device configuration stays 0.
     */
    private var containerHorizontalPadding = 0
    private var containerBottomPadding = 0
    private var containerBottomPaddingWithSecondary = 0
    private var imageHorizontalPadding = 0
    private var topBorderRadius = 0
    private var bottomBorderRadius = 0
    /**
     * Null until extractColors finds the matching variable in the plate, so getBackgroundColor can
     * return null, and always does on tablets, where extraction is skipped.
     */
    private var backgroundColor: Int? = null
    private var backgroundColorDark: Int? = null
    /**
     * Set at the start of buildPlateView and read by the action handler for analytics, so it holds
     * the id of the most recently built plate.
     */
    private var promoId = ""

    @SuppressLint("CheckResult")
    private fun applySizes(context: Context) {

        // Converts pixel width to dp: for example, 1080 px at density 3.0 gives 360 dp, which
        // counts as wide.
        fun isWideScreen(): Boolean {
            val metrics = context.resources.displayMetrics
            val dpX = metrics.widthPixels / metrics.density
            return dpX >= 360f
        }

        // Phone portrait leaves the image padding and bottom radius at 0, and phone horizontal
        // sets only the top radius, leaving all paddings and the bottom radius at 0.
        when (this.deviceConfiguration) {
            DeviceConfiguration.PHONE_PORTRAIT -> {
                // Portrait phones get 24 horizontal padding when at least 360dp wide, otherwise 16.
                containerHorizontalPadding = if (isWideScreen()) 24 else 16
                containerBottomPadding = 32
                containerBottomPaddingWithSecondary = 12
                topBorderRadius = 16
            }
            DeviceConfiguration.TABLET -> {
                containerHorizontalPadding = 90
                containerBottomPadding = 40
                containerBottomPaddingWithSecondary = 24
                imageHorizontalPadding = 90
                topBorderRadius = 24
                bottomBorderRadius = 24
            }
            DeviceConfiguration.PHONE_HORIZONTAL -> {
                topBorderRadius = 16
            }
        }
    }

    private fun createDivConfiguration(): DivConfiguration {
        // Plate images load through DivImageLoaderImpl, and visual error reporting is turned on
        // only outside release builds.
        val builder = DivConfiguration.Builder(DivImageLoaderImpl(activity))
        return builder.actionHandler(DivActionHandlerImpl()).supportHyphenation(true)
            .visualErrorsEnabled(!BuildVariantHelper.isReleaseBuild()).typefaceProvider(DivKitSansDivTypefaceProvider(activity)).build()
    }

    private fun bindVariables(divContext: Div2Context) {
        // Sizes are computed first because each Variable below is constructed from the field
        // values as they stand at that moment.
        applySizes(activity)
        // The names declared here are the ones the plate's expressions can reference, including
        // is_dark for theme-dependent styling.
        val variableController = divContext.div2Component.globalVariableController
        variableController.declare(
            Variable.IntegerVariable("container_horizontal_padding", containerHorizontalPadding),
            Variable.IntegerVariable("container_bottom_padding", containerBottomPadding),
            Variable.IntegerVariable("container_bottom_padding_with_secondary", containerBottomPaddingWithSecondary),
            Variable.IntegerVariable("image_horizontal_padding", imageHorizontalPadding),
            Variable.IntegerVariable("bottom_border_radius_variable", bottomBorderRadius),
            Variable.IntegerVariable("top_border_radius_variable", topBorderRadius),
            Variable.BooleanVariable("is_dark", isDarkTheme())
        )
    }

    private fun isDarkTheme(): Boolean {
        // An explicit app setting of dark or light wins; any other setting falls back to the
        // system theme.
        return when {
            DarkThemeUtils(activity).getDarkThemeSetting() == DarkThemeUtils.DarkThemeSetting.DARK -> true
            DarkThemeUtils(activity).getDarkThemeSetting() == DarkThemeUtils.DarkThemeSetting.LIGHT -> false
            else -> DarkThemeUtils.isSystemDarkTheme(activity)
        }
    }

    private fun extractColors(divData: DivData) {
        // Collects the plate's color variables; a plate without variables leaves both colors
        // unchanged.
        val colorVariables = ArrayList<DivVariable>()
        divData.variables?.let { inputVars ->
            inputVars.forEach { variable ->
                when (variable.value()) {
                    is ColorVariable -> {
                        colorVariables.add(variable)
                    }
                }
            }
        }
        colorVariables.forEach { variable ->
            val colorVar = variable.value() as ColorVariable
            // Only these two names are used and other color variables are ignored; if a name
            // repeats, the later entry overwrites the earlier one.
            if (colorVar.name == "background_color") {
                backgroundColor = colorVar.value
            } else if (colorVar.name == "background_color_dark") {
                backgroundColorDark = colorVar.value
            }
        }
    }

    override fun getBackgroundColor(): Int? {
        return if(isDarkTheme()) backgroundColorDark else backgroundColor
    }

    override fun buildPlateView(promo: Configuration.OmicronPromo, rootView: View): Div2View? {
        promoId = promo.id
        try {
            val inputJson = promo.json
            // Any failure while parsing or binding, such as a missing templates or plate key, is
            // caught below, reported with the promo id, and turns into a null result.
            val json = JSONObject(inputJson)
            val templatesJson = json.getJSONObject("templates")
            val jsonObjectDivData = json.getJSONObject("plate")
            // Templates are parsed into the environment first so that DivData.fromJson can resolve
            // the plate's references to them.
            val templateParsingEnvironment = DivParsingEnvironment(ParsingErrorLogger.ASSERT).also { it.parseTemplates(templatesJson) }
            val divConfiguration = createDivConfiguration()
            val div2Context = Div2Context(activity, divConfiguration)
            // Variables are declared on the context before the view is created and data is set, so
            // they exist when the plate is bound.
            bindVariables(div2Context)
            val div2View = Div2View(div2Context)
            val divData = DivData.fromJson(templateParsingEnvironment, jsonObjectDivData)
            div2View.setData(divData, DivDataTag(divData.logId))
            if (deviceConfiguration != DeviceConfiguration.TABLET) {
                extractColors(divData)
            }
            // Switches the bound plate to the state that the device configuration maps to.
            div2View.switchToState(deviceConfiguration.state)
            return div2View
        } catch (e: Exception) {
            // A null exception message is reported as the literal text "empty".
            analytics.invalidJsonOmicronPromoPlate(promoId, e.localizedMessage ?: "empty")
        }
        return null
    }

    override fun getCloseButtonColor(buttonDefinition: Configuration.CloseButtonDefinition): Int {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
        return if(isDarkTheme()) {
            Color.parseColor(buttonDefinition.darkColor)
        } else {
            Color.parseColor(buttonDefinition.lightColor)
        }
    }

    /**
     * Only actions with the log ids primary_goto and secondary_goto get custom handling. Every
     * action, including those two, is then passed on to the base handler, whose result is
     * returned.
     */
    inner class DivActionHandlerImpl : DivActionHandler() {
        @SuppressLint("CheckResult")
        private fun openUrl(url: String) {
            val navigator = Locator.from(activity).locate(Navigator::class.java)
            navigator.navigate(url).observe(Schedulers.mainThread(), PendingActionObserver(ActivityContextExecutor(activity)))
        }

        override fun handleAction(_action: DivAction, view: DivViewFacade): Boolean {
            if (_action.logId == "primary_goto" ||
                _action.logId == "secondary_goto") {
                val url = _action.url
                // The payload is serialized with a one-space indent for analytics, or becomes an
                // empty string when absent.
                val additionalData = _action.payload?.toString(1) ?: ""
                val navigationUri = url?.evaluate(view.expressionResolver)
                if (url != null && navigationUri != null) {
                    // Navigation goes to the url query parameter of the evaluated action URL, not
                    // to the action URL itself.
                    navigationUri.getQueryParameter("url")?.let {
                        analytics.onOmicronPromoDialogButtonClick(promoId, _action.logId, additionalData)
                        openUrl(it)
                        closeAction()
                    } ?: run {
                        analytics.invalidUrlFromOmicronPromoPlate(promoId)
                        closeAction()
                    }
                } else {
                    analytics.onCloseOmicronPromoDialog("from_btn", promoId, additionalData)
                    closeAction()
                }
            }
            return super.handleAction(_action, view)
        }
    }

}

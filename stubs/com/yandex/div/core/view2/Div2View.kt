// Stand-in for DivKit's Div2View (com.yandex.div.core.view2, not served): builds plain Android views
// from a div layout: containers, texts, images (through the configured image loader), separators,
// solid backgrounds, paddings, sizes and click actions.
package com.yandex.div.core.view2

import android.graphics.Color
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.yandex.div.DivDataTag
import com.yandex.div.core.Div2Context
import com.yandex.div.core.DivViewFacade
import com.yandex.div.core.images.CachedBitmap
import com.yandex.div.core.images.DivImageDownloadCallback
import com.yandex.div.json.expressions.ExpressionResolver
import com.yandex.div2.ColorVariable
import com.yandex.div2.DivAction
import com.yandex.div2.DivData
import org.json.JSONObject

class Div2View(private val divContext: Div2Context) : FrameLayout(divContext), DivViewFacade {

    private var divData: DivData? = null

    override val expressionResolver = ExpressionResolver { name ->
        divContext.div2Component.globalVariableController.variables[name]
            ?: divData?.variables?.map { it.value() }?.filterIsInstance<ColorVariable>()
                ?.firstOrNull { it.name == name }?.value
    }

    fun setData(data: DivData, tag: DivDataTag): Boolean {
        divData = data
        switchToState(data.states.first().stateId)
        return true
    }

    /** Shows the layout's state with this id, or its first state when it has none such. */
    fun switchToState(stateId: Long) {
        val data = divData ?: return
        val state = data.states.firstOrNull { it.stateId == stateId } ?: data.states.first()
        removeAllViews()
        addView(build(state.div))
    }

    private fun value(div: JSONObject, key: String): Any? =
        div.opt(key)?.let { if (it is String) expressionResolver.resolve(it) else it }

    private fun dp(value: Any?): Int = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, value.toString().toFloatOrNull() ?: 0f, resources.displayMetrics
    ).toInt()

    private fun build(div: JSONObject): View {
        // Only container, text and image get their own views here, and any other type becomes an
        // empty View. DivKit also renders types such as gallery, pager, tabs, grid and state.
        val view = when (div.getString("type")) {
            "container" -> buildContainer(div)
            "text" -> TextView(context).apply {
                text = value(div, "text")?.toString()
                value(div, "font_size")?.let { setTextSize(TypedValue.COMPLEX_UNIT_SP, it.toString().toFloat()) }
                value(div, "text_color")?.let { setTextColor(Color.parseColor(it.toString())) }
                divContext.divConfiguration.typefaceProvider?.let {
                    // Only "bold" picks getBold here, and every other weight gets getRegular.
                    // DivKit's provider also offers light and medium faces.
                    typeface = if (value(div, "font_weight") == "bold") it.getBold() else it.getRegular()
                }
            }
            "image" -> ImageView(context).apply {
                scaleType = ImageView.ScaleType.CENTER_INSIDE
                divContext.divConfiguration.imageLoader.loadImage(value(div, "image_url").toString(),
                    object : DivImageDownloadCallback() {
                        override fun onSuccess(cachedBitmap: CachedBitmap) = setImageBitmap(cachedBitmap.bitmap)
                    })
            }
            else -> View(context)
        }
        // Only the color of the first background entry is used here. DivKit layers every entry and
        // also draws gradient and image backgrounds.
        div.optJSONArray("background")?.optJSONObject(0)?.let { background ->
            value(background, "color")?.let { view.setBackgroundColor(Color.parseColor(it.toString())) }
        }
        div.optJSONObject("paddings")?.let {
            view.setPadding(dp(value(it, "left")), dp(value(it, "top")), dp(value(it, "right")), dp(value(it, "bottom")))
        }
        view.layoutParams = ViewGroup.LayoutParams(size(div.optJSONObject("width"), true), size(div.optJSONObject("height"), false))
        val actions = div.optJSONArray("actions")?.let { a -> (0 until a.length()).map { a.getJSONObject(it) } }
            ?: listOfNotNull(div.optJSONObject("action"))
        if (actions.isNotEmpty()) {
            view.setOnClickListener {
                actions.forEach { divContext.divConfiguration.actionHandler.handleAction(DivAction(it), this) }
            }
        }
        return view
    }

    private fun size(size: JSONObject?, isWidth: Boolean): Int = when (size?.optString("type")) {
        "fixed" -> dp(value(size, "value"))
        "wrap_content" -> ViewGroup.LayoutParams.WRAP_CONTENT
        "match_parent" -> ViewGroup.LayoutParams.MATCH_PARENT
        else -> if (isWidth) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT
    }

    private fun buildContainer(div: JSONObject): ViewGroup {
        val group = if (value(div, "orientation") == "overlap") FrameLayout(context) else LinearLayout(context).apply {
            orientation = if (value(div, "orientation") == "horizontal") LinearLayout.HORIZONTAL else LinearLayout.VERTICAL
        }
        div.optJSONArray("items")?.let { items ->
            (0 until items.length()).forEach { group.addView(build(items.getJSONObject(it))) }
        }
        return group
    }
}

// Stand-in for the myTarget ad SDK's ad server: reads the ad of a slot from <filesDir>/mytarget/<slot>.json
// and appends each recorded show and click to <filesDir>/mytarget/<slot>.log.
package com.my.target.common

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.my.target.nativeads.banners.NativePromoBanner
import com.my.target.nativeads.banners.NativePromoCard
import java.io.File
import org.json.JSONObject

object LocalAds {

    fun dir(context: Context) = File(context.filesDir, "mytarget")

    fun load(context: Context, slotId: Int): NativePromoBanner? {
        val file = File(dir(context), "$slotId.json")
        if (!file.isFile) return null
        val json = JSONObject(file.readText())
        val cards = json.optJSONArray("cards")
        return NativePromoBanner(
            json.optString("id", slotId.toString()),
            json.optString("title"),
            json.optString("description"),
            json.optString("cta"),
            json.optString("image").ifEmpty { null },
            json.optString("video").ifEmpty { null },
            json.optString("url").ifEmpty { null },
            json.optString("disclaimer").ifEmpty { null },
            json.optString("label").ifEmpty { null },
            (0 until (cards?.length() ?: 0)).map {
                val card = cards!!.getJSONObject(it)
                NativePromoCard(card.optString("title"), card.optString("description"), card.optString("cta"), card.optString("image").ifEmpty { null })
            }
        )
    }

    fun record(context: Context, slotId: Int, event: String) {
        dir(context).mkdirs()
        File(dir(context), "$slotId.log").appendText("$event\n")
    }

    fun click(context: Context, slotId: Int, url: String?) {
        record(context, slotId, "click")
        if (url != null) {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }
}

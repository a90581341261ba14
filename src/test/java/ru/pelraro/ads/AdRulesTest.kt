/*
 * Robolectric tests of the ad module's rules. They check the Moshi round trip of AdChoicesExtras,
 * how ProvidersInjector expands a provider list, and how FolderBanner filters its statistics and
 * walks its providers. They also check how AdExperimentHelper picks a layout and styles a
 * call-to-action TextView. ProvidersInjector.savedBannerQueue is a static slot that other code
 * reads too, so the provider test sets it before calling injectProviders.
 */
package ru.pelraro.ads

import android.graphics.Paint
import android.graphics.Typeface
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.pelraro.ads.model.AdProviderType.*
import ru.pelraro.ads.model.data.AdChoicesExtras
import ru.pelraro.ads.model.data.FolderBanner
import ru.pelraro.ads.model.data.ProvidersInjector
import ru.pelraro.ads.model.data.SavedBannerQueue
import ru.pelraro.ads.model.entity.AdProviderEntity
import ru.pelraro.ads.model.entity.AdStatisticEntity
import ru.pelraro.ads.model.entity.AdStatisticEntity.ActionType.CLICK
import ru.pelraro.ads.model.entity.AdStatisticEntity.ActionType.SHOWNONSCROLL
import ru.pelraro.ads.model.entity.FolderBannerSettingsEntity

@RunWith(RobolectricTestRunner::class)
class AdRulesTest {

    /**
     * Robolectric's application, the Context for the views, colors and drawables in the design
     * test.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun adChoicesAreReadFromJsonAndWrittenBack() {
        val adapter = Moshi.Builder().build().adapter(AdChoicesExtras::class.java)
        val json = """{"iconLink":null,"clickLink":"https://x/c","options":[{"name":"Hide","clickLink":null,"url":"https://x/h","shouldCloseAd":true}]}"""
        val extras = adapter.fromJson(json)!!
        assertEquals("Hide", extras.options[0].name)
        assertEquals("https://x/h", extras.options[0].url)
        // Reading, writing back and reading again must give an equal object, so equality has to
        // cover the nested options list as well as the top-level links.
        assertEquals(extras, adapter.fromJson(adapter.toJson(extras)))
        // A document that holds only an empty options list must be refused with JsonDataException,
        // not turned into an object with the other fields left empty.
        assertThrows(JsonDataException::class.java) { adapter.fromJson("""{"options":[]}""") }
    }

    @Test
    fun providersGetQueueEntriesAndMultiformatCopiesAndStopAtAnExpiredServer() {
        // The queue config's list names MY_TARGET, and the expected result below holds a MY_TARGET
        // entry whose source is BANNER_QUEUE, so the queue adds providers of the listed types.
        ProvidersInjector.savedBannerQueue = SavedBannerQueue(AdConfiguration.SavedBannerQueueConfig(true, 0, 0, 0, listOf("MY_TARGET")))
        val providers = listOf(AdProviderEntity(1, MY_TARGET_CAROUSEL, "c", "1"), AdProviderEntity(2, STUB, "stub", "2"),
            AdProviderEntity(3, RB_SERVER, "rb", "3"))
        // Each result is paired with the name of its source, so one assertion checks both order
        // and origin.
        val types = ProvidersInjector.injectProviders(providers).map { it.type to it.sourceType.name }
        // Worked case: three config providers become five entries. The carousel keeps its place, a
        // MY_TARGET_MULTIFORMAT copy follows it, the queued MY_TARGET comes next, then STUB and
        // RB_SERVER in their original order.
        assertEquals(listOf(MY_TARGET_CAROUSEL to "CONFIG", MY_TARGET_MULTIFORMAT to "CONFIG", MY_TARGET to "BANNER_QUEUE",
            STUB to "CONFIG", RB_SERVER to "CONFIG"), types)

        // Four entries: a plain click, a click with 9 as its second argument, a click already
        // sent, and a shown-on-scroll entry with 1.
        val statistic = listOf(AdStatisticEntity(CLICK), AdStatisticEntity(CLICK, 9), AdStatisticEntity(CLICK, isSent = true),
            AdStatisticEntity(SHOWNONSCROLL, 1))
        val banner = FolderBanner("s", providers, statistic, FolderBannerSettingsEntity(), null, null, 0, isExpired = true)
        // Only the unsent click with the default second argument passes getClickStatistic, so both
        // the isSent flag and the entry with 9 exclude an entry.
        assertEquals(listOf(AdStatisticEntity(CLICK)), banner.getClickStatistic())
        assertEquals(1, banner.getShownOnScrollStatistic().size)
        // The shown-on-scroll list holds one entry at the start and none after two switches, so
        // what it returns depends on the current provider.
        assertTrue(banner.switchToNextProvider() && banner.switchToNextProvider())
        assertTrue(banner.getShownOnScrollStatistic().isEmpty())
        // With isExpired set, the walk ends after three switches, and the fourth reports false.
        assertTrue(banner.switchToNextProvider())
        assertFalse(banner.switchToNextProvider())
    }

    @Test
    fun experimentHelperAppliesLayoutColorsAndFont() {
        // A positional design config; only multiformatImageLeft and ctaFontConfig are varied
        // below, by name through copy.
        val design = AdConfiguration.DesignConfig(true, false, false, false, true, 0, true, false, false, 100, false,
            AdConfiguration.CtaFontConfig(14, false, false, false))
        // With multiformatImageLeft set, a request for R.layout.i yields R.layout.j; without it
        // the requested layout comes back unchanged, for both i and j.
        assertEquals(R.layout.j, AdExperimentHelper.getLayoutRes(design.copy(multiformatImageLeft = true), R.layout.i))
        assertEquals(R.layout.i, AdExperimentHelper.getLayoutRes(design, R.layout.i))
        assertEquals(R.layout.j, AdExperimentHelper.getLayoutRes(design, R.layout.j))

        // The container is given a background before styling, and applyBannerDesign is then
        // expected to set the cta text color to R.color.e.
        val container = LinearLayout(app).apply { background = ContextCompat.getDrawable(app, R.color.a) }
        val cta = TextView(app)
        AdExperimentHelper.applyBannerDesign(design, null, container, cta)
        assertEquals(ContextCompat.getColor(app, R.color.e), cta.currentTextColor)

        // Size 20 with all three flags on gives a bold-italic typeface and sets the underline
        // paint flag.
        AdExperimentHelper.applyCtaFont(design.copy(ctaFontConfig = AdConfiguration.CtaFontConfig(20, true, true, true)), cta)
        assertEquals(Typeface.BOLD_ITALIC, cta.typeface.style)
        assertEquals(Paint.UNDERLINE_TEXT_FLAG, cta.paintFlags and Paint.UNDERLINE_TEXT_FLAG)
        // Applying the default font config to the same view must undo both: the style goes back to
        // NORMAL and the underline bit is cleared rather than left over from the last call.
        AdExperimentHelper.applyCtaFont(design, cta)
        assertEquals(Typeface.NORMAL, cta.typeface.style)
        assertEquals(0, cta.paintFlags and Paint.UNDERLINE_TEXT_FLAG)
        // The size is applied in scaled pixels, so the expected pixel size is 14 times
        // scaledDensity.
        assertEquals(14f * app.resources.displayMetrics.scaledDensity, cta.textSize)
    }
}

/*
 * End-to-end Robolectric tests of folder ad banners. Ad JSON is written per slot under
 * filesDir/mytarget, and BannersAdapter loads the ad for a FolderBanner's current provider,
 * creates the holder for that provider type and binds it. AdAnalytics and the listeners are
 * dynamic proxies that append each call to one events list, so the assertions compare the exact
 * order of analytics and action calls. Shows and clicks are also checked through a per-slot .log
 * file. The adapter's configuration comes from CONFIG, parsed as a remote configuration.
 */
package ru.pelraro.ads

import android.app.Activity
import android.graphics.Bitmap
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import java.io.File
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.pelraro.ads.model.AdProviderType
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.config.dto.ConfigurationType
import ru.pelraro.config.dto.DTORawConfiguration
import ru.pelraro.ads.model.AdProviderType.*
import ru.pelraro.ads.model.data.FolderBanner
import ru.pelraro.ads.model.entity.AdProviderEntity
import ru.pelraro.ads.model.entity.FolderBannerSettingsEntity
import ru.pelraro.ads.ui.folder.BannerActionListener
import ru.pelraro.ads.ui.folder.BannersAdapter
import ru.pelraro.ads.ui.folder.OnBannerVisibleListener
import ru.pelraro.ads.ui.folder.holders.FolderBannerHolder
import ru.pelraro.ads.ui.folder.mytarget.InteractedMyTargetAd
import ru.pelraro.ads.ui.folder.mytarget.carousel.MyTargetCarouselHolder
import ru.pelraro.ads.ui.folder.mytarget.multiformat.MyTargetMultiformatHolder
import ru.pelraro.ads.ui.folder.mytarget.small.MyTargetBannerHolder
import ru.pelraro.ads.ui.folder.mytarget.video.MyTargetVideoHolder
import ru.pelraro.ads.ui.folder.mytarget.web.MyTargetBannerWebHolder
import ru.pelraro.ads.ui.folder.mytarget.web.MyTargetWebBannerBinder

@RunWith(RobolectricTestRunner::class)
class FolderAdsTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * One ordered log shared by every recorder proxy; FolderBanner arguments are left out so that
     * entries compare as plain strings.
     */
    private val events = mutableListOf<String>()
    private val analytics = recorder<AdAnalytics>()
    private val actions = recorder<BannerActionListener>()
    /**
     * CONFIG is parsed as REMOTE; its design block turns on the close button and the multiformat
     * button and sets the cta font size to 14.
     */
    private val config = ConfigurationRepository(app).load(DTORawConfiguration(CONFIG), ConfigurationType.REMOTE)
    private val adapter = BannersAdapter(app, AdConfigurationImpl(config), analytics, actions)
    private lateinit var image: String

    /**
     * Proxy handler: it records the method name, with its remaining arguments as "(a,b)" if the
     * call had any, then returns null, so it fits only methods that return void or an object.
     */
    private inline fun <reified T> recorder(): T = Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, args ->
        events += m.name + (args?.filter { it !is FolderBanner }?.joinToString(",", "(", ")") ?: "")
        null
    } as T

    @Before
    fun setUp() {
        // A real 4×4 PNG in filesDir, so that ads given this path point at a file that decodes.
        image = File(app.filesDir, "ad.png").apply {
            outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }.path
    }

    /**
     * Writes the ad for a slot to filesDir/mytarget/<slot>.json, creating the directory first.
     * extra is spliced in just before the closing brace, so it must start with a comma, e.g.
     * ,"image":"...".
     */
    private fun ad(slot: Int, extra: String = "") = File(app.filesDir, "mytarget/$slot.json").apply { parentFile!!.mkdirs() }
        .writeText("""{"id":"ad$slot","title":"Title $slot","description":"Text","cta":"Open","url":"https://ads.test/$slot","label":"Ad"$extra}""")

    /**
     * Builds one provider per pair, with the list index as id and the slot as placement id, so
     * MY_TARGET to 1 is served from mytarget/1.json. The trailing 3 is the first number in the
     * sendBannerShown and sendBannerClicked entries.
     */
    private fun banner(vararg providers: Pair<AdProviderType, Int>) = FolderBanner(
        "inbox", providers.mapIndexed { i, (type, slot) -> AdProviderEntity(i.toLong(), type, type.name, slot.toString()) },
        emptyList(), FolderBannerSettingsEntity(), null, null, 3)

    /**
     * The result is read right after load returns, so load must finish synchronously here; null
     * means no provider produced an ad.
     */
    private fun load(banner: FolderBanner): InteractedMyTargetAd? {
        var result: InteractedMyTargetAd? = null
        adapter.load(banner) { result = it }
        return result
    }

    /** Loads the banner's ad and binds it into a holder made for the provider that had one. */
    private fun show(banner: FolderBanner): FolderBannerHolder {
        val ad = load(banner)!!
        // Fresh recorder proxies serve as the bind's two listeners, so their calls land in events
        // too.
        return adapter.createHolder(FrameLayout(app), banner.currentProvider.type).also { adapter.bind(it, ad, recorder(), recorder()) }
    }

    private fun text(holder: FolderBannerHolder, id: Int) = holder.itemView.findViewById<TextView>(id).text.toString()

    @Test
    fun eachFormatIsBoundWithTheStandInAdAndAClickIsRecorded() {
        // Slot 1 has an image; the same file serves the small holder and the multiformat holder
        // below.
        ad(1, ""","image":"$image"""")
        val small = show(banner(MY_TARGET to 1)) as MyTargetBannerHolder
        assertEquals("Title 1", text(small, R.id.nativeads_title))
        small.ctaView.performClick()
        // The CTA click starts an activity for the ad's url; Robolectric records the intent
        // instead of launching it.
        assertEquals("https://ads.test/1", shadowOf(app).nextStartedActivity.dataString)
        // Loaded entries carry varying arguments, so only their name is compared. Shown and
        // clicked entries are compared whole, and the click's trackEvent comes before
        // sendBannerClicked.
        assertEquals(listOf("sendBannerLoaded", "sendBannerShown(3,0,banner,1,native_banner)", "trackEvent(Click,{})",
            "sendBannerClicked(3,0,banner,1,native_banner,CONFIG)"), events.map { if (it.startsWith("sendBannerLoaded")) "sendBannerLoaded" else it })
        // The per-slot log gets one line for the show, then one for the click.
        assertEquals("show\nclick\n", File(app.filesDir, "mytarget/1.log").readText())

        val multiformat = show(banner(MY_TARGET_MULTIFORMAT to 1)) as MyTargetMultiformatHolder
        assertEquals("Open", multiformat.callToAction.text)

        // A carousel ad with a disclaimer and two cards, one of them without an image; both cards
        // become carousel items, and each gets a child in the scroll-state row.
        ad(2, ""","image":"$image","disclaimer":"Licence 1","cards":[{"title":"A","image":"$image"},{"title":"B"}]""")
        val carousel = show(banner(MY_TARGET_CAROUSEL to 2)) as MyTargetCarouselHolder
        assertEquals(2, carousel.itemView.findViewById<View>(R.id.carousel).let { (it as androidx.recyclerview.widget.RecyclerView).adapter!!.itemCount })
        assertEquals(2, carousel.itemView.findViewById<android.view.ViewGroup>(R.id.ad_scroll_state).childCount)
        assertEquals("Licence 1", text(carousel, R.id.disclaimer))
    }

    @Test
    fun aCarouselAdWithNoCardsIsBoundWithNoScrollState() {
        // An ad with no cards still binds its title, and the scroll-state row stays empty.
        ad(9, ""","image":"$image"""")
        val carousel = show(banner(MY_TARGET_CAROUSEL to 9)) as MyTargetCarouselHolder
        assertEquals("Title 9", text(carousel, R.id.nativeads_title))
        assertEquals(0, carousel.itemView.findViewById<android.view.ViewGroup>(R.id.ad_scroll_state).childCount)
    }

    @Test
    fun aProviderWithNoAdOrARejectedAdPassesToTheNext() {
        // Slot 2 has an ad with no image, slot 3 has one with an image, and slot 1 has no file at
        // all.
        ad(2)
        ad(3, ""","image":"$image"""")
        val banner = banner(MY_TARGET_VIDEO to 1, MY_TARGET_MULTIFORMAT to 2, MY_TARGET_MULTIFORMAT to 3)
        // The video provider on slot 1 finds no file, the multiformat provider on slot 2 passes
        // over ad2, and slot 3 serves ad3.
        assertEquals("ad3", load(banner)!!.getAdId())
        // the video provider is followed by its multiformat copy
        assertEquals(3, banner.currentProviderIndex)
        // When no provider yields an ad (slot 7 has no file, and slot 2's ad has neither image nor
        // video), load ends with null.
        assertNull(load(banner(MY_TARGET to 7, MY_TARGET_VIDEO to 2)))
    }

    @Test
    fun theVideoAdReportsItsEvents() {
        // A video ad needs both an image and a video path here.
        ad(4, ""","image":"$image","video":"/clip.mp4"""")
        val banner = banner(MY_TARGET_VIDEO to 4)
        val holder = show(banner) as MyTargetVideoHolder
        holder.getCtaButton().performClick()
        val id = banner.getBannerId()
        // Each adMt entry is cut at its first ",0.", which drops a varying decimal argument and
        // everything after it; that is why the loaded entry ends after its false argument.
        assertEquals(listOf("adMtVideoLoaded($id,ad4,4,false", "adMtVideoShown($id,ad4,4)", "adMtVideoClicked($id,ad4,4)"),
            events.filter { it.startsWith("adMt") }.map { it.substringBefore(",0.") })
        // The close button follows show_close from CONFIG.
        assertEquals(View.VISIBLE, holder.getCloseButton().visibility)
        // The media height is 120 dp converted with the display density and truncated to an int.
        assertEquals(holder.mediaView.layoutParams.height, (120 * app.resources.displayMetrics.density).toInt())
    }

    @Test
    fun theWebBannerLoadsShowsAndCountsClicksOrReportsNoAd() {
        val loaded = mutableListOf<String>()
        val listener = object : OnAdLoadCompleteListener {
            override fun onAdLoaded(banner: FolderBanner) { loaded += "loaded" }
            override fun onAdReady(banner: FolderBanner) { loaded += "ready" }
        }
        // Only slot 5 has an ad; the binder for slot 6 must report that there is none.
        ad(5)
        // The ad's listener holds its binder weakly: the test keeps the binders alive as the list does.
        val binders = listOf(5, 6).map { slot ->
            MyTargetWebBannerBinder(app, banner(MY_TARGET_WEB to slot), analytics, recorder<OnBannerVisibleListener>(), listener)
        }
        // Each binder is bound to its own web holder before it starts loading.
        val holders = binders.map { binder ->
            (adapter.createHolder(FrameLayout(app), MY_TARGET_WEB) as MyTargetBannerWebHolder).also {
                binder.bindHolder(it)
                binder.startLoading()
            }
        }
        // Placing the first holder in a running activity's content is what is followed by
        // onBannerVisible and the shown report in events.
        Robolectric.buildActivity(Activity::class.java).setup().get().setContentView(holders[0].itemView)
        (holders[0].itemView as FrameLayout).getChildAt(2).performClick()
        // Only the slot 5 binder reaches the completion listener, first onAdLoaded and then
        // onAdReady.
        assertEquals(listOf("loaded", "ready"), loaded)
        // Entries other than shown and clicked are cut at their first comma, keeping the name and
        // first argument; slot 6 appears as sendBannerLoadFailed with "no ad".
        assertEquals(listOf("trackEvent(Loaded", "sendBannerLoaded(3", "sendBannerLoadFailed(no ad", "onBannerVisible()",
            "sendBannerShown(3,0,myTargetWeb,5,web_banner)", "trackEvent(Click", "sendBannerClicked(3,0,myTargetWeb,5,web_banner,CONFIG)"),
            events.map { if (it.startsWith("sendBannerS") || it.startsWith("sendBannerC")) it else it.substringBefore(",") })
        assertEquals("show\nclick\n", File(app.filesDir, "mytarget/5.log").readText())
        assertEquals("https://ads.test/5", shadowOf(app).nextStartedActivity.dataString)
        // Keeps the binder list reachable until here, so the weakly held binders are not collected
        // while events still arrive.
        java.lang.ref.Reference.reachabilityFence(binders)
    }

    companion object {
        /**
         * A small remote configuration: the consent manager is never shown, cache clearing is off,
         * and banners are large, with the close button, the multiformat button and a cta font size
         * of 14.
         */
        const val CONFIG = """{"config":{"ad_config":{"consent_manager":{"show_strategy":"NEVER"},"mt_cache_clear_strategy":"NONE",
            "design":{"banners_size":"LARGE","show_close":true,"button_for_mt_multiformat_enabled":true,"cta_font":{"size":14}}}}}"""
    }
}

package ru.pelraro.config

import android.content.Context
import android.net.Uri
import android.util.Pair
import com.squareup.moshi.Moshi
import ru.pelraro.config.dto.ConfigurationType
import ru.pelraro.config.dto.DTORawConfiguration
import ru.pelraro.mailapp.AnalyticsSender
import ru.pelraro.mailapp.DTOConfiguration
import ru.pelraro.network.service.NetworkService
import ru.pelraro.utils.Locator
import ru.pelraro.utils.TimeUtils

/** Holds the app's Configuration, built from the configuration JSON; the default one ships in the assets. */
class ConfigurationRepository(private val context: Context) {

    @Volatile
    private var configuration: Configuration? = null

    fun getConfiguration(): Configuration = configuration
        ?: load(DTORawConfiguration(context.assets.open(DEFAULT_CONFIGURATION).reader().use { it.readText() }), ConfigurationType.DEFAULT)

    /** Loads the configuration that the mail server hands out; the one in use stays when the server can't be reached. */
    fun loadFromServer() {
        runCatching { NetworkService(context).openConnection(Uri.parse("/config")).inputStream.reader().use { it.readText() } }
            .onSuccess { load(DTORawConfiguration(it), ConfigurationType.REMOTE) }
    }

    fun load(raw: DTORawConfiguration, type: ConfigurationType): Configuration {
        @Suppress("UNCHECKED_CAST")
        val json = Moshi.Builder().build().adapter(Any::class.java).fromJson(raw.json) as Map<String, Any?>
        val loaded = MailAppConfiguration(
            DTOConfiguration(json), listOf(Pair(type, raw)), object : StorageProvider {}, TimeUtils.Time(),
            object : AnalyticsSender {}, object : RustoreInfoProvider {}
        )
        // Once the served configuration is in use, a default load that ends later (the main thread's first
        // getConfiguration() racing the start-up thread's loadFromServer()) does not replace it.
        return synchronized(this) {
            configuration?.takeIf { type == ConfigurationType.DEFAULT && it.getConfigurationPairs().last().first == ConfigurationType.REMOTE }
                ?: TestingOverrideConfigurationWrapper(loaded, context).also { configuration = it }
        }
    }

    companion object {
        const val DEFAULT_CONFIGURATION = "configuration.json"

        @JvmStatic
        fun from(context: Context?): ConfigurationRepository = Locator.from(context).locate(ConfigurationRepository::class.java)
    }
}

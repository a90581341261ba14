/*
 * Keeps per-promo display state in private shared preferences, under keys formed from the promo id
 * plus a suffix: a registration marker, the next show time in epoch milliseconds, a period in days
 * and a priority. A pick first registers or refreshes the given promos, then chooses among those
 * whose show time has arrived. markShown pushes that time forward by the stored period, and
 * syncPromos prunes keys of promos that are no longer configured.
 */
package ru.pelraro.ui.promosheet.omicronpromo

import android.content.Context
import android.content.SharedPreferences
import java.util.Date
import ru.pelraro.config.Configuration

class OmicronPromoPreferenceStorage(context: Context) {

    private val prefs: SharedPreferences = context.getSharedPreferences("omicron_promo_storage", Context.MODE_PRIVATE)

    fun pickPromoToShowToday(promos: List<Configuration.OmicronPromo>): Configuration.OmicronPromo? {
        savePromoParams(promos)

        // A promo is eligible when its show time is at or before now. Among eligible promos the
        // highest priority wins, and because the sort is stable, the earlier promo in the input
        // list wins a tie. For example, A (priority 1, due) and B (priority 5, due tomorrow) yield
        // A. When no promo is eligible, the result is null.
        return promos.filter { promo ->
            val showTime = getLong(promo.id + "_show_date")
            (showTime <= Date().time)
        }.takeIf { it.isNotEmpty() }?.sortedByDescending { it.showParams.priority }?.first()
    }

    fun syncPromos(promos: List<Configuration.OmicronPromo>) {
        val promoIdsList = promos.map { it.id }
        val allPromosInPrefs = prefs.all
        val promoIdPrefs = allPromosInPrefs.filter { it.key.contains("_id_pref") }

        // Only counts are compared, so pruning runs only when the number of stored markers differs
        // from the number of configured promos.
        if (promoIdPrefs.size != promos.size) {
            removeStaleEntries(allPromosInPrefs, promoIdsList)
        }
    }

    fun markShown(promoId: String) {
        val period = getInt(promoId + "_period")
        extendShowDate(promoId, period)
    }

    /**
     * Missing keys read as 0, so an unknown promo has a zero period and a show time at the epoch,
     * which is always due.
     */
    fun getInt(key: String) = prefs.getInt(key, 0)

    fun getLong(key: String) = prefs.getLong(key, 0L)

    private fun extendShowDate(promoId: String, period: Int) {
        val date = promoId + "_show_date"
        val showDate = getLong(date)
        // Counts from the stored show date, or from now once that date has passed: with period 7,
        // 604_800_000 ms are added. The Long literal keeps the multiplication from overflowing Int.
        val baseDate = if (period > 0) maxOf(showDate, Date().time) else showDate
        val newDate = baseDate + period * 86_400_000L // 24 * 60 * 60 * 1000
        putLong(date, newDate)
    }

    fun putInt(key: String, value: Int) {
        prefs.edit().putInt(key, value).apply()
    }

    fun putLong(key: String, value: Long) {
        prefs.edit().putLong(key, value).apply()
    }

    fun putString(key: String, value: String) {
        prefs.edit().putString(key, value).apply()
    }

    /**
     * Registers new promos and updates period and priority of already known ones.
     */
    fun savePromoParams(promos: List<Configuration.OmicronPromo>) {
        promos.forEach { promo ->
            val id = promo.id
            val periodKey = id + "_period"
            val priorityKey = id + "_priority"
            val promoInPrefs = id + "_id_pref"

            if (prefs.all.containsKey(promoInPrefs)) {
                val needToUpdatePeriod = getInt(periodKey) != promo.showParams.period
                if (needToUpdatePeriod) {
                    putInt(periodKey, promo.showParams.period)
                }
                val needToUpdatePriority = getInt(priorityKey) != promo.showParams.priority
                if (needToUpdatePriority) {
                    putInt(priorityKey, promo.showParams.priority)
                }
                return@forEach
            }

            // A newly seen promo gets a show time of now, so it is eligible in the same pick.
            // Known promos keep their show time and only refresh period and priority.
            val showDateKey = id + "_show_date"
            putString(promoInPrefs, promo.id)
            putLong(showDateKey, Date().time)
            putInt(periodKey, promo.showParams.period)
            putInt(priorityKey, promo.showParams.priority)
        }
    }

    private fun removeStaleEntries(
        allPromosInPrefs: Map<String, *>,
        promoIdsList: List<String>,
    ) {
        // Keeps the keys of current promos, an id followed by one of the key suffixes.
        val promoKeysToRemove = allPromosInPrefs.filter { promoKey ->
            promoIdsList.none { actualId ->
                promoKey.key.removePrefix(actualId) in KEY_SUFFIXES
            }
        }
        // For example, with id "abc" the key "abc_period" is kept. Keys of ids absent from the
        // list, and keys with any other suffix, are removed.
        promoKeysToRemove.forEach { (key, _) ->
            prefs.edit().remove(key).apply()
        }
    }

    companion object {
        private val KEY_SUFFIXES = listOf("_id_pref", "_show_date", "_period", "_priority")
    }
}

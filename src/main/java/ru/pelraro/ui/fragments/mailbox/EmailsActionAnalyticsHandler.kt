/*
 * Attaches date statistics for the affected mail to analytics events sent from mail lists and the
 * message view. Each track method gathers epoch-millisecond timestamps, either from list items
 * through collectItemDates or from a header and content pair through buildContentDates. It then
 * launches a coroutine on the injected scope and dispatcher, which hands buildDateInfo's result to
 * the matching MailAppAnalytics call. buildDateInfo sorts the timestamps newest first, counts them
 * per day of age up to 13 and groups older ones under "14>", and formatDateRange renders the
 * newest and oldest day. The only shared state is one SimpleDateFormat, which is locked while
 * formatting because launched coroutines may reach it at the same time.
 */
package ru.pelraro.ui.fragments.mailbox

import androidx.annotation.VisibleForTesting
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ru.pelraro.analytics.MailAppAnalytics
import ru.pelraro.data.entities.MailMessageContent
import ru.pelraro.data.entities.MailThread
import ru.pelraro.data.entities.MetaThread
import ru.pelraro.dependencies.DefaultDispatcher
import ru.pelraro.logic.content.MailItem
import ru.pelraro.logic.content.MailListItem
import ru.pelraro.logic.folders.interactor.MailListDateInfo
import ru.pelraro.logic.header.HeaderInfo
import ru.pelraro.utils.setToStartOfDay

/**
 * Has no state besides the formatter, so one instance can serve every screen it is injected into.
 * Each track call returns at once, and the analytics call happens later on the dispatcher.
 */
class EmailsActionAnalyticsHandler @Inject constructor(
    private val analytics: MailAppAnalytics,
    private val scope: CoroutineScope,
    @DefaultDispatcher private val dispatcher: CoroutineDispatcher
) {
    /**
     * Formats in the device's default time zone, and Locale.ROOT keeps digits and separators the
     * same on every device. SimpleDateFormat keeps mutable state while formatting, which is why
     * formatDateRange holds a lock on it.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ROOT)

    /**
     * Null entries and entries of other types are dropped, as are non-positive results, so the
     * returned list can be shorter than the input or empty. The first matching when branch wins. A
     * MetaThread date is multiplied by 1000, so a value of 1_700_000_000 becomes
     * 1_700_000_000_000. A MailThread's deliveryDate is used as it is.
     */
    private fun collectItemDates(selectedItems: List<MailListItem<*>?>): List<Long> =
        selectedItems.filterNotNull().mapNotNull { item ->
            when (item) {
                is MetaThread -> item.date * 1000L
                is MailThread -> item.deliveryDate
                is MailItem<*> -> item.date?.time
                else -> null
            }
        }.filter { it > 0 }

    /**
     * Header time wins unless it is null or 0, and then the content millis are used. For example,
     * a header time of 0 with content millis of 1500 gives [1500], while a null header with null
     * content gives an empty list, for which buildDateInfo returns a default MailListDateInfo.
     */
    private fun buildContentDates(headerInfo: HeaderInfo?, contentDate: Long?): List<Long> {
        val time = headerInfo?.time?.takeIf { it != 0L } ?: contentDate
        return time?.let { listOf(it) } ?: emptyList()
    }

    /**
     * The selected list is read inside the coroutine, after this method has returned.
     * selectedItemsCount is passed on as given, so it can differ from the number of dated items.
     */
    fun trackCommonListMoveToBinSelectedItems(
        selectedItemsCount: Int,
        metaThreadFolder: String,
        evaluatedSelectedItemsCount: String,
        type: String,
        selectedItems: List<MailListItem<*>>
    ) {
        scope.launch(dispatcher) {
            val dates = collectItemDates(selectedItems)
            analytics.onCommonListMoveToBinSelectedItems(
                selectedItemsCount,
                metaThreadFolder,
                evaluatedSelectedItemsCount,
                type,
                buildDateInfo(dates)
            )
        }
    }

    /**
     * Dates are taken from headerInfo and messageContent on the calling thread before launching.
     * hasAttachments is only evaluated later, inside the coroutine.
     */
    fun trackMessageShowed(
        launchFromPush: Boolean,
        currentHeaderRead: Boolean,
        trustedUrlName: String,
        currentMailId: String,
        currentAccount: String,
        mailFolderCategory: String,
        mailCategory: String,
        currentMessageCategory: String,
        isAmp: Boolean,
        folderId: Long,
        coloredLabelsAsString: String,
        headerInfo: HeaderInfo,
        messageContent: MailMessageContent?
    ) {
        val dates = buildContentDates(headerInfo, messageContent?.millis)
        scope.launch(dispatcher) {
            analytics.onMessageShowed(
                launchFromPush,
                currentHeaderRead,
                trustedUrlName,
                currentMailId,
                currentAccount,
                mailFolderCategory,
                mailCategory,
                currentMessageCategory,
                isAmp,
                folderId,
                coloredLabelsAsString,
                buildDateInfo(dates),
                headerInfo.hasAttachments()
            )
        }
    }

    /**
     * The single item is wrapped in a list so the list helper can be reused. A null item yields no
     * dates and so a default MailListDateInfo.
     */
    fun trackQuickActionArchive(isThreadsEnabled: Boolean, metaThreadFolder: String, mailItem: MailItem<*>?) {
        scope.launch(dispatcher) {
            val dates = collectItemDates(listOf(mailItem))
            analytics.quickActionArchive(isThreadsEnabled, metaThreadFolder, buildDateInfo(dates))
        }
    }

    fun trackQuickActionDeleteThread(isThreadsEnabled: Boolean, metaThreadFolder: String, mailItem: MailItem<*>?) {
        scope.launch(dispatcher) {
            val dates = collectItemDates(listOf(mailItem))
            analytics.quickActionDeleteThread(isThreadsEnabled, metaThreadFolder, buildDateInfo(dates))
        }
    }

    fun trackQuickActionMarkNoSpamThread(isThreadsEnabled: Boolean, metaThreadFolder: String, mailItem: MailItem<*>?) {
        scope.launch(dispatcher) {
            val dates = collectItemDates(listOf(mailItem))
            analytics.quickActionMarkNoSpamThread(isThreadsEnabled, metaThreadFolder, buildDateInfo(dates))
        }
    }

    fun trackQuickActionMarkSpamThread(isThreadsEnabled: Boolean, metaThreadFolder: String, mailItem: MailItem<*>?) {
        scope.launch(dispatcher) {
            val dates = collectItemDates(listOf(mailItem))
            analytics.quickActionMarkSpamThread(isThreadsEnabled, metaThreadFolder, buildDateInfo(dates))
        }
    }

    /**
     * Unlike the other quick actions, the item here is non-null, but it still goes through the
     * same filtering and can still produce no dates.
     */
    fun trackQuickActionMarkThread(isThreadsEnabled: Boolean, isMetaThreadFolder: String, nameForLogger: String, mailItem: MailItem<*>) {
        scope.launch(dispatcher) {
            val dates = collectItemDates(listOf(mailItem))
            analytics.quickActionMarkThread(isThreadsEnabled, isMetaThreadFolder, nameForLogger, buildDateInfo(dates))
        }
    }

    fun trackQuickActionMoveThread(isThreadsEnabled: Boolean, metaThreadFolder: String, mailItem: MailItem<*>?) {
        scope.launch(dispatcher) {
            val dates = collectItemDates(listOf(mailItem))
            analytics.quickActionMoveThread(isThreadsEnabled, metaThreadFolder, buildDateInfo(dates))
        }
    }

    fun trackQuickActionMoveToBinThread(isThreadsEnabled: Boolean, metaThreadFolder: String, type: String, mailItem: MailItem<*>?) {
        scope.launch(dispatcher) {
            val dates = collectItemDates(listOf(mailItem))
            analytics.quickActionMoveToBinThread(isThreadsEnabled, metaThreadFolder, type, buildDateInfo(dates))
        }
    }

    /**
     * Same flow as the other multi-selection methods: collect dates on the dispatcher, then report
     * them with the caller's count and evaluation string.
     */
    fun trackArchiveSelectedMailsMessageList(
        selectedItemsCount: Int,
        metaThreadFolder: String,
        evaluate: String,
        selectedItems: List<MailListItem<*>>
    ) {
        scope.launch(dispatcher) {
            val dates = collectItemDates(selectedItems)
            analytics.archiveSelectedMailsMessageList(selectedItemsCount, metaThreadFolder, evaluate, buildDateInfo(dates))
        }
    }

    /**
     * Counts the items by their age in days (up to 14 days, older ones go to the "14>" bucket)
     * relative to the end of the current day.
     */
    @VisibleForTesting
    fun buildDateInfo(items: List<Long>): MailListDateInfo {
        // An empty list returns the default info without reading the clock.
        if (items.isEmpty()) return MailListDateInfo()
        // The calendar is moved to one second before the start of tomorrow, so ages count from the
        // end of today and every moment of the same local day falls into bucket "0".
        val endCalendar = Calendar.getInstance().apply {
            add(Calendar.DAY_OF_MONTH, 1)
            setToStartOfDay(this)
            add(Calendar.SECOND, -1)
        }
        val endTime = endCalendar.timeInMillis
        // Newest first makes ages rise along the list, so the first item that is 14 or more days
        // old ends the loop, and every later item is at least as old.
        val sorted = items.sortedDescending()
        val buckets = mutableMapOf<String, Int>()
        var inRange = true
        var index = 0
        while (index < sorted.size && inRange) {
            val time = endTime - sorted[index]
            // Timestamps after endTime get age 0 instead of a negative value. toDays rounds down:
            // an item from yesterday at 10:00 is about 1 day 14 hours before endTime and lands in
            // bucket "1".
            val days = if (time < 0) 0L else TimeUnit.MILLISECONDS.toDays(time)
            if (days < 14) {
                // mutableMapOf keeps insertion order, and keys are inserted as ages rise, so the
                // keys string lists days in ascending order.
                buckets[days.toString()] = (buckets[days.toString()] ?: 0) + 1
                index++
            } else {
                inRange = false
            }
        }
        // Everything from index onward is older than 13 days and is counted in one step.
        if (index < sorted.size) {
            buckets["14>"] = sorted.size - index
        }
        // The full sorted list is passed, so the range runs from the newest to the oldest item,
        // including those in "14>".
        val bounds = formatDateRange(sorted)
        val daysKeys = buckets.keys.toList()
        // The lookup cannot miss because each key comes from the map. For ages 0, 0, 2 and 20, the
        // keys are "0,2,14>" and the distribution is "2,1,1".
        val distribution = daysKeys.map { buckets[it].toString() }
        return MailListDateInfo(
            bounds,
            daysKeys.joinToString(","),
            distribution.joinToString(",")
        )
    }

    @VisibleForTesting
    fun formatDateRange(sorted: List<Long>): String {
        if (sorted.isEmpty())
            return ""
        val firstDate = sorted.first()
        val lastDate = sorted.last()
        // Both dates are formatted under one lock, so another coroutine cannot use the formatter
        // in between.
        val (startStr, endStr) = synchronized(dateFormat) {
            dateFormat.format(Date(firstDate)) to dateFormat.format(Date(lastDate))
        }
        // When all items fall on one local day, only that day is written and no comma is added.
        return if (startStr == endStr) startStr else "$startStr,$endStr"
    }

    /**
     * Dates come only from items that yield a positive timestamp, so an empty selection is
     * reported with default date info.
     */
    fun trackDeleteSelectedItemsMessageList(
        selectedItemsCount: Int,
        metaThreadFolder: String,
        evaluate: String,
        selectedItems: List<MailListItem<*>>
    ) {
        scope.launch(dispatcher) {
            val dates = collectItemDates(selectedItems)
            analytics.deleteSelectedItemsMessageList(selectedItemsCount, metaThreadFolder, evaluate, buildDateInfo(dates))
        }
    }

    /**
     * Here the folder comes first and the count third, unlike the common-list variant, which takes
     * the logger name first.
     */
    fun trackMarkMailsAndUnselectMessageList(
        metaThreadFolder: String,
        nameForLogger: String,
        count: Int,
        selectedItems: List<MailListItem<*>>
    ) {
        scope.launch(dispatcher) {
            val dates = collectItemDates(selectedItems)
            analytics.markMailsAndUnselectMessageList(metaThreadFolder, nameForLogger, count, buildDateInfo(dates))
        }
    }

    /**
     * Follows the same collect-then-report sequence as the other selection methods, running on the
     * dispatcher.
     */
    fun trackMarkNoSpamSelectedItems(
        selectedItemsCount: Int,
        metaThreadFolder: String,
        evaluate: String,
        selectedItems: List<MailListItem<*>>
    ) {
        scope.launch(dispatcher) {
            val dates = collectItemDates(selectedItems)
            analytics.markNoSpamSelectedItemsMessageList(selectedItemsCount, metaThreadFolder, evaluate, buildDateInfo(dates))
        }
    }

    /**
     * The list is read after this method returns, as in every selection method here.
     */
    fun trackMarkSpamSelectedItemsMessageList(
        selectedItemsCount: Int,
        metaThreadFolder: String,
        evaluate: String,
        selectedItems: List<MailListItem<*>>
    ) {
        scope.launch(dispatcher) {
            val dates = collectItemDates(selectedItems)
            analytics.markSpamSelectedItemsMessageList(selectedItemsCount, metaThreadFolder, evaluate, buildDateInfo(dates))
        }
    }

    /**
     * Both arguments may be null. With both null, or a header time of 0 and null content, the
     * event carries default date info.
     */
    fun trackMessageAction(action: String, headerInfo: HeaderInfo?, messageContent: MailMessageContent?) {
        val dates = buildContentDates(headerInfo, messageContent?.millis)
        scope.launch(dispatcher) {
            analytics.messageAction(action, buildDateInfo(dates))
        }
    }

    /**
     * Dates are resolved before launching, so the analytics call sees the header and content as
     * they were at this call.
     */
    fun trackMessageActionWithThread(
        action: String,
        threadEnabled: Boolean,
        messageId: String,
        account: String,
        headerInfo: HeaderInfo?,
        messageContent: MailMessageContent?
    ) {
        val dates = buildContentDates(headerInfo, messageContent?.millis)
        scope.launch(dispatcher) {
            analytics.messageAction(action, threadEnabled, messageId, account, buildDateInfo(dates))
        }
    }

    /**
     * Unlike the other message methods, the header is read inside the coroutine, and no content
     * timestamp is offered as a fallback.
     */
    fun trackMessageInThreadAction(action: String, header: HeaderInfo) {
        scope.launch(dispatcher) {
            val messageId = header.mailMessageId
            val account = header.accountName
            // A header time of 0 counts as absent here too, through buildContentDates.
            analytics.messageInThreadAction(messageId, action, account, buildDateInfo(buildContentDates(header, null)))
        }
    }

    /**
     * duration is passed through untouched. Only the date info is derived here, from the header
     * time or the content millis.
     */
    fun trackMessageLeave(account: String, messageId: String, duration: Long, headerInfo: HeaderInfo?, messageContent: MailMessageContent?) {
        val dates = buildContentDates(headerInfo, messageContent?.millis)
        scope.launch(dispatcher) {
            analytics.messageLeave(account, messageId, duration, buildDateInfo(dates))
        }
    }

    /**
     * The folder id and meta-thread flag may be null and are handed to analytics as they are.
     */
    fun trackMessageListQuickAction(
        action: String,
        isThreadsEnabled: Boolean,
        folderIdForAnalytics: String?,
        isMetaThreadFolder: String?,
        mailItem: MailItem<*>?
    ) {
        scope.launch(dispatcher) {
            val dates = collectItemDates(listOf(mailItem))
            analytics.messageListQuickAction(action, isThreadsEnabled, folderIdForAnalytics, isMetaThreadFolder, buildDateInfo(dates))
        }
    }

    /**
     * Same as the quick-action method above, with the bin type added. A null item gives no dates.
     */
    fun trackMessageListQuickActionMoveToBin(
        isThreadsEnabled: Boolean,
        folderIdForAnalytics: String?,
        isMetaThreadFolder: String?,
        type: String,
        mailItem: MailItem<*>?
    ) {
        scope.launch(dispatcher) {
            val dates = collectItemDates(listOf(mailItem))
            analytics.messageListQuickActionMoveToBin(isThreadsEnabled, folderIdForAnalytics, isMetaThreadFolder, type, buildDateInfo(dates))
        }
    }

    /**
     * Uses the same header-then-content rule as the other message view events, resolved on the
     * calling thread.
     */
    fun trackMessagePageChange(pageChangeMethod: String, currentMailIdOrEmpty: String, currentAccount: String, headerInfo: HeaderInfo?, messageContent: MailMessageContent?) {
        val dates = buildContentDates(headerInfo, messageContent?.millis)
        scope.launch(dispatcher) {
            analytics.messagePageChange(pageChangeMethod, currentMailIdOrEmpty, currentAccount, buildDateInfo(dates))
        }
    }

    /**
     * evaluateFolderType is passed through beside the date info. The dates come from the selection
     * as in the other list methods.
     */
    fun trackMoveSelectedItemsMessageList(
        selectedItemsCount: Int,
        metaThreadFolder: String,
        evaluate: String,
        evaluateFolderType: String,
        selectedItems: List<MailListItem<*>>
    ) {
        scope.launch(dispatcher) {
            val dates = collectItemDates(selectedItems)
            analytics.moveSelectedItemsMessageList(selectedItemsCount, metaThreadFolder, evaluate, evaluateFolderType, buildDateInfo(dates))
        }
    }

    /**
     * type is forwarded unchanged. Items without a usable date simply do not count in the
     * distribution.
     */
    fun trackMoveToBinSelectedItemsMessageList(
        selectedItemsCount: Int,
        metaThreadFolder: String,
        evaluate: String,
        type: String,
        selectedItems: List<MailListItem<*>>
    ) {
        scope.launch(dispatcher) {
            val dates = collectItemDates(selectedItems)
            analytics.moveToBinSelectedItemsMessageList(selectedItemsCount, metaThreadFolder, evaluate, type, buildDateInfo(dates))
        }
    }

    /**
     * The common-list variants mirror the message-list ones but call the onCommonList analytics
     * methods.
     */
    fun trackOnCommonListArchiveSelectedItems(
        selectedItemsCount: Int,
        metaThreadFolder: String,
        evaluatedSelectedItemsCount: String,
        selectedItems: List<MailListItem<*>>
    ) {
        scope.launch(dispatcher) {
            val dates = collectItemDates(selectedItems)
            analytics.onCommonListArchiveSelectedItems(selectedItemsCount, metaThreadFolder, evaluatedSelectedItemsCount, buildDateInfo(dates))
        }
    }

    /**
     * Mirrors trackOnCommonListArchiveSelectedItems, differing only in the analytics call.
     */
    fun trackOnCommonListDeleteSelectedItems(
        selectedItemsCount: Int,
        metaThreadFolder: String,
        evaluatedSelectedItemsCount: String,
        selectedItems: List<MailListItem<*>>
    ) {
        scope.launch(dispatcher) {
            val dates = collectItemDates(selectedItems)
            analytics.onCommonListDeleteSelectedItems(selectedItemsCount, metaThreadFolder, evaluatedSelectedItemsCount, buildDateInfo(dates))
        }
    }

    /**
     * count is the caller's number and is not derived from selectedItems.
     */
    fun trackOnCommonListMarkMailsAndUnselect(
        nameForLogger: String,
        count: Int,
        metaThreadFolder: String,
        selectedItems: List<MailListItem<*>>
    ) {
        scope.launch(dispatcher) {
            val dates = collectItemDates(selectedItems)
            analytics.onCommonListMarkMailsAndUnselect(nameForLogger, count, metaThreadFolder, buildDateInfo(dates))
        }
    }

    /**
     * Runs the same date collection on the dispatcher before reporting.
     */
    fun trackOnCommonListMarkNoSpamSelectedItems(
        selectedItemsCount: Int,
        metaThreadFolder: String,
        evaluatedSelectedItemsCount: String,
        selectedItems: List<MailListItem<*>>
    ) {
        scope.launch(dispatcher) {
            val dates = collectItemDates(selectedItems)
            analytics.onCommonListMarkNoSpamSelectedItems(selectedItemsCount, metaThreadFolder, evaluatedSelectedItemsCount, buildDateInfo(dates))
        }
    }

    /**
     * Same as the no-spam variant, with the spam analytics call.
     */
    fun trackOnCommonListMarkSpamSelectedItems(
        selectedItemsCount: Int,
        metaThreadFolder: String,
        evaluatedSelectedItemsCount: String,
        selectedItems: List<MailListItem<*>>
    ) {
        scope.launch(dispatcher) {
            val dates = collectItemDates(selectedItems)
            analytics.onCommonListMarkSpamSelectedItems(selectedItemsCount, metaThreadFolder, evaluatedSelectedItemsCount, buildDateInfo(dates))
        }
    }

    /**
     * Takes the extra folder type argument, and its dates are built exactly as in the other
     * selection methods.
     */
    fun trackOnCommonListMoveSelectedItems(
        selectedItemsCount: Int,
        metaThreadFolder: String,
        evaluatedSelectedItemsCount: String,
        evaluateFolderType: String,
        selectedItems: List<MailListItem<*>>
    ) {
        scope.launch(dispatcher) {
            val dates = collectItemDates(selectedItems)
            analytics.onCommonListMoveSelectedItems(
                selectedItemsCount,
                metaThreadFolder,
                evaluatedSelectedItemsCount,
                evaluateFolderType,
                buildDateInfo(dates)
            )
        }
    }
}

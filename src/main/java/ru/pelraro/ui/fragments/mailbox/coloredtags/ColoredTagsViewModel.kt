/*
 * Holds one letter's colored labels. bindMessage loads the mailbox's labels and the letter's label
 * ids, and publish turns them into the tags flow. Every edit (removeTag, onLabelsSelected, undo)
 * goes through change. change updates the ids at once, remembers the previous set for undo and
 * sends only the difference to the server; a failure rolls back and emits a snackbar. Snackbars
 * and picker requests are one-shot shared flows with no replay.
 */
package ru.pelraro.ui.fragments.mailbox.coloredtags

import android.app.Application
import androidx.core.content.ContextCompat
import androidx.lifecycle.AndroidViewModel
import com.my.mail.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import ru.pelraro.data.entities.ColoredLabels
import ru.pelraro.logic.content.DataManager
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.mailbox.cmd.ObservableFuture
import ru.pelraro.ui.fragments.mailbox.dialog.coloredlabel.ColoredLabelsDialog

/** Keeps the colored labels of one letter; each change goes to the server and the last one can be undone. */
class ColoredTagsViewModel(application: Application) : AndroidViewModel(application) {

    class SnackbarParams(private val messageRes: Int, private val undoAvailable: Boolean) {
        fun messageRes() = messageRes
        fun isUndoAvailable() = undoAvailable
    }

    private val dataManager: DataManager = CommonDataManager.from(application)
    private var messageId: String? = null
    private var mailboxLabels: List<ColoredLabels> = emptyList()
    private var labelIds: Set<String> = emptySet()
    /**
     * Label ids before the last local change; null when there is nothing to undo, after an undo,
     * or after a failed update.
     */
    private var undoIds: Set<String>? = null
    private val tags = MutableStateFlow<Collection<ColoredLabels>>(emptyList())
    private val snackbars = MutableSharedFlow<SnackbarParams>(extraBufferCapacity = 1)
    private val dialogs = MutableSharedFlow<ColoredLabelsDialog.Params>(extraBufferCapacity = 1)

    fun tags(): Flow<Collection<ColoredLabels>> = tags

    fun tagsEmpty(): Flow<Boolean> = tags.map { it.isEmpty() }

    fun snackbars(): Flow<SnackbarParams> = snackbars

    fun changeTagsDialogs(): Flow<ColoredLabelsDialog.Params> = dialogs

    fun bindMessage(messageId: String, folderId: Long) {
        // Binding the same id again does not reload. An empty id is ignored and the previous
        // message stays bound.
        if (messageId == this.messageId || messageId.isEmpty()) return
        this.messageId = messageId
        dataManager.loadColoredLabels(messageId) { call ->
            call.call(object : DataManager.LoadColoredLabelsListener {
                override fun onLabelsLoaded(mailboxLabels: List<ColoredLabels>, messageLabels: List<ColoredLabels>) {
                    // Drops a late answer for an earlier message once another id is bound.
                    if (messageId != this@ColoredTagsViewModel.messageId) return
                    this@ColoredTagsViewModel.mailboxLabels = mailboxLabels
                    labelIds = messageLabels.map { it.id }.toSet()
                    publish()
                }
            })
        }
    }

    fun removeTag(tag: ColoredLabels) {
        if (change(labelIds - tag.id)) snackbars.tryEmit(SnackbarParams(R.string.colored_label_removed, true))
    }

    fun onLabelsSelected(selected: Set<String>?) {
        if (selected != null && change(selected)) snackbars.tryEmit(SnackbarParams(R.string.colored_labels_changed, true))
    }

    fun undo() {
        // Undo goes through change too, so it is sent to the server and first sets undoIds to the
        // set it replaces. Clearing undoIds right after leaves nothing to undo twice.
        undoIds?.let { change(it) }
        undoIds = null
    }

    /** Opens the picker with every label of the mailbox, the letter's own ones checked. */
    fun onExtraTagsClick(fromMenu: Boolean) {
        dialogs.tryEmit(ColoredLabelsDialog.Params(mailboxLabels, labelIds))
    }

    private fun change(newIds: Set<String>): Boolean {
        val id = messageId ?: return false
        val add = newIds - labelIds
        val delete = labelIds - newIds
        // Equal sets make no request and no undo point, and the caller gets false.
        if (add.isEmpty() && delete.isEmpty()) return false
        val oldIds = labelIds
        undoIds = oldIds
        labelIds = newIds
        publish()
        // Only the difference is sent: going from {a,b} to {b,c} sends add [c] and delete [a]. The
        // message id must parse as a Long.
        dataManager.updateMessagesLabels(dataManager.currentLogin, listOf(id.toLong()), add.toList(), delete.toList())
            .observe(ContextCompat.getMainExecutor(getApplication()), object : ObservableFuture.Observer<Any?> {
                override fun onDone(result: Any?) {}

                // The server kept the old labels, so the letter shows them again and there is nothing to undo.
                override fun onError(error: Throwable?) {
                    // Rolls back only if no later change has replaced newIds in the meantime; a
                    // newer set is kept.
                    if (labelIds == newIds) labelIds = oldIds
                    undoIds = null
                    publish()
                    snackbars.tryEmit(SnackbarParams(R.string.colored_labels_change_failed, false))
                }
            })
        return true
    }

    private fun publish() {
        // Tags keep the mailbox's order, and ids missing from mailboxLabels are left out.
        tags.value = mailboxLabels.filter { it.id in labelIds }
    }
}

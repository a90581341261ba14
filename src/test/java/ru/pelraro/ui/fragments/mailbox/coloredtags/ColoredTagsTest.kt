/*
 * Runs the colored tags view model against a local MailServer. setUp points the app's API host
 * preference at that server, logs the ANNA account in and binds message "1", so tags() (local
 * state) and serverTags() (the server mailbox) can be compared. The tests cover removal with undo,
 * a refused change rolling back, labels picked in the dialog, and the binder's overflow tag.
 * Requests complete on other threads, so idle() alternates short sleeps with draining the main
 * looper.
 */
package ru.pelraro.ui.fragments.mailbox.coloredtags

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.pelraro.data.entities.ColoredLabels
import ru.pelraro.logic.coloredtags.ColoredTagsBinder
import ru.pelraro.logic.content.DataManager
import ru.pelraro.logic.content.RequestError
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.mailserver.MailServer
import ru.pelraro.ui.MailActivity
import ru.pelraro.ui.RequestCode
import ru.pelraro.ui.fragments.mailbox.dialog.coloredlabel.ColoredLabelsDialog
import ru.pelraro.ui.fragments.view.CustomTagsGroupView
import ru.pelraro.utils.getStringSet

@RunWith(RobolectricTestRunner::class)
class ColoredTagsTest {

    /**
     * Acts as the target fragment for the labels dialog. onActivityResult keeps the returned
     * Intent so the test can read the selected labels from it.
     */
    class Receiver : Fragment() {
        var data: Intent? = null

        @Deprecated("Deprecated in Java")
        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            this.data = data
        }
    }

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var server: MailServer
    private lateinit var viewModel: ColoredTagsViewModel

    @Before
    fun setUp() {
        server = MailServer.start()
        // commit() writes the host synchronously, so the login request that follows already goes
        // to the local server.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("ru.pelraro.preference_host_new_mail_api", server.host).commit()
        // Both listener callbacks are empty; a failed login shows up only when the later tag
        // assertions fail.
        CommonDataManager.from(app).requestAccountAction(null, ANNA, "anna-secret", null) { call ->
            call.call(object : DataManager.AccountActionListener {
                override fun onActionError(requestError: RequestError) {}
                override fun onActionSuccess(login: String, statusCode: Int, action: Int) {}
            })
        }
        idle()
        viewModel = ColoredTagsViewModel(app)
        viewModel.bindMessage("1", 0)
        idle()
    }

    @After
    fun tearDown() = server.stop()

    /**
     * Fifty rounds of a 10 ms sleep and a looper drain give at least 500 ms for background results
     * to be posted and then run on the main thread.
     */
    private fun idle() = repeat(50) {
        Thread.sleep(10)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Takes only the first value the tags flow emits and keeps the names.
     */
    private fun tags() = runBlocking { viewModel.tags().first() }.map { it.name }

    /**
     * Reads the labels of the first message in the server's mailbox JSON and keeps their names.
     */
    private fun serverTags() = server.getMailbox(ANNA).getJSONArray("messages").getJSONObject(0).getJSONArray("labels")
        .let { labels -> (0 until labels.length()).map { labels.getJSONObject(it).getString("name") } }

    @Test
    fun removedTagReachesTheServerAndUndoPutsItBack() {
        val snackbars = mutableListOf<ColoredTagsViewModel.SnackbarParams>()
        // The Unconfined dispatcher starts collecting at once in the calling thread, so each
        // snackbar is in the list as soon as it is emitted.
        CoroutineScope(Dispatchers.Unconfined).launch { viewModel.snackbars().collect { snackbars += it } }
        assertEquals(listOf("Family"), tags())

        // single() also asserts that exactly one tag, "Family", is bound before it is removed.
        viewModel.removeTag(runBlocking { viewModel.tags().first() }.single())
        idle()
        assertEquals(emptyList<String>(), tags())
        assertEquals(emptyList<String>(), serverTags())
        assertTrue(snackbars.single().isUndoAvailable())

        viewModel.undo()
        idle()
        assertEquals(listOf("Family"), tags())
        assertEquals(listOf("Family"), serverTags())
        // Selecting {"2"} after the undo must not emit another snackbar, so the count stays at
        // one.
        viewModel.onLabelsSelected(setOf("2"))
        assertEquals(1, snackbars.size)
    }

    @Test
    fun refusedChangeShowsTheOldTagsAgainWithoutUndo() {
        val snackbars = mutableListOf<ColoredTagsViewModel.SnackbarParams>()
        CoroutineScope(Dispatchers.Unconfined).launch { viewModel.snackbars().collect { snackbars += it } }
        // The server is stopped before the change, so the request sent for it fails.
        server.stop()
        viewModel.onLabelsSelected(setOf("1"))
        // The new tag appears at once, before any idle; after the failed request runs, the old
        // "Family" is shown again.
        assertEquals(listOf("Work"), tags())
        idle()
        assertEquals(listOf("Family"), tags())
        // Two snackbars in order: the first offers undo, and the one after the failure does not.
        assertEquals(listOf(true, false), snackbars.map { it.isUndoAvailable() })
    }

    @Test
    fun labelsPickedInTheDialogBecomeTheLetterLabels() {
        val activity = Robolectric.buildActivity(MailActivity::class.java).setup().get()
        val receiver = Receiver()
        activity.supportFragmentManager.beginTransaction().add(receiver, "receiver").commitNow()
        var params: ColoredLabelsDialog.Params? = null
        // The Unconfined collector receives the dialog params synchronously when onExtraTagsClick
        // emits them, so params is set before it is read below.
        CoroutineScope(Dispatchers.Unconfined).launch { viewModel.changeTagsDialogs().collect { params = it } }
        viewModel.onExtraTagsClick(false)

        val dialog = ColoredLabelsDialog.newInstance(params!!)
        dialog.setReceiver(receiver, RequestCode.CHANGE_COLORED_LABELS)
        dialog.show(activity.supportFragmentManager, "labels")
        idle()
        val alert = dialog.dialog as AlertDialog
        // Picks the first list item and confirms; the dialog then sends its result to the receiver
        // under RequestCode.CHANGE_COLORED_LABELS.
        alert.listView.performItemClick(null, 0, 0)
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        viewModel.onLabelsSelected(receiver.data!!.getStringSet("selected_labels"))
        idle()
        // The picked "Work" is listed before the existing "Family", both locally and on the
        // server.
        assertEquals(listOf("Work", "Family"), tags())
        assertEquals(listOf("Work", "Family"), serverTags())
    }

    @Test
    fun binderShowsTheLimitThenAnExtraTagAndNothingWhenOff() {
        val view = CustomTagsGroupView(app, null)
        val labels = listOf(ColoredLabels("1", "a", 0), ColoredLabels("2", "b", 0), ColoredLabels("3", "c", 0))
        var extraClicks = 0
        var shown: Boolean? = null
        // With the binder enabled, a limit of 1 and three labels, one tag is shown plus an extra
        // tag reading "+2" for the other two, giving two children. Tapping the extra tag counts
        // one click.
        ColoredTagsBinder(true, 1).bind(view, labels, true, { }, { extraClicks++ }, { shown = it })
        assertEquals(true, shown)
        assertEquals(2, view.childCount)
        view.getChildAt(1).performClick()
        assertEquals("+2", (view.getChildAt(1) as TextView).text.toString())
        assertEquals(1, extraClicks)

        // When the binder is disabled, the visibility callback reports false.
        ColoredTagsBinder(false, 1).bind(view, labels, true, { }, { }, { shown = it })
        assertEquals(false, shown)
    }

    private companion object {
        const val ANNA = "anna@mail.example"
    }
}

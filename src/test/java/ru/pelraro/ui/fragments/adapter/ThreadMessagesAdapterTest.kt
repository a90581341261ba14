/*
 * Builds a ThreadMessagesAdapter on a bare activity with stub collaborators, fills it with headers
 * made from JSON, and drives it through a real RecyclerView laid out at 480 by 800 pixels. The
 * selection listener records each change as a "before>after reason" string in changes. The item
 * click listener records tapped items in opened. The tests check tap versus long tap inside and
 * outside a selection, avatar taps, and which swipe actions each row offers for its read and flag
 * state.
 */
package ru.pelraro.ui.fragments.adapter

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.my.mail.R
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import ru.pelraro.analytics.gotoaction.GoToActionAnalyticTracker
import ru.pelraro.data.entities.ThreadModel
import ru.pelraro.logic.content.AccessCallBackHolder
import ru.pelraro.logic.content.MailListItem
import ru.pelraro.logic.content.OnMailItemSelectedListener
import ru.pelraro.logic.content.OnMailItemSelectedListener.SelectionChangedReason
import ru.pelraro.logic.gotoaction.GoToActionInMailsListHandler
import ru.pelraro.logic.header.HeaderInfo
import ru.pelraro.presenter.PresenterFactory
import ru.pelraro.ui.fragments.adapter.mailholders.MailHeaderViewHolder
import ru.pelraro.ui.fragments.adapter.mailholders.viewholders.MailItemViewHolderViews
import ru.pelraro.ui.fragments.adapter.mailholders.viewtype.factory.MailListViewTypeFactory
import ru.pelraro.ui.fragments.view.toolbar.base.FastReplyResolver

@RunWith(RobolectricTestRunner::class)
class ThreadMessagesAdapterTest {

    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val changes = ArrayList<String>()
    private val opened = ArrayList<MailListItem<*>>()
    /**
     * Header 1 is unread and not flagged, header 2 is read and flagged, and header 3 is neither;
     * the swipe test depends on these states.
     */
    private val headers = listOf(header("1", true, false), header("2", false, true), header("3", false, false))
    /**
     * The listener ignores its fourth argument and formats the before and after values with the
     * reason, for example "0>1 LONG_ITEM_CLICK".
     */
    private val adapter = ThreadMessagesAdapter(activity,
        OnMailItemSelectedListener { before, after, reason, _ -> changes.add("$before>$after $reason") },
        AccessCallBackHolder(), SmartReplyActionDelegate(Fragment(), headers[0]), ThreadModel(),
        object : FastReplyResolver {}, object : PresenterFactory {}, null, { _, _ -> true },
        object : GoToActionInMailsListHandler {}, object : GoToActionAnalyticTracker {})
    private val list = RecyclerView(activity)

    /**
     * Each header belongs to the same account and takes its id, read flag, flag state and folder
     * (0 unless given) from the JSON.
     */
    private fun header(id: String, new: Boolean, flagged: Boolean, folder: Int = 0) = HeaderInfo("anna@mail.example",
        JSONObject().put("id", id).put("folder", folder).put("from", "Bob").put("subject", "S$id").put("unread", new).put("flagged", flagged))

    /**
     * Measures and lays out the list on every call so that a holder exists for the position. The
     * !! fails if the position has no bound holder.
     */
    private fun row(position: Int): View {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 800)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    init {
        adapter.setItemClickListener(object : ItemClickListener<MailHeaderViewHolder<MailItemViewHolderViews, MailListItem<*>>> {
            override fun onItemClick(item: MailHeaderViewHolder<MailItemViewHolderViews, MailListItem<*>>) {
                opened.add(item.item)
            }
        })
        // The factory lambda passes five of its eleven arguments on to MailListViewTypeFactory and
        // ignores the others.
        adapter.initViewTypeFactory { _, a, _, avatar, longClick, click, holderLongClick, _, _, _, _ ->
            MailListViewTypeFactory(a, avatar, longClick, click, holderLongClick)
        }
        // Four headers are given, but the tests expect three rows, so the extra header in folder 7
        // does not become a row.
        adapter.setItems(headers[0], headers + header("4", false, false, 7))
        list.layoutManager = LinearLayoutManager(activity)
        list.adapter = adapter
        activity.setContentView(list)
    }

    @Test
    fun tapOpensTheMessageOutsideSelectionAndTogglesItInside() {
        // Trace: a tap on row 1 with nothing selected opens it. A long tap on row 0 starts a
        // selection (0>1). A tap on row 2 now adds it (1>2) without opening it. A tap on row 0
        // removes message 1 again, leaving one row selected.
        assertEquals(3, adapter.itemCount)
        row(1).performClick()
        assertEquals(listOf(headers[1]), opened)
        assertTrue(row(0).performLongClick())
        assertEquals(listOf("0>1 LONG_ITEM_CLICK"), changes)
        assertTrue(adapter.isMessageSelected("1"))
        row(2).performClick()
        assertEquals(listOf(headers[1]), opened)
        assertEquals("1>2 ITEM_CLICK", changes.last())
        row(0).performClick()
        assertFalse(adapter.isMessageSelected("1"))
        // After message 1 is deselected, both queries are expected to return false for it while
        // one row stays selected.
        assertFalse(adapter.isNotSelected("1"))
        assertEquals(1, adapter.getSelectedCount())
    }

    @Test
    fun avatarTogglesTheSelectionOfItsRow() {
        // An avatar tap selects its row from an empty selection and gives the reason AVATAR_CLICK.
        row(2).findViewById<View>(R.id.mail_list_avatar).performClick()
        assertEquals(listOf("0>1 AVATAR_CLICK"), changes)
        assertTrue(adapter.isMessageSelected("3"))
    }

    @Test
    fun swipeShowsActionsThatFitTheLetter() {
        // Maps a row's right-hand actions to their title resources. Row 0 (unread, not flagged)
        // offers mark read and flag; row 1 (read, flagged) offers mark unread and unflag.
        val titles = { p: Int -> adapter.getRightActionsAdapter(p, null)!!.getActions().map { it.titleRes } }
        assertEquals(listOf(R.string.quick_action_mark_read, R.string.quick_action_flag), titles(0))
        assertEquals(listOf(R.string.quick_action_mark_unread, R.string.quick_action_unflag), titles(1))
        // The left side offers only delete, whatever state the row is in.
        assertEquals(listOf(R.string.quick_action_delete), adapter.getLeftActionsAdapter(0, null)!!.getActions().map { it.titleRes })
        val picked = ArrayList<Int>()
        adapter.setQuickActionsListener { picked.add(it.titleRes) }
        val row = row(0)
        var time = SystemClock.uptimeMillis()
        // A drag 10 pixels below the row's top, from x 400 to 20, with 400 ms between events, so
        // the row is swiped towards the left edge.
        for ((action, x) in listOf(MotionEvent.ACTION_DOWN to 400f, MotionEvent.ACTION_MOVE to 300f, MotionEvent.ACTION_MOVE to 20f, MotionEvent.ACTION_UP to 20f)) {
            list.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, row.top + 10f, 0))
            time += 400
        }
        // Runs the main looper's queued and delayed work for two seconds so the swipe can settle
        // and show its menu.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        // Triggers the menu item with id 0. The assertion below expects that this picks delete and
        // nothing else.
        menu.menu.performIdentifierAction(0, 0)
        assertEquals(listOf(R.string.quick_action_delete), picked)
    }
}

/*
 * A bottom-sheet drawer fragment that offers quick creation actions and a row of popular contacts,
 * acting as the passive view for NewActionsPresenter. onCreate builds the presenter and both
 * adapters and picks up the host activity's snackbar and drawer-closing hooks. onViewCreated binds
 * the views, restores whether the close button is already rotated and registers a bottom-sheet
 * callback before asking the presenter to show content. The presenter then calls back into the
 * show and open methods, which fill a linear or grid action list or launch a screen or portal
 * route and close the drawer. The close button's 45-degree rotation is tracked in isCloseAnimated,
 * which is saved across recreation and reapplied in onResume.
 */
package ru.pelraro.ui.fragments.mailbox.newactions

import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import android.view.animation.AccelerateInterpolator
import android.view.animation.Interpolator
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.cardview.widget.CardView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.my.mail.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import ru.pelraro.android_utils.SystemUtils
import ru.pelraro.calls.ui.CallsActivity
import ru.pelraro.portal.app.adapter.di.Portal
import ru.pelraro.portal.kit.TodoNavigator
import ru.pelraro.snackbar.SnackbarParams
import ru.pelraro.snackbar.SnackbarUpdater
import ru.pelraro.ui.DistanceItemDecoration
import ru.pelraro.ui.NavDrawerResolver
import ru.pelraro.ui.fragments.mailbox.newactions.model.Action
import ru.pelraro.ui.fragments.mailbox.newactions.model.ActionType
import ru.pelraro.ui.fragments.mailbox.newactions.model.ActionsViewType
import ru.pelraro.ui.fragments.mailbox.newmail.WayToOpenNewEmail
import ru.pelraro.ui.popup.email.ContactModel
import ru.pelraro.ui.portal.DrawerType
import ru.pelraro.ui.utils.AccessibilityUtils
import ru.pelraro.ui.writemail.SharingActivity
import ru.pelraro.ui.writemail.WriteActivity
import ru.pelraro.util.AccessibilityViewManager
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.LogConfig

/**
 * Implements both adapter click listeners, so contact and grid taps reach the presenter the same
 * way the inflated linear rows do.
 */
@AndroidEntryPoint
@LogConfig(logTag = "NewActionsDrawer", logLevel = Level.D)
class NewActionsDrawer : Hilt_NewActionsDrawer(), NewActionsPresenter.View,
    ContactsSectionAdapter.ItemClickListener, GridActionsAdapter.ItemClickListener {

    @Inject
    lateinit var accessibilityViewManager: AccessibilityViewManager

    /**
     * Created in onCreate from the activity component, so it exists before onViewCreated calls
     * onShow.
     */
    private lateinit var presenter: NewActionsPresenter

    /**
     * Assigned in onViewCreated; reading any of these view fields before that point throws because
     * they are lateinit.
     */
    private lateinit var contactsSection: RecyclerView
    private lateinit var actionLayout: LinearLayout
    private lateinit var closeFab: FloatingActionButton
    private lateinit var linearContainer: CardView
    private lateinit var gridContainer: CardView
    private lateinit var gridActionsRecycler: RecyclerView
    private lateinit var contactsSectionAdapter: ContactsSectionAdapter
    private lateinit var gridActionsAdapter: GridActionsAdapter

    /**
     * Nullable because the host activity may not implement these interfaces; every use goes
     * through a safe call, so those steps are skipped instead of failing.
     */
    private var snackbarUpdater: SnackbarUpdater? = null
    private var navDrawerResolver: NavDrawerResolver? = null
    /**
     * Kept so that reaching the hidden state can cancel a rotation still in progress.
     */
    private var closeAnimator: ViewPropertyAnimator? = null
    /**
     * Becomes true once the rotation has started, stops startCloseAnimation from running twice,
     * and survives recreation through the saved state.
     */
    private var isCloseAnimated: Boolean = false
    /**
     * Looked up only on landscape phones, in scheduleScrollToBottom.
     */
    private var scrollLayout: NestedScrollView? = null

    override fun getLayoutId(): Int = R.layout.fragment_new_actions_drawer

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        presenter = requireActivityComponent().createNewActionsPresenter(this)
        snackbarUpdater = activity as? SnackbarUpdater
        navDrawerResolver = activity as? NavDrawerResolver

        contactsSectionAdapter =
            ContactsSectionAdapter(requireContext(), this)
        gridActionsAdapter =
            GridActionsAdapter(requireContext(), this)
    }

    override fun onPause() {
        super.onPause()
        // Hides the fragment from accessibility services while paused; onResume reverses this.
        if (AccessibilityUtils.isAccessibilityEnabled(requireContext())) {
            accessibilityViewManager.setAccessibilityHidden(true, this)
        }
    }

    override fun onResume() {
        super.onResume()
        // A recreated view starts at rotation 0 even when the saved state says the button was
        // already turned, so the rotation is set straight to 45 degrees with no animation.
        if (isCloseAnimated) {
            if (closeFab.rotation == 0.0f) {
                closeFab.rotation = 45.0f
            }
        }
        if (AccessibilityUtils.isAccessibilityEnabled(requireContext())) {
            accessibilityViewManager.setAccessibilityHidden(false, this)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved so that after recreation the button is not animated a second time.
        outState.putBoolean(SHOWN_EXTRA_KEY, isCloseAnimated)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        contactsSection = view.findViewById(R.id.popular_contacts)
        gridActionsRecycler = view.findViewById(R.id.actions_recycler)
        linearContainer = view.findViewById(R.id.actions_linear_container)
        gridContainer = view.findViewById(R.id.actions_grid_container)
        addContactsDecoration(contactsSection)
        actionLayout = view.findViewById(R.id.actions_list)
        closeFab = view.findViewById(R.id.close_fab)
        // The click goes to the presenter, which decides when to call close.
        closeFab.setOnClickListener { presenter.onClose() }
        // Restored before the callback is registered, so a collapsed state after recreation does
        // not animate the button again.
        if (savedInstanceState != null) {
            isCloseAnimated = savedInstanceState.getBoolean(SHOWN_EXTRA_KEY, false)
        }

        // On hidden, the callback cancels the animator and unregisters itself. On collapsed, it
        // rotates the button only while the fragment is still added.
        addBottomSheetCallback {
            onStateChanged { _, state ->
                when (state) {
                    BottomSheetBehavior.STATE_HIDDEN -> {
                        closeAnimator?.cancel()
                        removeBottomSheetCallback(this@addBottomSheetCallback)
                    }
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        if (isAdded) {
                            startCloseAnimation()
                        }
                    }
                }
            }
        }
        // Called last because the presenter answers by calling showContactsAndActions, which needs
        // the views bound above.
        presenter.onShow()
    }

    override fun getDrawerType(): DrawerType = DrawerType.Actions

    override fun getCollapsedHeight(): Int = 100

    override fun onActionSelected(actionType: ActionType) {
        handleActionType(actionType)
    }

    override fun onContactClick(contact: ContactModel, position: Int) {
        presenter.onContactClick(contact, position)
    }

    override fun close() {
        navDrawerResolver?.closeDrawer(true)
    }

    override fun onResumeAction() {
        presenter.onResumeAction()
    }

    /**
     * Passes true to closeDrawer, as showSnackbarMessage and close do, while the methods that
     * launch other screens pass false.
     */
    override fun openAddressBook() {
        Portal.router()
            .navigate(Uri.parse("portal://AddressBook"))
        navDrawerResolver?.closeDrawer(true)
    }

    override fun updateContacts(
        contacts: List<ContactModel>,
        emailToMyselfStyleInContacts: EmailToMyselfStyle?
    ) {
        contactsSectionAdapter.setContacts(contacts, emailToMyselfStyleInContacts)
    }

    override fun openCalls() {
        CallsActivity.start(requireContext())
        navDrawerResolver?.closeDrawer(false)
    }

    override fun openTodo() {
        TodoNavigator.openTodo()
        navDrawerResolver?.closeDrawer(false)
    }

    override fun openNewEmail(targetEmail: String?, way: WayToOpenNewEmail) {
        // Builds the compose intent through WriteActivity but retargets it at SharingActivity with
        // ACTION_SEND and the default category.
        val intent = WriteActivity.makeIntent(requireContext(), Intent.ACTION_SEND)
            .setClass(requireContext(), SharingActivity::class.java)
            .addCategory(Intent.CATEGORY_DEFAULT)
        WriteActivity.setWayToOpenNewEmail(intent, way)
        // A non-null address becomes a one-element EXTRA_EMAIL array; null leaves the recipient
        // unset.
        targetEmail?.let { intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(it)) }
        context?.startActivity(intent)
        navDrawerResolver?.closeDrawer(false)
    }

    override fun openWriteMessagePortal() {
        val portalUri = Uri.parse("portal://Marusia/user_input_event")
            .buildUpon()
            .appendQueryParameter("event", "mail_write_message_event")
            .appendQueryParameter("utm_from", "menu_plus")
            .build()

        val router = Portal.router()
        router.navigate(portalUri)
        navDrawerResolver?.closeDrawer(false)
    }

    override fun openActionWithContext() {
        presenter.openActionWithContext(requireContext())
        navDrawerResolver?.closeDrawer(false)
    }

    override fun showContactsAndActions(
        contacts: List<ContactModel>,
        actions: List<Action>,
        emailToMyselfStyleInContacts: EmailToMyselfStyle?,
        actionsType: ActionsViewType,
    ) {

        // Contacts are always filled; actionsType picks which container becomes visible and gets
        // the actions.
        fillContacts(contacts, emailToMyselfStyleInContacts)
        when (actionsType) {
            ActionsViewType.LINEAR -> fillActionsLinear(actions)
            ActionsViewType.GRID -> fillActionsGrid(actions)
        }
        scheduleScrollToBottom()
    }

    override fun onAttachmentAction() {
        presenter.onAttachmentAction()
    }

    override fun showCalendarLoadError() {
        showSnackbarMessage(R.string.calendar_page_load_failed)
    }

    private fun handleActionType(action: ActionType) {
        when (action) {
            ActionType.CREATE_EMAIL -> {
                presenter.createEmail()
            }
            ActionType.DICTATE_EMAIL -> {
                presenter.dictateEmail()
            }
            ActionType.CREATE_EVENT -> {
                presenter.createEvent()
            }
            ActionType.CREATE_TASK -> {
                presenter.createTask()
            }
            ActionType.CREATE_CALL -> {
                presenter.createCall()
            }
            ActionType.TO_MYSELF -> {
                presenter.writeToMyself()
            }
        }
    }

    /**
     * Acts only on landscape phones: it expands the drawer, scrolls to the bottom after layout and
     * rotates the close button after 300 ms. On portrait phones and on tablets it does nothing,
     * and the button turns when the sheet reaches the collapsed state.
     */
    private fun scheduleScrollToBottom() {
        val context = requireContext()
        if (SystemUtils.isLandscape(context) && !SystemUtils.isTablet(context)) {
            scrollLayout = view?.findViewById(R.id.scroll_layout)

            expandDrawer()

            // Posting defers the scroll until the pending layout pass has measured the new
            // content; scrolling right away could miss the added rows.
            scrollLayout?.post(
                Runnable {
                    scrollContentToBottom()
                }
            )
            Handler(Looper.getMainLooper())
                .postDelayed(
                    {
                        startCloseAnimation()
                    },
                    300L
                )
        }
    }

    private fun scrollContentToBottom() {
        scrollLayout?.fullScroll(View.FOCUS_DOWN)
    }

    private fun startCloseAnimation() {
        // This guard makes the delayed call and the collapsed-state callback start the rotation
        // only once, whichever comes first.
        if (!isCloseAnimated) {
            val animator = createRotationAnimator(AccelerateInterpolator())
            closeAnimator = animator
            animator.start()
            isCloseAnimated = true
        }
    }

    /**
     * Rotates to an absolute 45 degrees over 300 ms and speeds up toward the end, so restarting it
     * ends at the same angle as the instant rotation in onResume.
     */
    private fun createRotationAnimator(interpolator: Interpolator): ViewPropertyAnimator {
        return closeFab.animate()
            .rotation(45f)
            .setInterpolator(interpolator)
            .setDuration(300)
    }

    private fun addContactsDecoration(list: RecyclerView) {
        // Adds horizontal spacing between contact items from a dimension resource.
        val marginSize = resources.getDimensionPixelSize(R.dimen.new_actions_space_between_contacts)

        list.addItemDecoration(DistanceItemDecoration(marginSize, 0))
    }

    private fun fillContacts(
        contacts: List<ContactModel>,
        emailToMyselfStyle: EmailToMyselfStyle?,
    ) {
        // The adapter is attached here rather than in onViewCreated, so the list stays empty until
        // the presenter supplies contacts.
        contactsSection.setAdapter(contactsSectionAdapter)
        contactsSectionAdapter.setContacts(contacts, emailToMyselfStyle)
    }

    private fun fillActionsLinear(actions: List<Action>) {
        linearContainer.setVisibility(View.VISIBLE)
        // Each action gets its own inflated row, appended to actionLayout in list order.
        for (action in actions) {
            actionLayout.addView(
                createActionView(
                    actionLayout,
                    action
                )
            )
        }
    }

    private fun fillActionsGrid(actions: List<Action>) {
        gridContainer.setVisibility(View.VISIBLE)
        // Rounds half the action count up to give the column count: for example, 5 actions give 2
        // + 1 = 3 columns, laid out as rows of 3 and 2, and 4 actions give 2 columns.
        val spanCount = actions.size.floorDiv(2) + actions.size.rem(2)
        val layoutManager = GridLayoutManager(context, spanCount).also {
            // Every item spans exactly one column, so the column count alone sets the shape of the
            // grid.
            it.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int = 1
            }
        }
        gridActionsRecycler.layoutManager = layoutManager
        gridActionsRecycler.adapter = gridActionsAdapter
        gridActionsAdapter.setActions(actions)
    }

    private fun createActionView(container: ViewGroup, action: Action): View {
        // Inflated with attachToRoot false, so the row is sized by the container's layout params
        // but added by the caller.
        val viewLinearAction =
            LayoutInflater.from(requireContext())
                .inflate(R.layout.new_action_list_item, container, false)
        with(viewLinearAction) {
            isClickable = true
            isFocusable = true
            val name = findViewById<TextView>(R.id.action_name)
            val nameStr = this@NewActionsDrawer.context?.getString(action.titleResId)
            name.text = nameStr
            val image = findViewById<ImageView>(R.id.action_icon)
            // A highlighted action gets a bold title and the custom highlighted image state, which
            // a stateful drawable can use to draw a different variant.
            if (action.isHighlighted) {
                name.setTypeface(null, Typeface.BOLD)
                image.setImageState(HIGHLIGHTED_STATE, true)
            }
            image.setImageResource(action.iconResId)
            // Gives the row the action's view id, so it can be found by id in the layout.
            id = action.viewId
            setOnClickListener { handleActionType(action.type) }
            // With accessibility on, the title becomes the content description and the row is
            // announced as a Button.
            if (AccessibilityUtils.isAccessibilityEnabled(requireContext())) {
                setAccessibleButton(this, nameStr)
            }
        }
        return viewLinearAction
    }

    private fun setAccessibleButton(view: View, content: String?) {
        view.contentDescription = content
        AccessibilityUtils.setAccessibilityClassName(view, Button::class.java)
    }

    private fun showSnackbarMessage(@StringRes stringResId: Int) {
        // Closes the drawer before showing the message through the host activity; if the activity
        // does not implement SnackbarUpdater, nothing is shown.
        navDrawerResolver?.closeDrawer(true)
        val params = SnackbarParams()
            .setMessage(getString(stringResId))
        snackbarUpdater?.showSnackbar(params)
    }

    companion object {
        /**
         * Prefixed with the class name so the key does not clash with other entries in the same
         * saved Bundle.
         */
        private val SHOWN_EXTRA_KEY: String = NewActionsDrawer::class.java.name + "_is_shown_extra"
        /**
         * A single-attribute state array, passed to setImageState for highlighted actions.
         */
        private val HIGHLIGHTED_STATE: IntArray = intArrayOf(
            R.attr.hightlighted
        )
    }
}

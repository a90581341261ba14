/*
 * The mail screen stacks a mail list, a new-mail button and a letter container in the content
 * frame in code, with the letter container on top. When signed out, a sign-in fragment is added.
 * When signed in, showInbox builds the inbox adapter chain and loads the inbox items, then the
 * banners. Clicking a row puts a MailViewFragment on the back stack, and onBackStackChanged shows
 * or hides the container to match. While the activity is started, a change to the mail data
 * rebuilds the inbox. The activity also answers the letter screen's callbacks for load state,
 * toolbar, snackbars, analytics and reply actions.
 */
package ru.pelraro.ui;

import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.my.mail.R;

import dagger.hilt.android.AndroidEntryPoint;
import ru.pelraro.auth.AuthUtil;
import ru.pelraro.auth.LoginScreenFragment;
import ru.pelraro.data.dao.ResourceObserver;
import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.data.entities.ThreadModel;
import ru.pelraro.logic.cmd.MarkOperation;
import ru.pelraro.logic.content.AccessCallBackHolder;
import ru.pelraro.logic.content.EditOperationContextImpl;
import ru.pelraro.logic.content.EditorFactory;
import ru.pelraro.logic.content.impl.MoveTrashOperation;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.logic.header.HeaderInfo;
import ru.pelraro.logic.usecase.LoadItemsUseCase;
import ru.pelraro.logic.gotoaction.GoToActionInMailsListHandler;
import ru.pelraro.presenter.PresenterFactory;
import ru.pelraro.snackbar.SnackbarParams;
import ru.pelraro.snackbar.SnackbarUpdater;
import ru.pelraro.ui.auth.MailLoginScreenFragment;
import ru.pelraro.ui.fragments.adapter.SmartReplyActionDelegate;
import ru.pelraro.ui.fragments.adapter.ThreadMessagesAdapter;
import ru.pelraro.ui.fragments.adapter.mailholders.viewtype.factory.MailListViewTypeFactory;
import ru.pelraro.ui.fragments.mailbox.AnalyticEventId;
import ru.pelraro.ui.fragments.mailbox.AnalyticsEventListener;
import ru.pelraro.ui.fragments.mailbox.MailViewFragment;
import ru.pelraro.ui.fragments.mailbox.promodialog.toolbar.PromoteMenuHelper;
import ru.pelraro.ui.fragments.mailbox.newactions.NewActionsDrawer;
import ru.pelraro.ui.fragments.view.quickactions.QuickActionsAdapter;
import ru.pelraro.ui.options.OptionsMenu;
import ru.pelraro.ui.fragments.view.toolbar.base.FastReplyResolver;
import ru.pelraro.ui.fragments.view.toolbar.base.ToolbarConfiguration;
import ru.pelraro.ui.fragments.view.toolbar.base.ToolbarManager;
import ru.pelraro.ui.fragments.view.toolbar.base.ToolbarManagerResolver;
import ru.pelraro.ui.readmail.MailViewListener;
import ru.pelraro.ui.promosheet.PromoManager;
import ru.pelraro.uikit.animation.ToolBarAnimator;
import ru.pelraro.utils.Locator;

@AndroidEntryPoint
public class MailActivity extends Hilt_MailActivity implements NavDrawerResolver, LoginScreenFragment.LoginListener,
        SnackbarUpdater, MailViewListener, CurrentMailViewFragmentInterface, ToolbarManagerResolver, ToolbarAnimatorFactory,
        PromoteMenuHelper.ToolbarActivity, AnalyticsEventListener, FragmentManager.OnBackStackChangedListener {

    /**
     * Fragment tags used to find these fragments again: the new-actions drawer for closeDrawer,
     * the sign-in step, and the open letter.
     */
    private static final String NEW_ACTIONS_TAG = "new_actions_drawer";
    private static final String LOGIN_TAG = "login";
    private static final String MAIL_VIEW_TAG = "mail_view";

    private static final long INBOX_FOLDER_ID = 0;

    private FloatingActionButton newMail;
    private RecyclerView mailList;
    private FrameLayout mailViewContainer;
    private ToolBarAnimator toolBarAnimator;
    private ToolBarAnimator.InnerScrollListenerDelegate innerScrollListenerDelegate;
    /**
     * The id of the last letter reported loaded; it is cleared when a load fails or a protected
     * letter is shown, and isMailShown checks it.
     */
    private String loadedMessageId;
    /**
     * Keys of the form "event id/message id" for analytics events already seen, held in memory by
     * this instance only.
     */
    private final Set<String> analyticsEvents = new HashSet<>();
    /**
     * Any change to the mails resource rebuilds the inbox from scratch through showInbox; the
     * observer is registered only between onStart and onStop.
     */
    private final ResourceObserver mailsObserver = new ResourceObserver(CommonDataManager.MAILS) {
        @Override
        public void onChanged() {
            showInbox();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Gives each MailViewFragment attached from here on this activity as its analytics
        // listener, which isEventHappened and onAnalyticsEvent serve.
        getSupportFragmentManager().addFragmentOnAttachListener((manager, fragment) -> {
            if (fragment instanceof MailViewFragment) {
                ((MailViewFragment) fragment).setAnalyticsEventListener(this);
            }
        });
        mailList = new RecyclerView(this);
        mailList.setId(R.id.mail_list);
        mailList.setLayoutManager(new LinearLayoutManager(this));
        // The content frame is a FrameLayout, so views added later draw above earlier ones: the
        // list, then the button, then the letter container on top.
        addContentView(mailList, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        newMail = new FloatingActionButton(this);
        newMail.setId(R.id.new_mail_button);
        newMail.setImageResource(R.drawable.ic_bottom_action_new_letter);
        newMail.setContentDescription(getString(R.string.new_action_write_email));
        newMail.setOnClickListener(v -> new NewActionsDrawer().show(getSupportFragmentManager(), NEW_ACTIONS_TAG));
        // FrameLayout gravity pins the button to the bottom end corner.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END);
        // 16 dp in pixels: a density of 2.0 gives 32 px, and 1.5 gives 24 px.
        int margin = Math.round(16 * getResources().getDisplayMetrics().density);
        params.setMargins(margin, margin, margin, margin);
        addContentView(newMail, params);
        mailViewContainer = new FrameLayout(this);
        mailViewContainer.setId(R.id.mail_view_container);
        mailViewContainer.setBackgroundResource(R.color.bg);
        addContentView(mailViewContainer, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        getSupportFragmentManager().addOnBackStackChangedListener(this);
        // Run once by hand to set the starting state: the container is hidden on a fresh start and
        // shown if a restored back stack still holds a letter.
        onBackStackChanged();
        // The promo shows only on a first creation, not when the activity is recreated with saved
        // state.
        if (savedInstanceState == null) {
            Locator.from(this).locate(PromoManager.class).showPromo(this);
        }
        if (!AuthUtil.isAuthorized(this)) {
            // Hidden until sign-in completes; onLoginCompleted shows it again.
            newMail.setVisibility(View.GONE);
            // Also after sign-out's recreate(), whose saved state holds no sign-in step.
            if (getSupportFragmentManager().findFragmentByTag(LOGIN_TAG) == null) {
                // Added to the content frame after the other views, so it lies above the list and
                // the letter container.
                getSupportFragmentManager().beginTransaction()
                        .add(android.R.id.content, new MailLoginScreenFragment(), LOGIN_TAG).commit();
            }
        } else {
            showInbox();
        }
    }

    /**
     * Each call makes a new thread adapter and a new FolderBannerListAdapter, replaces the list's
     * adapter and starts a fresh load, so earlier rows and banners are dropped.
     */
    private void showInbox() {
        // The title shows the listener's after count when it is above zero (5 gives "5"), and
        // otherwise the app name.
        ThreadMessagesAdapter adapter = new ThreadMessagesAdapter(this,
                (before, after, reason, byUser) -> setTitle(after > 0 ? String.valueOf(after) : getString(R.string.app_name)),
                new AccessCallBackHolder(), new SmartReplyActionDelegate<>(new Fragment(), null), new ThreadModel(),
                new FastReplyResolver() { }, new PresenterFactory() { }, null, (titleRes, item) -> true,
                new GoToActionInMailsListHandler() { }, null);
        // Rows hold HeaderInfo items, and a click opens that letter.
        adapter.setItemClickListener(holder -> showMessage((HeaderInfo) holder.getItem()));
        // The factory keeps only the list and the four click handlers; it ignores the other
        // arguments.
        adapter.initViewTypeFactory((context, list, accessHolder, avatarClick, viewLongClick, itemClick, itemLongClick,
                delegate, threadModel, fastReply, threadMode) -> new MailListViewTypeFactory(list, avatarClick, viewLongClick, itemClick, itemLongClick));
        // A raw cast lets the thread adapter fit the wrapper's RecyclerView.ViewHolder type;
        // because generics are erased, nothing is checked at runtime.
        FolderBannerListAdapter list = new FolderBannerListAdapter(this, (RecyclerView.Adapter) adapter);
        mailList.setAdapter(list);
        adapter.setQuickActionsListener(this::runQuickAction);
        CommonDataManager.from(this).createFolderItemsUseCase(null, INBOX_FOLDER_ID, false, false, false)
                .load(new LoadItemsUseCase.Listener() {
                    @Override
                    public void onItemsLoaded(List<HeaderInfo> items) {
                        // An empty result leaves the new adapter without items, but the banners
                        // still load; the first header is also passed on its own, alongside a copy
                        // of the list.
                        if (!items.isEmpty()) {
                            adapter.setItems(items.get(0), new ArrayList<>(items));
                        }
                        // Banners load only after the items arrive, and onError loads neither.
                        list.loadBanners();
                    }

                    @Override
                    public void onError() {
                    }
                });
    }

    private void showMessage(HeaderInfo header) {
        // replace keeps one letter in the container, and the back stack entry lets back close it,
        // which onBackStackChanged then reflects.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.mail_view_container, MailViewFragment.newInstance(header, true), MAIL_VIEW_TAG)
                .addToBackStack(MAIL_VIEW_TAG).commit();
    }

    /** The opened letter covers the inbox and its new-mail button; back in the inbox both show again. */
    @Override
    public void onBackStackChanged() {
        // Any back stack entry counts as an open letter, and the Up arrow is shown along with it.
        boolean letterOpen = getSupportFragmentManager().getBackStackEntryCount() > 0;
        mailViewContainer.setVisibility(letterOpen ? View.VISIBLE : View.GONE);
        newMail.setVisibility(letterOpen ? View.GONE : View.VISIBLE);
        getSupportActionBar().setDisplayHomeAsUpEnabled(letterOpen);
    }

    @Override
    public MailViewFragment getCurrentMailViewFragment() {
        // Null when no fragment with the letter tag is present.
        return (MailViewFragment) getSupportFragmentManager().findFragmentByTag(MAIL_VIEW_TAG);
    }

    private String getCurrentMessageId() {
        MailViewFragment fragment = getCurrentMailViewFragment();
        // Null when no letter is open or its header is null.
        return fragment != null && fragment.getHeaderInfo() != null ? fragment.getHeaderInfo().getMailMessageId() : null;
    }

    @Override
    public void onMailLoaded(String messageId) {
        loadedMessageId = messageId;
        MailViewFragment fragment = getCurrentMailViewFragment();
        if (fragment != null) {
            // The current letter screen, not one looked up by messageId, is marked read.
            fragment.markAsRead();
        }
    }

    @Override
    public void onMailLoadFailed(String messageId) {
        loadedMessageId = null;
    }

    @Override
    public void onProtectedMailShown(String messageId) {
        loadedMessageId = null;
    }

    @Override
    public void onMailViewResumed() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void onOptionsMenuPrepared() {
        getToolbarAnimator().show(true, false);
    }

    @Override
    public boolean isMailShown(String messageId) {
        // True only when the id is both the last one loaded and the open letter's; with A loaded
        // and B opened since, both A and B give false.
        return messageId != null && messageId.equals(loadedMessageId) && messageId.equals(getCurrentMessageId());
    }

    @Override
    public boolean isCurrentMessage(String messageId) {
        return messageId != null && messageId.equals(getCurrentMessageId());
    }

    /** The action bar here sits above the content, not over it: the letter needs no room kept for it. */
    @Override
    public int getTopPadding(boolean isFadeToolbar) {
        return 0;
    }

    @Override
    public ToolbarManager getToolbarManager() {
        // A new manager on each call, unlike the animator and the scroll delegate below, which are
        // made once and kept.
        return new ToolbarManager(this, new ToolbarConfiguration(this, R.menu.mailview_toolbar,
                androidx.appcompat.R.drawable.abc_ic_ab_back_material, R.color.icon_secondary, R.color.icon_secondary_disabled));
    }

    @Override
    public ToolBarAnimator getToolbarAnimator() {
        if (toolBarAnimator == null) {
            // Animates AppCompat's action bar container, found in the window on first use.
            toolBarAnimator = new ToolBarAnimator(findViewById(androidx.appcompat.R.id.action_bar_container));
        }
        return toolBarAnimator;
    }

    @Override
    public ToolBarAnimator.InnerScrollListenerDelegate createInnerScrollListenerDelegate() {
        if (innerScrollListenerDelegate == null) {
            // Cached, so every caller shares one delegate from the same animator.
            innerScrollListenerDelegate = getToolbarAnimator().createInnerScrollListenerDelegate();
        }
        return innerScrollListenerDelegate;
    }

    /** The action chosen in a row's swipe popup, run on its letter; the list reloads once the server has it. */
    private void runQuickAction(QuickActionsAdapter.ActionHolder action) {
        HeaderInfo header = (HeaderInfo) action.getItem();
        // The editor targets one message in its own folder.
        EditorFactory editor = new EditorFactory.MailsEditorFactory(header.getMailMessageId(),
                new EditOperationContextImpl(new long[]{header.getFolderId()}, false));
        int title = action.getTitleRes();
        // Delete moves the letter to the trash folder; any other title is a mark. Mark read clears
        // unread, mark unread sets it, flag sets the flag, and any other title clears the flag.
        if (title == R.string.quick_action_delete) {
            new MoveTrashOperation.Builder().setFolderId(MailBoxFolder.trashFolderId()).setEditorFactory(editor)
                    .setFragmentManager(getSupportFragmentManager()).build().execute();
        } else {
            editor.mark(CommonDataManager.from(this), title == R.string.quick_action_mark_read ? MarkOperation.UNREAD_UNSET
                    : title == R.string.quick_action_mark_unread ? MarkOperation.UNREAD_SET
                    : title == R.string.quick_action_flag ? MarkOperation.FLAG_SET : MarkOperation.FLAG_UNSET);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered after super.onStart and removed before super.onStop, so rebuilds happen only
        // while the activity is started.
        CommonDataManager.from(this).registerObserver(mailsObserver);
    }

    @Override
    protected void onStop() {
        CommonDataManager.from(this).unregisterObserver(mailsObserver);
        super.onStop();
    }

    @Override
    public void onLoginCompleted(String login) {
        Fragment loginFragment = getSupportFragmentManager().findFragmentByTag(LOGIN_TAG);
        if (loginFragment != null) {
            // Now, so that its cancelling of pending requests on destroy does not cancel the inbox's.
            getSupportFragmentManager().beginTransaction().remove(loginFragment).commitNowAllowingStateLoss();
        }
        // The signed-out path in onCreate hid the button and built no inbox, so both happen here.
        newMail.setVisibility(View.VISIBLE);
        showInbox();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, R.id.options_menu, Menu.NONE, R.string.options_title);
        // Returns true so the menu, with its one options item, is shown.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.options_menu) {
            OptionsMenu.show(this);
            return true;
        }
        if (item.getItemId() == android.R.id.home) {
            // Up acts like back, which pops the open letter.
            getOnBackPressedDispatcher().onBackPressed();
            return true;
        }
        // The letter's reply menu: the message screen writes the reply or forward.
        MailViewFragment mailView = getCurrentMailViewFragment();
        // Each reply item needs an open letter; with none, the item falls through to super.
        if (mailView != null && item.getItemId() == R.id.toolbar_mailview_action_reply) {
            mailView.reply();
            return true;
        }
        if (mailView != null && item.getItemId() == R.id.toolbar_mailview_action_reply_all) {
            mailView.replyAll();
            return true;
        }
        if (mailView != null && item.getItemId() == R.id.toolbar_mailview_action_forward) {
            mailView.forward();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** The message screen's view events (scrolled to the end, smart replies shown), remembered per letter. */
    @Override
    public boolean isEventHappened(AnalyticEventId id, String mailMessageId) {
        // String concatenation turns a null message id into "null", so such events share one key
        // per event id.
        return analyticsEvents.contains(id + "/" + mailMessageId);
    }

    @Override
    public void onAnalyticsEvent(AnalyticEventId id, Object event, String mailMessageId) {
        // A Set, so repeated events for one letter are stored once.
        analyticsEvents.add(id + "/" + mailMessageId);
    }

    @Override
    public void showSnackbar(SnackbarParams params) {
        Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), params.getMessage(),
                params.getDuration() == 0 ? Snackbar.LENGTH_LONG : params.getDuration());
        if (params.getActionText() != null) {
            snackbar.setAction(params.getActionText(), params.getActionListener());
        }
        snackbar.show();
    }

    @Override
    public void updateSnackbar(SnackbarParams oldParams, SnackbarParams newParams) {
        // The old params are not used; a new snackbar is made from newParams, and because Snackbar
        // shows one at a time, it takes over from any snackbar already shown.
        showSnackbar(newParams);
    }

    @Override
    public void closeDrawer(boolean animate) {
        // The animate flag has no effect; the new-actions drawer is dismissed if its fragment is
        // found.
        DialogFragment drawer = (DialogFragment) getSupportFragmentManager().findFragmentByTag(NEW_ACTIONS_TAG);
        if (drawer != null) {
            drawer.dismiss();
        }
    }
}

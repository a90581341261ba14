/*
 * Backs the message screen, bound through bindView to a fragment that implements its View
 * interface. It keeps the current header and loaded content, reloads the letter, and applies local
 * marks, which it replays over headers that arrive after the server's mails change. Muted senders
 * live in default shared preferences and drive how address bubbles are drawn. Attachment actions
 * share one download path into a per-letter cache or a chosen folder, while body images are
 * fetched on a background thread and handed back through the data manager's postRunnable.
 */
package ru.pelraro.ui.fragments.mailbox.mailview;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.preference.PreferenceManager;

import com.my.mail.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import ru.pelraro.data.cmd.server.RequestInitiator;
import ru.pelraro.data.dao.ResourceObserver;
import ru.pelraro.data.entities.AttachLink;
import ru.pelraro.data.entities.AttachMoney;
import ru.pelraro.data.entities.MailMessageContent;
import ru.pelraro.logic.cmd.MarkOperation;
import ru.pelraro.logic.content.AccessCallBackHolder;
import ru.pelraro.logic.content.AccessibilityException;
import ru.pelraro.logic.content.ActionBuilder;
import ru.pelraro.logic.content.AttachInformation;
import ru.pelraro.logic.content.AuthAccess;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.content.EditorFactory;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.logic.content.impl.MailboxAccessChecker;
import ru.pelraro.logic.header.HeaderInfo;
import ru.pelraro.logic.usecase.LoadItemsUseCase;
import ru.pelraro.mailbox.cmd.Cancelable;
import ru.pelraro.march.viewmodel.ViewModelObtainer;
import ru.pelraro.ui.RequestCode;
import ru.pelraro.ui.fragments.mailbox.GetMessageEventCallback;
import ru.pelraro.ui.fragments.mailbox.MailPalette;
import ru.pelraro.ui.fragments.mailbox.MailViewFragment;
import ru.pelraro.ui.fragments.view.AddressViewModel;
import ru.pelraro.utils.rfc822.Rfc822Token;
import ru.pelraro.utils.rfc822.Rfc822Tokenizer;

/** The message screen's work on the mail: loading, marks, sender mute, printing and the attachments' files. */
public class MailViewViewModel extends ViewModel implements ViewModelObtainer.ViewBound {

    public interface View extends GetMessageEventCallback {
        void onMessageLoaded(MailMessageContent messageContent);

        void updateHeaderInfo(HeaderInfo info);

        void onAddressesChanged(List<AddressViewModel> addresses);

        void setupAmp(String profileUrl, String body);

        void onAppendScriptsFinished(String fileName);

        void onEmbeddedUrl(String url);

        void printMessage(MailMessageContent content);

        void printContent(MailMessageContent content);

        void shareFiles(List<? extends File> files);

        void shareFile(Uri uri, String mimeType);

        void shareFile(File file, String mimeType);

        void shareLocalFile(File file, String mimeType);

        void openAttachmentExternally(Uri attachUri, String attachmentMimeType);

        void showAttachActionsDialog(List<? extends AttachDialogItem> items, AttachInformation info);

        void showDownloadProgress();

        void updateDownloadProgress(String id, int progress);

        void dismissProgressDialog();

        void showSaveAllAttachesDialog(int title, Cancelable cancelable, int screenOrientation);

        void showMessageWithArgs(int msgRes, String... messageArgs);

        void reportError(int errorCode);

        void reportAppError(int errorCode);

        void onSaveAsUriSelected(Uri uri);

        void onAttachSaved(Uri attachUri);

        void onWriteStoragePermissionDenied();

        void onAttachMoneyReceived(Collection<AttachMoney> collection);

        void onAttachLinksLoaded(Collection<AttachLink> links);

        void setToggleChecked(boolean checked);

        void setQuickReplyVisible(boolean visible);

        void onAccessDenied();

        void onRetryLoad();

        void onRetry();

        void showMoveCompleteDialog();

        void refreshMailContent();

        void onSmartReplyStateChanged(boolean status);

        boolean hasLoadError();

        boolean isReadyToShow();

        void initLetterView(MailViewFragment.LetterViewType type, boolean showAddresses);

        void addAddressViews(MailViewFragment.LetterViewType type, List<AddressViewModel> addresses);

        void renderLetterView(MailViewFragment.LetterViewType type);
    }

    /**
     * Preference key of the string set of muted sender addresses; isSenderMuted reads the same
     * key.
     */
    private static final String MUTED_SENDERS = "mail_view_muted_senders";

    private Context context;
    private View view;
    private HeaderInfo header;
    private MailMessageContent content;
    private String sender;
    /**
     * Last text per header line, kept so a mute change can redraw the bubbles of every line.
     */
    private final Map<MailViewFragment.LetterViewType, String> letterTexts = new EnumMap<>(MailViewFragment.LetterViewType.class);
    /**
     * Marks made on this screen for the current letter; observeHeader clears them when the letter
     * changes.
     */
    private final List<MarkOperation> marks = new ArrayList<>();

    @Override
    public void bindView(Context context, Object view) {
        this.context = context;
        // The object must implement View or the cast throws ClassCastException; the other methods
        // use the context and view set here.
        this.view = (View) view;
    }

    /**
     * Looked up again on each call from the bound context, so bindView must come first.
     */
    private CommonDataManager dataManager() {
        return CommonDataManager.from(context);
    }

    /**
     * The header's account is used when there is one; without a header, the data manager's current
     * login is used.
     */
    private String login() {
        return header != null ? header.getAccountName() : dataManager().getCurrentLogin();
    }

    public void update(HeaderInfo headerInfo, boolean force) {
        header = headerInfo;
        // Without force, the header is only stored and the view is not redrawn.
        if (force) {
            view.updateHeaderInfo(headerInfo);
        }
    }

    /**
     * Keeps the header and, when the server's mails change, hands on the letter's header once its category has changed
     * there; the flags the screen sets itself (see mark), so a late answer does not undo them.
     */
    public void observeHeader(HeaderInfo headerInfo) {
        // A different message id drops the old marks so they are not replayed on another letter.
        if (header == null || !header.getMailMessageId().equals(headerInfo.getMailMessageId())) {
            marks.clear();
        }
        header = headerInfo;
        // Unregistering first means repeated calls leave a single registration of the observer.
        dataManager().unregisterObserver(mailsObserver);
        dataManager().registerObserver(mailsObserver);
    }

    private final ResourceObserver mailsObserver = new ResourceObserver(CommonDataManager.MAILS) {
        @Override
        public void onChanged() {
            // The id is captured when the change arrives. The loop below compares it with the
            // header again, so a load that finishes after the letter changed is ignored.
            String mailId = header.getMailMessageId();
            // Reloads the header's whole folder to find the letter's fresh header.
            dataManager().createFolderItemsUseCase(null, header.getFolderId(), false, false, false)
                    .load(new LoadItemsUseCase.Listener() {
                        @Override
                        public void onItemsLoaded(List<HeaderInfo> items) {
                            for (HeaderInfo item : items) {
                                // Only a header whose category differs from the stored one is
                                // passed on, so a change that leaves the category alone does not
                                // redraw. Before that, this screen's marks are applied again so
                                // older flags from the server do not show.
                                if (item.getMailMessageId().equals(mailId) && mailId.equals(header.getMailMessageId())
                                        && item.getMailCategory() != header.getMailCategory()) {
                                    for (MarkOperation mark : marks) {
                                        mark.apply(item);
                                    }
                                    update(item, true);
                                }
                            }
                        }

                        @Override
                        public void onError() {
                        }
                    });
        }
    };

    @Override
    protected void onCleared() {
        // Without bindView no observer can have been registered, and dataManager() needs the
        // context.
        if (context != null) {
            dataManager().unregisterObserver(mailsObserver);
        }
    }

    /** Loads the message again; the loading state shows only while nothing has been loaded yet. */
    public void reloadMessage(long folderId, ActionBuilder<?> actionBuilder) {
        if (header == null) {
            return;
        }
        // Content already on screen stays during a reload, and the error state below shows only
        // when nothing was loaded.
        if (content == null) {
            view.showLoadingContent();
        }
        String mailId = header.getMailMessageId();
        try {
            actionBuilder.getDataManager().loadMailMessage(new AccessCallBackHolder(), header, RequestInitiator.MANUAL,
                    call -> call.call(new DataManager.OnGetMessageCompleteListener() {
                        @Override
                        public void onMessageComplete(boolean isRetryPossible) {
                            if (content == null) {
                                // isRetryPossible decides whether the error state offers a retry.
                                view.setLoadErrorState(isRetryPossible);
                            }
                        }

                        @Override
                        public void onContentLoaded(MailMessageContent loaded) {
                            // Content for a letter other than the current header is dropped.
                            if (header != null && mailId.equals(header.getMailMessageId())) {
                                content = loaded;
                                view.onMessageLoaded(loaded);
                            }
                        }
                    }));
        } catch (AccessibilityException e) {
            // Thrown by the load call before anything loads; the view shows denied access instead.
            view.onAccessDenied();
        }
    }

    public void mark(EditorFactory editorFactory, MarkOperation operation) {
        // The mark is sent through the editor factory even without a header; only the local copy
        // and the redraw need one.
        editorFactory.mark(dataManager(), operation);
        if (header != null) {
            marks.add(operation);
            // Recorded so mailsObserver can apply it again over headers reloaded from the server.
            operation.apply(header);
            view.updateHeaderInfo(header);
        }
    }

    public void renderHtml(MailPalette palette, String html) {
        dataManager().appendScriptsToMailBody(palette, html,
                call -> call.call(body -> view.onAppendScriptsFinished(body)));
    }

    public void renderAmp(String ampBody) {
        view.setupAmp("", ampBody);
    }

    public void onDarkModeChanged(boolean checked) {
        view.setToggleChecked(checked);
    }

    /**
     * print and saveAsPdf differ only in which view method receives the content.
     */
    public void print(String mailId, long folderId) {
        withContent(mailId, view::printMessage);
    }

    public void saveAsPdf(String mailId, long folderId, File directory, MailboxAccessChecker accessChecker) {
        withContent(mailId, view::printContent);
    }

    private interface ContentConsumer {
        void accept(MailMessageContent content);
    }

    /** Hands on the message's content, loading it first when this model has not loaded it. */
    private void withContent(String mailId, ContentConsumer consumer) {
        // Cached content is used only when its id matches the requested one.
        if (content != null && content.getId().equals(mailId)) {
            consumer.accept(content);
            return;
        }
        // Nothing happens when the id is not the current header's letter, because the load below
        // uses that header.
        if (header == null || !mailId.equals(header.getMailMessageId())) {
            return;
        }
        try {
            dataManager().loadMailMessage(new AccessCallBackHolder(), header, RequestInitiator.MANUAL,
                    call -> call.call(new DataManager.OnGetMessageCompleteListener() {
                        @Override
                        public void onMessageComplete(boolean isRetryPossible) {
                            view.reportError(R.string.unable_to_load_message);
                        }

                        @Override
                        public void onContentLoaded(MailMessageContent loaded) {
                            // The loaded content is cached, so a second print of the same letter
                            // needs no load.
                            content = loaded;
                            consumer.accept(loaded);
                        }
                    }));
        } catch (AccessibilityException e) {
            view.onAccessDenied();
        }
    }

    public void setSender(String from) {
        sender = from;
        // from may hold several addresses. Each token becomes a bubble, muted if its address is in
        // the stored set, and official only when loaded content says so.
        Rfc822Token[] tokens = Rfc822Tokenizer.tokenize(from);
        Set<String> muted = mutedSenders();
        List<AddressViewModel> addresses = new ArrayList<>();
        for (Rfc822Token token : tokens) {
            addresses.add(new AddressViewModel(token.getName(), token.getAddress(), true,
                    muted.contains(token.getAddress()), content != null && content.isOfficial()));
        }
        // An empty or unparseable sender leaves the current bubbles as they are.
        if (!addresses.isEmpty()) {
            view.onAddressesChanged(addresses);
        }
    }

    public void refreshSenderContact(String from) {
        setSender(from);
    }

    public void setContactMuted(String email, boolean muted) {
        // Copied before editing, since the set returned by getStringSet must not be modified.
        Set<String> senders = new HashSet<>(mutedSenders());
        if (muted) {
            senders.add(email);
        } else {
            senders.remove(email);
        }
        // apply writes to disk in the background but updates the in-memory preferences at once, so
        // the redraws below already see the change.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putStringSet(MUTED_SENDERS, senders).apply();
        if (sender != null) {
            setSender(sender);
        }
        // Iterates a copy because setLetterViewText puts into letterTexts while the loop runs.
        for (Map.Entry<MailViewFragment.LetterViewType, String> line : new EnumMap<>(letterTexts).entrySet()) {
            setLetterViewText(line.getKey(), line.getValue());
        }
    }

    public void setContactNotificationsEnabled(String email, boolean enabled) {
        // Enabling notifications means unmuting, so the flag is inverted.
        setContactMuted(email, !enabled);
    }

    /** Whether the sender's notifications are muted on this device. */
    public static boolean isSenderMuted(Context context, String email) {
        // Reads the same set as mutedSenders without needing a bound model.
        return PreferenceManager.getDefaultSharedPreferences(context).getStringSet(MUTED_SENDERS, Collections.emptySet()).contains(email);
    }

    private Set<String> mutedSenders() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return preferences.getStringSet(MUTED_SENDERS, Collections.emptySet());
    }

    public void loadAttachLinkGroup(MailMessageContent messageContent) {
        dataManager().refreshAttachLinks(new AccessCallBackHolder(), messageContent,
                call -> call.call(new DataManager.RefreshAttachLinksListener() {
                    @Override
                    public void onAttachLinksRefreshed(List<AttachLink> links) {
                        // Errors are ignored and leave the link list as it was.
                        view.onAttachLinksLoaded(links);
                    }

                    @Override
                    public void onError() {
                    }
                }));
    }

    public void loadMoneyAttachments(long messageId) {
        dataManager().selectAttachMoney(Integer.MAX_VALUE, call -> call.call(new DataManager.SelectAttachMoneyListener() {
            @Override
            public void onAttachMoneySelected(List<AttachMoney> attachMoneyList) {
                view.onAttachMoneyReceived(attachMoneyList);
            }

            @Override
            public void onError() {
            }
        }));
    }

    public void showAttachPreview(AttachInformation info) {
        // Every action is offered, in enum order, whatever the attachment.
        view.showAttachActionsDialog(Arrays.asList(AttachDialogItem.values()), info);
    }

    /** Asks the system for the file to save into; the chosen file comes back to the fragment's result. */
    public void saveFileAs(String fileName, String mimeType, MailboxAccessChecker accessChecker) {
        // ACTION_CREATE_DOCUMENT lets the user pick where to create the file. The view must be a
        // Fragment, as the cast requires, and the result comes back under SAVE_ATTACHMENT's
        // request code.
        Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE)
                .setType(mimeType).putExtra(Intent.EXTRA_TITLE, fileName);
        ((Fragment) view).startActivityForResult(intent, RequestCode.SAVE_ATTACHMENT.id());
    }

    public void downloadAll(Collection<AttachInformation> attaches, String mailId, String accountName, Uri destination) {
        // Copied into a list because download takes a List.
        downloadAttachments(new ArrayList<>(attaches), mailId, accountName, destination);
    }

    public void downloadAttachments(List<AttachInformation> attaches, String mailId, String accountName, Uri destination) {
        // Saves straight into the destination's path with a progress dialog; only the first file's
        // Uri goes to the view.
        download(attaches, mailId, new File(destination.getPath()), true,
                files -> view.onAttachSaved(Uri.fromFile(files.get(0))));
    }

    public void saveAttaches(List<AttachInformation> attaches, String mailId, String accountName, Uri target) {
        // Downloads into the cache first, then copies the first file into target through the
        // content resolver, so target may be a content Uri.
        download(attaches, mailId, cacheDir(mailId), true, files -> {
            try (InputStream in = new FileInputStream(files.get(0))) {
                copy(in, target);
                view.onAttachSaved(target);
            } catch (IOException e) {
                view.reportError(R.string.attach_download_failed);
            }
        });
    }

    public void openAttachments(List<AttachInformation> attaches, String mailId, String from, String mimeType) {
        // Open and share download into the cache without a progress dialog.
        download(attaches, mailId, cacheDir(mailId), false,
                files -> view.openAttachmentExternally(Uri.fromFile(files.get(0)), mimeType));
    }

    public void shareAttachments(List<AttachInformation> attaches, String mailId, String from) {
        // The mime type comes from the first attachment and is paired with the first downloaded
        // file.
        download(attaches, mailId, cacheDir(mailId), false,
                files -> view.shareLocalFile(files.get(0), attaches.get(0).getContentType()));
    }

    /** Shares all the letter's attachments at once. */
    public void onAttachmentsChanged(Collection<AttachInformation> attaches, String mailId, String accountName) {
        download(new ArrayList<>(attaches), mailId, cacheDir(mailId), false, view::shareFiles);
    }

    private File cacheDir(String mailId) {
        // Mail id 42 gives the folder attaches/42 under the app's cache directory.
        return new File(context.getCacheDir(), "attaches/" + mailId);
    }

    private interface FilesConsumer {
        void accept(List<File> files);
    }

    private void download(List<AttachInformation> attaches, String mailId, File directory, boolean progress, FilesConsumer done) {
        // An empty list returns before any dialog or folder is made, so done never runs.
        if (attaches.isEmpty()) {
            return;
        }
        directory.mkdirs();
        // A one-slot array lets the cancel lambda reach the task, which is assigned after the
        // dialog is shown.
        Cancelable[] task = new Cancelable[1];
        if (progress) {
            // The dialog's cancel action cancels the download task; the screen's current
            // orientation is passed along with it.
            view.showSaveAllAttachesDialog(R.string.downloading, () -> task[0].cancel(),
                    context.getResources().getConfiguration().orientation);
        }
        try {
            task[0] = dataManager().downloadAttaches(attaches, login(), mailId, Uri.fromFile(directory), null,
                    call -> call.call(new DataManager.LoadAttachListener() {
                        @Override
                        public void onAttachesLoaded(java.util.Map<String, ru.pelraro.data.cmd.AttachRequest.Result> results) {
                            // The progress dialog is dismissed on every outcome, including open
                            // and share, where none was shown.
                            view.dismissProgressDialog();
                            List<File> files = new ArrayList<>();
                            for (String name : results.keySet()) {
                                files.add(new File(directory, name));
                            }
                            done.accept(files);
                        }

                        @Override
                        public void onCancelled() {
                            view.dismissProgressDialog();
                        }

                        @Override
                        public void onError() {
                            view.dismissProgressDialog();
                            view.reportError(R.string.attach_download_failed);
                        }
                    }));
        } catch (AuthAccess.AuthAccessException e) {
            // The dismiss runs even when no dialog was shown.
            view.dismissProgressDialog();
            view.onAccessDenied();
        }
    }

    /** Opens a body image: it is fetched into the downloads folder first. */
    public void downloadToUri(String accountName, String url, Uri destination, String name, MailboxAccessChecker accessChecker) {
        fetch(url, Uri.fromFile(new File(destination.getPath(), name)),
                saved -> view.openAttachmentExternally(saved, "image/*"));
    }

    /** Shares a body image: it is fetched into the downloads folder first. */
    public void saveToUri(String accountName, String url, Uri destination, String name, MailboxAccessChecker accessChecker) {
        fetch(url, Uri.fromFile(new File(destination.getPath(), name)), saved -> view.shareFile(saved, "image/*"));
    }

    public void saveImage(String accountName, String url, Uri destination, String name, MailboxAccessChecker accessChecker) {
        fetch(url, Uri.fromFile(new File(destination.getPath(), name)), view::onAttachSaved);
    }

    public void saveBodyImage(String accountName, String url, Uri target, String name, MailboxAccessChecker accessChecker) {
        // Writes to the given target as is, unlike the three methods above, which build a file
        // path from destination and name.
        fetch(url, target, view::onAttachSaved);
    }

    private interface UriConsumer {
        void accept(Uri uri);
    }

    private void fetch(String url, Uri target, UriConsumer done) {
        CommonDataManager dataManager = dataManager();
        // Network and file work run on a new thread; the result goes back through postRunnable, so
        // the view is not called from this thread.
        new Thread(() -> {
            boolean saved;
            try (InputStream in = new URL(url).openStream()) {
                copy(in, target);
                saved = true;
            } catch (IOException | RuntimeException e) {
                // RuntimeException is caught too, so any failure while opening or copying ends in
                // the error report rather than ending the thread with an exception.
                saved = false;
            }
            // Copied into an effectively final local so the lambda can capture it.
            boolean ok = saved;
            dataManager.postRunnable(() -> {
                if (ok) {
                    done.accept(target);
                } else {
                    view.reportError(R.string.attach_download_failed);
                }
            });
        }).start();
    }

    private void copy(InputStream in, Uri target) throws IOException {
        // Only file Uris get their parent folders created; content Uris are left to their
        // provider.
        if ("file".equals(target.getScheme())) {
            new File(target.getPath()).getParentFile().mkdirs();
        }
        // Opening through the content resolver lets both file and content Uris be written.
        try (OutputStream out = context.getContentResolver().openOutputStream(target)) {
            byte[] buffer = new byte[8192];
            // Loops until read returns -1 at the end of the stream.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
    }

    /** Shows the addresses of a header line (from, to, cc) as bubbles; a line without any is drawn by the view alone. */
    public void setLetterViewText(MailViewFragment.LetterViewType type, String text) {
        // Stored before parsing so setContactMuted can redraw this line later.
        letterTexts.put(type, text);
        Set<String> muted = mutedSenders();
        List<AddressViewModel> addresses = new ArrayList<>();
        // null text is treated as empty and gives no bubbles.
        for (Rfc822Token token : Rfc822Tokenizer.tokenize(text == null ? "" : text)) {
            // Only the FROM line's bubbles pass true as the third argument, and none of them is
            // marked official.
            addresses.add(new AddressViewModel(token.getName(), token.getAddress(), type == MailViewFragment.LetterViewType.FROM,
                    muted.contains(token.getAddress()), false));
        }
        // initLetterView always runs first; then either the plain line is rendered or the bubbles
        // are added.
        view.initLetterView(type, !addresses.isEmpty());
        if (addresses.isEmpty()) {
            view.renderLetterView(type);
        } else {
            view.addAddressViews(type, addresses);
        }
    }
}

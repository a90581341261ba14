package ru.pelraro.logic.content.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.logic.cmd.MarkOperation;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.content.EditOperationContextImpl;
import ru.pelraro.logic.content.EditorFactory;
import ru.pelraro.logic.content.RequestError;
import ru.pelraro.mailserver.MailServer;
import ru.pelraro.ui.dialogs.UndoListenerMailViewFabric;
import ru.pelraro.ui.dialogs.UnsubscribeCompleteDialog;
import ru.pelraro.ui.fragments.mailbox.MailsUndoStringProvider;

@RunWith(RobolectricTestRunner.class)
public class EditOperationTest {

    private static final String ANNA = "anna@mail.example";

    private final Application app = RuntimeEnvironment.getApplication();
    private MailServer server;
    private AppCompatActivity activity;
    private Fragment owner;

    @Before
    public void setUp() throws Exception {
        server = MailServer.start();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("ru.pelraro.preference_host_new_mail_api", server.getHost()).commit();
        AtomicReference<Object> signedIn = new AtomicReference<>();
        CommonDataManager.from(app).requestAccountAction(null, ANNA, "anna-secret", null, call -> call.call(new DataManager.AccountActionListener() {
            @Override
            public void onActionError(RequestError requestError) {
                signedIn.set(requestError);
            }

            @Override
            public void onActionSuccess(String login, int statusCode, int action) {
                signedIn.set(login);
            }
        }));
        await(() -> signedIn.get() != null);
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        owner = new Fragment();
        activity.getSupportFragmentManager().beginTransaction().add(owner, "owner").commitNow();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private long folderOf(String id) throws Exception {
        JSONArray messages = server.getMailbox(ANNA).getJSONArray("messages");
        for (int i = 0; i < messages.length(); i++) {
            JSONObject message = messages.getJSONObject(i);
            if (message.getString("id").equals(id)) {
                return message.getLong("folder");
            }
        }
        return -1;
    }

    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = findText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private EditorFactory inboxMessage(String id) {
        return new EditorFactory.ThreadEditorFactory(Collections.singletonList(id), new EditOperationContextImpl(new long[]{MailServer.INBOX}, false));
    }

    @Test
    public void movesToTrashOnTheServerAndUndoBringsTheMessageBack() throws Exception {
        new MoveTrashOperation.Builder()
                .setFolderId(MailBoxFolder.trashFolderId())
                .setEditorFactory(inboxMessage("2"))
                .setUndoStringProvider(new MailsUndoStringProvider(1))
                .setUndoListener(new UndoListenerMailViewFabric().getNotSpamListener())
                .setOperationOwner(owner)
                .setFragmentManager(activity.getSupportFragmentManager())
                .build().execute();
        View content = activity.findViewById(android.R.id.content).getRootView();
        await(() -> findText(content, "1 message moved to Trash") != null);
        assertEquals(MailBoxFolder.trashFolderId(), folderOf("2"));

        findText(content, "Undo").performClick();
        await(() -> {
            try {
                return folderOf("2") == MailServer.INBOX;
            } catch (Exception e) {
                return false;
            }
        });
        assertEquals(MailServer.INBOX, folderOf("2"));
    }

    @Test
    public void deletesForeverOnlyAfterTheUserAgrees() throws Exception {
        new RemoveFromTrashOperation.Builder()
                .setEditorFactory(inboxMessage("1"))
                .setUndoListener(new UndoListenerMailViewFabric().getNotSpamListener())
                .setOperationOwner(owner)
                .setFragmentManager(activity.getSupportFragmentManager())
                .build().execute();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(confirm);
        assertEquals(MailServer.INBOX, folderOf("1"));

        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        View content = activity.findViewById(android.R.id.content).getRootView();
        await(() -> findText(content, "1 message deleted") != null);
        assertEquals(-1, folderOf("1"));
        assertTrue(findText(content, "Undo") == null);
    }

    @Test
    public void unsubscribeDialogUnsubscribesFromTheLettersSender() throws Exception {
        activity.getSupportFragmentManager().beginTransaction()
                .add(UnsubscribeCompleteDialog.newInstance(inboxMessage("1")), "unsubscribe").commitNow();
        await(() -> server.getMailbox(ANNA).has("unsubscribed"));
        assertEquals("[\"boris@mail.example\"]", server.getMailbox(ANNA).getJSONArray("unsubscribed").toString());
    }

    @Test
    public void marksReadAndFlaggedUnderTheServersFlagNames() throws Exception {
        inboxMessage("2").mark(CommonDataManager.from(app), MarkOperation.UNREAD_UNSET);
        inboxMessage("2").mark(CommonDataManager.from(app), MarkOperation.FLAG_SET);
        await(() -> {
            try {
                JSONObject message = server.getMailbox(ANNA).getJSONArray("messages").getJSONObject(1);
                return !message.getBoolean("unread") && message.getBoolean("flagged");
            } catch (Exception e) {
                return false;
            }
        });
        JSONObject message = server.getMailbox(ANNA).getJSONArray("messages").getJSONObject(1);
        assertEquals("2", message.getString("id"));
        assertEquals(false, message.getBoolean("unread"));
        assertEquals(true, message.getBoolean("flagged"));
    }
}

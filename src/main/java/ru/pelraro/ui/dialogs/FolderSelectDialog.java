/*
 * Lists every folder of the current account except the excluded ones. Choosing a folder adds the
 * move-complete dialog made by the given factory for that folder, then reports RESULT_OK to this
 * dialog's own receiver. Exclusions are fixed at creation: the current and hidden folders always,
 * spam unless MOVE_TO_SPAM is granted, and trash unless REMOVE is granted. All inputs travel in
 * one Serializable Args in the arguments, so the factories and providers given must be
 * serializable too.
 */
package ru.pelraro.ui.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.glasha.domain.enums.GrantsEnum;
import ru.pelraro.logic.content.ContextualMailBoxFolder;
import ru.pelraro.logic.content.EditorFactory;
import ru.pelraro.logic.content.FolderMatcher;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.ui.RequestCode;
import ru.pelraro.ui.fragments.mailbox.MailsUndoStringProvider;

/** Lists the folders the messages may go to; the chosen one gets them behind the wait dialog. */
public class FolderSelectDialog extends ResultReceiverDialog {

    private static final String ARGS = "args";

    /**
     * Example: grants {REMOVE} with current folder 0 and hidden folder 7 exclude 0, 7 and the spam
     * folder, but keep trash.
     */
    public static ResultReceiverDialog newInstance(int titleRes, EditorFactory editorFactory, UndoListenerFabric undoFabric,
                                                   MailsUndoStringProvider undoStringProvider, WaitForActionDialogComplereFactory completeFactory,
                                                   Collection<GrantsEnum> folderGrants, long currentFolderId, long hiddenFolderId) {
        // A duplicate, such as current equal to hidden, does no harm, because the list is only
        // queried with contains.
        List<Long> excluded = new ArrayList<>();
        excluded.add(currentFolderId);
        excluded.add(hiddenFolderId);
        if (!folderGrants.contains(GrantsEnum.MOVE_TO_SPAM)) {
            excluded.add(FolderMatcher.SPAM_FOLDER_ID);
        }
        if (!folderGrants.contains(GrantsEnum.REMOVE)) {
            excluded.add(MailBoxFolder.trashFolderId());
        }
        FolderSelectDialog dialog = new FolderSelectDialog();
        Bundle args = new Bundle();
        args.putSerializable(ARGS, new Args(titleRes, editorFactory, undoFabric, undoStringProvider, completeFactory, excluded));
        dialog.setArguments(args);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Folders are read from CommonDataManager at each creation, so the list reflects the
        // folders at that moment.
        Args args = (Args) requireArguments().getSerializable(ARGS);
        List<ContextualMailBoxFolder> folders = new ArrayList<>();
        for (ContextualMailBoxFolder folder : CommonDataManager.from(requireContext()).getFolders()) {
            if (!args.excluded.contains(folder.getId())) {
                folders.add(folder);
            }
        }
        // names and folders share indexes, which is how the clicked position which maps back to a
        // folder.
        String[] names = new String[folders.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = folders.get(i).getName(requireContext());
        }
        return new AlertDialog.Builder(requireContext())
                .setTitle(args.titleRes)
                .setItems(names, (dialog, which) -> {
                    long folderId = folders.get(which).getId();
                    // The undo listener is fetched for the chosen folder, so undo applies to that
                    // destination.
                    ResultReceiverDialog move = args.completeFactory.createMoveCompleteDialog(folderId, args.editorFactory,
                            args.undoStringProvider, args.undoFabric.getForFolder(folderId));
                    // The move dialog reports to this dialog's own target under MOVE_MAIL; without
                    // a target it is added with no receiver.
                    Fragment receiver = getTargetFragment();
                    if (receiver != null) {
                        move.setReceiver(receiver, RequestCode.MOVE_MAIL);
                    }
                    // commitAllowingStateLoss permits the add after state has been saved, but such
                    // a commit is not kept if the activity is restored.
                    getParentFragmentManager().beginTransaction().add(move, "MoveCompleteDialog").commitAllowingStateLoss();
                    // The OK is sent after the move dialog is added and carries no data, so the
                    // receiver learns nothing of the chosen folder from it.
                    sendResult(Activity.RESULT_OK, null);
                })
                .create();
    }

    /**
     * Every field is final and set once; Java serialization saves them all with the dialog's
     * arguments.
     */
    private static class Args implements Serializable {
        final int titleRes;
        final EditorFactory editorFactory;
        final UndoListenerFabric undoFabric;
        final MailsUndoStringProvider undoStringProvider;
        final WaitForActionDialogComplereFactory completeFactory;
        final List<Long> excluded;

        Args(int titleRes, EditorFactory editorFactory, UndoListenerFabric undoFabric, MailsUndoStringProvider undoStringProvider,
             WaitForActionDialogComplereFactory completeFactory, List<Long> excluded) {
            this.titleRes = titleRes;
            this.editorFactory = editorFactory;
            this.undoFabric = undoFabric;
            this.undoStringProvider = undoStringProvider;
            this.completeFactory = completeFactory;
            this.excluded = excluded;
        }
    }
}

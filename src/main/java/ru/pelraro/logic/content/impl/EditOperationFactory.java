package ru.pelraro.logic.content.impl;

import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.logic.content.EditorFactory;

/** After unsubscribing, the newsletters may go to the trash: that operation, run once the user confirms. */
public class EditOperationFactory {

    private final EditorFactory mEditorFactory;

    public EditOperationFactory(EditorFactory editorFactory) {
        mEditorFactory = editorFactory;
    }

    public EditOperation createOperation() {
        return new MoveTrashOperation.Builder()
                .setFolderId(MailBoxFolder.trashFolderId())
                .setEditorFactory(mEditorFactory)
                .build();
    }
}

package ru.pelraro.ui.dialogs;

import java.io.Serializable;

import ru.pelraro.logic.cmd.UndoPreparedListener;

/** Gives the listener that offers undo once messages were moved to a folder or out of spam. */
public interface UndoListenerFabric extends Serializable {
    UndoPreparedListener getForFolder(long folderId);

    UndoPreparedListener getNotSpamListener();
}

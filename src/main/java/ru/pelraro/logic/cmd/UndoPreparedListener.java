package ru.pelraro.logic.cmd;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import java.io.Serializable;

/** Told when an edit of messages is done, with its text and the way to undo it (null when it can't be undone). */
public interface UndoPreparedListener extends Serializable {
    void onUndoPrepared(FragmentActivity activity, String text, @Nullable Runnable undo);
}

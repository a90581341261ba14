/*
 * Holds the attachments of the letter being composed and shows them in one TextView as
 * comma-joined names. setAttaches replaces the list and redraws. getAttaches returns the live
 * list, so a caller that changes it must call refresh.
 */
package ru.pelraro.ui.fragments.mailbox.newmail;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import ru.pelraro.data.entities.Attach;

/** The files that go with the letter being written, listed by name. */
public class AttachmentsController {

    private final TextView view;
    private List<Attach> attaches = new ArrayList<>();

    AttachmentsController(TextView view) {
        this.view = view;
    }

    public List<Attach> getAttaches() {
        return attaches;
    }

    public void setAttaches(List<Attach> attaches) {
        this.attaches = attaches;
        refresh();
    }

    void refresh() {
        List<String> names = new ArrayList<>();
        for (Attach attach : attaches) {
            names.add(attach.getFullName());
        }
        view.setText(TextUtils.join(", ", names));
        // An empty list hides the line instead of leaving blank text.
        view.setVisibility(names.isEmpty() ? View.GONE : View.VISIBLE);
    }
}

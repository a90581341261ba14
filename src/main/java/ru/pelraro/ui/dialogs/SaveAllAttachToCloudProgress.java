/*
 * Builds the cloud upload progress dialog for a single attachment or for the attachments of a
 * letter. Both factories go through create, which puts a localized title, the list and the folder
 * into the arguments that the base class reads when it starts the upload.
 */
package ru.pelraro.ui.dialogs;

import android.content.res.Resources;

import com.my.mail.R;

import java.util.ArrayList;
import java.util.Collections;

import ru.pelraro.data.entities.Attach;
import ru.pelraro.data.entities.MailMessageContent;

/** Saves one attachment, or all the files attached to a letter, to a cloud folder. */
public class SaveAllAttachToCloudProgress extends SaveToCloudBaseProgress {

    public static ResultReceiverDialog forAttach(Resources resources, Attach attach, String folder) {
        // The singleton list is copied because createArguments takes an ArrayList.
        return create(resources, new ArrayList<>(Collections.singletonList(attach)), folder);
    }

    public static ResultReceiverDialog forMessage(Resources resources, MailMessageContent content, String folder) {
        return create(resources, new ArrayList<>(content.getAttachList(Attach.Disposition.ATTACHMENT)), folder);
    }

    private static ResultReceiverDialog create(Resources resources, ArrayList<Attach> attaches, String folder) {
        SaveAllAttachToCloudProgress dialog = new SaveAllAttachToCloudProgress();
        dialog.setArguments(createArguments(resources.getString(R.string.saving_to_cloud), attaches, folder));
        return dialog;
    }
}

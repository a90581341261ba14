/*
 * Builds a map from toolbar item id to visibility for the message screen and wraps it in a
 * Resolution for ResolutionApplier. The header's folder id picks between the spam and unspam
 * items. The loaded content, when present, decides attachments, mute state and unsubscribe. A null
 * content hides every item that needs it. The category item is shown only after a feature check
 * and a configuration lookup.
 */
package ru.pelraro.ui.fragments.mailbox.menu;

import android.app.Activity;
import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import com.my.mail.R;

import ru.pelraro.config.Configuration;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.data.entities.MailMessageContent;
import ru.pelraro.logic.content.FolderMatcher;
import ru.pelraro.logic.content.MailFeature;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.logic.converter.CategoryViewModelConverter;
import ru.pelraro.logic.header.HeaderInfo;
import ru.pelraro.ui.fragments.mailbox.category.CategoryViewModel;
import ru.pelraro.ui.fragments.mailbox.mailview.MailViewViewModel;

/** Decides the message screen's menu from the letter, its folder and the screen's state. */
public class MailViewMenuBuilder {

    /**
     * Serves as the Context for the unsubscribe check, the muted-sender lookup and the
     * configuration and feature lookups.
     */
    private final Activity activity;

    public MailViewMenuBuilder(Activity activity) {
        this.activity = activity;
    }

    /**
     * Each id put here gets an explicit true or false, so ResolutionApplier sets every one of
     * these items and leaves only unnamed ones alone. When extended is false, every item guarded
     * by it is hidden whatever the letter holds.
     */
    public Resolution build(HeaderInfo header, MailMessageContent content, boolean isThread, boolean hasReminder,
                            boolean darkThemeEnabled, boolean extended) {
        Map<Integer, Boolean> items = new HashMap<>();
        // Only an exact match with the spam folder id counts; a letter in any other folder is
        // treated as not in spam.
        boolean inSpam = header.getFolderId() == FolderMatcher.SPAM_FOLDER_ID;
        // Loaded content wins over the header: with content present, an attach count of 0 hides
        // the attachment items even if the header says there are attachments.
        boolean hasAttachments = content != null ? content.getAttachCount() > 0 : header.hasAttachments();
        items.put(R.id.toolbar_mailview_action_delete, true);
        items.put(R.id.toolbar_mailview_action_archive, true);
        items.put(R.id.toolbar_mailview_action_move, true);
        // Exactly one of spam and unspam is visible for any letter.
        items.put(R.id.toolbar_mailview_action_spam, !inSpam);
        items.put(R.id.toolbar_mailview_action_unspam, inSpam);
        items.put(R.id.toolbar_mailview_action_remind, true);
        items.put(R.id.toolbar_mailview_action_toggle_dark_mode, extended && content != null);
        // These three items are hidden by this builder in every case.
        items.put(R.id.toolbar_mailview_action_translate_letter, false);
        items.put(R.id.toolbar_mailview_action_add_colored_tag, false);
        items.put(R.id.toolbar_mailview_action_change_colored_tag, false);
        items.put(R.id.toolbar_mailview_action_save_all_attachments, extended && hasAttachments);
        items.put(R.id.toolbar_mailview_action_share_all_attachments, extended && hasAttachments);
        items.put(R.id.toolbar_mailview_action_save_to_cloud, extended && hasAttachments);
        items.put(R.id.toolbar_mailview_action_print, extended && content != null);
        items.put(R.id.toolbar_mailview_action_save_as_pdf, extended && content != null);
        items.put(R.id.toolbar_mailview_action_redirect, extended);
        items.put(R.id.toolbar_mailview_action_create_event, extended);
        items.put(R.id.toolbar_mailview_action_unsubscribe, new UnsubscribeAction(activity).isAvailable(header, content));
        // Without content, muted is false, so both mute and unmute are hidden. With content,
        // exactly one of the two is shown.
        boolean muted = content != null && MailViewViewModel.isSenderMuted(activity, content.getFrom());
        items.put(R.id.toolbar_mailview_action_mute, content != null && !muted);
        items.put(R.id.toolbar_mailview_action_unmute, muted);
        items.put(R.id.toolbar_mailview_action_change_cat, canChangeCategory(header));
        return new Resolution(items);
    }

    /** The folder must keep the letter's category, and the configuration must offer the change in the menu for the letter's kind of category. */
    private boolean canChangeCategory(HeaderInfo header) {
        // The configuration is read anew on each build call, not cached.
        Configuration.CategoryChangeBehavior behavior = ConfigurationRepository.from(activity).getConfiguration().getCategoryChangeBehavior();
        // The category's type chooses which list is consulted: EMPTY uses the empty-category view
        // types, any other type uses the filled ones.
        boolean empty = CategoryViewModelConverter.convert(header, activity).getType() == CategoryViewModel.Type.EMPTY;
        // Both conditions must hold. For example, a folder that supports the change but whose
        // filled list lacks DOTS still hides the item for a letter with a filled category.
        return CommonDataManager.from(activity).isFeatureSupported(MailFeature.CHANGE_CATEGORY,
                new MailFeature.ChangeCategoryParams[]{new MailFeature.ChangeCategoryParams(activity, header.getFolderId())})
                && (empty ? behavior.getEmptyCategoryViewTypes() : behavior.getFilledCategoryViewTypes())
                .contains(Configuration.CategoryChangeBehavior.ViewType.DOTS);
    }

    /** A newsletter outside the spam folder can be unsubscribed from. */
    public static class UnsubscribeAction {

        public UnsubscribeAction(Context context) {
        }

        /**
         * A null content returns false before isNewsletter is reached.
         */
        public boolean isAvailable(HeaderInfo header, MailMessageContent content) {
            return content != null && content.isNewsletter() && header.getFolderId() != FolderMatcher.SPAM_FOLDER_ID;
        }
    }
}

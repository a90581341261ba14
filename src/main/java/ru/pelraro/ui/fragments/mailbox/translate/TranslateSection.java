/*
 * Adds a bar at the bottom of a letter's root view that offers to translate the letter, runs the
 * translation through the common data manager and writes the result back into the letter. attach
 * must come first, because show does nothing without a root. show builds the bar once and turns
 * the listener's divider off while the bar is present. translate makes sure the bar exists and
 * shows progress; on success it updates the subject and the content's body, then asks the listener
 * to refresh. The never choice is stored in the given preferences and read back by
 * isTranslateAllowed.
 */
package ru.pelraro.ui.fragments.mailbox.translate;

import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;

import com.my.mail.R;

import java.util.Locale;

import ru.pelraro.data.cmd.server.TranslateLetterCommand;
import ru.pelraro.data.entities.MailMessageContent;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.mailbox.cmd.ObservableFuture;
import ru.pelraro.march.viewmodel.ViewModelObtainer;
import ru.pelraro.ui.fragments.mailbox.MailMessageContentProvider;

/**
 * The offer to translate a letter written in another language, at the bottom of the letter:
 * "translate" starts the translation, "never" stops the offer for every letter.
 */
public class TranslateSection {

    /**
     * Holds true once never is picked; the key has no mail id in it, so it covers every letter.
     */
    static final String PREF_NEVER = "translate_letter_never";

    private final OnTranslateListener listener;
    private final Fragment fragment;
    private final String mailId;
    private final SharedPreferences preferences;
    /**
     * Set by attach; the cast requires the attached view to be a ViewGroup.
     */
    private ViewGroup root;
    /**
     * The bar on screen, or null; while it is non-null, show returns early.
     */
    private View bar;
    /**
     * The bar's text, reused for the offer, the progress and the translated subject.
     */
    private TextView text;

    public TranslateSection(Fragment fragment, OnTranslateListener listener, ViewModelObtainer obtainer, String mailId,
                            LifecycleOwner owner, SharedPreferences preferences) {
        this.listener = listener;
        this.preferences = preferences;
        this.fragment = fragment;
        this.mailId = mailId;
    }

    public void attach(View root) {
        this.root = (ViewGroup) root;
    }

    public boolean isTranslateAllowed() {
        // Only the never flag decides here.
        return !preferences.getBoolean(PREF_NEVER, false);
    }

    public void show(final String body, boolean auto) {
        // Without an attached root there is nowhere to add the bar, and with a bar already present
        // the existing one is kept.
        if (root == null || bar != null) {
            return;
        }
        LinearLayout layout = new LinearLayout(root.getContext());
        layout.setGravity(Gravity.CENTER_VERTICAL);
        text = new TextView(root.getContext());
        text.setText(R.string.translate_letter_offer);
        // Zero width with weight 1 lets the text take the room the two buttons leave.
        layout.addView(text, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button translate = new Button(root.getContext());
        translate.setText(R.string.toolbar_mailview_action_translate_letter);
        // A click runs translate with the body captured here and fromMenu false.
        translate.setOnClickListener(v -> translate(body, false));
        layout.addView(translate);
        Button never = new Button(root.getContext());
        never.setText(R.string.translate_letter_never);
        never.setOnClickListener(v -> {
            // Stored with apply, so the write finishes in the background and the choice holds for
            // later letters.
            preferences.edit().putBoolean(PREF_NEVER, true).apply();
            hide();
        });
        layout.addView(never);
        bar = layout;
        // Full width and wrap height, pinned to the bottom of the root.
        root.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        // The divider stays off while the bar is shown; hide turns it back on.
        listener.setDividerEnabled(false);
    }

    /**
     * The mail server translates the letter into the device's language: the screen shows the translated body, and the
     * translated subject goes to the listener.
     */
    public void translate(String body, boolean fromMenu) {
        // When called from the menu the bar may not exist yet, so show builds it first; if the bar
        // already exists, show does nothing.
        show(body, false);
        // text stays null when show returned early for lack of a root, so the progress text is
        // skipped.
        if (text != null) {
            text.setText(R.string.translate_letter_progress);
        }
        CommonDataManager dataManager = CommonDataManager.from(fragment.requireContext());
        // The request names the letter by mailId and asks for the device's language code, for
        // example "de" under a German locale; results are delivered through the data manager's
        // postRunnable.
        dataManager.translateLetter(new TranslateLetterCommand.Params(mailId, Locale.getDefault().getLanguage()))
                .observe(dataManager::postRunnable, new ObservableFuture.Observer<TranslateLetterCommand.Result>() {
                    @Override
                    public void onDone(TranslateLetterCommand.Result result) {
                        if (text != null) {
                            text.setText(result.getSubject());
                        }
                        listener.onTitleUpdated(result.getSubject());
                        // The fragment has to implement MailMessageContentProvider, or this cast
                        // throws.
                        MailMessageContent content = ((MailMessageContentProvider) fragment).getMailMessageContent();
                        if (content != null) {
                            // The translated body replaces the content's formatted HTML in place,
                            // and refreshContent redraws from it. With no content, only the title
                            // is updated.
                            content.setFormattedBodyHtml(result.getBody());
                            listener.refreshContent();
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        if (text != null) {
                            // On error the bar returns to the offer text, and its translate button
                            // is still there.
                            text.setText(R.string.translate_letter_offer);
                        }
                    }
                });
    }

    private void hide() {
        // Reached only from the never button, after show has built the bar, so root and bar are
        // set.
        root.removeView(bar);
        bar = null;
        listener.setDividerEnabled(true);
    }
}

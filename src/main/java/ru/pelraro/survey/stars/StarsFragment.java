/*
 * Shows the stars step, where the send button stays disabled until the rating bar reports a rating
 * above zero and a press answers the current step with that rating as a whole number.
 * onRatingChanged stores the step and rating in fields that onViewClick later reads.
 */
package ru.pelraro.survey.stars;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat;

import dagger.hilt.android.AndroidEntryPoint;

import ru.pelraro.csat.R;
import ru.pelraro.ratebar.BaseRatingBar;

/** The stars step: rate, then send the rating. */
@AndroidEntryPoint
public class StarsFragment extends Hilt_StarsFragment {

    /**
     * step and rating are set only by onRatingChanged and read by onViewClick.
     */
    private StarStep step;
    private float rating;
    private View sendButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.survey_stars_step, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        BaseRatingBar ratingBar = view.findViewById(R.id.rating_bar);
        sendButton = view.findViewById(R.id.send_button);
        // Disabled at the start, so the button can't be pressed before a rating above zero has
        // arrived.
        sendButton.setEnabled(false);
        sendButton.setOnClickListener(new StarsClickListener(this));
        ratingBar.setOnRatingChangeListener(new StarsRatingChangeListener(this, (StarStep) getInteractor().getCurrentStep()));
        // Swaps the bar's set-progress accessibility action for a command built on this bar.
        ViewCompat.replaceAccessibilityAction(ratingBar, AccessibilityActionCompat.ACTION_SET_PROGRESS, null,
                new RatingBarAccessibilityCommand(ratingBar));
    }

    static void onRatingChanged(StarsFragment fragment, StarStep step, BaseRatingBar ratingBar, float rating, boolean fromUser) {
        fragment.step = step;
        fragment.rating = rating;
        // A rating that drops back to zero disables the button again.
        fragment.sendButton.setEnabled(rating > 0);
    }

    static void onViewClick(StarsFragment fragment, View view) {
        // The cast truncates, so a rating of 3.5 is sent as "3" and 4.0 as "4".
        fragment.getInteractor().answer(fragment.step, String.valueOf((int) fragment.rating));
    }
}

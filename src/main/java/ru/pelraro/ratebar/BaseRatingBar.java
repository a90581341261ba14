/*
 * Builds one star TextView per position in the constructor, each wired to set the rating to that
 * position. setRating clamps the value, recolours every star and notifies the listener.
 */
package ru.pelraro.ratebar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A row of five stars; a tap on a star rates that many. */
public class BaseRatingBar extends LinearLayout {

    public interface OnRatingChangeListener {
        void onRatingChange(BaseRatingBar ratingBar, float rating, boolean fromUser);
    }

    /**
     * Also the upper clamp bound and the number of children that setRating recolours.
     */
    private static final int STARS = 5;

    private float rating;
    private OnRatingChangeListener listener;

    public BaseRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 1; i <= STARS; i++) {
            TextView star = new TextView(context);
            star.setText("\u2605");
            star.setTextSize(36);
            star.setContentDescription(String.valueOf(i));
            // Copied into a final local so that each click lambda keeps its own star count.
            final int stars = i;
            star.setOnClickListener(v -> setRating(stars, true));
            addView(star);
        }
        // Starts with every star grey. No listener is set yet, so nothing is notified.
        setRating(0, false);
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.listener = listener;
    }

    public float getRating() {
        return rating;
    }

    public void setRating(float rating, boolean fromUser) {
        // Clamps to the range 0..5: 7 becomes 5 and -1 becomes 0.
        this.rating = Math.max(0, Math.min(STARS, rating));
        // A star at index i is lit while i < rating, so a rating of 2.5 lights indices 0, 1 and 2.
        for (int i = 0; i < STARS; i++) {
            ((TextView) getChildAt(i)).setTextColor(i < this.rating ? Color.rgb(0xFF, 0xB3, 0x00) : Color.rgb(0x9E, 0x9E, 0x9E));
        }
        // Notified on every call, even when the rating is unchanged; fromUser is true only for
        // taps.
        if (listener != null) {
            listener.onRatingChange(this, this.rating, fromUser);
        }
    }
}

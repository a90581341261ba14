/*
 * Handles an accessibility command on a rating bar: set-progress arguments become the bar's rating
 * and the command counts as handled, while any other arguments return false and leave the bar
 * untouched.
 */
package ru.pelraro.survey.stars;

import android.view.View;

import androidx.core.view.accessibility.AccessibilityViewCommand;

import ru.pelraro.ratebar.BaseRatingBar;

/** Lets accessibility services set the rating. */
public final class StarsAcsDelegate {

    private StarsAcsDelegate() {
    }

    public static boolean onAccessibilityCommand(BaseRatingBar ratingBar, View view,
            AccessibilityViewCommand.CommandArguments arguments) {
        if (!(arguments instanceof AccessibilityViewCommand.SetProgressArguments)) {
            return false;
        }
        ratingBar.setRating(((AccessibilityViewCommand.SetProgressArguments) arguments).getProgress(), true);
        return true;
    }
}

/*
 * Adapts a rating bar to an accessibility action: perform passes the bar, the target view and the
 * action arguments to StarsAcsDelegate.onAccessibilityCommand and returns its boolean as the
 * handled result.
 */
package ru.pelraro.survey.stars;

import android.view.View;

import androidx.core.view.accessibility.AccessibilityViewCommand;

import ru.pelraro.ratebar.BaseRatingBar;

public final class RatingBarAccessibilityCommand implements AccessibilityViewCommand {
    public final BaseRatingBar ratingBar;

    public RatingBarAccessibilityCommand(BaseRatingBar baseRatingBar) {
        this.ratingBar = baseRatingBar;
    }

    @Override // androidx.core.view.accessibility.AccessibilityViewCommand
    public final boolean perform(View view, AccessibilityViewCommand.CommandArguments commandArguments) {
        return StarsAcsDelegate.onAccessibilityCommand(this.ratingBar, view, commandArguments);
    }
}

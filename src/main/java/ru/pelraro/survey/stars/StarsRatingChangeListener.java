/*
 * Ties one fragment and one StarStep to a rating bar's change callback, forwarding the bar, the
 * new rating and the fromUser flag together with that step to StarsFragment.onRatingChanged.
 */
package ru.pelraro.survey.stars;

import ru.pelraro.ratebar.BaseRatingBar;

public final class StarsRatingChangeListener implements BaseRatingBar.OnRatingChangeListener {
    public final StarsFragment fragment;
    public final StarStep step;

    public StarsRatingChangeListener(StarsFragment starsFragment, StarStep starStep) {
        this.fragment = starsFragment;
        this.step = starStep;
    }

    @Override // ru.pelraro.ratebar.BaseRatingBar.OnRatingChangeListener
    public final void onRatingChange(BaseRatingBar baseRatingBar, float rating, boolean fromUser) {
        StarsFragment.onRatingChanged(this.fragment, this.step, baseRatingBar, rating, fromUser);
    }
}

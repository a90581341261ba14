/*
 * Forwards each click to the static StarsFragment.onViewClick, along with the fragment captured at
 * construction.
 */
package ru.pelraro.survey.stars;

import android.view.View;

public final class StarsClickListener implements View.OnClickListener {
    public final StarsFragment fragment;

    public StarsClickListener(StarsFragment starsFragment) {
        this.fragment = starsFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        StarsFragment.onViewClick(this.fragment, view);
    }
}

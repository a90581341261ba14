/*
 * Entry point installed in the fragment component; the fragment's base class casts its component
 * to this interface and calls injectStarsFragment to fill the fragment's fields.
 */
package ru.pelraro.survey.stars;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = StarsFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface StarsFragment_GeneratedInjector {
  void injectStarsFragment(StarsFragment starsFragment);
}

/*
 * Hilt entry point installed in the fragment component; the component implements
 * injectOmicronPromoSheet, which sets the @Inject members of the sheet passed to it.
 */
package ru.pelraro.ui.promosheet.omicronpromo;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = OmicronPromoSheet.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface OmicronPromoSheet_GeneratedInjector {
  void injectOmicronPromoSheet(OmicronPromoSheet omicronPromoSheet);
}

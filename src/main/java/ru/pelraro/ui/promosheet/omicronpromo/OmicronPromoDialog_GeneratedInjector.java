/*
 * Hilt entry point installed in the fragment component; the component implements
 * injectOmicronPromoDialog, which sets the @Inject members of the dialog passed to it.
 */
package ru.pelraro.ui.promosheet.omicronpromo;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = OmicronPromoDialog.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface OmicronPromoDialog_GeneratedInjector {
  void injectOmicronPromoDialog(OmicronPromoDialog omicronPromoDialog);
}

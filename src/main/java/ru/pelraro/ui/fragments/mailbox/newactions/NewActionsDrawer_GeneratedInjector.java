package ru.pelraro.ui.fragments.mailbox.newactions;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt installs this entry point in FragmentComponent. Hilt_NewActionsDrawer casts its generated
 * component to this type to inject fields.
 */
@OriginatingElement(
    topLevelClass = NewActionsDrawer.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface NewActionsDrawer_GeneratedInjector {
  void injectNewActionsDrawer(NewActionsDrawer newActionsDrawer);
}

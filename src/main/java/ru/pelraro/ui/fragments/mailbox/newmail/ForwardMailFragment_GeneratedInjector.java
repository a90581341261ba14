/*
 * Declares the Hilt entry point, installed in the fragment component, through which a
 * ForwardMailFragment receives its injected members.
 */
package ru.pelraro.ui.fragments.mailbox.newmail;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = ForwardMailFragment.class)
@GeneratedEntryPoint
public interface ForwardMailFragment_GeneratedInjector {
  void inject(ForwardMailFragment forwardMailFragment);
}

/*
 * Hilt entry point, installed in the fragment component, through which a WebViewStepFragment gets
 * its members injected.
 */
package ru.pelraro.survey.webview;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = WebViewStepFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface WebViewStepFragment_GeneratedInjector {
  void injectWebViewStepFragment(WebViewStepFragment webViewStepFragment);
}

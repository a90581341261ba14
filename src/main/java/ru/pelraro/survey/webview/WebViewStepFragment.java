/*
 * Loads the current web-view step's page with JavaScript on, and answers that step with "done"
 * when the done button is pressed.
 */
package ru.pelraro.survey.webview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import dagger.hilt.android.AndroidEntryPoint;

import ru.pelraro.csat.R;

/** The survey's web page; "Done" goes on to the next step. */
@AndroidEntryPoint
public class WebViewStepFragment extends Hilt_WebViewStepFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.survey_webview_step, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The cast assumes the interactor's current step is a WebViewStep; any other step type
        // throws here.
        WebViewStep step = (WebViewStep) getInteractor().getCurrentStep();
        WebView webView = view.findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(step.getUrl());
        // The answer names the step captured above, not whatever step is current when the button
        // is pressed.
        view.findViewById(R.id.done_button).setOnClickListener(v -> getInteractor().answer(step, "done"));
    }
}

package ru.pelraro.survey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import ru.pelraro.config.Configuration;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.config.dto.ConfigurationType;
import ru.pelraro.config.dto.DTORawConfiguration;
import ru.pelraro.csat.R;
import ru.pelraro.survey.stars.StarsFragment;
import ru.pelraro.survey.webview.WebViewStepFragment;
import ru.pelraro.ui.MailActivity;
import ru.pelraro.ui.promosheet.PromoManager;
import ru.pelraro.utils.Locator;

/** The survey plate over the launcher activity: stars, then the survey page, answers recorded. */
@RunWith(RobolectricTestRunner.class)
public class SurveyTest {

    @Test
    public void surveyRunsItsStepsAndRecordsTheAnswers() {
        Context app = RuntimeEnvironment.getApplication();
        ConfigurationRepository repository = new ConfigurationRepository(app);
        Configuration config = repository.load(new DTORawConfiguration("{\"config\": {\"ad_config\": {\"consent_manager\":"
                + " {\"show_strategy\": \"NEVER\"}, \"mt_cache_clear_strategy\": \"NONE\", \"design\": {\"banners_size\": \"SMALL\"}},"
                + " \"current_survey\": {\"survey_id\": 42, \"repeat_after_days\": 30, \"webview_url\": \"https://survey.example/42\"}}}"),
                ConfigurationType.REMOTE);
        Locator.from(app).register(ConfigurationRepository.class, repository);
        Locator.from(app).register(SurveyInteractor.class, new SurveyInteractor(app));
        PromoManager promoManager = new PromoManager(Collections.singletonList(new SurveyPromoSheetProvider(app, config)));
        MailActivity activity = Robolectric.buildActivity(MailActivity.class).setup().get();
        promoManager.showPromo(activity);
        shadowOf(Looper.getMainLooper()).idle();

        Fragment plate = activity.getSupportFragmentManager().findFragmentByTag("promo_sheet");
        FragmentManager steps = plate.getChildFragmentManager();
        StarsFragment stars = (StarsFragment) steps.findFragmentByTag("stars");
        ViewGroup ratingBar = stars.requireView().findViewById(R.id.rating_bar);
        assertFalse(stars.requireView().findViewById(R.id.send_button).isEnabled());
        ratingBar.getChildAt(3).performClick();
        stars.requireView().findViewById(R.id.send_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        SharedPreferences answers = app.getSharedPreferences("survey_answers", Context.MODE_PRIVATE);
        assertEquals("4", answers.getString("42_stars", null));
        WebViewStepFragment page = (WebViewStepFragment) steps.findFragmentByTag("webview");
        page.requireView().findViewById(R.id.done_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("done", answers.getString("42_webview", null));
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("promo_sheet"));

        // Offered again only after repeat_after_days.
        promoManager.showPromo(activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().getFragments().isEmpty());
    }
}

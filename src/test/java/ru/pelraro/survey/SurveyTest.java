/*
 * One Robolectric test that loads a remote configuration with a current survey, opens the launcher
 * activity and walks the survey plate. A star rating step comes first and a web view step second.
 * Each answer is stored in the "survey_answers" preferences under a key that begins with the
 * survey id. The test then checks that the plate is removed and that a second launch does not show
 * it.
 */
package ru.pelraro.survey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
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


import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.config.dto.ConfigurationType;
import ru.pelraro.config.dto.DTORawConfiguration;
import ru.pelraro.csat.R;
import ru.pelraro.survey.stars.StarsFragment;
import ru.pelraro.survey.webview.WebViewStepFragment;
import ru.pelraro.ui.MailActivity;

/** The survey plate over the launcher activity: stars, then the survey page, answers recorded. */
@RunWith(RobolectricTestRunner.class)
public class SurveyTest {

    @Test
    public void surveyRunsItsStepsAndRecordsTheAnswers() {
        Context app = RuntimeEnvironment.getApplication();
        // survey_id 42 makes the stored keys "42_stars" and "42_webview". repeat_after_days is 30,
        // and the configuration is loaded as REMOTE before any activity exists.
        ConfigurationRepository.from(app).load(new DTORawConfiguration("{\"config\": {\"ad_config\": {\"consent_manager\":"
                + " {\"show_strategy\": \"NEVER\"}, \"mt_cache_clear_strategy\": \"NONE\", \"design\": {\"banners_size\": \"SMALL\"}},"
                + " \"current_survey\": {\"survey_id\": 42, \"repeat_after_days\": 30, \"webview_url\": \"https://survey.example/42\"}}}"),
                ConfigurationType.REMOTE);
        MailActivity activity = Robolectric.buildActivity(MailActivity.class).setup().get();
        // Idling the main looper commits the posted fragment transaction that adds the
        // "promo_sheet" plate.
        shadowOf(Looper.getMainLooper()).idle();

        Fragment plate = activity.getSupportFragmentManager().findFragmentByTag("promo_sheet");
        // The steps live in the plate's child fragment manager under the tags "stars" and
        // "webview", not in the activity's manager.
        FragmentManager steps = plate.getChildFragmentManager();
        StarsFragment stars = (StarsFragment) steps.findFragmentByTag("stars");
        ViewGroup ratingBar = stars.requireView().findViewById(R.id.rating_bar);
        // Sending stays disabled until a rating is picked.
        assertFalse(stars.requireView().findViewById(R.id.send_button).isEnabled());
        // Child index 3 is the fourth star, so the answer is stored as the string "4".
        ratingBar.getChildAt(3).performClick();
        stars.requireView().findViewById(R.id.send_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        SharedPreferences answers = app.getSharedPreferences("survey_answers", Context.MODE_PRIVATE);
        assertEquals("4", answers.getString("42_stars", null));
        WebViewStepFragment page = (WebViewStepFragment) steps.findFragmentByTag("webview");
        page.requireView().findViewById(R.id.done_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("done", answers.getString("42_webview", null));
        // Finishing the last step removes the plate from the activity.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("promo_sheet"));

        // Offered again only after repeat_after_days.
        MailActivity next = Robolectric.buildActivity(MailActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Both answers are now recorded and the 30 days have not passed, so a fresh activity adds
        // no plate.
        assertNull(next.getSupportFragmentManager().findFragmentByTag("promo_sheet"));
    }
}

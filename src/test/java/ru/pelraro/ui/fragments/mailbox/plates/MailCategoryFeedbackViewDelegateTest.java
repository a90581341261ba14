/*
 * Shows the category feedback plate in a ComponentActivity, checks that it first asks the
 * question, taps the "wrong" answer and waits until the text changes, then removes the plate. The
 * owner supplies message "42" and no category, and the view owner adds and removes plate views in
 * body.
 */
package ru.pelraro.ui.fragments.mailbox.plates;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import com.my.mail.R;
import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.logic.content.MailItemTransactionCategory;
import ru.pelraro.ui.fragments.mailbox.plates.categoryfeedback.MailCategoryFeedbackViewDelegate;

@RunWith(RobolectricTestRunner.class)
public class MailCategoryFeedbackViewDelegateTest {

    @Test
    public void plateAsksSendsTheAnswerAndGoes() throws InterruptedException {
        ComponentActivity activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        FrameLayout body = new FrameLayout(activity);
        MailCategoryFeedbackViewDelegate delegate = new MailCategoryFeedbackViewDelegate(activity,
                PreferenceManager.getDefaultSharedPreferences(activity), MailAppDependencies.analytics(activity),
                new MailCategoryFeedbackViewDelegate.CategoryFeedbackOwner() {
                    public String getMessageKey() {
                        return "42";
                    }

                    public MailItemTransactionCategory getMailCategory() {
                        return null;
                    }
                },
                new AbstractPlateDelegate.PlateViewOwner() {
                    public void addPlateView(View view) {
                        body.addView(view);
                    }

                    public void removeBottomView(View view) {
                        body.removeView(view);
                    }
                }, new ru.pelraro.march.viewmodel.ViewModelObtainer() { }, activity);
        delegate.showPlate();
        // Runs posted work so the plate's text is set before it is read.
        ShadowLooper.idleMainLooper();
        TextView text = body.findViewById(R.id.category_feedback_text);
        String question = activity.getString(R.string.category_feedback_question);
        assertEquals(question, text.getText().toString());
        body.findViewById(R.id.category_feedback_wrong).performClick();
        // Polls up to 500 times at 20 ms, about 10 seconds, because the answer is handled off the
        // main thread; the loop ends as soon as the text differs.
        for (int i = 0; i < 500 && question.equals(text.getText().toString()); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertNotEquals(question, text.getText().toString());
        // The plate's view leaves through removeBottomView, so body ends up with no children.
        delegate.removePlate();
        assertEquals(0, body.getChildCount());
    }
}

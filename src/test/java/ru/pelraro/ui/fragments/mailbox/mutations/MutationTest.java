/*
 * Checks that a fines payment plate is selected among competing mail view mutations, rendered into
 * body, reports a tap on its action, and goes away once the message's payment meta is gone. The
 * host is a dynamic proxy that answers each call by looking up the method name in the plates map.
 * Only the two plate delegate getters and isCategoryPlateVisible return values; any other method
 * returns null.
 */
package ru.pelraro.ui.fragments.mailbox.mutations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.my.mail.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import ru.pelraro.logic.content.MailPaymentsMeta;
import ru.pelraro.logic.content.MailPaymentsMetaUtils;
import ru.pelraro.ui.fragments.mailbox.plates.AbstractPlateDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.PaymentPlatesPresenterFactory;
import ru.pelraro.ui.fragments.mailbox.plates.ReadMailPlateDelegatesFactory;

@RunWith(RobolectricTestRunner.class)
public class MutationTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final FrameLayout body = new FrameLayout(activity);
    /**
     * The owner reads this field on every call, so setting it to null later changes what the plate
     * sees when it is refreshed.
     */
    private MailPaymentsMeta meta;

    @Test
    public void theLettersPaymentPlateIsSelectedPaidAndRemovedOnRefresh() throws Exception {
        meta = MailPaymentsMetaUtils.parse("{\"type\": \"fines\", \"url\": \"https://pay.example/f\"}");
        AbstractPlateDelegate.PlateOwner owner = new AbstractPlateDelegate.PlateOwner() {
            public String getEventMlMeta() {
                return null;
            }

            public String getMessageKey() {
                return "1";
            }

            public MailPaymentsMeta getMailPaymentsMeta() {
                return meta;
            }
        };
        AbstractPlateDelegate.PlateViewOwner viewOwner = new AbstractPlateDelegate.PlateViewOwner() {
            public void addPlateView(View view) {
                body.addView(view);
            }

            public void removeBottomView(View view) {
                body.removeView(view);
            }
        };
        List<MailPaymentsMeta> paid = new ArrayList<>();
        // The pay callback records each meta it is given, so the test can check which message was
        // paid.
        PaymentPlatesPresenterFactory presenters = new PaymentPlatesPresenterFactory(m -> {
            paid.add(m);
            return Unit.INSTANCE;
        });
        ReadMailPlateDelegatesFactory factory = new ReadMailPlateDelegatesFactory();
        Map<String, Object> plates = new HashMap<>();
        plates.put("getSecondaryPlateDelegate", factory.createSecondaryPlateDelegate(owner, viewOwner, activity, presenters));
        plates.put("getFooterPlateDelegate", factory.createTertiaryPlateDelegate(owner, viewOwner, activity, presenters));
        plates.put("isCategoryPlateVisible", true);
        // Unmapped methods get null from plates.get, which a primitive return type could not take;
        // isCategoryPlateVisible is therefore mapped to a boxed true.
        MailViewMutationHost host = (MailViewMutationHost) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{MailViewMutationHost.class}, (proxy, method, args) -> plates.get(method.getName()));

        Mutation fines = new FinesViewMutation(4, host);
        // Of the three candidates, selectMutation must return the fines instance itself. Selecting
        // it puts exactly one plate into body.
        assertSame(fines, MutationKt.selectMutation(Arrays.asList(
                new AbandonedCartViewMutation(4, host), fines, new CategoryViewMutation(1, host))));
        assertEquals(1, body.getChildCount());

        // Tapping the plate's action hands the current meta to the pay callback.
        body.getChildAt(0).findViewById(R.id.mailview_plate_action).performClick();
        assertEquals(Arrays.asList(meta), paid);

        // With the meta cleared, refresh leaves no plate in body.
        meta = null;
        presenters.refresh();
        assertEquals(0, body.getChildCount());
    }
}

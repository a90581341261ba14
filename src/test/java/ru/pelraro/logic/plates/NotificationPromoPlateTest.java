/*
 * Tests how NotificationPromoPlate decides, from a letter id and a newsletter flag, whether to
 * show itself. onShown counts each display, and after three displays, or once it has been closed,
 * it refuses every later letter.
 */
package ru.pelraro.logic.plates;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotificationPromoPlateTest {

    private final NotificationPromoPlate plate = new NotificationPromoPlate(RuntimeEnvironment.getApplication());

    @Test
    public void showsUnderNewslettersOncePerLetterAtMostThreeTimes() {
        // A letter that is not a newsletter never gets the plate.
        assertFalse(plate.showIfNeeded("1", false));
        for (String id : new String[]{"1", "2", "3"}) {
            assertTrue(plate.showIfNeeded(id, true));
            plate.onShown();
            // A second request for the same letter is refused after it has been shown.
            assertFalse(plate.showIfNeeded(id, true));
        }
        // A fourth letter is refused after three displays.
        assertFalse(plate.showIfNeeded("4", true));
    }

    @Test
    public void neverShowsAgainOnceClosed() {
        assertTrue(plate.showIfNeeded("1", true));
        plate.onShown();
        plate.onCloseClicked();
        assertFalse(plate.showIfNeeded("2", true));
    }
}

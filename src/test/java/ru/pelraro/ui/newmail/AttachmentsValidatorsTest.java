/*
 * Checks the result types and messages of the attachment size validators. message() turns a
 * ResStrResult into text by formatting its string resource with its format args.
 */
package ru.pelraro.ui.newmail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.pelraro.registration.validator.UserDataValidator;
import ru.pelraro.ui.fragments.mailbox.newmail.AttachmentsCloudSizeValidator;
import ru.pelraro.ui.fragments.mailbox.newmail.AttachmentsSizeValidator;

@RunWith(RobolectricTestRunner.class)
public class AttachmentsValidatorsTest {

    private String message(UserDataValidator.Result result) {
        Context context = RuntimeEnvironment.getApplication();
        // The cast assumes an error result; passing an OkResult would throw ClassCastException.
        UserDataValidator.ResStrResult error = (UserDataValidator.ResStrResult) result;
        return context.getString(error.getResId(), error.getFormatArgs());
    }

    @Test
    public void unsetLimitFallsBackTo25MegabytesAndZeroDisablesAttachments() {
        // An unset limit of -1 acts as 25 MB: 26214400 bytes (25 * 1024 * 1024) pass, and one byte
        // more is refused with the 25 MB message.
        AttachmentsSizeValidator validator = new AttachmentsSizeValidator(-1);
        assertTrue(validator.getValidationResult((Object) 26214400L) instanceof UserDataValidator.OkResult);
        assertEquals("Attachments are larger than the allowed 25 MB",
                message(validator.getValidationResult((Object) 26214401L)));
        // A limit of 0 refuses even 1 byte with the disabled message.
        assertEquals("Attachments are disabled", message(new AttachmentsSizeValidator(0).getValidationResult(1L)));
    }

    @Test
    public void cloudLimitRefusesLargerTotalWithReadableSize() {
        // With a 2 GiB limit, 1024 bytes pass and 3 GiB is refused, the message showing the limit
        // as 2 GB.
        AttachmentsCloudSizeValidator validator = new AttachmentsCloudSizeValidator(2L * 1024 * 1024 * 1024);
        assertTrue(validator.getValidationResult(1024L) instanceof UserDataValidator.OkResult);
        assertEquals("Attachments are larger than the allowed 2 GB",
                message(validator.getValidationResult(3L * 1024 * 1024 * 1024)));
        // A negative cloud limit of -5 still yields an error result for a single byte.
        assertTrue(new AttachmentsCloudSizeValidator(-5).getValidationResult(1L) instanceof UserDataValidator.ResStrResult);
    }
}

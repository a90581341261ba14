package ru.pelraro;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.my.mail.R;

import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.mailserver.MailServer;
import ru.pelraro.ui.MailActivity;

/**
 * The README's start command: starts the mail server replacement, points the app's mail API host setting at it,
 * starts the app as Android would and saves its screen to target/screen.png; given -Dlogin and -Dpassword, it signs in
 * first and saves the inbox.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        MailServer server = MailServer.start();
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("ru.pelraro.preference_host_new_mail_api", server.getHost()).commit();
        // As on a start with the host already set: the served configuration is the one in use.
        ConfigurationRepository.from(RuntimeEnvironment.getApplication()).loadFromServer();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.my.mail");
        MailActivity activity = Robolectric.buildActivity(MailActivity.class, launch).setup().get();
        if (System.getProperty("login") != null) {
            ((EditText) activity.findViewById(R.id.login)).setText(System.getProperty("login"));
            ((EditText) activity.findViewById(R.id.password)).setText(System.getProperty("password"));
            activity.findViewById(R.id.sign_in).performClick();
            RecyclerView inbox = activity.findViewById(R.id.mail_list);
            for (int i = 0; i < 500 && (inbox.getAdapter() == null || inbox.getAdapter().getItemCount() == 0); i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        server.stop();
    }
}

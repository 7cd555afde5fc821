// The app's start on this machine: starts the stubs/ API server on 127.0.0.1, logs in when -Daccount=NAME:PASSWORD
// is given (through the login screen), starts IndexActivity under Robolectric (the app's host here), opens the tab
// that -Dtab names (home, nine, ddq, category, collect, personal), waits until its loading ends, prints the texts
// shown and saves a PNG of the screen. Run by the README's start command; not a test.
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.cylarix.shoppingguide.page.index.IndexActivity;
import com.cylarix.shoppingguide.page.personal.login.UserLoginActivity;
import com.dataoke.shoppingguide.app1180556.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.nio.file.Paths;
import java.time.Clock;
import java.time.Duration;
import java.util.Arrays;

import stub.ApiServer;

/**
 * Robolectric's runner lets the Android classes run on the JVM; NATIVE graphics mode makes draw
 * produce real pixels for the PNG.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    public void start() throws Exception {
        ApiServer server = new ApiServer(Paths.get(System.getProperty("stub.data")), Clock.systemDefaultZone());
        // Port 0 lets the system pick a free port. The URL must be set before any page is built,
        // because ApiClientFactory.create reads api.base.url on every call.
        System.setProperty("api.base.url", server.start(0));
        String account = System.getProperty("account", "");
        // An account without ":" skips login. split(":", 2) keeps later colons in the password:
        // "ann:a:b" logs in ann with "a:b".
        if (account.contains(":")) {
            ActivityController<UserLoginActivity> login = Robolectric.buildActivity(UserLoginActivity.class).setup();
            ((EditText) login.get().findViewById(R.id.et_login_account)).setText(account.split(":", 2)[0]);
            ((EditText) login.get().findViewById(R.id.et_login_password)).setText(account.split(":", 2)[1]);
            login.get().findViewById(R.id.btn_login).performClick();
            // Gives the login request two seconds to answer before its result is read.
            run(2000);
            // The login page finishing is taken as success; otherwise its message view tells why.
            System.out.println(login.get().isFinishing() ? "logged in as " + account.split(":")[0]
                    : "login: " + ((TextView) login.get().findViewById(R.id.tv_login_message)).getText());
        }
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        // An unknown tab name gives -1, which Math.max turns into 0, the home tab.
        int tab = Arrays.asList("home", "nine", "ddq", "category", "collect", "personal")
                .indexOf(System.getProperty("tab", "home"));
        ((ViewGroup) activity.findViewById(R.id.linear_index_tabs)).getChildAt(Math.max(tab, 0)).performClick();
        View screen = activity.getWindow().getDecorView();
        // Checks every 100 ms and stops at the first check after at least 1000 ms have passed with
        // no loading layout on screen, or after 10000 ms in any case.
        for (int waited = 0; waited < 10000 && (waited < 1000 || loading(screen)); waited += 100) {
            run(100);
        }
        print(screen);
        // Uses the decor view's laid-out size, so the PNG matches the window.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The screenshot property gives the PNG's path.
        try (FileOutputStream out = new FileOutputStream(System.getProperty("screenshot"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen saved to " + System.getProperty("screenshot"));
        server.stop();
    }

    private static void run(long millis) throws InterruptedException {
        // The real sleep lets the io threads work; idleFor then advances the main looper's clock
        // by the same time and runs the posts that became due, which delivers the answers.
        Thread.sleep(millis);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static boolean loading(View view) {
        // Depth-first: true at the first linear_loading view that is shown and has a visible area.
        if (view.getId() == R.id.linear_loading && onScreen(view)) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (loading(((ViewGroup) view).getChildAt(i))) {
                return true;
            }
        }
        return false;
    }

    private static boolean onScreen(View view) {
        // isShown checks the view and its parents; getGlobalVisibleRect is false when the view
        // lies wholly off screen, as the pager's other pages do, since all six are kept alive.
        return view.isShown() && view.getGlobalVisibleRect(new Rect());
    }

    private static void print(View view) {
        // Prints in depth-first order, one line per text, with newlines turned into spaces; empty
        // texts and texts off screen are skipped.
        if (view instanceof TextView && onScreen(view) && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText().toString().replace('\n', ' '));
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i));
        }
    }
}

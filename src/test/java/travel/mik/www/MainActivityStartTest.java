/*
 * Starts the home screen with a local BackendServer that runs for the whole test, and checks its
 * first state: four slider pages, five visible tiles, and a guest drawer offering Login. It then
 * gathers every visible, non-empty text under the main content, prints them, and requires that
 * they mention Hotel 1.
 */
package travel.mik.www;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/**
 * The program's start: MainActivity against the backend stand-in. It also prints the texts the
 * first screen shows, so `mvn -B -q test -Dtest=MainActivityStartTest` is the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityStartTest {

    private BackendServer server;

    /**
     * Started before each test so the activity can already reach it during setup.
     */
    @Before
    public void startBackend() throws Exception {
        server = BackendServer.start(BackendServer.DEFAULT_PORT);
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    @Test
    public void startsWithSliderTilesAndGuestDrawer() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the tasks queued on the main looper, so work posted during startup is applied
        // before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(4, ((ViewPager) activity.findViewById(R.id.pager)).getAdapter().getCount());
        for (int id : new int[]{R.id.constraintLayout1, R.id.constraintLayout2, R.id.constraintLayout3,
                R.id.constraintLayout4, R.id.constraintLayout5}) {
            assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
        }
        NavigationView nav = activity.findViewById(R.id.nav_view);
        View header = nav.getHeaderView(0);
        assertEquals("GUEST", ((TextView) header.findViewById(R.id.tvUserName)).getText().toString());
        assertEquals("Hello, guest!", ((TextView) header.findViewById(R.id.tvUserEmailId)).getText().toString());
        assertEquals("Login", nav.getMenu().findItem(R.id.nav_c5).getTitle().toString());

        StringBuilder texts = new StringBuilder();
        collectTexts(activity.findViewById(R.id.main_content), texts);
        System.out.println("First screen shows:" + texts);
        assertTrue(texts.toString().contains("Hotel 1"));
    }

    private static void collectTexts(View view, StringBuilder out) {
        // A view that is invisible or gone is skipped together with its whole subtree, so no
        // hidden text is collected.
        if (view.getVisibility() != View.VISIBLE) return;
        // Each non-empty text goes on its own indented line. For example, two titles give a
        // newline, two spaces and the first title, then the same for the second.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}

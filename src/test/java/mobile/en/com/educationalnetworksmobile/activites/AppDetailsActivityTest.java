/*
 * Runs AppDetailsActivity under Robolectric against a fake store listing and checks the shown
 * version and device fields, the update prompt and the toolbar. Each test points store.url at a
 * local file or at a socket that never answers, then builds the activity.
 */
package mobile.en.com.educationalnetworksmobile.activites;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Build;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import java.net.ServerSocket;
import java.nio.file.Files;
import mobile.en.com.educationalnetworksmobile.BuildConfig;
import mobile.en.com.educationalnetworksmobile.R;
import org.junit.*;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class AppDetailsActivityTest {
    @Rule
    public TemporaryFolder store = new TemporaryFolder();

    /**
     * A non-null version is written to a file named by the application id, and store.url is set to
     * the temporary folder, so prefix plus id resolves to that file; null leaves store.url as it
     * already is.
     */
    private AppDetailsActivity open(String version) throws Exception {
        if (version != null) {
            Files.writeString(store.getRoot().toPath().resolve(BuildConfig.APPLICATION_ID),
                    "<p itemprop=softwareVersion> " + version);
            System.setProperty("store.url", store.getRoot().toURI().toString());
        }
        return Robolectric.buildActivity(AppDetailsActivity.class).setup().get();
    }

    private static String text(AppDetailsActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void assertUpdate(int visibility, AppDetailsActivity a) {
        assertEquals(visibility, a.findViewById(R.id.text_message).getVisibility());
        assertEquals(visibility, a.findViewById(R.id.button_update).getVisibility());
    }

    @Test(timeout = 15000)
    public void showsDetailsUnderToolbarWhoseUpArrowLeaves() throws Exception {
        // Port 0 picks a free port, and nothing ever accepts on it, so the fetch connects but gets
        // no reply; setup must still return within 12 seconds.
        ServerSocket silentStore = new ServerSocket(0);
        System.setProperty("store.url", "http://localhost:" + silentStore.getLocalPort() + "/");
        long start = System.nanoTime();
        AppDetailsActivity a = open(null);
        silentStore.close();
        assertTrue(System.nanoTime() - start < 12e9);
        assertEquals("3.0.10.020222", text(a, R.id.text_app_version));
        assertEquals(Build.VERSION.RELEASE, text(a, R.id.text_os_version));
        assertEquals(Build.MODEL, text(a, R.id.text_manufacturer));
        assertUpdate(View.GONE, a);
        Toolbar toolbar = a.findViewById(R.id.toolbar);
        assertEquals("App details", toolbar.getTitle());
        // Clicking the toolbar's second child must finish the activity.
        toolbar.getChildAt(1).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void updateOpensStoreOnlyWhenListedVersionDiffers() throws Exception {
        // A listing that matches the shown version except for its suffix keeps the prompt hidden;
        // a different version shows it.
        assertUpdate(View.GONE, open("3.0.10.020222-AIKAHIES"));
        AppDetailsActivity a = open("3.0.11.010323-aikahies");
        assertUpdate(View.VISIBLE, a);
        a.findViewById(R.id.button_update).performClick();
        assertEquals("market://details?id=" + BuildConfig.APPLICATION_ID,
                shadowOf(a).getNextStartedActivity().getDataString());
    }
}

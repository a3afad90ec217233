package start;

import static org.junit.Assert.assertTrue;

import com.velbevel.iptvxtreamplayer.activities.MultiUserActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/**
 * From the start command: a profile added with "Add user" is listed when the profile list is
 * back in front, though the form closed during a wait.
 */
@RunWith(RobolectricTestRunner.class)
public class StartCommandTest {

    @Test
    public void addedProfileIsListedAfterTheWait() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream console = System.out;
        System.setProperty("steps", "wait 2500;wait 12000;tap checkbox;tap buttonPositive;tap llAdd;type etName Ranch;"
                + "type etP1 demo;type etP2 demo123;type etP3 $SERVER;tap buttonNegative;wait 5000");
        System.setOut(new PrintStream(out, true));
        try {
            new AppStart().run();
        } finally {
            System.setOut(console);
            for (String property : new String[] {"steps", "tmdb.url", "version.url", "speedtest.url"}) {
                System.clearProperty(property);
            }
        }
        String screen = out.toString().substring(out.toString().lastIndexOf("--- after"));
        assertTrue(screen, screen.startsWith("--- after 'wait 5000': " + MultiUserActivity.class.getName()));
        assertTrue(screen, screen.contains("#tvName \"Name: Ranch \""));
    }
}

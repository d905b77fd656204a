/*
 * Checks that two saves leave two entries in Config.load and that clear empties it. It also checks
 * that config.json still exists in the activity's files folder afterwards.
 */
package belsavia.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import belsavia.base.Host;

import java.io.File;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConfigTest {
    @Test
    public void clearEmptiesTheStoreKeptInTheFilesFolder() throws Exception {
        Host.launch();
        Config.save(new JSONObject().put("score", 1));
        Config.save(new JSONObject().put("score", 2));
        assertEquals(2, Config.load().length());
        Config.clear();
        assertEquals(0, Config.load().length());
        // Clearing keeps the store file and only empties its contents.
        assertTrue(new File(Host.activity.getFilesDir(), "config.json").exists());
    }
}

/*
 * Opens the level-times list from the main menu's right soft key, then checks its first two lines,
 * its wrap at both ends and its way back.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import org.junit.Test;

public class LevelTimesTest {
    @Test
    public void rightSoftKeyListsTheLevelTimesAndItsOwnRightSoftKeyReturnsToAMenu() throws Exception {
        Phone.start();
        Phone.press(SunnetCanvas.class, Phone.RIGHT_SOFT);
        showhiscore times = Phone.waitFor(showhiscore.class);
        Thread.sleep(300);
        // A fresh store leaves level 1 open without a time and level 2 locked, as highscore's
        // constructor sets them.
        assertEquals("Bàn1:00:00:0", times.menu[0]);
        assertEquals("Bàn2: Lock", times.menu[1]);
        Phone.press(showhiscore.class, Phone.UP);
        assertEquals(29, times.curMenu);
        Phone.press(showhiscore.class, Phone.DOWN);
        assertEquals(0, times.curMenu);
        Phone.press(showhiscore.class, Phone.RIGHT_SOFT);
        assertNotSame(times, Phone.waitFor(SunnetCanvas.class));
    }
}

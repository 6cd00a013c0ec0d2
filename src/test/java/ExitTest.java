/*
 * Opens the fifth main-menu entry, waits up to five seconds for the midlet to end, then reloads
 * highscore from the record store to show that the level times were written on the way out.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest {
    @Test
    public void fifthEntryWritesTheLevelTimesAndEndsTheMidlet() throws Exception {
        XepOngNuoc midlet = Phone.start();
        highscore.hiScores[0] = 42;
        Phone.open(4);
        for (int i = 0; i < 50 && MIDletBridge.getCurrentMIDlet() == midlet; i++) {
            Thread.sleep(100);
        }
        assertNotSame(midlet, MIDletBridge.getCurrentMIDlet());
        highscore.hiScores[0] = 0;
        new highscore();
        assertEquals(42, highscore.hiScores[0]);
        assertEquals(-1, highscore.hiScores[1]);
    }
}

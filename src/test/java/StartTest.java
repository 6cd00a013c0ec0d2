/*
 * Checks that the splash screen hands over to the main menu with its default Vietnamese entries,
 * and that a pause and resume keep a shown board.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;

public class StartTest {
    @Test
    public void splashHandsOverToTheMainMenuAndAResumeKeepsTheShownScreen() throws Exception {
        XepOngNuoc midlet = Phone.start();
        Phone.waitFor(SunnetFlash.class);
        SunnetCanvas menu = Phone.waitFor(SunnetCanvas.class);
        assertSame(midlet.sunnetCanvas, menu);
        Thread.sleep(300);
        assertArrayEquals(new String[] {"Ván mới", "Điểm cao", "English", "Hướng dẫn", "Thoát"}, menu.menu);

        Phone.open(0);
        DuongOngCanVas board = Phone.waitFor(DuongOngCanVas.class);
        MIDletAccess phone = MIDletBridge.getMIDletAccess(midlet);
        phone.pauseApp();
        phone.startApp();
        // Waits longer than the splash's one-second timer, so a resume that went back to the
        // splash would be seen.
        Thread.sleep(1500);
        assertSame("a resume keeps the board", board, midlet.display.getCurrent());
    }
}

/*
 * Pauses a started board through the right soft key's form, then continues it from the menu's
 * first entry. It checks that the board is rebuilt with the same cells and nearly the same tick
 * count.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PauseTest {
    @Test
    public void pauseKeepsTheBoardForContinueAndTheCountdownRunsTheWaterByItself() throws Exception {
        XepOngNuoc midlet = Phone.start();
        Phone.open(0);
        // Turns some cells and waits so that the tick count has moved before the pause.
        DuongOngCanVas board = Phone.press(DuongOngCanVas.class, Phone.FIRE, Phone.RIGHT, Phone.FIRE);
        Thread.sleep(500);
        Phone.press(DuongOngCanVas.class, Phone.RIGHT_SOFT);
        Phone.command("Hủy");
        SunnetCanvas menu = Phone.waitFor(SunnetCanvas.class);
        Thread.sleep(300);
        assertEquals("Tiếp tục", menu.menu[0]);

        Phone.open(0);
        DuongOngCanVas again = Phone.waitFor(DuongOngCanVas.class);
        assertNotSame(board, again);
        for (int x = 0; x < board.Map.lx; x++) {
            for (int y = 0; y < board.Map.ly; y++) {
                assertEquals(board.Map.Map[x][y].kind, again.Map.Map[x][y].kind);
            }
        }
        assertTrue(again.counttime >= board.counttime && again.counttime <= board.counttime + 5);

        // Sets the ticks to (maxtime + 1) * 1000 / priod, past the level's time, so the water
        // starts with no key pressed; the ride that follows records maxtime as its time.
        again.counttime = (again.Map.maxtime + 1) * 1000 / again.priod;
        WaterRide ride = Phone.waitFor(WaterRide.class);
        assertEquals(again.Map.maxtime, ride.time);
    }
}

/*
 * Plays level 1 from a new game: moves the cursor, turns a cell, solves the board and runs the
 * water. It then checks the stored best time, the opened next level, the score and the move to
 * level 2.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PlayTest {
    @Test
    public void newGamePlayCheckAndWinThenTheNextLevel() throws Exception {
        XepOngNuoc midlet = Phone.start();
        Phone.open(0);
        DuongOngCanVas board = Phone.waitFor(DuongOngCanVas.class);
        assertEquals("Độ khó", board.menu[2]);
        assertEquals(0, midlet.level);
        assertEquals(45, board.Map.maxtime);
        assertNotEquals("shuffled: the cross of cell (1,2) became 9 or 10", 6, board.Map.Map[1][2].kind);

        // LEFT and UP at the corner leave the cursor at (0, 0).
        Phone.press(DuongOngCanVas.class, Phone.LEFT, Phone.UP);
        assertEquals(0, board.selectx + board.selecty);
        // Three presses each way stop at 2, not 3: the cursor does not go past the board's last
        // column and row.
        Phone.press(DuongOngCanVas.class, Phone.RIGHT, Phone.RIGHT, Phone.RIGHT, Phone.DOWN, Phone.DOWN, Phone.DOWN);
        assertEquals(2, board.selectx);
        assertEquals(2, board.selecty);
        int kind = board.Map.Map[2][2].kind;
        Phone.press(DuongOngCanVas.class, Phone.FIRE);
        assertNotEquals(kind, board.Map.Map[2][2].kind);
        // Four fire presses in all bring back the first kind.
        Phone.press(DuongOngCanVas.class, Phone.FIRE, Phone.FIRE, Phone.FIRE);
        assertEquals(kind, board.Map.Map[2][2].kind);

        Phone.solve();
        // Waits for at least a second, since a stored best time of 0 would read as an open level
        // with no time.
        while (board.time() < 1) {
            Thread.sleep(100);
        }
        Phone.press(DuongOngCanVas.class, Phone.LEFT_SOFT);
        WaterRide ride = Phone.waitFor(WaterRide.class);
        winvideo win = Phone.waitFor(winvideo.class);
        assertTrue(win.newHS);
        assertEquals(board.time(), highscore.hiScores[0]);
        assertEquals("level 2 opened", 0, highscore.hiScores[1]);
        assertEquals(45 - ride.time, midlet.Score);
        // A slower time returns false and leaves the best time as it was.
        assertFalse("a slower win is no record", midlet.Highscore.updateHiScores(board.time() + 5, 0));
        assertEquals(board.time(), highscore.hiScores[0]);

        Phone.press(winvideo.class, Phone.FIRE);
        assertNotSame(board, Phone.waitFor(DuongOngCanVas.class));
        assertEquals(1, midlet.level);
    }
}

/*
 * Wins level 1 to earn a score, then spoils the next board and checks the fall path. The solution
 * ride reaches the finish, the score form opens with an empty name and level back at 0, and
 * cancelling still stores the score.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class FallTest {
    @Test
    public void badRunFallsTheKeyShowsTheSolutionAndTheGameEndsAtLevelOneWithScoreZero() throws Exception {
        XepOngNuoc midlet = Phone.start();
        Phone.open(0);
        Phone.solve();
        Phone.press(DuongOngCanVas.class, Phone.LEFT_SOFT);
        Phone.press(winvideo.class, Phone.FIRE);
        int score = midlet.Score;
        assertTrue(score > 0);

        DuongOngCanVas board = Phone.waitFor(DuongOngCanVas.class);
        Phone.moveTo(board, 0, 0);
        // Turns cell (0, 0) until its kind's Direction entry at index 3 is negative, which the
        // test relies on to spoil the run.
        while (board.Map.Direction[board.Map.Map[0][0].kind][3] >= 0) {
            Phone.press(DuongOngCanVas.class, Phone.FIRE);
        }
        Phone.press(DuongOngCanVas.class, Phone.LEFT_SOFT);
        Phone.press(fallvideo.class, Phone.FIRE);
        WaterRide solution = Phone.waitFor(WaterRide.class);
        Phone.waitFor(fallvideo.class);
        assertEquals(solution.map.finishx, solution.currentx);
        assertEquals(solution.map.finishy, solution.currenty);
        assertEquals(1, midlet.level);

        Phone.press(fallvideo.class, Phone.RIGHT_SOFT);
        assertEquals("", Phone.nameField().getString());
        assertEquals(0, midlet.level);
        Phone.command("Hủy");
        Phone.waitFor(AddScore.class);
        // The empty name gives a line of a space and the score, first in the store.
        assertEquals(" " + score, midlet.rc.getRead(1));
        assertEquals(0, midlet.Score);
    }
}

/*
 * Stores six scored lines through the score form's cancel command. It checks that the record store
 * keeps the five best, highest first, and that they survive a reopening.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class ScoreTest {
    @Test
    public void theHighScoreScreenShowsTheBestFiveStoredLinesHighestFirst() throws Exception {
        XepOngNuoc midlet = Phone.start();
        Phone.waitFor(SunnetCanvas.class);
        String[] names = {"Lan", "An Binh", "Tu", "Ha", "Minh", "Hoa"};
        int[] scores = {30, 70, 10, 50, 90, 20};
        for (int i = 0; i < names.length; i++) {
            midlet.upScore(names[i], scores[i]);
            Phone.nameField();
            Phone.command("Hủy");
            Phone.waitFor(SunnetCanvas.class);
        }
        // Of the scores 90, 70, 50, 30, 20 and 10, the sixth, 10, falls off the list.
        Phone.open(1);
        Phone.waitFor(AddScore.class);
        String[] best = {"Minh 90", "An Binh 70", "Ha 50", "Lan 30", "Hoa 20"};
        for (int i = 0; i < best.length; i++) {
            assertEquals(best[i], midlet.rc.getRead(i + 1));
        }
        assertNull(midlet.rc.getRead(6));
        assertEquals("kept in the record store", best[0], new Recorded().getRead(1));
    }
}

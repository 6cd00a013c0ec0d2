/*
 * On level index 29, the last of highscore's 30 levels, a win leads to no new board. Only the win
 * screen's right soft key goes on, to the score form, and that resets level to 0.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class LastLevelTest {
    @Test
    public void aWinOnTheLastLevelLeadsOnlyToTheScoreForm() throws Exception {
        XepOngNuoc midlet = Phone.start();
        midlet.level = 29;
        Phone.open(0);
        Phone.solve();
        Phone.press(DuongOngCanVas.class, Phone.LEFT_SOFT);
        winvideo win = Phone.press(winvideo.class, Phone.FIRE);
        Thread.sleep(300);
        assertEquals(win, midlet.display.getCurrent());
        assertEquals(29, midlet.level);
        Phone.press(winvideo.class, Phone.RIGHT_SOFT);
        Phone.nameField();
        assertEquals(0, midlet.level);
    }
}

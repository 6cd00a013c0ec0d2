/*
 * Drives the main menu on one midlet, started once and shared by all tests, so language choices
 * carry over from test to test; each test leaves the Vietnamese menu shown.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import javax.microedition.lcdui.StringItem;

import org.junit.BeforeClass;
import org.junit.Test;

public class MenuTest {
    @BeforeClass
    public static void start() throws Exception {
        Phone.start();
    }

    @Test
    public void selectionMovesWrapsAtBothEndsAndFireOpensTheEntry() throws Exception {
        SunnetCanvas menu = Phone.select(0);
        // UP on entry 0 wraps to entry 4, the last of five, and DOWN wraps back to 0.
        Phone.press(SunnetCanvas.class, Phone.UP);
        assertEquals(4, menu.curMenu);
        Phone.press(SunnetCanvas.class, Phone.DOWN);
        assertEquals(0, menu.curMenu);
        // DOWN, DOWN, UP goes 0, 1, 2, 1, so fire opens entry 1, the high-score screen.
        Phone.press(SunnetCanvas.class, Phone.DOWN, Phone.DOWN, Phone.UP, Phone.FIRE);
        assertEquals(1, menu.curMenu);
        Phone.press(AddScore.class, Phone.LEFT_SOFT);
        assertSame(menu, Phone.waitFor(SunnetCanvas.class));
    }

    @Test
    public void languageEntrySwitchesTheMenuAndTheScreensItOpensAndBack() throws Exception {
        Phone.open(2);
        // Gives the menu time to take the new language's texts before they are read.
        Thread.sleep(300);
        assertEquals("New Game", Phone.waitFor(SunnetCanvas.class).menu[0]);
        assertEquals("Tiếng Việt", Phone.waitFor(SunnetCanvas.class).menu[2]);
        // Help now opens in English, and its Back command returns to the menu.
        Phone.open(3);
        assertEquals("USING THE LEFT", helpText().substring(0, 14));
        Phone.command("Back");
        Phone.open(2);
        Thread.sleep(300);
        assertEquals("Ván mới", Phone.waitFor(SunnetCanvas.class).menu[0]);
    }

    @Test
    public void helpShowsInTheCurrentLanguageAndBackReturnsToTheMenu() throws Exception {
        SunnetCanvas menu = Phone.waitFor(SunnetCanvas.class);
        Phone.open(3);
        assertEquals("SỬ DỤNG CÁC NÚT", helpText().substring(0, 15));
        Phone.command("Quay Lại");
        assertSame(menu, Phone.waitFor(SunnetCanvas.class));
    }

    static String helpText() throws InterruptedException {
        return ((StringItem) Phone.waitFor(showHelp.class).get(0)).getText();
    }
}

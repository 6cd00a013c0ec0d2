import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts the game as the phone does, in the emulator's headless mode, and presses the emulator's
 * raw key codes on the screen that is shown.
 */
class Phone {
    static final int LEFT_SOFT = -6, RIGHT_SOFT = -7, FIRE = -5, UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4;

    static XepOngNuoc midlet;

    static XepOngNuoc start() throws Exception {
        System.setProperty("java.awt.headless", "true");
        Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "XepOngNuoc"});
        for (int i = 0; i < 100 && !(MIDletBridge.getCurrentMIDlet() instanceof XepOngNuoc); i++) {
            Thread.sleep(100);
        }
        midlet = (XepOngNuoc) MIDletBridge.getCurrentMIDlet();
        return midlet;
    }

    /** Waits until a screen of type is shown, and returns it. */
    static <T> T waitFor(Class<T> type) throws InterruptedException {
        for (int i = 0; i < 150; i++) {
            Displayable d = midlet.display.getCurrent();
            if (type.isInstance(d)) {
                return type.cast(d);
            }
            Thread.sleep(100);
        }
        throw new AssertionError("expected " + type.getName() + " but shown: " + midlet.display.getCurrent());
    }

    /** Presses raw key codes, one after the other, on the shown screen of type. */
    static <T> T press(Class<T> type, int... codes) throws Exception {
        T screen = waitFor(type);
        Method keyPressed = type.getDeclaredMethod("keyPressed", int.class);
        keyPressed.setAccessible(true);
        for (int code : codes) {
            keyPressed.invoke(screen, code);
        }
        return screen;
    }

    /** Moves the main menu's selection down to entry, as a player does, once it is drawn. */
    static SunnetCanvas select(int entry) throws Exception {
        SunnetCanvas menu = waitFor(SunnetCanvas.class);
        while (menu.menu == null) {
            Thread.sleep(50);
        }
        while (menu.curMenu != entry) {
            press(SunnetCanvas.class, DOWN);
        }
        return menu;
    }

    /** Selects the main menu's entry and opens it. */
    static void open(int entry) throws Exception {
        select(entry);
        press(SunnetCanvas.class, FIRE);
    }

    /** Moves the board's cursor to cell (x, y) with the arrow keys. */
    static void moveTo(DuongOngCanVas board, int x, int y) throws Exception {
        while (board.selectx != x) {
            press(DuongOngCanVas.class, board.selectx < x ? RIGHT : LEFT);
        }
        while (board.selecty != y) {
            press(DuongOngCanVas.class, board.selecty < y ? DOWN : UP);
        }
    }

    /** Turns every cell of the shown board back to its level's given pipe with fire. */
    static DuongOngCanVas solve() throws Exception {
        DuongOngCanVas board = waitFor(DuongOngCanVas.class);
        int waterline[][] = new int[10][10];
        new makeMap().nextLevel(midlet.level, waterline, new int[8]);
        int direction[][] = board.Map.Direction;
        for (int x = 0; x < board.Map.lx; x++) {
            for (int y = 0; y < board.Map.ly; y++) {
                moveTo(board, x, y);
                while (!Arrays.equals(direction[board.Map.Map[x][y].kind], direction[waterline[x][y]])) {
                    press(DuongOngCanVas.class, FIRE);
                }
            }
        }
        return board;
    }

    /** Chooses the command labelled label on the shown form, as its soft key does. */
    static void command(String label) throws Exception {
        Form form = waitFor(Form.class);
        Method getCommands = Displayable.class.getDeclaredMethod("getCommands");
        Method getListener = Displayable.class.getDeclaredMethod("getCommandListener");
        getCommands.setAccessible(true);
        getListener.setAccessible(true);
        Vector commands = (Vector) getCommands.invoke(form);
        for (int i = 0; i < commands.size(); i++) {
            Command c = (Command) commands.elementAt(i);
            if (c.getLabel().equals(label)) {
                ((CommandListener) getListener.invoke(form)).commandAction(c, form);
                return;
            }
        }
        throw new AssertionError("no command " + label);
    }

    /** The score form's name field. */
    static TextField nameField() throws InterruptedException {
        return (TextField) waitFor(Form.class).get(1);
    }
}

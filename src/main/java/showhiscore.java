import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * High score canvas repainted every 100 ms by its own timer. Only menuRightKey cancels that timer.
 */
public class showhiscore extends Canvas {

    private XepOngNuoc midlet;     // reference to the main MIDlet
    private Timer timer1;           // repaint timer
    private TimerTask timerTask;    // repaint task
    /**
     * Whether the menu or the game is shown
     */
    public boolean isMenu = true;
    /**
     * Index of the selected menu item
     */
    int curMenu = 0;
    /**
     * Index of the language in use
     */
    int langId = 0;

    /**
     * First visible row. Five rows from minMenu on are drawn.
     */
    int minMenu = 0;

    /**
     * Offsets of the yellow highlight segments. Nothing in this class changes them from 0.
     */
    int xL = 0;
    int yL = 0;
    /**
     * Menu items
     */
    public String[] menu;
    /**
     * Menu items in Vietnamese
     */
    public String[] menuViet
            = {"", "", "", "", "",
        "", "", "", "", "",
        "", "", "", "", "",
        "", "", "", "", "",
        "", "", "", "", "",
        "", "", "", "", ""};
    /**
     * Menu items in English
     */
    public String[] menuEnglish = {"", "", "", "", "",
        "", "", "", "", "",
        "", "", "", "", "",
        "", "", "", "", "",
        "", "", "", "", "",
        "", "", "", "", ""};
    /**
     * Fonts used in the menu
     */
    Font fontMenu = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
    Font fontTextMenu = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);

    public showhiscore(XepOngNuoc midlet) {
        this.midlet = midlet;
        setFullScreenMode(true);
        timer1 = new Timer();
        timerTask = new TimerTask() {

            public void run() {

                repaint();
            }
        };
        timer1.schedule(timerTask, 0, 100);   //0.1s

        isMenu = true;
    }

    /**
     * Draws the high score menu
     */
    protected void paint(Graphics g) {
        g.setColor(0, 0, 0);
        g.fillRect(0, 0, getWidth(), getHeight());
        if (isMenu) {
            // Starts the five rows so the block is vertically centred.
            drawMenu(g, getWidth() / 2, (getHeight() - fontMenu.getHeight() * 5) / 2);
            if (midlet.langgue == 0) {
                g.drawString("back", getWidth(), getHeight(), Graphics.RIGHT | Graphics.BOTTOM);
            } else {
                g.drawString("quay ra", getWidth(), getHeight(), Graphics.RIGHT | Graphics.BOTTOM);
            }

        } else {
            g.setColor(255, 255, 255);
        }
    }

    /**
     * gradientBox compares its orientation argument against these statics, and drawMenu swaps
     * their values between passes. Passing 0 therefore gives a gradient along the width in the
     * first pass and along the height in the second.
     */
    public static int VERTICAL = 1;
    public static int HORIZONTAL = 0;

    public void drawMenu(Graphics g, int x, int y) {
        VERTICAL = 1;
        HORIZONTAL = 0;
        // Alpha 0 makes no difference, since midColor keeps only the low 24 bits.
        int color1 = makeColorAsInt(0, 255, 0, 0);
        int color2 = makeColorAsInt(0, 255, 255, 255);
        int colorL = makeColorAsInt(0, 255, 255, 0);
        // top and bottom borders
        gradientBox(g, color1, color2, getWidth() / 8, (getHeight() - 7 * fontMenu.getHeight()) / 2, getWidth() * 3 / 8 + 1, 2, 0);
        gradientBox(g, color2, color1, getWidth() * 4 / 8, (getHeight() - 7 * fontMenu.getHeight()) / 2, getWidth() * 3 / 8 + 1, 2, 0);

        gradientBox(g, color1, color2, getWidth() / 8, (getHeight() + 7 * fontMenu.getHeight()) / 2, getWidth() * 3 / 8 + 1, 2, 0);
        gradientBox(g, color2, color1, getWidth() * 4 / 8, (getHeight() + 7 * fontMenu.getHeight()) / 2, getWidth() * 3 / 8 + 2, 2, 0);

        gradientBox(g, colorL, color2, getWidth() / 8 + xL * getWidth() / 16, (getHeight() - 7 * fontMenu.getHeight()) / 2, 8, 2, 0);
        gradientBox(g, colorL, color2, getWidth() * 7 / 8 - xL * getWidth() / 16 - 8, (getHeight() + 7 * fontMenu.getHeight()) / 2, 8, 2, 0);
        VERTICAL = 0;
        HORIZONTAL = 1;
        // left and right borders
        gradientBox(g, color1, color2, getWidth() / 8, (getHeight() - 7 * fontMenu.getHeight()) / 2, 2, 7 * fontMenu.getHeight() / 2 + 1, 0);

        gradientBox(g, color2, color1, getWidth() / 8, getHeight() / 2, 2, 7 * fontMenu.getHeight() / 2 + 1, 0);

        gradientBox(g, color1, color2, getWidth() * 7 / 8, (getHeight() - 7 * fontMenu.getHeight()) / 2, 2, 7 * fontMenu.getHeight() / 2 + 1, 0);
        gradientBox(g, color2, color1, getWidth() * 7 / 8, getHeight() / 2, 2, 7 * fontMenu.getHeight() / 2 + 1, 0);

        gradientBox(g, color2, color1, getWidth() * 7 / 8, getHeight() / 2, 2, 7 * fontMenu.getHeight() / 2 + 1, 0);
        gradientBox(g, colorL, color2, getWidth() / 8, (getHeight() - 12 + (7 - yL) * fontMenu.getHeight()) / 2, 2, 6, 0);
        gradientBox(g, colorL, color2, getWidth() * 7 / 8, (getHeight() + (yL - 7) * fontMenu.getHeight()) / 2, 2, 6, 0);

        if (langId == 0) {
            menu = this.menuEnglish;
        } else {
            menu = this.menuViet;
        }
        g.setFont(fontTextMenu);
        // Reads hiScores[minMenu] to hiScores[minMenu + 4]. With 30 menu entries, wrapping sets
        // minMenu to 25, so index 29 must exist.
        for (int i = minMenu; i < minMenu + 5; i++) {
            if (curMenu == i) {
                g.setColor(255, 0, 0);
            } else {
                g.setColor(255, 255, 255);
            }


            int HS=highscore.hiScores[i];
            String SHS;
            if (HS>=0){
            // HS is in seconds, and the seconds part is not zero-padded: 125 gives "00:02:5".
            SHS="00:0"+HS/60+":"+HS%60;
            }else{
                // A negative entry marks the level as locked.
                SHS=" Lock";
            }
            if (midlet.langgue == 0) {
                // menu aliases menuEnglish or menuViet, so these arrays are overwritten in place.
                // langId picks the array, while midlet.langgue picks the wording.
                menu[i] = "Level" + (i + 1) + ":" + SHS;
            } else {
                menu[i] = "Bàn" + (i + 1) + ":" + SHS;
            }
            g.drawString(menu[i], x - fontTextMenu.stringWidth(menu[i]) / 2,
                    y + (i - minMenu) * (fontMenu.getHeight() * 57 / 56), Graphics.TOP | Graphics.LEFT);
        }
    }

    /*
     * A method that handles drawing one-dimensional gradient box.
     *
     * @param g, Graphics object used to draw.
     * @param color1, the mid color.
     * @param color2, the side color.
     * @param left, left x-position of the box.
     * @param top, top-position of the box.
     * @param width, width of the box.
     * @param height, height of the box.
     * @param orientation, direction of gradients.
     */
    public static void
            gradientBox(Graphics g, int color1, int color2, int left, int top, int width, int height, int orientation) {

        // max must be at least 2, or max - 1 is zero. With max = 8, i = 0 gives prop 8 (all
        // color1) and i = 7 gives prop 0 (all color2).
        int max = (orientation == VERTICAL ? height : width);

        for (int i = 0; i < max; i++) {
            int color = midColor(color1, color2, (max * (max - 1 - i)) / (max - 1), max);
            g.setColor(color);

            if (orientation == VERTICAL) {
                g.drawLine(left, top + i, left + width - 1, top + i);
            } else {
                g.drawLine(left + i, top, left + i, top + height - 1);
            }
        }
    }

    /*
     * A utility method to return pure color mixtures.
     *
     * @param color1, one color of the mixture.
     * @param color2, the other color of the mixture.
     * @param prop, the property of each color in building up the mixture.
     * @param max, sum of prop.
     */
    static int midColor(int color1, int color2, int prop, int max) {
        // Each channel is a weighted average, with prop/max of color1 and the rest of color2. The
        // result carries no alpha.
        int r = (((color1 >> 16) & 0xff) * prop + ((color2 >> 16) & 0xff) * (max - prop)) / max;
        int g = (((color1 >> 8) & 0xff) * prop + ((color2 >> 8) & 0xff) * (max - prop)) / max;
        int b = (((color1 >> 0) & 0xff) * prop + ((color2 >> 0) & 0xff) * (max - prop)) / max;

        return (r << 16) | (g << 8) | b;
    }

    /**
     * Packs the color components into one 32-bit value.
     */
    private int makeColorAsInt(int a, int r, int g, int b) {
        return (a << 24) | (r << 16) | (g << 8) | b;
    }

    /**
     * Handles a key press
     */
    protected void keyPressed(int keyCode) {
        System.out.println(keyCode);
        int instantkeyCode = KeyCodeAdapter.getInstance().adoptKeyCode(keyCode);
        System.out.println(instantkeyCode);
        System.out.println(-201);
        // Codes are after mapping. -203 and 225 reach the empty fireKey, -202 leaves for a new
        // SunnetCanvas, and 223 and 224 only repaint.
        switch (instantkeyCode) {
            case -203:
                fireKey();
                repaint();
                return;
            case -202:
                menuRightKey();
                repaint();
                return;
            case -201:
                menuLeftKey();
                repaint();
                return;
            case 221:
                upKey();
                repaint();
                return;
            case 222:
                downKey();
                repaint();
                return;
            case 223:
                repaint();
                return;
            case 224:
                repaint();
                return;
            case 225:
                fireKey();
                repaint();
                return;
            default:
                return;
        }
    }

    /**
     * Called when the up key is pressed
     */
    public void upKey() {
        // Moving up from the first row wraps to the last row and shows the last five. With 30
        // entries, curMenu becomes 29 and minMenu 25.
        if (curMenu > 0) {
            if (minMenu == curMenu) {
                minMenu--;
            }
            curMenu--;
        } else {
            curMenu = menu.length - 1;
            minMenu = menu.length - 5;
        }
    }

    /**
     * Called when the down key is pressed
     */
    public void downKey() {
        // Moving down from the last row wraps to the top. Otherwise the window scrolls once the
        // cursor passes its fifth row.
        if (curMenu < menu.length - 1) {
            if (curMenu == minMenu + 4) {
                minMenu++;
            }
            curMenu++;
        } else {
            curMenu = 0;
            minMenu = 0;
        }
    }

    /**
     * Called when the left soft key is pressed
     */
    public void menuLeftKey() {
         }

    /**
     * Called when the right soft key is pressed
     */
    public void menuRightKey() {
            // The timer is cancelled so this canvas stops repainting once it is replaced.
            isMenu = false;
            timer1.cancel();
         
            SunnetCanvas  canvas = new SunnetCanvas(midlet);
            midlet.display.setCurrent(canvas);        

    }

    /**
     * Called when the fire key is pressed
     */
    public void fireKey() {
       }
}

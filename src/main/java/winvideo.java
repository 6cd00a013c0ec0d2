/*
 * Plays a short animation after a level ends: a Timer ticks every 200 ms, raising dem, deriving
 * the sprite frame t and repainting. At level 29, win text is shown and only adapted key -202
 * works, which resets level and opens the score form. Below 29, only key 225 works, which raises
 * level and starts a new DuongOngCanVas. When newHS is set, a new-high-score banner blinks.
 */
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

class winvideo extends Canvas {
    static class runTime extends TimerTask {
        private final winvideo outer;

        runTime(winvideo outer) {
            this.outer = outer;
        }

        public void run() {
            Runtime.getRuntime().gc();
            outer.dem++;
            // t follows dem up to 3, then alternates between 2 and 3: dem 4 gives 2, dem 5 gives
            // 3, dem 6 gives 2.
            if (outer.dem > 3) {
                outer.t = 2 + outer.dem % 2;
            } else {
                outer.t = outer.dem;
            }
            if (outer.dem == 6) {
            }
            outer.repaint();
        }
    }

    Image dog;
    Image water;

    Sprite Sdog;
    XepOngNuoc midlet;
    Timer tm;
    boolean newHS;
    String[] menu = new String[10];
    boolean isPlay = false;

    public winvideo(XepOngNuoc midlet, boolean NewHS) {

        this.midlet = midlet;
        newHS = NewHS;
        Runtime.getRuntime().gc();
        try {

            dog = Image.createImage("/zdog.png");

            water = Image.createImage("/znuocchay.png");
        } catch (IOException ex) {
            ex.printStackTrace();
        }

        // Four equal frames; since t only takes values 0 to 3, setFrame(t) stays in range.
        Sdog = new Sprite(dog, dog.getWidth() / 4, dog.getHeight());
        if (midlet.langgue == 0) {
            menu[0] = "Next level";
            menu[1] = "New Highscore";
            menu[2] = "Exit";
            menu[3] = "Menu";
        } else {
            menu[0] = "Bàn tiếp theo";
            menu[1] = "Kỷ lục mới";
            menu[2] = "Thoát";
            menu[3] = "Menu";
        }
        runTime tt = new runTime(this);
        tm = new Timer();
        tm.scheduleAtFixedRate(tt, 0, 200);
        setFullScreenMode(true);
        isPlay = true;
    }
    /**
     * dem and t both start at 0, so a paint before the first tick shows frame 0.
     */
    int dem = 0;
    int t;

    protected void paint(Graphics g) {
        setFullScreenMode(true);
        g.setColor(255, 255, 255);
        g.fillRect(0, 0, this.getWidth(), this.getHeight());
        g.setColor(0, 0, 0);

        Sdog.setFrame(t);
        Sdog.setVisible(true);
        Sdog.setPosition(this.getWidth() / 2 - 35, this.getHeight() / 2 - 25);
        Sdog.paint(g);

        // The water image appears from the first tick where t reaches 2 and stays drawn after
        // that.
        if (t >= 2) {
            g.drawImage(water, this.getWidth() / 2 - 20, this.getHeight() / 2 - 65, Graphics.TOP | Graphics.LEFT);
        }
        // The banner shows on odd t, that is at dem 1, 3, 5 and so on, so it blinks while newHS is
        // set.
        if (t % 2 == 1 && newHS) {
            g.drawString(menu[1], this.getWidth() / 2, 20, Graphics.BASELINE | Graphics.HCENTER);
        }
        // Level 29 is handled as the last one: the win text and the HighScore label replace the
        // next-level label.
        if (midlet.level == 29) {
            if (midlet.langgue == 0) {
                g.drawString("you win", getWidth() / 2, getHeight() / 8 * 7, Graphics.BASELINE | Graphics.HCENTER);
            } else {
                g.drawString("Bạn quả là xuất sắc", getWidth() / 2, getHeight() / 8 * 7, Graphics.BASELINE | Graphics.HCENTER);
            }
            if (midlet.langgue == 0) {
                g.drawString("HighScore", getWidth(), getHeight(), Graphics.RIGHT | Graphics.BOTTOM);
            } else {
                g.drawString("Điểm cao", getWidth(), getHeight(), Graphics.RIGHT | Graphics.BOTTOM);
            }
        } else {
            g.drawString(menu[0], getWidth() / 2, getHeight(), Graphics.BASELINE | Graphics.HCENTER);
        }
    }

    protected void keyPressed(int keyCode) {
        if (!isPlay) {
            return;
        }
        int instantkeyCode = KeyCodeAdapter.getInstance().adoptKeyCode(keyCode);
        switch (instantkeyCode) {
            case -202:
                // Below the last level this key does nothing and the timer keeps running.
                if (midlet.level < 29) {
                    return;
                }
                isPlay = false;
                tm.cancel();
                midlet.level = 0;

                midlet.upScore("", midlet.Score);
                break;
            case 225:
                // At the last level this key does nothing, so this screen never raises level past
                // 29.
                if (midlet.level == 29) {
                    return;
                }

                isPlay = false;
                tm.cancel();
                midlet.level++;
                DuongOngCanVas Tien = new DuongOngCanVas(midlet);
                midlet.display.setCurrent(Tien);
                break;
        }
    }
}

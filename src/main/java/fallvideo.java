/*
 * Shows a short looping sprite animation with two labels, driven by a Timer that advances the
 * counter t and repaints every 200 ms. Two adapted key codes leave the screen. Code -202 resets
 * level, score and the waterline marker, then opens the score form through upScore. Code 225 sets
 * score to -1 and starts a new DuongOngCanVas. Both cancel the timer and clear isPlay, so later
 * presses are ignored.
 */
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

class fallvideo extends Canvas {
    static class runTime extends TimerTask {
        private final fallvideo outer;

        runTime(fallvideo outer) {
            this.outer = outer;
        }

        public void run() {
            // Each tick asks for a garbage collection before advancing t.
            Runtime.getRuntime().gc();
            outer.t++;
            outer.repaint();
        }
    }

    XepOngNuoc midlet;
    Image water;

    Sprite Swa;

    Timer tm;
    String[] menu = new String[10];
    boolean isPlay = false;

    public fallvideo(XepOngNuoc midlet) {
        Runtime.getRuntime().gc();
        this.midlet = midlet;

        try {

            // If loading fails, water stays null and the Sprite construction below throws a
            // NullPointerException.
            water = Image.createImage("/znuocdo.png");
        } catch (IOException ex) {
            ex.printStackTrace();
        }

        // The strip is split into four equal frames: frame 0 is drawn as a still image and frames
        // 1 to 3 form the loop.
        Swa = new Sprite(water, water.getWidth() / 4, water.getHeight());

        if (midlet.langgue == 0) {
            menu[0] = "Menu";
            menu[1] = "Key";
            menu[2] = "level";
        } else {
            menu[0] = "Menu";
            menu[1] = "Đ.án";
            menu[2] = "Độ khó";
        }
        runTime tt = new runTime(this);
        tm = new Timer();
        tm.scheduleAtFixedRate(tt, 0, 200);
        setFullScreenMode(true);
        isPlay = true;
    }

    int t = 0;

    protected void paint(Graphics g) {
        setFullScreenMode(true);
        g.setColor(255, 255, 255);
        g.fillRect(0, 0, this.getWidth(), this.getHeight());
        g.setColor(0, 0, 0);

        // t % 3 + 1 cycles through frames 1, 2, 3; for example, t = 5 gives frame 3 and t = 6
        // gives frame 1. The same sprite is then moved and drawn again with frame 0.
        Swa.setFrame(t % 3 + 1);
        Swa.setVisible(true);
        Swa.setPosition(this.getWidth() / 2 - 25, this.getHeight() / 2 - 25);
        Swa.paint(g);
        Swa.setFrame(0);
        Swa.setVisible(true);
        Swa.setPosition(this.getWidth() / 2 - 83, this.getHeight() / 2 - 65);
        Swa.paint(g);
        if (midlet.langgue == 0) {
            g.drawString("HighScore", getWidth(), getHeight(), Graphics.RIGHT | Graphics.BOTTOM);
        } else {
            g.drawString("Điểm cao", getWidth(), getHeight(), Graphics.RIGHT | Graphics.BOTTOM);
        }
        g.drawString(menu[1], getWidth() / 2, getHeight(), Graphics.HCENTER | Graphics.BOTTOM);
    }

    protected void keyPressed(int keyCode) {
        // Keys are ignored once a choice has cancelled the timer, so a second press cannot open
        // another screen.
        if (!isPlay) {
            return;
        }
        int instantkeyCode = KeyCodeAdapter.getInstance().adoptKeyCode(keyCode);
        System.out.println(instantkeyCode);
        switch (instantkeyCode) {
            case -202:
                tm.cancel();
                midlet.score = 0;
                isPlay = false;

                midlet.level = 0;
                midlet.waterline[0][0] = -1;
                // upScore receives the Score field, not the lowercase score that was just cleared.
                midlet.upScore("", midlet.Score);
                break;
            case 225:
                tm.cancel();
                isPlay = false;
                midlet.score = -1;
                DuongOngCanVas Tien = new DuongOngCanVas(midlet);
                midlet.display.setCurrent(Tien);
                break;
        }
    }
}

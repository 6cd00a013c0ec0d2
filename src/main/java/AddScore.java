/*
 * Draws a black, full-screen list of stored scores that it reads on each repaint from midlet.rc
 * through getRead(1) to getRead(5), with titles in English when midlet.langgue is 0 and in
 * Vietnamese otherwise. Each row splits one stored string into a name and a score. Only the key
 * that KeyCodeAdapter maps to -201 is handled: it sets isMenu on the menu canvas before making
 * that canvas current.
 */
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.rms.RecordStoreNotOpenException;

/**
 * Screen listing up to five stored high scores. A timer redraws it every 100 ms while it is shown,
 * and the Back key returns to the menu.
 */
public class AddScore extends Canvas{
    /**
     * Last row read by paint, which overwrites it on every pass, so the value set in the
     * constructor is never drawn.
     */
    private String score;
    public XepOngNuoc midlet;
    private int kind = 0, difficulty = 0;
    private Timer timer1;
    private TimerTask timerTask;

    public AddScore(XepOngNuoc midlet) {
        setFullScreenMode(true);
        this.midlet = midlet;
        score = "0";
        if (score == null) {
            score = "0";
        }
    }

    /**
     * The MIDlet shows this one screen on every visit, so each showing starts a redraw timer and
     * hiding cancels it.
     */
    protected void showNotify() {
        timer1 = new Timer();
        timerTask = new TimerTask() {

            public void run() {
                repaint(0, 0, getWidth(), getHeight());
            }
        };
        timer1.schedule(timerTask, 0, 100);

    }

    protected void hideNotify() {
        // A cancelled Timer cannot be scheduled again, which is why showNotify builds a fresh
        // Timer and task on every showing.
        timer1.cancel();
    }


    protected void paint(Graphics g) {
        int i, y = 0, j = 0;
        g.setColor(0);
        g.fillRect(0, 0, getWidth(), getHeight());
        g.setColor(0xFFFFFF);
        g.setColor(0xFFFFFF);
        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));

        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_LARGE));
        if(midlet.langgue==0)
            g.drawString("HIGH SCORE", getWidth() / 2, y, Graphics.TOP | Graphics.HCENTER);
        else
            g.drawString("ĐIỂM CAO", getWidth() / 2, y, Graphics.TOP | Graphics.HCENTER);
        // The title takes two row heights of one seventh of the screen each, so the first entry
        // starts at 2/7 of the height: on a 320-pixel screen each step is 320 / 7 = 45, and the
        // first row sits at y = 90.
        y += getHeight() / 7;
        g.setColor(255, 255, 255);
        y+= getHeight() / 7;
            // Row numbers start at 1, and the loop stops at the first null, so gaps after it are
            // never shown.
            for (i = 1; i <= 5; i++) {

                try {
                    System.out.println("diff" + difficulty);
                    // If the read throws, the list ends there, as after the last stored row.
                    score = midlet.rc.getRead(i);
                } catch (RecordStoreNotOpenException ex) {
                    ex.printStackTrace();
                    score = null;
                }
                if (score == null) {
                    break;
                }
                g.setColor(0xFF0000);
                g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
                g.drawString(i + ". ", 10, y, Graphics.TOP | Graphics.LEFT);

                // name and score are separated by the last space
                int k = -1;
                // For "ABC 120" the loop ends with k = 3, giving the name "ABC" and the score
                // "120".
                for (j = 0; j <= score.length() - 1; j++) {
                    if (score.charAt(j) == ' ') {
                        k = j;
                    }

                }
                g.drawString(score.substring(0, k) + " ", 30, y, Graphics.TOP | Graphics.LEFT);

                g.setColor(0xFFFF00);
                // The score is right-aligned 10 pixels from the right edge, so scores of different
                // lengths line up on their last digit.
                g.drawString(score.substring(k + 1, score.length()), getWidth() - 10, y, Graphics.TOP | Graphics.RIGHT);


                y += getHeight() / 7;
            }
        g.setColor(0xFFFFFF);
        if(midlet.langgue==0)
            g.drawString("Back", 10, getHeight() - 5, Graphics.BOTTOM | Graphics.LEFT);
        else
            g.drawString("Quay lại", 10, getHeight() - 5, Graphics.BOTTOM | Graphics.LEFT);
        Runtime.getRuntime().gc();
    }

    protected void keyPressed(int keyCode) {
        System.out.println(keyCode);
        Runtime.getRuntime().gc();
        // The switch tests the adapted code, not the raw keyCode, and any other code leaves the
        // screen as it is.
        int instantkeyCode = KeyCodeAdapter.getInstance().adoptKeyCode(keyCode);
        switch (instantkeyCode) {
            case -201:
                midlet.sunnetCanvas.isMenu = true;
                midlet.display.setCurrent(midlet.sunnetCanvas);
                break;
        }
    }


}

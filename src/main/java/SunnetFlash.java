import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * Start screen. It shows a plain screen for a moment, then makes the main menu and hands over to
 * it.
 */
public class SunnetFlash extends Canvas {
    Timer tm = new Timer();

    public SunnetFlash(final XepOngNuoc midlet) {
        setFullScreenMode(true);
        tm.schedule(new TimerTask() {
            public void run() {
                tm.cancel();
                midlet.sunnetCanvas = new SunnetCanvas(midlet);
                midlet.display.setCurrent(midlet.sunnetCanvas);
            }
        }, 1000);
    }

    protected void paint(Graphics g) {
        g.setColor(0xffffff);
        g.fillRect(0, 0, getWidth(), getHeight());
    }
}

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class StartTest {
    @Test
    public void splashHandsOverToTheMainMenu() throws Exception {
        XepOngNuoc midlet = Phone.start();
        Phone.waitFor(SunnetFlash.class);
        SunnetCanvas menu = Phone.waitFor(SunnetCanvas.class);
        assertSame(midlet.sunnetCanvas, menu);
        Thread.sleep(300);
        assertArrayEquals(new String[] {"Ván mới", "Điểm cao", "English", "Hướng dẫn", "Thoát"}, menu.menu);
    }
}

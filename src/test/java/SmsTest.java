/*
 * Confirms the score form with a typed name and checks that the SMS is sent and refused by the
 * emulator's unpaid sms connection, and that the score is stored anyway.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class SmsTest {
    @Test
    public void okSendsThePaidMessageWhichIsRefusedUnpaidAndTheScoreIsStoredAllTheSame() throws Exception {
        XepOngNuoc midlet = Phone.start();
        Phone.waitFor(SunnetCanvas.class);
        ByteArrayOutputStream console = new ByteArrayOutputStream();
        PrintStream err = System.err;
        // Catches what printStackTrace writes to System.err, where SendMessageItem reports the
        // refusal.
        System.setErr(new PrintStream(console, true, "UTF-8"));
        try {
            midlet.upScore("", 25);
            Phone.nameField().setString("An Binh");
            Phone.command("Đồng ý");
            Phone.waitFor(SunnetCanvas.class);
            // Polls for up to five seconds, since the refusal may be printed after the form
            // closes.
            for (int i = 0; i < 50 && !console.toString("UTF-8").contains("unpaid"); i++) {
                Thread.sleep(100);
            }
        } finally {
            System.setErr(err);
        }
        String printed = console.toString("UTF-8");
        assertTrue(printed, printed.contains("unpaid: sms://189 refused the message TAI GDT2917An_Binh+15+25+"));
        assertEquals("An_Binh 25", midlet.rc.getRead(1));
    }
}

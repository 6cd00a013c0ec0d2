/*
 * Runs the MIDlet: on first start it shows the SunnetFlash screen, it holds the game state (level,
 * the score and Score fields, the waterline grid, the language flag) that the other screens read
 * and write, and it ends the app after saving high scores. At the end of a game, a screen calls
 * upScore, which shows a form with the score and a name field. commandAction then records the name
 * and score and, on submit, starts a send on its own thread. moveToCanvas then picks the next
 * screen by messageType. The language flag is tested as 0 for English in most places, but upScore
 * tests it as 1 for Vietnamese.
 */
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

public class XepOngNuoc extends MIDlet implements CommandListener {
    Display display;

    int level = 0;
    int score = 0;
    /**
     * Its [0][0] cell is set to -1 on first start and again each time the level returns to 0.
     */
    int waterline[][] = new int[10][10];
    int currenttime = -1;
    int langgue = 1;//0-English 1-Vietnamese
    highscore Highscore = new highscore();
    Command closedCmd = new Command("Back", Command.BACK, 1);
    private String yourname;
    private Command submit;
    public int Score;
    private Form ssForm;
    private Command cancel;
    private TextField textfield;
    public static SunnetFlash sunnetFlash;
    public SunnetCanvas sunnetCanvas;
    public AddScore addScore;

    public Recorded rc = new Recorded();
    /**
     * Chooses the branch taken in moveToCanvas; only 0 and 1 have an effect.
     */
    public int messageType = 0;

    public XepOngNuoc() {
    }

    public void startApp() {
        // The platform calls startApp again when it resumes the MIDlet: the shown screen stays.
        if (display != null) {
            return;
        }
        waterline[0][0] = -1;
        addScore =new AddScore(this);
        sunnetFlash = new SunnetFlash(this);
        display = Display.getDisplay(this);
        display.setCurrent(sunnetFlash);

    }

    public void pauseApp() {
    }

    public void exitMIDlet() {
        // High scores are written before notifyDestroyed, because the MIDlet may not run again
        // after that call.
        highscore.writeHiScores();
        destroyApp(true);
        notifyDestroyed();
    }

    public void destroyApp(boolean unconditional) {
    }

    /**
     * Swaps in a new AddScore screen, so the next type-1 moveToCanvas shows a fresh one rather
     * than the one built in startApp.
     */
    public void AddScore() {
        if (addScore != null) {
            addScore = null;
        }
        addScore = new AddScore(this);

    }

    /**
     * messageType 0 resumes sunnetCanvas with its first item relabelled. Type 1 resets level and
     * Score to 0 and shows the AddScore screen. Any other value does nothing. Both cases write into
     * sunnetCanvas, so it must already exist.
     */
    public void moveToCanvas() {
        switch (messageType) {
            case 0:
                if (langgue == 0) {
                    sunnetCanvas.menuEnglish[0] = "Continue";
                } else {
                    sunnetCanvas.menuViet[0] = "Tiếp tục";
                }
                display.setCurrent(sunnetCanvas);
                break;
            case 1:
                if (langgue == 0) {
                    sunnetCanvas.menuEnglish[0] = "New game";
                } else {
                    sunnetCanvas.menuViet[0] = "Ván mới";
                }
                level = 0;
                Score = 0;
                this.waterline[0][0] = -1;
                display.setCurrent(addScore);
                break;
            default:
                break;
        }
    }

    public void commandAction(Command c, Displayable d) {
        // Any exception is swallowed and the current screen stays shown, for example when
        // textfield is still null because upScore has not run.
        try {
            if (c == closedCmd || c == Alert.DISMISS_COMMAND) {
                yourname = textfield.getString();
                rc.write(yourname + " " + Score);
                moveToCanvas();
            }
            if (c == submit) {
                yourname = textfield.getString();
                // '+' and spaces become '_' so the name cannot add separators to the '+'-delimited
                // text built next; for example, "Nam An" becomes "Nam_An".
                if (yourname.length() > 0) {
                    yourname = yourname.replace('+', '_');
                    yourname = yourname.replace(' ', '_');
                }
                SendMessageItem sendSMS = new SendMessageItem("TAI GDT2917" + yourname + "+15+" + Score + "+", "189", null);
                // The send runs on its own thread, so commandAction returns without waiting for
                // it.
                Thread t = new Thread(sendSMS);
                t.start();

                // The name and score are stored as one "name score" string whether or not the send
                // completes.
                rc.write(yourname + " " + Score);
                moveToCanvas();
            } else {
                yourname = textfield.getString();
                rc.write(yourname + " " + Score);
                moveToCanvas();
            }
        } catch (Exception ex) {
        }
    }

    public void upScore(String name, int score) {
        yourname = name;
        Score = score;
        // Each call makes a new form and new submit and cancel commands; commandAction compares
        // commands by identity, so only the latest ones match.
        ssForm = new Form("So sánh kỷ lục");
        submit = new Command("Đồng ý", Command.OK, 0);
        cancel = new Command("Hủy", Command.CANCEL, 0);

        // The field holds at most 30 characters, and TextField.setString throws
        // IllegalArgumentException for a longer name.
        textfield = new TextField("Tên:", "", 30, TextField.ANY);
        if (langgue == 1) {
            ssForm.append("Điểm của bạn: " + score);
        } else {
            ssForm.append("Your Score: " + score);
        }
        textfield.setString(yourname);
        ssForm.append(textfield);
        ssForm.append("Bạn có muốn so sánh kỷ lục với cộng đồng game WaterLine không? Nếu đồng ý chúng tôi sẽ gửi tin nhắn thông báo vị trí của bạn. Giá: 5.000VNĐ");
        ssForm.addCommand(submit);
        ssForm.addCommand(cancel);
        ssForm.setCommandListener(this);
        display.setCurrent(ssForm);

    }
}

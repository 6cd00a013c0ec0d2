/*
 * Shows a form with help text and a back command in the language chosen by the MIDlet flag, and
 * returns to the MIDlet's sunnetCanvas when back is pressed.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

public class showHelp extends Form implements CommandListener {

    XepOngNuoc midlet;
    private StringItem stringItem;
    private Command backCommand;

    public showHelp(XepOngNuoc midlet) {
        super("");


        this.midlet = midlet;
        stringItem = new StringItem(null, "");
        // Any value other than 0 selects the Vietnamese text and label.
        if (midlet.langgue == 0) {
            stringItem.setText("USING THE LEFT , RIGHT , UP, DOWN KEY TO MOVE SELECT BOX.\r\n"
                    + "YOUR MUST ROTATE THE WATERLINE TO CONECT THE START PIPE TO THE FINISH PIPE\r\n"
                    + "FAST AS MUCH AS YOU CAN ! GOOD LUCK !");
        } else {
            stringItem.setText("SỬ DỤNG CÁC NÚT SANG TRÁI, PHẢI, LÊN, XUỐNG ĐỂ DI CHUYỂN Ô LỰA CHỌN\r\n"
                    + "BẠN PHẢI XOAY CÁC ÔNG NƯỚC ĐỂ NỐI ỐNG BẮT DẦU TỚI ỐNG KẾT THÚC\r\n"
                    + "HÃY QUA BÀN NHANH NHẤT BẠN CÓ THỂ.\r\n");
        }
        append(stringItem);
        // add the backCommand to this Form
        if (midlet.langgue == 0) {
            backCommand = new Command("Back", Command.BACK, 1);
        } else {
            backCommand = new Command("Quay Lại", Command.BACK, 1);
        }
        addCommand(backCommand);

        setCommandListener(this);
    }

    public void commandAction(Command c, Displayable d) {
        if (c == backCommand) {
            try {
                // A garbage collection is requested before switching. If setCurrent throws, the
                // exception is printed and the help form stays shown.
                Runtime.getRuntime().gc();
                midlet.display.setCurrent(midlet.sunnetCanvas);
            } catch (Exception ex) {
                ex.printStackTrace();
            }


        }

    }
}

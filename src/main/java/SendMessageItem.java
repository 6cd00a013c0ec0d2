import javax.microedition.io.Connector;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

/**
 * Sends text as an SMS to number through the phone's messaging, on the thread that runs it. A
 * failure is printed and the game goes on.
 */
public class SendMessageItem implements Runnable {
    private String text;
    private String number;

    /**
     * The only caller passes null as owner, and nothing here needs it.
     */
    public SendMessageItem(String text, String number, Object owner) {
        this.text = text;
        this.number = number;
    }

    public void run() {
        try {
            MessageConnection conn = (MessageConnection) Connector.open("sms://" + number);
            try {
                TextMessage msg = (TextMessage) conn.newMessage(MessageConnection.TEXT_MESSAGE);
                msg.setPayloadText(text);
                conn.send(msg);
            } finally {
                conn.close();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}

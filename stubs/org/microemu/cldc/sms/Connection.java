/*
 * Stand-in for the phone's SMS, a premium-message (billing) service that the emulator does not
 * have. The emulator's Connector opens "sms://number" through this class. Every message is
 * refused as unpaid.
 */
package org.microemu.cldc.sms;

import java.io.IOException;

import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

import org.microemu.cldc.ClosedConnection;

public class Connection implements ClosedConnection, MessageConnection {
    private String address;

    public javax.microedition.io.Connection open(String name) throws IOException {
        address = name;
        return this;
    }

    public Message newMessage(String type) {
        return new Text();
    }

    public void send(Message msg) throws IOException {
        throw new IOException("unpaid: " + address + " refused the message " + ((Text) msg).payload);
    }

    public void close() {
    }

    static class Text implements TextMessage {
        String payload;

        public void setPayloadText(String data) {
            payload = data;
        }
    }
}

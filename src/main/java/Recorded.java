import java.util.Vector;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotOpenException;

/**
 * The high-score list: at most five "name score" lines in the record store, highest score first.
 * The score is the number after the last space.
 */
public class Recorded {
    RecordStore rs;

    public Recorded() {
        try {
            rs = RecordStore.openRecordStore("diemcao", true);
        } catch (RecordStoreException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Line i, counted from 1, or null past the last line.
     */
    public String getRead(int i) throws RecordStoreNotOpenException {
        if (i > rs.getNumRecords()) {
            return null;
        }
        try {
            return new String(rs.getRecord(i), "UTF-8");
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Puts line in its place by score, after the lines with the same score, and keeps the best
     * five.
     */
    public void write(String line) throws Exception {
        Vector lines = new Vector();
        for (int i = 1; i <= rs.getNumRecords(); i++) {
            lines.addElement(getRead(i));
        }
        int k = 0;
        while (k < lines.size() && diem((String) lines.elementAt(k)) >= diem(line)) {
            k++;
        }
        lines.insertElementAt(line, k);
        for (int i = 0; i < lines.size() && i < 5; i++) {
            byte[] data = ((String) lines.elementAt(i)).getBytes("UTF-8");
            if (i < rs.getNumRecords()) {
                rs.setRecord(i + 1, data, 0, data.length);
            } else {
                rs.addRecord(data, 0, data.length);
            }
        }
    }

    int diem(String line) {
        return Integer.parseInt(line.substring(line.lastIndexOf(' ') + 1));
    }
}

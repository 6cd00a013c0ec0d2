import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;

/**
 * Best time of each of the 30 levels, in seconds. A value above 0 is the best time, 0 an open
 * level with no time yet and a negative value a locked level. The array is kept in the record
 * store between starts.
 */
public class highscore {
    static int hiScores[] = new int[30];

    public highscore() {
        for (int i = 1; i < hiScores.length; i++) {
            hiScores[i] = -1;
        }
        hiScores[0] = 0;
        try {
            RecordStore rs = RecordStore.openRecordStore("hiscore", true);
            if (rs.getNumRecords() > 0) {
                DataInputStream in = new DataInputStream(new ByteArrayInputStream(rs.getRecord(1)));
                for (int i = 0; i < hiScores.length; i++) {
                    hiScores[i] = in.readInt();
                }
            }
            rs.closeRecordStore();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Keeps time as the level's best when it has none yet or time is shorter, and opens the next
     * level. Returns whether the time was kept.
     */
    public boolean updateHiScores(int time, int level) {
        boolean kept = false;
        if (hiScores[level] <= 0 || time < hiScores[level]) {
            hiScores[level] = time;
            kept = true;
        }
        if (level + 1 < hiScores.length && hiScores[level + 1] < 0) {
            hiScores[level + 1] = 0;
        }
        return kept;
    }

    public static void writeHiScores() {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            for (int i = 0; i < hiScores.length; i++) {
                out.writeInt(hiScores[i]);
            }
            byte[] data = bytes.toByteArray();
            RecordStore rs = RecordStore.openRecordStore("hiscore", true);
            if (rs.getNumRecords() > 0) {
                rs.setRecord(1, data, 0, data.length);
            } else {
                rs.addRecord(data, 0, data.length);
            }
            rs.closeRecordStore();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}

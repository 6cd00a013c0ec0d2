/*
 * Plays each of the 30 levels with the cells makeMap gives it, stepping WaterRide's tick by hand,
 * and checks that the water ends on the finish cell.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class LevelsTest {
    /** Each level's cells, as makeMap gives them, carry WaterRide's water to the finish. */
    @Test
    public void everyLevelsGivenCellsLeadTheWaterToTheFinish() throws Exception {
        XepOngNuoc midlet = Phone.start();
        Phone.waitFor(SunnetCanvas.class);
        for (int k = 0; k < 30; k++) {
            midlet.level = k;
            DuongOngCanVas board = new DuongOngCanVas(midlet);
            // Cancels the board's timer so only the test drives this board.
            board.tm.cancel();
            int waterline[][] = new int[10][10];
            new makeMap().nextLevel(k, waterline, new int[8]);
            board.gan(waterline, board.Map.Map);
            assertTrue("level " + (k + 1) + " fits the board", board.Map.lx <= 6 && board.Map.ly <= 6);
            WaterRide ride = new WaterRide(midlet, board, board.Map, 0);
            ride.tm.cancel();
            Thread.sleep(300); // lets a tick already started by the timer end
            int steps = 0;
            // Runs ticks while trong holds for the next cell, at most 36 runs, one per cell of a 6
            // by 6 board, so the loop ends even if trong stays true.
            while (ride.tt.trong(ride.nextx, ride.nexty) && steps++ < 36) {
                ride.tt.run();
            }
            assertEquals("level " + (k + 1) + " finish x", board.Map.finishx, ride.nextx);
            assertEquals("level " + (k + 1) + " finish y", board.Map.finishy, ride.nexty);
        }
    }
}

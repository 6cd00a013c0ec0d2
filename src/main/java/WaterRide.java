/*
 * Animates water moving one pipe cell at a time through the board of a DuongOngCanVas, then
 * switches to a win or fall screen. A runTime task fires every 200 ms: it moves to the precomputed
 * next cell, looks up the exit side in the Direction table from the cell's kind and entry side,
 * steps the next coordinates, picks a segment index and repaints. paint draws the start and finish
 * markers and the current segment over earlier frames, leaving a trail. Once the position leaves
 * the grid, the timer is cancelled and the outcome is decided.
 */
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

class WaterRide extends Canvas{
    XepOngNuoc midlet;
    DuongOngCanVas tiencanvas;
    DuongOngCanVas.Bando.resource Resource;
    DuongOngCanVas.Bando map;
    Timer tm= new Timer();
    runTime tt;
    /**
     * Sides are 0 left (x-1), 1 down (y+1), 2 right (x+1) and 3 up (y-1); direction is the side
     * entered and nextdir the side left.
     */
    int priod,currentx, currenty,nextx,nexty,direction,nextdir;
    int[] SFline ={12,10,9,11,7,8};
    /**
     * Rows are pipe kinds, columns are entry sides, and values are exit sides, or -1 where the
     * pipe is closed; kind 0 joins sides 0 and 1.
     */
    int[][] Direction ={{1,0,-1,-1},{-1,2,1,-1},{-1,-1,3,2},{3,-1,-1,0},{-1,3,-1,1},{2,-1,0,-1},{2,3,0,1},
                       {1,0,3,2},{3,2,1,0},{2,3,0,1},{2,3,0,1}};
    /**
     * Values of 100 or more mean no segment yet, so paint skips the current cell until the first
     * move.
     */
    int line=1000;
    Sprite Schen2;
    int firstrun=1;
    int time=0;
    public WaterRide(XepOngNuoc midlet,DuongOngCanVas canvas,DuongOngCanVas.Bando map,int time) {
        Runtime.getRuntime().gc();
        this.setFullScreenMode(true);
        this.midlet=midlet;
        this.map=map;
        this.time=time;
        tiencanvas=canvas;
        nextx=map.startx;
        nexty=map.starty;
        // Stored reversed so that the first tick's (nextdir+2)%4 gives map.direction back as the
        // start cell's entry side.
        nextdir=(map.direction+2)%4;
        Resource=tiencanvas.Resource;
        Schen2=Resource.Schen2;
        tt=new runTime(this);
        priod=200;
        tm.scheduleAtFixedRate(tt,0,priod);
        
    }

    protected  void paint(Graphics g){
        this.setFullScreenMode(true);
        // Only the first paint clears to white; later paints draw over it, so earlier segments
        // stay visible.
        if (firstrun==1){
        g.setColor(255,255,255);
        g.fillRect(0, 0, getWidth(), getHeight());
        g.setColor(0, 0, 0);
        }
        firstrun=0;
        int length=tiencanvas.length;
        g.drawImage(Resource.Istart, tiencanvas.getxx(0)+length/2, tiencanvas.getyy(0)-Resource.Istart.getHeight()/2, Graphics.VCENTER|Graphics.HCENTER);
        Schen2.setTransform(Sprite.TRANS_ROT180);
        int fxx=tiencanvas.getxx(map.finishx),fyy=tiencanvas.getyy(map.finishy);
        // A finish column at or past lx lies right of the grid and gets the rotated marker.
        if (map.finishx>=map.lx){
            Resource.Sline.setTransform(Sprite.TRANS_MIRROR_ROT270);
            tiencanvas.veSp(g,Resource.Sline,6,fxx-Resource.Sline.getWidth()/2,fyy);
            Resource.Sline.setTransform(Sprite.TRANS_NONE);
        }
        else tiencanvas.veSp(g,Resource.Sline,6,fxx,fyy-Resource.Sline.getHeight()/2);
        int xx=tiencanvas.getxx(currentx),yy=tiencanvas.getyy(currenty);
        if (line<100) {
            tiencanvas.veSp(g,Resource.Sline,SFline[line],xx,yy);
            // Marks each open side of the segment with Schen2: left, bottom, right and top for
            // sides 0 to 3.
            if (map.Direction[line][0]>=0) {
                Schen2.setTransform(Sprite.TRANS_ROT270);
                tiencanvas.veSp(g,Schen2,0,xx,yy+(length-Schen2.getHeight())/2+1);
            }
            if (map.Direction[line][1]>=0) {
                Schen2.setTransform(Sprite.TRANS_ROT180);
                tiencanvas.veSp(g,Schen2,0,xx+(length-Schen2.getWidth())/2+1,yy+length-Schen2.getHeight());
            }
            if (map.Direction[line][2]>=0) {
                Schen2.setTransform(Sprite.TRANS_ROT90);
                tiencanvas.veSp(g,Schen2,0,xx+length-Schen2.getWidth(),yy+(length-Schen2.getHeight())/2+1);
            }
            if (map.Direction[line][3]>=0) {
                Schen2.setTransform(Sprite.TRANS_NONE);
                tiencanvas.veSp(g,Schen2,0,xx+(length-Schen2.getWidth())/2+1,yy);
            }
        }
        Schen2.setTransform(Sprite.TRANS_NONE);

    }






    static class runTime extends TimerTask{
        private final WaterRide ride;
        runTime(WaterRide ride){
            this.ride=ride;
        }
        public void run(){

            Runtime.getRuntime().gc();
            ride.currentx=ride.nextx;
            ride.currenty=ride.nexty;
            // The win check runs only after leaving the grid, so the finish is matched as an
            // off-grid coordinate; any other exit, including a closed pipe, shows the fall screen.
            if (!trong(ride.currentx,ride.currenty)) {
                ride.tm.cancel();
                if ((ride.currentx==ride.map.finishx) &&(ride.currenty==ride.map.finishy) && (ride.midlet.score>=0)) {
                    boolean NewHighScore=ride.midlet.Highscore.updateHiScores(ride.tiencanvas.time(),ride.midlet.level);
                    winvideo win=new winvideo(ride.midlet,NewHighScore);
                    // Adds the time left over, so maxtime 120 and time 45 add 75.
                    ride.midlet.Score=ride.midlet.Score+ride.map.maxtime-ride.time;
                    ride.midlet.display.setCurrent(win);
                }
                else {
                    fallvideo fall=new fallvideo(ride.midlet);
                    ride.midlet.display.setCurrent(fall);
                }
                return;
            }
            // Turns the travel direction into the side the new cell was entered through; moving
            // right (2) enters side 0.
            ride.direction=(ride.nextdir+2)%4;
            ride.nextdir=ride.Direction[ride.map.Map[ride.currentx][ride.currenty].kind][ride.direction];
            switch(ride.nextdir) {
                // A closed entry pushes nextx off the grid so the next tick ends the ride; line
                // and the display are left unchanged.
                case -1: ride.nextx =-1;
                    return;
                case 0: ride.nextx --;
                    break;
                case 1: ride.nexty ++;
                    break;
                case 2: ride.nextx ++;
                    break;
                case 3: ride.nexty --;
                    break;
            }
            // The sum of entry and exit sides picks the segment: 1 is sides 0 and 1, 2 is
            // left-right, 4 is up-down, 5 is sides 2 and 3, and 3 splits into 0 with 3 (product 0)
            // or 1 with 2.
            switch(ride.direction+ride.nextdir){
                case 1: ride.line =0;
                    break;
                case 2: ride.line =5;
                    break;
                case 3:if ((ride.direction*ride.nextdir)==0) ride.line =3;
                    else ride.line =1;
                    break;
                case 4: ride.line =4;
                    break;
                case 5: ride.line =2;
                    break;
            }
            ride.repaint();
        }
        boolean trong(int xx,int yy) {
            if ( (xx>=0) && (xx<ride.map.lx) && (yy>=0) && (yy<ride.map.ly) ) return true;
            else return false;
        }

    }

    /**
     * Input is ignored while the ride plays.
     */
    protected void keyPressed(int keyCode){
    }


}

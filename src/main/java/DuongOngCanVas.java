/*
 * Runs one round of a pipe-rotation puzzle: a Bando board filled by makeMap for midlet.level is
 * drawn centred on screen with a blinking cursor, the level, the best time and a countdown. A
 * runTime task fires every 200 ms, counts ticks in counttime and repaints until checkFlag is 1,
 * then calls gotoFall, which stops the timer and shows a WaterRide built from the board and the
 * elapsed seconds. Key codes from KeyCodeAdapter move the cursor, rotate the selected cell through
 * Ongnuoc.Xoay, or leave for the menu after saving the cell kinds into midlet.waterline and the
 * tick count into midlet.currenttime. A negative midlet.score skips shuffling, drawing and input,
 * and ends the round on the first tick.
 */
import java.io.IOException;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class DuongOngCanVas extends Canvas {
    XepOngNuoc midlet;
    /**
     * 1, 2 or 3 from getKindOfScreen; it must be set before Bando is built, because the resource
     * class reads it to pick the board size and image scale.
     */
    int kindscreen;
    Bando Map;
    public Bando.resource Resource;
    int selectx = 0;
    int selecty = 0;
    /**
     * Timer ticks since the round started; time() converts them to whole seconds.
     */
    int counttime;
    int priod;
    /**
     * 1 ends play: the cursor is hidden and the next timer tick calls gotoFall.
     */
    int checkFlag = 0;
    boolean isPlay = false;
    /**
     * Sx and Sy are the board's top-left corner and length is one cell's side, all in pixels.
     */
    int Sx;
    int Sy;
    int length;
    String[] menu = new String[10];
    /**
     * Each canvas owns its timer, since gotoFall and the -202 key cancel it and a cancelled Timer
     * cannot be reused.
     */
    Timer tm = new Timer();

    public DuongOngCanVas(final XepOngNuoc midlet) {
        Runtime.getRuntime().gc();
        this.midlet = midlet;
        kindscreen = getKindOfScreen();
        Map = new Bando(midlet.level);
        // With a negative score the board stays as generated and checkFlag is 1 from the start, so
        // the first tick goes straight to gotoFall.
        if (midlet.score >= 0) {
            Map.mergeTable();
        } else
            checkFlag = 1;
        Resource = Map.Resource;
        if(midlet.langgue==0){
            menu[0] = "check";
            menu[1] = "Menu";
            menu[2] = "level";
        }else{
            menu[0] = "K.tra";
            menu[1] = "Menu";
            menu[2] = "Độ khó";
        }
        priod = 200;
        runTime tt = new runTime(this);
        tm.scheduleAtFixedRate(tt, 0, priod);
        setFullScreenMode(true);
        // On a 240 by 320 screen (kind 1, board 240 by 240) Sx = 0, Sy = (320 - 240) / 2 = 40 and
        // length = 240 / 6 = 40.
        Sx = (getWidth() - Resource.width) / 2;
        Sy = (getHeight() - Resource.height) / 2;
        length = Resource.width / Resource.numbercell;

        isPlay = midlet.score >= 0;
    }

    /**
     * Widths of 240 or more give 1, 160 to 239 give 2, and all narrower screens give 3; a
     * 176-pixel width gives 2.
     */
    int getKindOfScreen() {
        int Width = getWidth();
        if (Width >= 240) {
            return 1;
        } else if (Width >= 160) {
            return 2;
        } else if (Width >= 128) {
            return 3;
        }
        return 3;
    }

    int dai[] = {0, 320, 240, 160};
    int rong[] = {0, 240, 160, 128};

    protected void paint(Graphics g) {
        if (midlet.score < 0) {
            return;
        }
        setFullScreenMode(true);
        g.setColor(255, 255, 255);
        g.fillRect(0, 0, getWidth(), getHeight());
        g.setColor(0,0,0);
        g.drawImage(Resource.Inen, getWidth()/2,getHeight()/2,Graphics.HCENTER | Graphics.VCENTER);
        // The start image is centred on column 0 and sits half its own height above row 0.
        g.drawImage(Resource.Istart, getxx(0) + length / 2, getyy(0) - Resource.Istart.getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
        paintSelect(g);
        paintLine(g);
        int xx = getxx(Map.finishx);
        int yy = getyy(Map.finishy);
        // The finish marker is frame 6 of Sline; when finishx is past the last column it is drawn
        // mirrored and rotated, and the transform is reset at once because Sline is shared by
        // every cell.
        if (Map.finishx >= Map.lx) {
            Resource.Sline.setTransform(Sprite.TRANS_MIRROR_ROT270);
            veSp(g, Resource.Sline, 6, xx - Resource.Sline.getWidth() / 2, yy);
            Resource.Sline.setTransform(Sprite.TRANS_NONE);
        } else {
            veSp(g, Resource.Sline, 6, xx, yy - Resource.Sline.getHeight() / 2);
        }
        g.drawString(menu[0], 0, getHeight(), Graphics.BASELINE | Graphics.LEFT);
        g.drawString(menu[1], getWidth(), getHeight(), Graphics.BASELINE | Graphics.RIGHT);
        g.drawString(menu[2] + " : " + (midlet.level + 1), 0, 20, Graphics.BASELINE | Graphics.LEFT);
        int HS = highscore.hiScores[midlet.level];
        if (HS > 0) {
            // The best time is in seconds: 75 gives "00:0" + 1 + ":" + 15, that is "00:01:15".
            String SHS = "00:0" + HS / 60 + ":" + HS % 60;
            g.drawString(SHS, getWidth(), 20, Graphics.BASELINE | Graphics.RIGHT);
        } else
            g.drawString("??:??:??", getWidth(), 20, Graphics.BASELINE | Graphics.RIGHT);

        painttime(g);
    }

    int time() {
        // Integer division truncates: 12 ticks give 12 * 200 / 1000 = 2 seconds.
        return counttime * priod / 1000;
    }

    private void painttime(Graphics g) {
        // With maxtime 90 and 2 seconds gone, 88 remain, shown as "1 : 28".
        int time = Map.maxtime - time();
        String Stime = time / 60 + " : " + time % 60;
        g.drawString(Stime, getWidth() / 2, getHeight(), Graphics.BASELINE | Graphics.HCENTER);
    }

    private void paintLine(Graphics g) {
        for (int i = 0; i < Map.lx; i++) {
            for (int j = 0; j < Map.ly; j++) {
                paintALine(g, i, j, Map.Map[i][j].kind);
            }
        }
    }

    /**
     * Sprites are shared, so every draw sets the frame and position again; any transform set by
     * the caller stays in force until it is reset.
     */
    void veSp(Graphics g, Sprite s, int f, int x, int y) {
        s.setFrame(f);
        s.setVisible(true);
        s.setPosition(x, y);
        s.paint(g);
    }

    int getxx(int i) {
        return Sx + i * length;
    }

    int getyy(int j) {
        return Sy + j * length;
    }

    /**
     * Kinds 0 to 5 draw one Sline frame and kinds 6 to 10 overlay two; then a Schen end piece is
     * drawn on every side whose Direction entry is non-negative: index 0 is the left edge, 1 the
     * bottom, 2 the right and 3 the top, each rotated to face outward.
     */
    private void paintALine(Graphics g, int x, int y, int kind) {
        int xx = getxx(x);
        int yy = getyy(y);
        switch (kind) {
            case 0:
                veSp(g, Resource.Sline, 5, xx, yy);
                break;
            case 1:
                veSp(g, Resource.Sline, 3, xx, yy);
                break;
            case 2:
                veSp(g, Resource.Sline, 2, xx, yy);
                break;
            case 3:
                veSp(g, Resource.Sline, 4, xx, yy);
                break;
            case 4:
                veSp(g, Resource.Sline, 0, xx, yy);
                break;
            case 5:
                veSp(g, Resource.Sline, 1, xx, yy);
                break;
            case 6:
                veSp(g, Resource.Sline, 0, xx, yy);
                veSp(g, Resource.Sline, 1, xx, yy);
                break;
            case 7:
                veSp(g, Resource.Sline, 5, xx, yy);
                veSp(g, Resource.Sline, 2, xx, yy);
                break;
            case 8:
                veSp(g, Resource.Sline, 3, xx, yy);
                veSp(g, Resource.Sline, 4, xx, yy);
                break;
            case 9:
                veSp(g, Resource.Sline, 1, xx, yy);
                veSp(g, Resource.Sline, 0, xx, yy);
                break;
            case 10:
                veSp(g, Resource.Sline, 0, xx, yy);
                veSp(g, Resource.Sline, 1, xx, yy);
                break;
        }

        if (Map.Direction[kind][0] >= 0) {
            Resource.Schen.setTransform(Sprite.TRANS_ROT270);
            veSp(g, Resource.Schen, 0, xx, yy + (length - Resource.Schen.getHeight()) / 2);
        }
        if (Map.Direction[kind][1] >= 0) {
            Resource.Schen.setTransform(Sprite.TRANS_ROT180);
            veSp(g, Resource.Schen, 0, xx + (length - Resource.Schen.getWidth()) / 2, yy + length - Resource.Schen.getHeight());
        }
        if (Map.Direction[kind][2] >= 0) {
            Resource.Schen.setTransform(Sprite.TRANS_ROT90);
            veSp(g, Resource.Schen, 0, xx + length - Resource.Schen.getWidth(), yy + (length - Resource.Schen.getHeight()) / 2);
        }
        if (Map.Direction[kind][3] >= 0) {
            Resource.Schen.setTransform(Sprite.TRANS_NONE);
            veSp(g, Resource.Schen, 0, xx + (length - Resource.Schen.getWidth()) / 2, yy);
        }
        // Resetting here keeps the last rotation from leaking into the next cell or into
        // paintSelect.
        Resource.Schen.setTransform(Sprite.TRANS_NONE);
    }

    private void paintSelect(Graphics g) {
        if (checkFlag == 1) {
            return;
        }
        int xx = getxx(selectx);
        int yy = getyy(selecty);
        // The cursor animates through frames 0 to 3, moving one frame per 200 ms tick.
        veSp(g, Resource.Smten, counttime % 4, xx, yy);
    }

    protected void keyPressed(int keyCode) {
        // Keys are ignored after a check, after leaving for the menu, or when the round was
        // started with a negative score.
        if (!isPlay) {
            return;
        }
        int instantkeyCode = KeyCodeAdapter.getInstance().adoptKeyCode(keyCode);
        System.out.println(instantkeyCode);
        // key codes as mapped by KeyCodeAdapter
        switch (instantkeyCode) {
            // Both codes rotate the cell under the cursor by one step.
            case -203:
            case 225:
                Map.Map[selectx][selecty].Xoay();
                break;
            // Leaving for the menu stops the clock, relabels the first menu entry as continue in
            // both languages, and saves the board and tick count on the midlet before upScore is
            // called.
            case -202:
                tm.cancel();
                isPlay = false;
                midlet.sunnetCanvas.menuViet[0]="Tiếp tục";
                midlet.sunnetCanvas.menuEnglish[0]="Continue";
                gan(Map.Map, midlet.waterline);
                midlet.currenttime = counttime;
                midlet.sunnetCanvas.isMenu = true;
                midlet.messageType = 0;
                midlet.upScore("", midlet.Score);
                break;
            // Only raises the flag; the answer is checked on the next timer tick, not here.
            case -201:
                checkFlag = 1;
                isPlay = false;
                System.out.print("da goi ham check");
                break;
            // 221 moves up, 222 down, 223 left and 224 right, each clamped so the cursor stays
            // inside lx by ly.
            case 221:
                if (selecty > 0) {
                    selecty--;
                }
                break;
            case 222:
                if (selecty < Map.ly - 1) {
                    selecty++;
                }
                break;
            case 223:
                if (selectx > 0) {
                    selectx--;
                }
                break;
            case 224:
                if (selectx < Map.lx - 1) {
                    selectx++;
                }
                break;
        }
        // Repainting at once shows the new cursor or rotation without waiting up to 200 ms for the
        // next tick.
        repaint();
    }

    /**
     * b must be at least lx by ly, or the copy throws ArrayIndexOutOfBoundsException.
     */
    void gan(Ongnuoc a[][], int b[][]) { // gan ma tran ongnuoc sang map dang so
        for (int i = 0; i < Map.lx; i++) {
            for (int j = 0; j < Map.ly; j++) {
                b[i][j] = a[i][j].kind;
            }
        }
    }

    /**
     * Only kinds are written, so every Ongnuoc in a must already exist.
     */
    void gan(int b[][], Ongnuoc a[][]) // gan map dang so sang ma tran ongnuoc
    {
        for (int i = 0; i < Map.lx; i++) {
            for (int j = 0; j < Map.ly; j++) {
                a[i][j].kind = b[i][j];
            }
        }
    }

    /**
     * The timeout check fires once elapsed seconds exceed maxtime: with maxtime 90, tick 455 gives
     * 455 * 200 / 1000 = 91, which is clamped back to 90 before WaterRide gets it.
     */
    void gotoFall(int time) {
        System.out.println("go to fall");
        tm.cancel();
        checkFlag = 0;
        if (time > Map.maxtime) {
            time = Map.maxtime;
        }
        midlet.messageType = 1;
        WaterRide check = new WaterRide(midlet, this, Map, time);
        midlet.display.setCurrent(check);

    }

    /**
     * A cell whose kind, from 0 to 10, indexes both the Direction rows and the rotation table.
     */
    public class Ongnuoc {
        int kind;

        public Ongnuoc(int kind) {
            this.kind = kind;
        }

        public void Xoay() {
            // Rotation cycles 0 → 3 → 2 → 1 → 0, swaps 4 with 5, 7 with 8 and 9 with 10, and
            // leaves 6 unchanged.
            int Next[] = {3, 0, 1, 2, 5, 4, 6, 8, 7, 10, 9};
            kind = Next[kind];
        }
    }

    public class Bando {
        Ongnuoc Map[][];
        resource Resource;
        int startx;
        int starty;
        int direction;
        int finishx;
        int finishy;
        int lx;
        int ly;
        int maxtime;
        /**
         * One row per cell kind and one column per side, in the order paintALine uses: left,
         * bottom, right, top. -1 marks a closed side; paintALine only tests the sign, and the
         * other values pair sides, for example kind 0 maps side 0 to 1 and side 1 to 0.
         */
        int Direction[][] = {
                {1, 0, -1, -1},     // 0
                {-1, 2, 1, -1},		// 1
                {-1, -1, 3, 2},		// 2
                {3, -1, -1, 0},		//3
                {-1, 3, -1, 1},	    //4
                {2, -1, 0, -1},		//5
                {2, 3, 0, 1},		//6
                {1, 0, 3, 2}, 		//7
                {3, 2, 1, 0},  		//8
                {2, 3, 0, 1},       //9
                {2, 3, 0, 1}        //10

        };

        public Bando(int k) {
            khoitri(k);
        }

        /**
         * makeMap fills a 10 by 10 grid and an eight-value array: start x, start y, direction,
         * finish x, finish y, lx, ly and maxtime. lx and ly above 10 would index past the scratch
         * grid.
         */
        void khoitri(int k) {
            int waterline[][] = new int[10][10];
            int Important[] = new int[8];
            makeMap make = new makeMap();
            make.nextLevel(k, waterline, Important);
            startx = Important[0];
            starty = Important[1];
            direction = Important[2];
            finishx = Important[3];
            finishy = Important[4];
            lx = Important[5];
            ly = Important[6];
            maxtime = Important[7];
            Map = new Ongnuoc[lx][ly];
            for (int i = 0; i < lx; i++) {
                for (int j = 0; j < ly; j++) {
                    Map[i][j] = new Ongnuoc(waterline[i][j]);
                }
            }
            Resource = new resource(kindscreen);
            Runtime.getRuntime().gc();
        }

        /**
         * Kind 6 is first changed to 9, which has the same Direction row; kind 6 maps to itself
         * under Xoay, while 9 can toggle with 10. Each cell then gets 0 to 3 random rotations.
         */
        public void mergeTable() {

            Random r = new Random();
            for (int i = 0; i < lx; i++) {
                for (int j = 0; j < ly; j++) {
                    if (Map[i][j].kind == 6) {
                        Map[i][j].kind = 9;
                    }

                    int l = r.nextInt(4);
                    for (int k = 0; k < l; k++) {
                        Map[i][j].Xoay();
                    }
                }
            }

        }

        /**
         * Loads every image once per board and scales it for the screen kind; drawing code reads
         * the Sprites and the board size fields.
         */
        public class resource {
            int kindscreen;
            Image Idog;
            Image Imten;
            Image Iline;
            Image Ichen;
            Image Iwaterfall;
            Image Iwaterdown;
            Image Istart;
            Image Ichen2;
            Sprite Sdog;
            Sprite Smten;
            Sprite Sline;
            Sprite Schen;
            Sprite Swaterfall;
            Sprite Swaterdown;
            Sprite Schen2;
            Image Inen;
            int Arrline[];
            int width;
            int height;
            int numbercell;

            public resource(int k) {
                kindscreen = k;
                try {
                    Ichen = Image.createImage("/zchen.png");
                    Ichen2 = Image.createImage("/zchen2.png");
                    Idog = Image.createImage("/zdog.png");
                    Iline = Image.createImage("/zduongong.png");
                    Imten = Image.createImage("/zmten.png");
                    Iwaterfall = Image.createImage("/znuocchay.png");
                    Iwaterdown = Image.createImage("/znuocdo.png");
                    Istart = Image.createImage("/zstart.png");
                    Random r=new Random();
                    // nextInt(5) gives 0 to 4, so one of the background files Znen1 to Znen5 is
                    // picked.
                    int l= r.nextInt(5);
                    Inen= Image.createImage("/Znen"+(l+1)+".png");
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
                // Must run before the Sprites are built, because frame sizes come from the widths
                // of the scaled images.
                InitForScreen();

                Schen = new Sprite(Ichen, Ichen.getWidth(), Ichen.getHeight());
                Schen2 = new Sprite(Ichen2, Ichen2.getWidth(), Ichen2.getHeight());
                // Frame counts come from the width divisions: 4 frames for the dog, cursor and
                // water-down strips, and 13 for the pipe strip.
                Sdog = new Sprite(Idog, Idog.getWidth() / 4, Idog.getHeight());
                Sline = new Sprite(Iline, Iline.getWidth() / 13, Iline.getHeight());
                Smten = new Sprite(Imten, Imten.getWidth() / 4, Imten.getHeight());
                Swaterdown = new Sprite(Iwaterdown, Iwaterdown.getWidth() / 4, Iwaterdown.getHeight());
                // Cells per board side: kind 2 gives 150 / 6 = 25-pixel cells and kind 3 gives 120
                // / 6 = 20.
                numbercell = 6;
            }

            /**
             * Kind 1 uses images as loaded on a 240-pixel board, kind 2 scales by 5/8 for a
             * 150-pixel board, and kind 3 halves them for a 120-pixel board.
             */
            private void InitForScreen() {
                if (kindscreen == 1) {
                    width = 240;
                    height = 240;
                } else if (kindscreen == 2) {
                    width = 150;
                    height = 150;
                    Ichen = transparentResizeImage(Ichen, Ichen.getWidth() * 5 / 8, Ichen.getHeight() * 5 / 8);
                    Ichen2 = transparentResizeImage(Ichen2, Ichen2.getWidth() * 5 / 8, Ichen2.getHeight() * 5 / 8);
                    Iline = transparentResizeImage(Iline, Iline.getWidth() * 5 / 8, Iline.getHeight() * 5 / 8);
                    Imten = transparentResizeImage(Imten, Imten.getWidth() * 5 / 8, Imten.getHeight() * 5 / 8);
                    Iwaterfall = transparentResizeImage(Iwaterfall, Iwaterfall.getWidth() * 5 / 8, Iwaterfall.getHeight() * 5 / 8);
                    Iwaterdown = transparentResizeImage(Iwaterdown, Iwaterdown.getWidth() * 5 / 8, Iwaterdown.getHeight() * 5 / 8);
                    Istart = transparentResizeImage(Istart, Istart.getWidth() * 5 / 8, Istart.getHeight() * 5 / 8);
                } else if (kindscreen == 3) {
                    width = 120;
                    height = 120;
                    Ichen = transparentResizeImage(Ichen, Ichen.getWidth() / 2, Ichen.getHeight() / 2);
                    Ichen2 = transparentResizeImage(Ichen2, Ichen2.getWidth() / 2, Ichen2.getHeight() / 2);
                    Idog = transparentResizeImage(Idog, Idog.getWidth() / 2, Idog.getHeight() / 2);
                    Iline = transparentResizeImage(Iline, Iline.getWidth() / 2, Iline.getHeight() / 2);
                    Imten = transparentResizeImage(Imten, Imten.getWidth() / 2, Imten.getHeight() / 2);
                    Iwaterfall = transparentResizeImage(Iwaterfall, Iwaterfall.getWidth() / 2, Iwaterfall.getHeight() / 2);
                    Iwaterdown = transparentResizeImage(Iwaterdown, Iwaterdown.getWidth() / 2, Iwaterdown.getHeight() / 2);
                    Istart = transparentResizeImage(Istart, Istart.getWidth() / 2, Istart.getHeight() / 2);
                }
            }

        }
    }

    /**
     * Static, so the task holds the canvas only through this field.
     */
    static class runTime extends TimerTask {

        private final DuongOngCanVas canvas;

        runTime(DuongOngCanVas canvas) {
            this.canvas = canvas;
        }

        public void run() {
            canvas.counttime++;
            Runtime.getRuntime().gc();
            if (canvas.time() > canvas.Map.maxtime) {
                canvas.checkFlag = 1;
                System.out.print("da goi ham check");
            }
            if (canvas.checkFlag == 1) {
                canvas.gotoFall(canvas.time());
            } else {
                canvas.repaint();
            }
        }
    }

    /**
     * Nearest-neighbour resize that keeps the alpha channel, because createRGBImage is told the
     * pixels have alpha.
     */
    public Image transparentResizeImage(Image temp, int wd, int ht) {
        int[] rgb = new int[temp.getWidth() * temp.getHeight()];
        temp.getRGB(rgb, 0, temp.getWidth(), 0, 0, temp.getWidth(), temp.getHeight());
        int[] rgb2 = reescalaArray(rgb, temp.getWidth(), temp.getHeight(), wd, ht);
        return Image.createRGBImage(rgb2, wd, ht, true);

    }

    /**
     * Each output pixel copies the source pixel at the scaled position; shrinking 16 pixels to 10,
     * output x 5 reads source x 5 * 16 / 10 = 8.
     */
    private int[] reescalaArray(int[] ini, int x, int y, int x2, int y2) {
        int[] out = new int[x2 * y2];
        for (int yy = 0; yy < y2; yy++) {
            int dy = yy * y / y2;
            for (int xx = 0; xx < x2; xx++) {
                int dx = xx * x / x2;
                out[(x2 * yy) + xx] = ini[(x * dy) + dx];
            }
        }
        return out;
    }
}

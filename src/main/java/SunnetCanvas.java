/*
 * Draws and drives the main menu: a black full-screen canvas with five text items inside a
 * red-and-white gradient frame, plus yellow highlights that a 100 ms timer slides along the frame
 * edges. Key presses are mapped by KeyCodeAdapter and then either move the selection or act on it
 * through fireKey. fireKey starts a game, opens the score or help screens, toggles the language or
 * exits. The selection fields curMenu and minMenu and the language flag langId persist between
 * paints, and drawMenu picks the item list from langId on every paint.
 */
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.rms.InvalidRecordIDException;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotOpenException;

public class SunnetCanvas extends Canvas{

    private XepOngNuoc midlet;
    private Timer timer1;
    private TimerTask timerTask;
    /**
     * When false, paint draws only the background and fireKey does nothing.
     */
    public boolean isMenu=true;
    /**
     * Index of the highlighted item in menu; minMenu is the first of the five rows shown, so the
     * visible window runs from minMenu to minMenu+4.
     */
    int curMenu = 0;
    /**
     * In drawMenu, 0 selects the English items and any other value selects the Vietnamese ones.
     */
    int langId;
    int minMenu = 0;
    /**
     * Timer-driven counters: yL counts 0 to 7 every 100 ms, and each wrap advances xL, which also
     * stays in 0 to 7, so xL steps every 800 ms and its cycle repeats every 6.4 s.
     */
    int xL = 0;
    int yL = 0;
    /**
     * Assigned only in drawMenu, so upKey and downKey, which read its length, rely on at least one
     * menu paint having run first.
     */
    public String[] menu;
    public String[] menuViet = {"Ván mới","Điểm cao","English","Hướng dẫn","Thoát"};
    public String[] menuEnglish = {"New Game","High Score","Tiếng Việt","Help","Exit"};
    public String[] listGameViet = {"1. Audition","2. Pikachu","3. Kim Cương","4. Contra","5. Fifa","6. Mario",
                                    "7. Pacman","8. Dò mìn","9. Cờ vua","10. Cờ tướng","12. Harry","13. Xếp hình",
                                    "14. Xếp bài","15. Sudoku","16. Đào vàng","17. Line 98","18. Không chiến","19. Gấu trúc",
                                    "20. Nông trại","21. Trồng hoa","22. Nuôi thú","23. Giải cứu","24. Ninja","25. Tẩu thoát",
                                    "26. Doremon","27. Gunbound","28. Hugo","29. Boom","30. RobinHood","31. Khi con",
                                    "32. Alibaba","33. Cướp biển","34. Xây thành","35. Tank","36. Bắn trái cây",
                                    "37. Titanic","38. Cờ vây","39. Cá ngựa","40. Phòng thủ","41. Cưa bom","42. Xếp thuốc",
                                    "43. Boxing","44. Bi sắt","45. UFO","46. Hứng trứng","47. Seven Seas","48. Tom And Jerry",
                                    "49. Sắc màu","50. Pacman"};
    public String[] listGameEnglish = {"Audition","Pikachu","KimCuong","Contra","Fifa","Mario",
                                    "Pacman","Domin","Covua","Cotuong","Harry","Xephinh",
                                    "Xepbai","Sudoku","Daovang","Line9","Khongchien","Gautruc",
                                    "Nongtrai","Tronghoa","Nuoithu","Giaicuu","Ninja","Tauthoat",
                                    "Doremon","Gunbound","Hugo","Boom","Robinhood","Khicon",
                                    "Alibaba","Cuopbien","Xaythanh","Tank","bantraicay",
                                    "Titanic","Covay","Cangua","phongthu","cuabom",
                                    "Xepthuoc","Boxing","Bisat","UFO","SaveEgg",
                                    "7Seas","TomJerry","Sacmau","Pacman"};  
    public String[] listThemeViet = {"1. Cute","2. Love","e. Sexy","4. Sport","5. Film","6. Thiên Nhiên",
                                    "7. Tết Ngày lễ","8. Người đẹp","9. Phim hoạt hình","10. Vũ khí",
                                    "11. Bigbang","12. YouAreHandSome","13. BOF","14. Logo","15. Kinh dị",
                                    "16. Game","17. Cỏ 4 lá","18. MU","19. Chelsea","20. Barca",
                                    "21. Baby","22. Bikini","23. Super Junior","24. Doremon","25. Pink"};                                    
    public String[] listThemeEnglish = {"Cute","Love","Sexy","Sport","Film",
                                    "Nature","TET","Woman","Cartoon","Weapon",
                                    "Bigbang","YouAreHandSome","BOF","Logo","Kinhdi",
                                    "Game","Co4la","MU","Chelsea","Barca",
                                    "Baby","Bikini","suju","Doremon","Pink"};
    public String[] listRingViet = {"1. Nhạc chế 5","2. Nhạc chế 1","3. Nhạc chế 2 ","4. Nhạc chế 3","5. Nhạc chế 4",
                                    "6. Top 1","7. Top 2","8. Top 3","9. Top 4","10. Top 5",
                                    "11. Quảng cáo 1","12. Quảng cáo 2","13. Quảng cáo 3","14. Quảng cáo 4","15. Quảng cáo 5"};
    public String[] listRingEnglish = {"nhacdoc5","nhacdoc1","nhacdoc2","nhacdoc3","Nhacdoc4",
                                       "top1","top2","top3","top4","top5",
                                       "quangcao1","quangcao2","quangcao3","quangcao4","quangcao5"};

    Font fontMenu = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
    Font fontTextMenu = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
    
    public SunnetCanvas(XepOngNuoc m){
        midlet = m;
        langId = midlet.langgue;
        this.setFullScreenMode(true);
        Runtime.getRuntime().gc();
        timer1 = new Timer();
        timerTask = new TimerTask() {
            public void run() {
                yL++;
                if (yL >= 8) {
                    xL++;
                    yL = 0;
                }
                if (xL >= 8) {
                    xL = 0;
                }
                repaint();
                }
        };
        // Runs at once and then every 100 ms on the timer's own thread, so xL and yL change
        // between paints and each tick requests a repaint.
        timer1.schedule(timerTask, 0, 100);
    }
    
    protected void paint(Graphics g){
        g.setColor(0x000000);
        g.fillRect(0, 0, this.getWidth(), this.getHeight());
        System.out.println(isMenu);
        if(isMenu){
            // Top of the text block, centred for five rows of fontMenu height; the frame drawn by
            // drawMenu is seven rows tall around the same centre.
            drawMenu(g, getWidth()/2,(this.getHeight()-fontMenu.getHeight()*5)/2);
        }
        else{
            g.setColor(0xffffff);
            
        }
        
    }
    
    /**
     * Mutable static flags compared against gradientBox's orientation argument; drawMenu always
     * passes 0 and flips these flags to change the gradient direction.
     */
    public static int VERTICAL = 1;
    public static int HORIZONTAL = 0;
    
    public void drawMenu(Graphics g, int x, int y){
   	  // With VERTICAL at 1, orientation 0 takes gradientBox's column branch, so these 2-pixel-high
   	  // strips fade left to right along the top and bottom edges.
   	  VERTICAL = 1;
   	  HORIZONTAL = 0;
  	  // Red, white and yellow; the zero alpha byte is lost later because midColor masks each
  	  // channel to 8 bits.
  	  int color1 = makeColorAsInt(0x00, 0xff, 0x00,0x00);
  	  int color2 = makeColorAsInt(0x00,0xff,0xff,0xff);
          int colorL = makeColorAsInt(0x00,0xff,0xff,0x00);
          // Each horizontal edge is drawn as two halves, red at the outer ends and white where
          // they meet in the middle.
          gradientBox(g, color1, color2, this.getWidth()/8, (this.getHeight()-7*(fontMenu.getHeight()))/2, this.getWidth()*3/8 + 1, 2,0);
          gradientBox(g, color2, color1, this.getWidth()*4/8, (this.getHeight()-7*(fontMenu.getHeight()))/2, this.getWidth()*3/8 + 1, 2,0);
          gradientBox(g, color1, color2, this.getWidth()/8, (this.getHeight()+7*(fontMenu.getHeight()))/2, this.getWidth()*3/8 +1, 2,0);
          gradientBox(g, color2, color1, this.getWidth()*4/8, (this.getHeight()+7*(fontMenu.getHeight()))/2, this.getWidth()*3/8+2, 2,0);
          // Yellow runners: the top one starts at the frame's left corner and moves right by
          // width/16 per xL step, and the bottom one mirrors it from the right corner; with width
          // 240 and xL=3 the top one sits at x=30+45=75.
          gradientBox(g, colorL, color2, this.getWidth()/8+xL*this.getWidth()/16, (this.getHeight()-7*(fontMenu.getHeight()))/2, 8, 2,0);
          gradientBox(g, colorL, color2, this.getWidth()*7/8-xL*this.getWidth()/16-8, (this.getHeight()+7*(fontMenu.getHeight()))/2, 8, 2,0);
      // Orientation 0 now equals VERTICAL, so the following 2-pixel-wide strips are filled row by
      // row and fade top to bottom along the side edges.
      VERTICAL = 0;
   	  HORIZONTAL = 1;
   	  
          // Each side edge is two half-height strips meeting at getHeight()/2, white toward the
          // middle.
          gradientBox(g, color1, color2, this.getWidth()/8,(this.getHeight()-7*(fontMenu.getHeight()))/2,2,7*(fontMenu.getHeight())/2+1,0);
          gradientBox(g, color2, color1,this.getWidth()/8,getHeight()/2,2,7*fontMenu.getHeight()/2+1,0);
          gradientBox(g, color1, color2, this.getWidth()*7/8,(this.getHeight()-7*(fontMenu.getHeight()))/2,2,7*fontMenu.getHeight()/2+1,0);
          gradientBox(g, color2, color1,this.getWidth()*7/8,getHeight()/2,2,7*fontMenu.getHeight()/2+1,0);
          gradientBox(g, color2, color1,this.getWidth()*7/8,getHeight()/2,2,7*fontMenu.getHeight()/2+1,0);
          // Side runners, 6 pixels tall and driven by yL: as yL grows, the left one rises from
          // near the bottom corner toward the middle, and the right one descends from the top
          // corner to the middle.
          gradientBox(g, colorL, color2, this.getWidth()/8, (this.getHeight()-12+(7-yL)*(fontMenu.getHeight()))/2, 2, 6,0);
          gradientBox(g, colorL, color2, this.getWidth()*7/8, (this.getHeight()+(yL-7)*(fontMenu.getHeight()))/2, 2, 6,0);
          
     if(langId==0)
        menu=menuEnglish;
     else 
        menu=menuViet; 
   	g.setFont(fontTextMenu);
   	// Draws exactly five rows starting at minMenu, so menu must hold at least minMenu+5 items; the
   	// selected row is red, the others white, each centred on x by its pixel width.
   	for(int i = minMenu; i < minMenu + 5; i++){
  		if(curMenu == i)
  			g.setColor(0xff0000);
  		else g.setColor(0xffffff);
    		// Row pitch is the fontMenu height times 57/56, computed before the multiply by row
    		// index; a 16-pixel font gives 912/56 = 16.
    		g.drawString(menu[i],x-fontTextMenu.stringWidth(menu[i])/2, y +(i - minMenu)*(fontMenu.getHeight()*57/56) , 0);
     }
        
    }
    
    public static void gradientBox(Graphics g, int color1, int color2, int left, int top, int width, int height, int orientation) {
		
		// Gradient length is the height when drawing row lines and the width when drawing column
		// lines; which branch runs depends on the current value of the static VERTICAL.
		int max = orientation == VERTICAL ? height : width;
		for (int i = 0; i < max; i++) {
			// prop falls from max at i=0 to 0 at i=max-1, so the first line is color1 and the last
			// is color2; for max=8 and i=3, prop=8*4/7=4, an even mix.
			int color = midColor(color1, color2, max * (max-1 - i) / (max-1), max);
			g.setColor(color);

			if (orientation == VERTICAL)
				g.drawLine(left, top + i, left + width - 1, top + i);	
			else
				// Horizontal
				g.drawLine(left + i, top, left + i, top + height - 1);
			
		}
	}

	/**
	 * Blends two RGB colours channel by channel, weighting c1 by prop/max and c2 by the rest, with
	 * integer division truncating each channel.
	 */
	static int midColor(int c1, int c2, int prop, int max) {
		int r1 = (c1 >> 16) & 0xFF;
		int g1 = (c1 >> 8) & 0xFF;
		int b1 = (c1 >> 0) & 0xFF;

		int r2 = (c2 >> 16) & 0xFF;
		int g2 = (c2 >> 8) & 0xFF;
		int b2 = (c2 >> 0) & 0xFF;

		int r = (r1 * prop + r2 * (max-prop)) / max;
		int g = (g1 * prop + g2 * (max-prop)) / max;
		int b = (b1 * prop + b2 * (max-prop)) / max;

		return (r << 16) | (g << 8) | (b << 0);
	}
   
   
	/**
	 * Packs alpha, red, green and blue bytes into one int; each argument must be in 0 to 255
	 * because nothing is masked.
	 */
	private int makeColorAsInt(int a, int r, int g, int b){
	   return (a << 24) | ( r << 16) | (g << 8) | b;
	}
    /**
     * Codes not in the switch are ignored without a repaint. -202 opens the level times, -201
     * reaches an empty handler, and 223 and 224 only repaint.
     */
    protected void keyPressed(int keyCode){
       System.out.println(keyCode);
       int instantkeyCode = KeyCodeAdapter.getInstance().adoptKeyCode(keyCode);
       System.out.println(instantkeyCode);
       System.out.println(-201);
       // key codes as returned by KeyCodeAdapter
       switch(instantkeyCode){
                case -202: menuRightKey();repaint(); return;
                case -201: menuLeftKey();repaint();return;
                case 221: upKey();repaint(); return;
                case 222: downKey();repaint(); return;
                case 223: repaint(); return;
                case 224: repaint(); return;
                // Both codes act as select; a record-store exception from fireKey is printed and
                // the screen still repaints.
                case -203:
                case 225:
                    try {
                        fireKey();
                    } catch (RecordStoreNotOpenException ex) {
                        ex.printStackTrace();
                    } catch (InvalidRecordIDException ex) {
                        ex.printStackTrace();
                    } catch (RecordStoreException ex) {
                        ex.printStackTrace();
                    }
                    repaint();
                    return;
       }
    }
    public void menuLeftKey(){}
    public void menuRightKey(){
        // Replaces this canvas on the display with a new high-score screen.
        midlet.display.setCurrent(new showhiscore(midlet));
    }
    /**
     * Moves the selection up and scrolls the window when leaving its top row; from item 0 it wraps
     * to the last item with the window on the last five. With five items, minMenu stays 0.
     */
    public void upKey(){
        
    	if(curMenu > 0){
                                              if(minMenu ==curMenu)
                                              minMenu--;
    		curMenu--;
            
	}else{
            curMenu = menu.length-1;
            minMenu = menu.length-5;
        }
                                                          
    }
    public void downKey(){
     	// Mirror of upKey, wrapping from the last item back to 0; with five items the wrap is
     	// reached before any scroll, so minMenu stays 0.
     	if(curMenu < menu.length - 1){
                           if(curMenu == minMenu + 4)
                         minMenu++;
    		curMenu++;
	}else{
            curMenu = 0;
            minMenu=0;
        }
    }
    public void fireKey() throws RecordStoreNotOpenException, InvalidRecordIDException, RecordStoreException{
    	if(isMenu){
    		// Acts on the highlighted index, so the item order in menuViet and menuEnglish must
    		// match these cases.
    		switch(curMenu){
                  case 0:
                      DuongOngCanVas Tien=new DuongOngCanVas(midlet);
                      // A non-negative first cell marks stored board data, which goes to gan with
                      // the new canvas's map together with the stored time; writing -1 makes later
                      // new games start without it.
                      if (midlet.waterline[0][0]>=0){
                          Tien.gan(midlet.waterline,Tien.Map.Map);
                          Tien.counttime=midlet.currenttime;
                          midlet.waterline[0][0]=-1;
                      }
                      midlet.display.setCurrent(Tien);
                      break;
                  case 1: 
      
                          midlet.display.setCurrent(midlet.addScore);
                          break;
                  case 2:
                          // Flips 0 and 1; the new labels appear on the repaint that keyPressed
                          // issues after fireKey returns.
                          midlet.langgue=(1-midlet.langgue);
                          langId=midlet.langgue;
                          break;
                  case 3: 
                          showHelp help = new showHelp(midlet);
                          midlet.display.setCurrent(help);  
                          break;                          
    		  case 4:
                          midlet.exitMIDlet();
                          break;
    		}
    	} 
    } 
}

/*
 * Implements one main-menu button whose action, image and touch handling are all chosen by its
 * type byte. checkTouch tracks a pressed/unpressed state in a BaseState and, on a release inside
 * the button's rectangle, sets the choose flag; the next run() call clears that flag and performs
 * the type's action, such as starting a mode, toggling volume or opening the expandable box. The
 * static flags isNewP, isNewP2 and isExpansion are shared by every button: run() sets them, run()
 * and checkTouch read them, and each constructor call resets them to false. While isNewP or
 * isNewP2 is raised, checkTouch also tests two fixed rectangles that choose between continuing a
 * saved game and starting a new one.
 */
package garvilix.button;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.Log;
import android.view.MotionEvent;

import belsavia.base.BaseCanvas;
import belsavia.base.BaseState;
import belsavia.expand.button.SimpleButton;
import belsavia.sms.Sms;
import belsavia.tools.AlgorithmTool;
import belsavia.tools.AudioTool;
import belsavia.tools.GlobalConstant;
import belsavia.tools.ImageTool;
import belsavia.tools.InfoTool;
import belsavia.tools.LogTool;

import garvilix.GameCanvas;
import garvilix.list.AudioList;
import garvilix.list.DataList;
import garvilix.list.StateList;
import garvilix.menu.MainMenu;
import garvilix.menu.Play;
import garvilix.menu.PlayTip;

public class MainMenuButton extends SimpleButton {
	private MainMenu mainMenu;
	private BaseState baseState;
	private boolean isShake;
 	/**
 	 * Set by MODE0's run() when GameCanvas reports a saved game; while it is true and isNewP2 is
 	 * false, checkTouch reads releases on the two rectangles at y 500 as the mode 0
 	 * continue-or-new choice.
 	 */
 	public static boolean isNewP;
     /**
      * Counterpart raised by MODE2 when GameCanvas.isModeSave2() is true; MODE0 and MODE2 each set
      * one flag true and the other false, so only one choice block in checkTouch is active, and
      * MODE1 and FREE do nothing while both are true.
      */
     public static boolean isNewP2;
     private static boolean istrue;
     private static boolean isExit;
     /**
      * Toggled by the BOX type; HELP, ABOUT and MUSIC act only while it is true.
      */
     public static boolean isExpansion;
    private  int uix;
    private int uix1;
    private int uix2;
    private int uix3;
    private int uiy;
    private boolean isui;
	/**
	 * Values held by baseState; checkTouch moves between them, and a release counts as a click
	 * only from STATE_PRESSED.
	 */
	public final byte STATE_UNPRESSED=0;
	public final byte STATE_PRESSED=1;
	
	/**
	 * End coordinates passed as x2 and y2 and returned by getEndX/getEndY; draw's parameters of
	 * the same names shadow these fields.
	 */
	private float dx,dy;
	
	/**
	 * Starts at -1 and is only read or written through getStep/setStep here.
	 */
	private byte step;

	private Matrix matrix;
	
	/**
	 * Field initializers such as usingIndex run before this body even though they are written
	 * below it, so the loops here see allocated arrays. Because the static flags are reset at the
	 * end, building any button clears pending save-choice and expansion state for every button.
	 */
	public MainMenuButton(MainMenu mainMenu, float x, float y, int width,
			int height,float x2,float y2,int arrayID, int type, boolean isFront) {
		super(x, y, width, height);
		this.mainMenu = mainMenu;
		this.setStartX(x);
		this.setStartY(y);
		this.setArrayID((byte)arrayID);
		this.setType((byte)type);
		this.setFront(isFront);
		this.setVisible(true);
		this.setCanTouch(true);
		this.setLock(false);
		
		this.dx=x2;
		this.dy=y2;
		
		// This BaseState needs no per-state setup, so initState is empty; it only keeps the
		// current and temporary state.
		this.baseState=new BaseState() {
			@Override
			protected void initState(byte stateID) {
			}
		};
		this.setState(STATE_UNPRESSED);
		
		matrix=new Matrix();
		
		step=-1;
		for (int i = 0; i < usingIndex.length; i++) {
			usingIndex[i]=0;
		}
		for (int i = 0; i < scaleIndex.length; i++) {
			scaleIndex[i]=1.0f;
		}
		// The construction position is kept as the pivot for the SAVE type's scaling in draw;
		// scaleIndex starts at 1.0, meaning no scaling.
		this.scaleX=x;
		this.scaleY=y;
		
		uix=0;
        uix1=0;
        uix2=0;
        uix3=0;
        uiy=0;
        isui=false;
        isExit=false;
        isNewP=false;
        isNewP2=false;
        isExpansion=false;
    }
    private short[] usingIndex=new short[2];
    private boolean[] usingBoolean=new boolean[1];
    private float[] scaleIndex=new  float[2];
	
	@Override
	public void run() {
		super.run();
		baseState.run();
		

		if(this.isChoose()){
			this.setChoose(false);

			switch(this.getType()){
				case DataList.MAIN_MENU_BUTTON_TYPE_MODE0:
					// MODE0: while an SMS tip is active and SMS success flag 0 is false, the click
					// sends SMS 1 instead. Otherwise, with a saved game it only raises isNewP, so
					// checkTouch reads the next release as continue-or-new; without a save it
					// resets mode 0 to level 0, clears star_H, saves, and enters play with the
					// play music.
					if(Sms.isTipActive()&&!Sms.getSmsSuccess()[0]){
						Sms.sendSms((byte)1);
					}
					else{
					    if (GameCanvas.isModeSave()) {
                          isNewP= true;
                          isNewP2=false;
                          if(!isNewP2) {
                              isNewP = true;
                              isNewP2 = false;
                          } else {
                              GameCanvas.setMode((byte) 0);
                              GameCanvas.setLevel(0);
                              GameCanvas.setModeSave(false);
                              Play.star_H = 0;
                              BaseCanvas.save();
                              GameCanvas.setState(StateList.ST_PLAY);
                              AudioTool.stopBGM();
                              AudioTool.setBGM(AudioList.BGM_PLAY);
                              Play.is_bs = false;
                              System.out.println("入口1");
                          }
                      }else{
                              GameCanvas.setMode((byte) 0);
                              GameCanvas.setLevel(0);
                              GameCanvas.setModeSave(false);
                              Play.star_H = 0;
                              BaseCanvas.save();
                              GameCanvas.setState(StateList.ST_PLAY);
                              AudioTool.stopBGM();
                              AudioTool.setBGM(AudioList.BGM_PLAY);
                              Play.is_bs = false;
                              System.out.println("入口2");
                          }
					}
					// Whichever branch ran, is_bs ends up false for this mode.
					Play.is_bs=false;
				break;
				case DataList.MAIN_MENU_BUTTON_TYPE_MODE1:
						// MODE1: with SMS success flag 0 set, it sets the menu's exit flag and
						// select index 1 unless the exit flag is already set or both save flags
						// are raised. Without it, hs_true sends SMS 1; otherwise the exit flag and
						// index 1 are set as long as the exit flag is still clear.
						if(Sms.getSmsSuccess()[0]) {
                            if ((isNewP && isNewP2) || mainMenu.isExit()) {

                            } else {
                                mainMenu.setExit(!mainMenu.isExit());
                                mainMenu.setSelectIndex((byte) 1);
                                Play.is_bs = false;
                            }
                        }else{
					        if(Play.hs_true){
                                Sms.sendSms((byte)1);
                            }else{
                                if (!mainMenu.isExit()) {
                                    mainMenu.setExit(!mainMenu.isExit());
                                    mainMenu.setSelectIndex((byte) 1);
                                    Play.is_bs = false;

                                }
                            }
                        }
					break;
				case DataList.MAIN_MENU_BUTTON_TYPE_HELP:
					LogTool.logD("ST_HELP");
					// HELP and ABOUT switch screens only while the box is expanded.
					if(isExpansion) {
						GameCanvas.setState(StateList.ST_HELP);
					}
					break;
				case DataList.MAIN_MENU_BUTTON_TYPE_ABOUT:
					LogTool.logD("ST_ABOUT");
					if(isExpansion) {
						GameCanvas.setState(StateList.ST_ABOUT);
					}
					break;
					case DataList.MAIN_MENU_BUTTON_TYPE_EXIT:
						// EXIT only posts message 0 to InfoTool.handler; what happens next is up
						// to that handler.
						InfoTool.handler.sendEmptyMessage(0);
					break;
					case DataList.MAIN_MENU_BUTTON_TYPE_MUSIC:
					// MUSIC toggles BGM and SE volume independently between 0 and 1, and turning
					// BGM on restarts the menu music; e.g. BGM 0 and SE 1 become BGM 1 with menu
					// music and SE 0.
					if(isExpansion) {
						if(BaseCanvas.getBGMVolume()!=0){
                            BaseCanvas.setBGMVolume(0);
						}else{
                            BaseCanvas.setBGMVolume(1);
                            AudioTool.setBGM(AudioList.BGM_MENU);
						}
						if(BaseCanvas.getSEVolume()!=0){
                            BaseCanvas.setSEVolume(0);
						}else{
                            BaseCanvas.setSEVolume(1);
						}
					}

						break;
					case DataList.MAIN_MENU_BUTTON_TYPE_SOUND:
						 // SOUND toggles only the SE volume and leaves BGM alone.
						 if(BaseCanvas.getSEVolume()!=0){
	                            BaseCanvas.setSEVolume(0);
	                    }else{
	                            BaseCanvas.setSEVolume(1);
	                    }
					break;
                case DataList.MAIN_MENU_BUTTON_TYPE_FREE:
                    // FREE: with SMS success flag 0 set and the save flags not both raised, it
                    // switches to the play-tip state showing TIP_DALIBAO with choose 1; without
                    // the flag it posts info message 13.
                    if(Sms.getSmsSuccess()[0]){
                        if((isNewP && isNewP2)){

                        }else {
                            GameCanvas.baseState.setState(StateList.ST_PLAY_TIP);
                            PlayTip.setTipIndex(PlayTip.TIP_DALIBAO);
                            PlayTip.choose = 1;
                        }
                    }else{
                        InfoTool.info.sendEmptyMessage(13);

                    }
                    break;

                case DataList.MAIN_MENU_BUTTON_TYPE_MORE_GAME:
                            System.out.println("啊啊啊啊啊啊啊啊啊啊");
                    break;

                case DataList.MAIN_MENU_BUTTON_TYPE_MODE2:
                    // MODE2 requires SMS success flag 0, otherwise it posts info message 1. With a
                    // second-mode save it raises isNewP2 for checkTouch's second choice block;
                    // without one it zeroes the bs count, mode2, mode and level2, sets is_bs, and
                    // enters play.
                    if(Sms.getSmsSuccess()[0]) {
                        if (GameCanvas.isModeSave2()) {
                            isNewP2 = true;
                            isNewP = false;
                            if(!isNewP) {
                                isNewP2 = true;
                                isNewP = false;
                            }
                        } else {
                            GameCanvas.setBsNum(0);
                            GameCanvas.setModeSave2(false);
                            GameCanvas.setMode2((byte) 0);
                            GameCanvas.setMode((byte) 0);
                            GameCanvas.setLevel2(0);
                            LogTool.logD("ST_PLAY");
                            Play.is_bs=true;

                            GameCanvas.setState(StateList.ST_PLAY);
                            AudioTool.stopBGM();
                            AudioTool.setBGM(AudioList.BGM_PLAY);
                        }
                    }else{
                        InfoTool.info.sendEmptyMessage(1);
                    }

                    break;

                case DataList.MAIN_MENU_BUTTON_BOX:
                   // BOX flips the expansion, enabling or disabling HELP, ABOUT and MUSIC.
                   isExpansion=!isExpansion;
                    break;


			}



		}	
		
	}
	int[] IMAGE_LIST_SHOP = {460,476};
	short[][] SLICE_LIST_SHOP = {{0, 0, 0, 106, 109},{1, 424, 20, 73, 56},{1, 305, 3, 92, 73},{1, 189, 0, 89, 80},
            {1, 83, 12, 86, 68},{1, 0, 24, 64, 53},};
    short[][] FRAME_LIST_SHOP = {{0, 0, -1},{0, 0, -1, 1, 16, 26}, {0, 0, -1, 2, 7, 15},{0, 0, -1, 3, -2, 0}, {0, 0, -1, 4, -8, -13}, {0, 0, -1, 5, -21, -29},{0, 0, -1},{0, 0, -1},};
	private float scaleX,scaleY;
	 Paint paint=new Paint();
	@Override
	public void draw(Canvas canvas, float dx, float dy) {
		if(this.isFront()){
			switch(this.getType()){
				case DataList.MAIN_MENU_BUTTON_TYPE_MODE0:
					ImageTool.drawImage(canvas, 472, this.x+dx, this.y+dy, (byte)3);
					
					break;
				case DataList.MAIN_MENU_BUTTON_TYPE_MODE1:
					boolean isSuccess = Sms.getSmsSuccess()[0];
                        ImageTool.drawImage(canvas, 470, this.x+dx, this.y+dy, (byte)3);
					break;
				case DataList.MAIN_MENU_BUTTON_TYPE_HELP:
					ImageTool.drawImage(canvas, 140, this.x+dx, this.y+dy, (byte)3);
					break;
				case DataList.MAIN_MENU_BUTTON_TYPE_ABOUT:
					ImageTool.drawImage(canvas, 139, this.x+dx, this.y+dy, (byte)3);
					break;
				case DataList.MAIN_MENU_BUTTON_TYPE_EXIT:
					ImageTool.drawImage(canvas, 141, this.x+dx, this.y+dy, (byte)3);
					break;
					case DataList.MAIN_MENU_BUTTON_TYPE_MUSIC:
					// The music image follows the BGM volume only, not the SE volume.
					ImageTool.drawImage(canvas, BaseCanvas.getBGMVolume()!=0?110:109, this.x+dx, this.y+dy, (byte)3);		
						break;
                    case DataList.MAIN_MENU_BUTTON_TYPE_FREE:
                        // Within each 2000 ms cycle the first 1100 ms draw the plain image and the
                        // last 900 ms wobble. tx rises 0..300, falls to -300 via 900 - 2tx, then
                        // returns to 0 via tx - 900; e.g. phase 1550 gives tx 450, then 900 - 900
                        // = 0, so the image is unscaled at the midpoint.
                        if(getRunTime()%2000>1100) {
                            float tx = getRunTime() % 2000 - 1100;
                            if (tx < 300) {
                            } else if (tx < 600) {
                                tx = 900 - tx * 2;
                            } else {
                                tx = tx - 900;
                            }
                            // A signed square root softens the motion; dividing by 17.3205..., the
                            // square root of 300, keeps the ratio within -1..1, so width scale
                            // spans 0.7..1.3 while height moves oppositely. For tx 200, b ≈ 14.14,
                            // ratio ≈ 0.816, width ≈ 0.755, height ≈ 1.245.
                            double b = (float) (tx < 0 ? -Math.sqrt(-tx) : Math.sqrt(tx));
                            // The image is centred on the origin and scaled about its bottom
                            // centre (0, height/2), so the bottom edge stays fixed; only then is
                            // it moved to the button position.
                            matrix.setTranslate(-ImageTool.getImageWidth(460) / 2, -ImageTool.getImageHeight(460) / 2);
                            matrix.postScale(1 - (float) (b / 17.320508075688775) * 0.3f, 1 + (float) (b / 17.320508075688775) * 0.3f, 0, ImageTool.getImageHeight(460) / 2);
                            matrix.postTranslate(this.x+dx, this.y+dy);
                            ImageTool.drawImage_matrix(canvas, 460, matrix);
                        }else {
                            ImageTool.drawImage(canvas, 460, this.x+dx, this.y+dy, (byte)3);
                             }
                        break;

                    case DataList.MAIN_MENU_BUTTON_TYPE_MODE2:
                    // MODE2's image depends on SMS success flag 0.
                    ImageTool.drawImage(canvas,Sms.getSmsSuccess()[0]?474:475, this.x+dx, this.y+dy, (byte)3);
                    break;
                    case DataList.MAIN_MENU_BUTTON_TYPE_SAVE:
                     {
                         // The SAVE type divides the position offset and the pivot, per axis, by
                         // GlobalConstant.isAnotherScaleMode before scaling by scaleIndex; while
                         // scaleIndex is still 1.0 the image keeps its size.
                         matrix.setTranslate((this.x + dx - 56 - 80) / GlobalConstant.isAnotherScaleMode(0), (this.y + dy - 23) / GlobalConstant.isAnotherScaleMode(1));
                         matrix.postScale(scaleIndex[0], scaleIndex[1], (dx + scaleX) / GlobalConstant.isAnotherScaleMode(0), (dy + scaleY) / GlobalConstant.isAnotherScaleMode(1));
                         if (Sms.getSmsSuccess()[0]) {
                             GameCanvas.isModeSave();
                         }
                         ImageTool.drawImage_paintAndMatrix(canvas, 15, paint, matrix);
                     }

                    break;
                    case DataList.MAIN_MENU_BUTTON_BOX:
                    ImageTool.drawImage(canvas, 106, this.x+dx, this.y+dy, (byte)3);
                    break;
			}			
		}
		else{
			switch(this.getType()){
				default:
					break;
			}		
		}
	}
	
	@Override
	public boolean checkTouch(MotionEvent e) {
		if(this.isCanTouch()){
			if(this.isLock()){
				
			}
			else{
				if(this.isFront()){
						
						this.setTouchX(e.getX()*GlobalConstant.getCrossScale());
						this.setTouchY(e.getY()*GlobalConstant.getVerticalScale());
						
						switch(e.getAction()){
							// A press inside the rectangle arms the button through the temporary
							// state.
							case MotionEvent.ACTION_DOWN:
								if(AlgorithmTool.isHit_pointToRectangle
									(this.getTouchX(),this.getTouchY(),
									 this.x, this.y, this.width, this.height, 3)){										
									if(this.getState()==this.STATE_UNPRESSED)
										this.setTempState(this.STATE_PRESSED);
								}
								break;
							// Dragging out disarms the button and dragging back in re-arms it, so
							// a release counts only if the finger ends inside.
							case MotionEvent.ACTION_MOVE:
								if(AlgorithmTool.isHit_pointToRectangle
										(this.getTouchX(),this.getTouchY(),
										 this.x, this.y, this.width, this.height, 3)){
									if(this.getState()==this.STATE_UNPRESSED)
										this.setTempState(this.STATE_PRESSED);
								}else{
									if(this.getState()==this.STATE_PRESSED)
										this.setTempState(this.STATE_UNPRESSED);
								}
								break;
							case MotionEvent.ACTION_UP:
								if(AlgorithmTool.isHit_pointToRectangle(
											this.getTouchX(),this.getTouchY(),
											this.x, this.y, this.width, this.height,3)){
									// A release inside while armed disarms the button, raises
									// choose for the next run(), plays the select sound, and
									// reports the event as consumed.
									if(this.getState()==this.STATE_PRESSED) {
										this.setTempState(this.STATE_UNPRESSED);
										if (!this.isChoose()) {
											Log.d("dxGame","b");
											this.setChoose(!this.isChoose());
										}
                                        AudioTool.setSE(AudioList.SE_SELECT);
										return true;
									}
								}
                      // A release that does not click this button falls through to the save-choice
                      // tests: two 117x67 rectangles at y 500, at screen centre -100 (continue)
                      // and +100 (new game). Every button instance that reaches here runs these
                      // tests.
                      if(isNewP&&!isNewP2) {
                          if (AlgorithmTool.isHit_pointToRectangle(
                          this.getTouchX(), this.getTouchY(),
                          AlgorithmTool.getScreenWidth() / 2 - 100, 500,
                          117, 67, 3)) {
                              Log.d("dxGame","d");
                              // Continue in mode 0 needs SMS success flag 0 and a save; it sets
                              // the exit flag and select index 8 and saves. Otherwise it posts
                              // message 8 when there is no save, or 13 when the flag is missing.
                              if (Sms.getSmsSuccess()[0]) {
                                  if (GameCanvas.isModeSave()) {
                                      Play.is_bs = false;
                                      if (!mainMenu.isExit()) {
                                          mainMenu.setExit(!mainMenu.isExit());
                                          mainMenu.setSelectIndex((byte) 8);
                                          System.out.println("传统");
                                          GameCanvas.save();
                                      }
                                  } else {
                                      InfoTool.info.sendEmptyMessage(8);
                                  }
                              } else {
                                  InfoTool.info.sendEmptyMessage(13);
                              }
                          }
                          if (AlgorithmTool.isHit_pointToRectangle(
                          this.getTouchX(), this.getTouchY(),
                          AlgorithmTool.getScreenWidth() / 2 + 100, 500,
                          117, 67, 3)) {
                              Log.d("dxGame","e");
                              // A new mode 0 game saves first, then clears the save flag, resets
                              // to mode 0 level 0, and enters play.
                              Play.star_H = 0;
                              Play.is_bs = false;
                              GameCanvas.save();
                              GameCanvas.setModeSave(false);
                              GameCanvas.setMode((byte) 0);
                              GameCanvas.setLevel(0);
                              LogTool.logD("ST_PLAY");
                              GameCanvas.setState(StateList.ST_PLAY);
                              AudioTool.setBGM(AudioList.BGM_PLAY);
                          }
                      }
                            // Same pair for the save raised by MODE2: continue sets is_bs, the
                            // exit flag and select index 9; new game resets the bs count and
                            // level2 and enters play with is_bs set.
                            if(isNewP2&&!isNewP){
							if(AlgorithmTool.isHit_pointToRectangle(
									this.getTouchX(),this.getTouchY(),
									AlgorithmTool.getScreenWidth()/2-100, 500,
									117, 67,3)){
                                Log.d("dxGame","f");
								if(Sms.getSmsSuccess()[0]) {
                                      if (GameCanvas.isModeSave2()) {
										 if (!mainMenu.isExit()) {
                                              Play.is_bs=true;
										       mainMenu.setExit(!mainMenu.isExit());
										       mainMenu.setSelectIndex((byte) 9);

									      }
								      } else {
								          InfoTool.info.sendEmptyMessage(8);
							          }
							}else{
								InfoTool.info.sendEmptyMessage(13);
							}
							}
								if(AlgorithmTool.isHit_pointToRectangle(
										this.getTouchX(),this.getTouchY(),
										AlgorithmTool.getScreenWidth()/2+100, 500,
										117, 67,3)){
                                    Play.is_bs=true;
                                    GameCanvas.setBsNum(0);
                                    GameCanvas.setModeSave2(false);
                                    GameCanvas.setMode((byte) 0);
                                    GameCanvas.setLevel2(0);
                                    LogTool.logD("ST_PLAY");
                                    GameCanvas.setState(StateList.ST_PLAY);
                                    AudioTool.setBGM(AudioList.BGM_PLAY);
								}
							}
								break;
								}
								}
						}
			}
		
		// Every event except a completed click of this button returns false.
		return false;
	}
	
	/**
	 * Both setters and the getter delegate to baseState; checkTouch changes state only through
	 * setTempState.
	 */
	public void setState(byte state){
		baseState.setState(state);
	}
	protected void setTempState(byte state){
		baseState.setTempState(state);
	}
	
	protected byte getState(){
		return baseState.getState();
	}
	
	public byte getStep(){
		return step;
	}
	
	public void setStep(byte step){
		this.step=step;
	}
	
	/**
	 * These return x2 and y2 from the constructor, unchanged here.
	 */
	public float getEndX(){
		return dx;
	}
	
	public float getEndY(){
		return dy;
	}
	
	/**
	 * The current position held by the SimpleButton fields, which the touch rectangle also uses.
	 */
	public float getX(){
		return x;
	}
	
	public float getY(){
		return y;
	}
}

/*
 * Builds and runs the balloon field for one level. Initialize reads the current level's settings,
 * shuffles the word's letters together with filler letters and blank slots, and spawns one balloon
 * per slot through CreateBalloon, then the random-letter and eraser balloons. Each frame, update
 * advances every balloon. During play, a player pop becomes a letter for the word or a free-pop
 * animation, and the balloon is then recycled. render draws the balloons and a row of
 * remaining-chance icons.
 */
package com.galsator;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;

public class Manager_Balloon {
	
	GameMain game;
	SpriteBatch batch;
	int colorcount;
	Wall leftwall;
	Wall rightwall;
	
	ArrayList<Balloon> balloons;
	ProgressBar colormeter;
	
	
	public Manager_Balloon(GameMain game, SpriteBatch batch) {
		this.game = game;
		this.batch = batch;
		balloons = new ArrayList<Balloon>();
	}	
	
	/**
	 * The index fixes the grid slot: index%3 picks one of three columns, and index/3 picks a row
	 * below the screen, each row two balloon heights lower than the last.
	 */
	public void CreateBalloon(Balloon.BalloonType balloontype, String letter, int index) {
		
		
		Vector2 size = new Vector2(135, 181);
		// The scale runs from 0.90 to 1.25 in steps of 0.01, since the truncated random value is 0
		// to 35.
		size.scl((int)(MathUtils.random()*36)/100f+0.9f);
		int x = (int) (index%3*Globals.width/3+size.x/2)+90; //3columns
		// For example, index 4 at scale 1 gives y = -181 - 362 + 90.5 = -452.5, cast to -452.
		int y = (int) (-size.y-index/3*(size.y*2)+size.y/2);
		Vector2 position = new Vector2(x, y);
		Vector2 vel = new Vector2(0, 192);
		
		
		Color c = GetRandomColor();
		// Only index 0 and index 2, the outer columns of the first row, drift sideways, toward the
		// middle.
		if(index==0) {
			vel.x = 108;
		}
		if(index==2) { 
			vel.x=-108;
		}
		
		//eraser balloons are always black
		if(balloontype==Balloon.BalloonType.ERASER) {
			c = Color.BLACK;
		}
		
		if(balloontype==Balloon.BalloonType.RANDOM) {
			int ic = (int) (Math.random()*26);
			letter = Globals.letters.substring(ic, ic+1); 
		}

		// A dash marks a blank slot added by Initialize, so the balloon carries an empty letter
		// and gives a free pop.
		if(letter.equals("-")) {
			letter="";
		}
		
		balloons.add(new Balloon(position, size, vel, letter, balloontype, c));
	
	}
	
	public Color GetRandomColor() {
		Color result;
		
		// The truncated value is 0 to 5, so one of the six cases is picked; case 5 is slightly
		// less likely because its range is only 0.99 wide.
		switch((int)(Math.random()*5.99)) {
		case 0:
			result = TextBox.colorMap.get("aqua marine");
			break;
		case 1:
			result = Color.LIME;
			break;
		case 2:
			result = Color.SALMON;
			break;
		case 3:
			result = Color.PURPLE;
			break;
		case 4:
			result = Color.CYAN;
			break;
		case 5:
			result = Color.MAGENTA;
			break;
		default:
			result = Color.PINK;
			break;
		
		
		}
		
		return result;
	}
	
	public void Initialize() {

		
		// Walls are built once and reused across levels; only their bodies are reactivated.
		if(leftwall==null) {
			leftwall = new Wall(new Vector2(-6*9, 0), new Vector2(12*9, 128*90));
		}
		
		if(rightwall==null) {
			rightwall = new Wall(new Vector2(126*9, 0), new Vector2(12*9, 128*90));
		}
		
		leftwall.body.setActive(true);
		rightwall.body.setActive(true);
		
		//if balloon list exists then clear it
		for(Balloon b: balloons) {
			b.dispose();
		}
		balloons.clear();
		
		//retrieve level information
		Manager_Level.LevelInfo linfo = game.mgr_levels.getLevelInfo();
		//read the level information
		int normal = linfo.normal_balloons;
		int random = linfo.random_balloons;
		int erasers = linfo.eraser_balloons;
		String word = linfo.word.toUpperCase();
		
		// This keeps at least three balloons per word letter; for example, the word CAT with 5
		// normal balloons becomes 9, which is 6 filler letters plus the 3 word letters.
		normal = (normal<word.length()*3) ? word.length()*3 : normal;
		
		//add the needed normal balloons
		normal = normal - word.length(); 
		
		//make a string of balloon letters that includes the word
		String sw="";
		for(int i=0; i<normal; i++) {
			int ic = (int) (Math.random()*26);
			sw = sw+Globals.letters.substring(ic, ic+1);
		}
		sw = sw+word; //append the word to the end of the string/
		int wlen = sw.length(); //remember the length for later
		// One dash per character doubles the string, so half the slots become blank balloons;
		// CAT's 9 letters give 18 slots.
		for(int i=0; i<wlen; i++) {
			sw = sw+"-";
		}
		
		
		//randomize all the letters
		sw = randomize(sw).toUpperCase();
		
		
		//create the normalballoons
		for( int i=0; i<sw.length(); i++) {
			String ichar = sw.substring(i, i+1);
			//CreateBalloon type, string character, its position
			CreateBalloon(Balloon.BalloonType.NORMAL, ichar, i);
		}
		
		//create the random balloons
		for(int i=0; i<random; i++) {
			// Random and eraser balloons take the indices after the shuffled slots, which places
			// them in the lowest rows.
			CreateBalloon(Balloon.BalloonType.RANDOM, "", sw.length()+i);	
		}
		
		//create the eraser balloons
		for(int i=0; i<erasers; i++) {
			CreateBalloon(Balloon.BalloonType.ERASER, "", sw.length()+random+i);	
		}
						
		colormeter = new ProgressBar(180*2, 1728, 180*2, 12*9, 
				"meter", "game.atlas");
		
		colormeter.setColor(Color.CLEAR);
		colorcount=0;
		
	}
	
	public static String randomize(String s) {
		
		char[] ch = s.toCharArray();
		
		for(int i=0; i<s.length()/2; i++) {
			int len = s.length();
			int c1 = (int) (Math.random()*10000)%len;
			int c2 = (int) (Math.random()*10000)%len;
			if(c1!=c2) {
				char ctemp = ch[c1];
				ch[c1] = ch[c2];
				ch[c2] = ctemp;
			}
		}
		
		
		return new String(ch);
	}
	
	
	
	public void update() {
		
		for(Balloon b: balloons) {
			b.update();
			
			//handle a popped balloon while playing
			if(b.getState()==Balloon.BalloonState.POPPED && game.gameplay.gameState==Screen_GamePlay.GameState.PLAYING) {
				String l = b.letter;
				// Autopopped balloons add nothing to the word and start no animation, but they are
				// still reset.
				if(!b.autopopped) {
					if(!l.equals("")) {
						//add the letter to a word
						game.gameplay.updateWord(l, b.position, b.size, b.balloonColor);
					}else { 
						//no letter, animate a free pop
						Vector2 starting = new Vector2(b.position.x+b.size.x/2, b.position.y+b.size.y/2);
						Vector2 ending = new Vector2(b.position.x + b.size.x/2, 24 * 96);
						game.gameplay.popAnimator.AddPath(starting, ending, -1, b.balloonColor, PopAnimator.PathType.FREEPOP);
												
					}
				}
				
				System.out.println("POPPED AND RESET");
				// Resetting recycles the balloon instead of removing it, so the list size never
				// changes inside this loop.
				b.reset();
			}
			
			
		}
	}
	
	public void popAll() {
		for(Balloon b: balloons) {
			b.playpopsound=false;
			b.setState(Balloon.BalloonState.POPPING);
		}
		
	}
	
	public void handleinput(int pixelX, int pixelY, int pointer, MyScreen.EventType type) {
		for(Balloon b: balloons) {
			b.handleinput(pixelX, pixelY, pointer, type);
		}
	}
	
	public void renderChancesLeft() {
		
		final int maxchances = game.gameplay.maxchances;
		final int w = 72;
		final int h = 96;
		
		
		//rendering available chances to user
		int startx = (Globals.width-(maxchances*(w+14)-14))/2;
		
		// The tint is copied so the batch's original colour can be restored at the end.
		Color previous = batch.getColor().cpy();
		Color green = Color.GREEN;
		
		
		batch.setColor(green);
		
		
		for(int i=0; i<game.gameplay.maxchances; i++) {
			if(i<game.gameplay.chances) { //a remaining chance
				batch.draw(Globals.balloon, startx, 17*96, w,h);
			}else {
				batch.setColor(Color.RED);
				batch.draw(Globals.balloon, startx, 17*96, w,h);
				batch.setColor(green);
			}
			startx+=w+14;
		}
		batch.setColor(previous);
		
	}
	
	public void render() {
		
		for(Balloon b: balloons) {
			b.render(batch);
			
		}
		
		renderChancesLeft(); ////  <-- render chances remaining
		
	}
	
	
}

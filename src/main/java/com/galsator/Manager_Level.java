package com.galsator;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

import java.util.Vector;

public class Manager_Level {

	public int max_level;
	public int current_level = 1; //first level is set to 1
	
	public Vector<LevelInfo> levels = new Vector<LevelInfo>();
	
	public boolean isSiloLevels;
	
	public Manager_Level() {
		
		//find the levels.csv file
		FileHandle file = Gdx.files.internal("levels.csv");
		String levels_content = file.readString();

		// Accepts both CRLF and LF line endings.
		String[] lines = levels_content.split( "\\r?\\n");
		
		final int sz = lines.length;
		
		levels = new Vector<LevelInfo>();
		//read all line to get each level's information
		for(int i=1; i<sz; i++) { //note (start at i=1) -> skip the first line as it is headers
			String[] pieces = lines[i].split(",");
			//field order: level,word,normal_balloons,random,eraser,chances,image,isSilo
			//extract each field from the row
			if(pieces.length==8) {
				int level = Integer.parseInt(pieces[0]);
				String aword = pieces[1];
				int nballoons = Integer.parseInt(pieces[2]);
				int randballoons = Integer.parseInt(pieces[3]);
				int erasers = Integer.parseInt(pieces[4]);
				int chances = Integer.parseInt(pieces[5]);
				int imagenumber = Integer.parseInt(pieces[6]);
				int isSiloh = Integer.parseInt(pieces[7]);
			
				//create a LevelInfo entry with all necessary information
				levels.add(level-1, new LevelInfo(aword, nballoons, randballoons, erasers, chances, imagenumber, isSiloh));
			}
		}
		
		isSiloLevels=false;
		// The file holds two equal sets of levels, with silhouette levels in the second half. 20
		// rows give max_level 10.
		max_level = levels.size()/2;
		

	}
	
	
	
	/**
	 * clevel is 1-based, from 1 to max_level. In silhouette mode level 3 maps to 13.
	 */
	public void setCurrent_level(int clevel) {
		
		
		current_level = clevel;
		
		if(isSiloLevels) {
			current_level+=max_level;
		}
		
		return;
	}
	
	public LevelInfo getLevelInfo() {
		
		// current_level is 1-based, so index 0 is level 1.
		return levels.get( current_level-1 );
		
	}
	

	//class prototype for all data on a level
	public class LevelInfo { 
		String word;
		int normal_balloons;
		int random_balloons;
		int eraser_balloons;
		int chances;
		int imagenumber;
		int isSilohuette;
		public LevelInfo( String word, int normal, int random, int erasers, int chances, int imgnum, int silo) {
			this.word = word;
			this.normal_balloons = normal;
			this.random_balloons = random;
			this.eraser_balloons = erasers;
			this.chances = chances;
			this.imagenumber = imgnum;
			this.isSilohuette = silo;
		}
	}

}

package com.pritanor.littlezombiesmasher2.worlds;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;
import com.pritanor.littlezombiesmasher2.LZS2;
import com.pritanor.littlezombiesmasher2.figures.Figure;
import com.pritanor.littlezombiesmasher2.levelscreens.BaseLevelScreen;

/**
 * Abstract class which represents one world of the game.
 * It is responsible for creation of all kind of level screens with corresponding
 * background and foreground stored in Group object.
 */
public abstract class World {

	/**The current game instance reference, passed to every created level screen
	 * */
	public static LZS2 game;

	/**
	 * Method for collecting all level screens retrieved from several
	 * getLevelX() functions. Level numbers wrap around every 20 levels.
	 *
	 * @param level The level number
	 * @return Instance of {@link com.pritanor.littlezombiesmasher2.levelscreens.BaseLevelScreen} implementation,
	 * or null if the number maps to no level
	 */
	public BaseLevelScreen getLevel(int level){
		// Level numbers wrap every 20 levels, so level 21 maps to 1 and level 40 maps to 20.
		// Java's remainder keeps the sign of the dividend, so level 0 gives 0 and level -5 gives
		// -5, and neither matches a case.
		switch (((level - 1) % 20) + 1){
			case 1: return getLevel1();
			case 2: return getLevel2();
			case 3: return getLevel3();
			case 4: return getLevel4();
			case 5: return getLevel5();
			case 6: return getLevel6();
			case 7: return getLevel7();
			case 8: return getLevel8();
			case 9: return getLevel9();
			case 10: return getLevel10();
			case 11: return getLevel11();
			case 12: return getLevel12();
			case 13: return getLevel13();
			case 14: return getLevel14();
			case 15: return getLevel15();
			case 16: return getLevel16();
			case 17: return getLevel17();
			case 18: return getLevel18();
			case 19: return getLevel19();
			case 20: return getLevel20();
		}
		// Reached for any level below 1, so callers must be ready for null.
		return null;
	}

	/**
	 * Collects all possible figures of this world.
	 *
	 * @return Returns the Array of all possibly spawnable {@link com.pritanor.littlezombiesmasher2.figures.Figure} instances
	 * on the different levels of the world.
	 */
	public Array<Figure> getFigures(){
		// Every call builds new Figure instances, so no two callers share the same objects.
		Array<Figure> arr = new Array<Figure>();
		arr.add(new Figure());
		return arr;
	}

	/**
	 * Same as {@link #getFigures()} but this time for the list of all probabilities
	 * regarding each figure in {@link #getFigures()} list.
	 *
	 * @return Returns the array of probabilities in the same order
	 */
	public int[] getProbabilities(){
		// Entries pair with getFigures() by index. A subclass that overrides getFigures but not
		// this method keeps these two values, as ZombiePark does.
		return new int[]{4, 1};
	}
	/**
	 * Constant array holding the X and Y position of each level on the level menu screen.
	 *
	 * @return 2D array of integers
	 */
	public abstract int[][] getLevelPositions();

	/**
	 * Returns all actors which show up on the level menu screen, to represent the background and foreground trees,
	 * grass, humans etc.
	 *
	 * @return Instance of {@link com.badlogic.gdx.scenes.scene2d.Group}
	 */
	public abstract Group getLevelScreenBackground();

	/**
	 * Main back background image of the level menu screen.
	 *
	 * @return Return {@link com.badlogic.gdx.scenes.scene2d.Group} containing images
	 */
	public abstract Group getBackground();

	/**
	 * Returns particular level screen based on getLevel method parameter sent.
	 *
	 */
	public abstract BaseLevelScreen getLevel1();
	public abstract BaseLevelScreen getLevel2();
	public abstract BaseLevelScreen getLevel3();
	public abstract BaseLevelScreen getLevel4();
	public abstract BaseLevelScreen getLevel5();
	public abstract BaseLevelScreen getLevel6();
	public abstract BaseLevelScreen getLevel7();
	public abstract BaseLevelScreen getLevel8();
	public abstract BaseLevelScreen getLevel9();
	public abstract BaseLevelScreen getLevel10();
	public abstract BaseLevelScreen getLevel11();
	public abstract BaseLevelScreen getLevel12();
	public abstract BaseLevelScreen getLevel13();
	public abstract BaseLevelScreen getLevel14();
	public abstract BaseLevelScreen getLevel15();
	public abstract BaseLevelScreen getLevel16();
	public abstract BaseLevelScreen getLevel17();
	public abstract BaseLevelScreen getLevel18();
	public abstract BaseLevelScreen getLevel19();
	public abstract BaseLevelScreen getLevel20();
}

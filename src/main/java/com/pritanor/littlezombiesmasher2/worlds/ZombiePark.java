/*
 * Supplies the Zombie Park content that World asks for: the level menu's node positions, its two
 * background groups, the figure list and twenty level screen factories. World.getLevel folds a
 * level number into 1 to 20 and calls the matching getLevelN here. Each getLevelN builds a new
 * anonymous subclass of a level screen type, passing the static World.game and three integers, and
 * overrides setup() to set the tip and then add waves or set mode fields. Every method returns
 * newly built objects on each call, so callers never share a screen, group or array between calls.
 */
package com.pritanor.littlezombiesmasher2.worlds;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Array;
import com.pritanor.littlezombiesmasher2.Assets;
import com.pritanor.littlezombiesmasher2.LZS2;
import com.pritanor.littlezombiesmasher2.figures.Figure;
import com.pritanor.littlezombiesmasher2.figures.FigureHuman;
import com.pritanor.littlezombiesmasher2.figures.FigureZombieNormal;
import com.pritanor.littlezombiesmasher2.figures.FigureZombieRed;
import com.pritanor.littlezombiesmasher2.levelscreens.BaseLevelScreen;
import com.pritanor.littlezombiesmasher2.levelscreens.ClassicLevelScreen;
import com.pritanor.littlezombiesmasher2.levelscreens.GuacamoleLevelScreen;
import com.pritanor.littlezombiesmasher2.levelscreens.JumpLevelScreen;
import com.pritanor.littlezombiesmasher2.levelscreens.MemoryLevelScreen;
import com.pritanor.littlezombiesmasher2.levelscreens.NinjaLevelScreen;
import com.pritanor.littlezombiesmasher2.levelscreens.SurvivalLevelScreen;
import com.pritanor.littlezombiesmasher2.waves.BigZombieWave;
import com.pritanor.littlezombiesmasher2.waves.GridWave;
import com.pritanor.littlezombiesmasher2.waves.RandomDirectionsWave;
import com.pritanor.littlezombiesmasher2.waves.SideBigZombieWave;
import com.pritanor.littlezombiesmasher2.waves.SideZombiesWave;

/**
 * Implementation of the {@link World} class concerning the Zombie Park world.
 * Here are implemented all necessary methods and representation of all zombie park levels.
 * Each level is represented by one of the type of {@link com.pritanor.littlezombiesmasher2.levelscreens.BaseLevelScreen}
 * such as {@link ClassicLevelScreen}, {@link JumpLevelScreen} etc.
 */
public class ZombiePark extends World {
	/**
	 * Row k holds the {x, y} of level k + 1, so the row order must follow the getLevel1 to
	 * getLevel20 numbering; for example, row 0 is level 1 at (570, 60).
	 */
	@Override
	public int[][] getLevelPositions() {
		// A new array is built on every call, so a caller may change the returned rows without
		// affecting later calls.
		return new int[][]{
				//1.level
				{570,60},
				//2.level
				{400,150},
				//3.level
				{200,75},
				//4.level
				{65,185},
				//5.level
				{20,330},
				//6.level
				{70,480},
				//7.level
				{230,500},
				//8.level
				{280,350},
				//9.level
				{390,250},
				//10.level
				{520,280},
				//11.level
				{630,360},
				//12.level
				{620,510},
				//13.level
				{490,470},
				//14.level
				{330,500},
				//15.level
				{450,600},
				//16.level
				{570,680},
				//17.level
				{500,770},
				//18.level
				{350,710},
				//19.level
				{170,700},
				//20.level
				{110,860},
		};
	}

	/**
	 * Replaces World's one-figure list; getProbabilities is not overridden, so World's {4, 1} is
	 * paired by index: FigureZombieNormal gets 4 and FigureHuman gets 1.
	 */
	@Override
	public Array<Figure> getFigures() {
		// Order matters because probabilities are matched by position; inserting a figure before
		// FigureHuman would shift which figure gets which value.
		Array<Figure> arr = new Array<Figure>();
		arr.add(new FigureZombieNormal());
		arr.add(new FigureHuman());
		return arr;
	}

	@Override
	public Group getLevelScreenBackground() {
		Group group = new Group();
		// The world image is added first because a scene2d Group draws its children in the order
		// they were added, so the figures below are drawn on top of it.
		group.addActor(new Image(new TextureRegion(Assets.worlds.get("zombiepark"))));
		//alives
		Figure babyFigure = new Figure("baby", "run");
		babyFigure.setPosition(420, 790);
		group.addActor(babyFigure);
		// Scaling the root bone by 1.5 on both axes enlarges this whole skeleton evenly; the baby
		// figure keeps its default scale.
		Figure sideFigure = new Figure("side-color", "sidewalk");
		sideFigure.setPosition(330, 250);
		sideFigure.skeleton.getRootBone().setScaleX(1.5f);
		sideFigure.skeleton.getRootBone().setScaleY(1.5f);
		group.addActor(sideFigure);

		return group;
	}

	@Override
	public Group getBackground() {
		Group group = new Group();
		Image bg = new Image(new TextureRegion(Assets.worlds.get("zombieparkbg")));
		// Centers the image on the screen; an Image built from a region takes that region's size,
		// so for a hypothetical 720 wide screen and an 800 wide image, x = (720 - 800) / 2 = -40,
		// and the image overflows evenly on both sides.
		bg.setPosition((LZS2.width - bg.getWidth())/2, (LZS2.height - bg.getHeight())/2);
		group.addActor(bg);
		return group;
	}

	@Override
	public BaseLevelScreen getLevel1() {
		// game is read from the static World field when this method runs, so it must be assigned
		// before any level is requested or the screen receives null.
		return new ClassicLevelScreen(game, 1000, 1300, 1500){
			@Override
			public void setup(){
				tip = "ZOMBIE PARK!";
				addWave(new GridWave("0110|1111|1111|0110", 9));
				addWave(new GridWave("1001|0110|0110|1001", 7));
				addWave(new GridWave("1111|1001|1001|1111", 7));
				// Adds a second wave with the same pattern and value as the one above; each
				// addWave call gets its own GridWave instance.
				addWave(new GridWave("1111|1001|1001|1111", 7));
				addWave(new GridWave("10001|10001|10001|10001|10001", 7));
				addWave(new GridWave("10101|10101|10101|10101|10101", 7));
				addWave(new GridWave("10001|101|010|101|10001", 7));
				addWave(new GridWave("00100|00100|11111|00100|00100", 7));
			}
		};
	}

	@Override
	public BaseLevelScreen getLevel2() {
		return new ClassicLevelScreen(game, 300, 400, 550){
			@Override
			public void setup(){
				tip = "NOT ONLY FROM TOP!";
				addWave(new GridWave("0001|0001|0001", 7));
				addWave(new GridWave("1000|1000|1000", 7));
				// Three SideZombiesWave calls here differ only in their last argument, which steps
				// through 0, 1 and 2 before the pattern repeats with larger first arguments.
				addWave(new SideZombiesWave(4, 5, 0));
				addWave(new SideZombiesWave(4, 5, 1));
				addWave(new SideZombiesWave(4, 5, 2));
				addWave(new SideZombiesWave(5, 5, 0));
				addWave(new SideZombiesWave(5, 5, 1));
				addWave(new SideZombiesWave(8, 5, 2));
			}
		};
	}

	@Override
	public BaseLevelScreen getLevel3() {
		return new ClassicLevelScreen(game, 1500, 1700, 1900){
			@Override
			public void setup(){
				tip = "MASSIVE WAVE!";
				// The same full grid and side wave pair is added twice, giving four waves in
				// total.
				addWave(new GridWave("11111|11111|11111|11111|11111|11111|11111|11111|11111", 10));
				addWave(new SideZombiesWave(20, 8, 2));
				addWave(new GridWave("11111|11111|11111|11111|11111|11111|11111|11111|11111", 10));
				addWave(new SideZombiesWave(20, 8, 2));
			}
		};
	}

	@Override
	public BaseLevelScreen getLevel4() {
		// Unlike the classic levels, this mode is configured by setting inherited fields in
		// setup() rather than by adding waves.
		return new GuacamoleLevelScreen(game, 400, 430, 450){
			@Override
			public void setup(){
				tip = "WHAC A ZOMBIE!";
				totalSlots = 6;
				figuresPerRounds = 4;
				delay = 0.5f;
				interval = 3.0f;
				outTime = 4;
				rounds = 10;
				// setFigures and setProbabilities are called on the inherited wave field, so it
				// must already exist when setup() runs; the two probabilities follow the order of
				// the two figures.
				wave.setFigures(new FigureZombieNormal(), new FigureHuman());
				wave.setProbabilities(2, 1);
			}
		};
	}

	@Override
	public BaseLevelScreen getLevel5() {
		return new ClassicLevelScreen(game, 1700, 1800, 1900){
			@Override
			public void setup(){
				tip = "BIG ZOMBIES!!";
				addWave(new BigZombieWave(10));
				addWave(new RandomDirectionsWave(5, 1));
				addWave(new BigZombieWave(10));
				addWave(new GridWave("10000|01000|00100|00010|00001|00010|00100|01000|10000|10000|01000|00100|00010|00001|00010|00100|01000|10000", 9));
				addWave(new BigZombieWave(15));
				addWave(new RandomDirectionsWave(8, 1));
				addWave(new BigZombieWave(15));
				addWave(new GridWave("00001|00010|00100|01000|10000|01000|00100|00010|00001|00001|00010|00100|01000|10000|01000|00100|00010|00001", 9));
			}
		};
	}

	@Override
	public BaseLevelScreen getLevel6() {
		return new ClassicLevelScreen(game, 1100, 1300, 1500){
			@Override
			public void setup(){
				tip = "ONLY ZOMBIES! FASTER!!";
				// Every grid wave in this level is limited to FigureZombieNormal through
				// setFigures, while the side waves between them are left with their own defaults.
				addWave(new GridWave("1|1|1|1|1", 4).setFigures(new FigureZombieNormal()));
				addWave(new SideZombiesWave(6, 3, 0));
				addWave(new GridWave("10000|10000|10000|10000|10000", 4).setFigures(new FigureZombieNormal()));
				addWave(new SideZombiesWave(6, 3, 1));
				addWave(new GridWave("00001|00001|00001|00001|00001", 4).setFigures(new FigureZombieNormal()));
				addWave(new SideZombiesWave(8, 3.5f, 2));
				addWave(new GridWave("10001|10001|10001|10001|10001", 5).setFigures(new FigureZombieNormal()));
				addWave(new SideZombiesWave(8, 3.5f, 2));
				addWave(new GridWave("10101|10101|10101|10101|10101", 5).setFigures(new FigureZombieNormal()));
				addWave(new SideZombiesWave(8, 3.5f, 2));
				addWave(new GridWave("1|1|1|1|1|||10000|10000|10000|10000|10000|||00001|00001|00001|00001|00001", 6).setFigures(new FigureZombieNormal()));
			}
		};
	}

	@Override
	public BaseLevelScreen getLevel7() {
		return new ClassicLevelScreen(game, 1500, 1700, 1900){
			@Override
			public void setup(){
				tip = "LEFT RIGHT BIG!";
				addWave(new SideZombiesWave(6, 3, 0));
				addWave(new SideZombiesWave(6, 3, 1));
				addWave(new BigZombieWave(10));
				addWave(new SideZombiesWave(6, 3, 2));
				addWave(new BigZombieWave(10));
				addWave(new SideZombiesWave(8, 3, 0));
				addWave(new SideZombiesWave(8, 3, 1));
				addWave(new BigZombieWave(15));
				addWave(new SideZombiesWave(8, 3, 2));
				// This last BigZombieWave passes a second argument, unlike the earlier ones in
				// this level that pass only one.
				addWave(new BigZombieWave(15, 400));
			}
		};
	}

	@Override
	public BaseLevelScreen getLevel8() {
		// Configured only through addFigureTime and time; no waves are added for this mode.
		return new JumpLevelScreen(game, 500, 750, 900){
			@Override
			public void setup(){
				tip = "SAVE THE HUMANS!";
				addFigureTime = 3;
				time = 40;
			}
		};
	}

	@Override
	public BaseLevelScreen getLevel9() {
		return new ClassicLevelScreen(game, 1200, 1400, 1500){
			@Override
			public void setup(){
				tip = "RED ZOMBIES!";
				// Each grid here chains addFigure(new FigureZombieRed(), 2); the chained call must
				// return the wave, since its result is what addWave receives.
				addWave(new GridWave("0110|1111|1111|0110", 9).addFigure(new FigureZombieRed(), 2));
				addWave(new GridWave("11|11", 5).addFigure(new FigureZombieRed(), 2));
				addWave(new GridWave("1111|1001|1001|1111", 7).addFigure(new FigureZombieRed(), 2));
				addWave(new GridWave("111|111|111", 9).addFigure(new FigureZombieRed(), 2));
				addWave(new GridWave("10001|10001|10001|10001|10001", 6).addFigure(new FigureZombieRed(), 2));
				addWave(new GridWave("10101|10101|10101|10101|10101", 7).addFigure(new FigureZombieRed(), 2));
				addWave(new GridWave("10001|101|010|101|10001", 8).addFigure(new FigureZombieRed(), 2));
				addWave(new GridWave("111|101|111", 5).addFigure(new FigureZombieRed(), 2));
			}
		};
	}

	@Override
	public BaseLevelScreen getLevel10() {
		return new ClassicLevelScreen(game, 1500, 1700, 1900){
			@Override
			public void setup(){
				tip = "MOAR ZOMBIES, MOAR!!";
				addWave(new GridWave("1|1|1|1|1", 6).addFigure(new FigureZombieRed(), 2));
				addWave(new RandomDirectionsWave(5, 1));
				addWave(new SideZombiesWave(6, 3, 3));
				addWave(new GridWave("1111|1111|1111|1111", 6).addFigure(new FigureZombieRed(), 2));
				addWave(new RandomDirectionsWave(6, 1));
				addWave(new SideZombiesWave(7, 3, 3));
				addWave(new GridWave("111|101|111", 6).addFigure(new FigureZombieRed(), 2));
				addWave(new RandomDirectionsWave(7, 1));
				addWave(new SideZombiesWave(8, 2.5f, 3));
				// From here on the red zombie is added with 1 instead of 2, while the side waves
				// shorten their second argument from 3 to 2.5 and then 2.
				addWave(new GridWave("1111|1001|1001|1111", 6).addFigure(new FigureZombieRed(), 1));
				addWave(new RandomDirectionsWave(7, 1));
				addWave(new SideZombiesWave(8, 2, 2));
				addWave(new GridWave("11111|10001|10001|10001|11111", 6).addFigure(new FigureZombieRed(), 1));
			}
		};
	}

	@Override
	public BaseLevelScreen getLevel11() {
		// Survival is configured by time and interval alone, with no waves added.
		return new SurvivalLevelScreen(game, 7000, 9000, 11000){
			@Override
			public void setup(){
				tip = "SURVIVE!";
				time = 40;
				interval = 4.5f;
			}
		};
	}

	@Override
	public BaseLevelScreen getLevel12() {
		return new ClassicLevelScreen(game, 1800, 2200, 2400){
			@Override
			public void setup(){
				tip = "ZOMBIES ZOMBIES YEAH!";
				// Grids in this level reuse the 18-row diagonal patterns from level 5 with a
				// larger second argument and an added FigureZombieRed.
				addWave(new GridWave("00001|00010|00100|01000|10000|01000|00100|00010|00001|00001|00010|00100|01000|10000|01000|00100|00010|00001", 11).addFigure(new FigureZombieRed(), 2));
				addWave(new RandomDirectionsWave(6, 0.8f));
				addWave(new GridWave("10000|01000|00100|00010|00001|00010|00100|01000|10000|10000|01000|00100|00010|00001|00010|00100|01000|10000", 11).addFigure(new FigureZombieRed(), 2));
				addWave(new SideZombiesWave(8, 2, 2));
				addWave(new SideZombiesWave(8, 2, 2));
				addWave(new GridWave("00001|00010|00100|01000|10000|01000|00100|00010|00001|10000|01000|00100|00010|00001|00010|00100|01000|10000", 10).addFigure(new FigureZombieRed(), 1));
				addWave(new BigZombieWave(10));
				addWave(new GridWave("00001|00010|00100|01000|10000|01000|00100|00010|00001|00001|00010|00100|01000|10000|01000|00100|00010|00001", 10).addFigure(new FigureZombieRed(), 1));
				addWave(new GridWave("10000|01000|00100|00010|00001|00010|00100|01000|10000|10000|01000|00100|00010|00001|00010|00100|01000|10000", 10).addFigure(new FigureZombieRed(), 1));
			}
		};
	}

	@Override
	public BaseLevelScreen getLevel13() {
		return new ClassicLevelScreen(game, 100, 200, 300){
			@Override
			public void setup(){
				float time = 3;
				int numberOfFormations = 15;
				tip = "FAST ZOMBIES!";
				String[] formations = new String[] {"010", "100", "001", "10000", "00001"};
				// Each pass draws a formation at random; MathUtils.random(int) includes its upper
				// bound, so random(4) for the five formations can return any index from 0 to 4.
				// The wave order is drawn anew every time setup() runs, so repeated plays differ.
				for(int i=0; i<numberOfFormations; i++)
					addWave(new GridWave(formations[MathUtils.random(formations.length - 1)], time, 1, Interpolation.pow2Out).setFigures(new FigureZombieNormal(), new FigureZombieRed()).setProbabilities(3, 1));
			}
		};
	}

	@Override
	public BaseLevelScreen getLevel14() {
		// The ninja mode is set by rounds and figuresPerRounds only.
		return new NinjaLevelScreen(game, 700, 800, 900){
			@Override
			public void setup(){
				tip = "ZOMBIE NINJA!";
				rounds = 10;
				figuresPerRounds = 8;
			}
		};
	}

	@Override
	public BaseLevelScreen getLevel15() {
		return new ClassicLevelScreen(game, 1900, 2000, 2300){
			@Override
			public void setup(){
				tip = "BRAAAINN!!!";
				addWave(new SideZombiesWave(4, 4, 0));
				addWave(new SideZombiesWave(4, 4, 1));
				addWave(new SideZombiesWave(4, 4, 2));
				addWave(new BigZombieWave(10));
				addWave(new SideZombiesWave(5, 3, 0));
				addWave(new SideZombiesWave(5, 3, 1));
				addWave(new SideZombiesWave(10, 3, 2));
				addWave(new BigZombieWave(10, 350));
				addWave(new SideZombiesWave(8, 3, 0));
				addWave(new SideZombiesWave(8, 3, 1));
				addWave(new SideZombiesWave(8, 3, 2));
				addWave(new BigZombieWave(20));
				addWave(new SideZombiesWave(8, 2, 0));
				addWave(new SideZombiesWave(8, 2, 1));
				addWave(new SideZombiesWave(8, 2, 2));
				// Ends the level with a BigZombieWave that takes a second argument, as level 7
				// does.
				addWave(new BigZombieWave(10, 400));
			}
		};
	}

	@Override
	public BaseLevelScreen getLevel16() {
		// Same mode as level 4 with one more slot, a shorter interval and outTime, and 15 rounds
		// instead of 10.
		return new GuacamoleLevelScreen(game, 600, 700, 750){
			@Override
			public void setup(){
				tip = "WHAC A ZOMBIE!";
				totalSlots = 7;
				figuresPerRounds = 4;
				delay = 0.5f;
				interval = 2;
				outTime = 3;
				rounds = 15;
				wave.setFigures(new FigureZombieNormal(), new FigureHuman());
				wave.setProbabilities(2, 1);
			}
		};
	}

	@Override
	public BaseLevelScreen getLevel17() {
		return new ClassicLevelScreen(game, 1500, 2500, 2700){
			@Override
			public void setup(){
				tip = "MASSIVE WAVE!";
				// Three identical full grids follow one another, with the second argument falling
				// from 18 to 15 and then 13.
				addWave(new GridWave("11111|11111|11111|11111|11111|11111|11111|11111|11111", 18).addFigure(new FigureZombieRed(), 2));
				addWave(new GridWave("11111|11111|11111|11111|11111|11111|11111|11111|11111", 15).addFigure(new FigureZombieRed(), 2));
				addWave(new GridWave("11111|11111|11111|11111|11111|11111|11111|11111|11111", 13).addFigure(new FigureZombieRed(), 2));
			}
		};
	}

	@Override
	public BaseLevelScreen getLevel18() {
		return new MemoryLevelScreen(game, 500, 600, 700){
			@Override
			public void setup(){
				tip = "WHERE ARE THE ZOMBIES?";
				// Passes eleven strings of the letters h and z, growing in length from four to six
				// characters.
				setFigures("hzhz", "zhzh", "hhzzz", "hhhzz", "hhzhz", "zzhhz", "zzhhhz", "zzhzhz", "hhhzhz", "zzzzhz", "hhhhhz");
			}
		};
	}

	@Override
	public BaseLevelScreen getLevel19() {
		return new ClassicLevelScreen(game, 1600, 1700, 1800){
			@Override
			public void setup(){
				tip = "FAST RED ZOMBIES!";
				float time = 5;
				int numberOfFormations = 20;
				String[] formations = new String[] {"10001", "10101", "10001|10001", "1|1|1", "1000|1000|1000", "0001|0001|0001", "00001|00001|00001", "10000|10000|10000", "111"};
				// Works like level 13 with nine formations and twenty draws: random(8) picks an
				// index from 0 to 8, and each wave uses FigureZombieRed and FigureHuman, paired
				// with 4 and 1 in that order.
				for(int i=0; i<numberOfFormations; i++)
					addWave(new GridWave(formations[MathUtils.random(formations.length - 1)], time, 1, Interpolation.pow2Out).setFigures(new FigureZombieRed(), new FigureHuman()).setProbabilities(4, 1));
			}
		};
	}

	@Override
	public BaseLevelScreen getLevel20() {
		return new ClassicLevelScreen(game, 1500, 1800, 1900){
			@Override
			public void setup(){
				tip = "GIANT ZOMBIEEE!!!";
				// The final level holds a single SideBigZombieWave built with no arguments.
				addWave(new SideBigZombieWave());
			}
		};
	}
}

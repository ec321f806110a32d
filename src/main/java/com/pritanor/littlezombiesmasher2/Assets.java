/*
 * Holds every texture, Spine skeleton, sound, font and music track in static fields, so any class
 * can reach them without passing references around. load must run once before any getter or play
 * method, because until then the fields are null and the maps are empty. Sounds are stored in a
 * map keyed by short names, and the string arrays group keys that belong together, such as the
 * smash sounds or the ninja animations. The image getters cut fixed pixel rectangles out of the
 * levelSelectScreen sheet, and each call returns a new Image.
 */
package com.pritanor.littlezombiesmasher2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Array;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonJson;
import com.esotericsoftware.spine.SkeletonRenderer;

import java.util.HashMap;

public class Assets {

	public static HashMap<String,Texture> worlds = new HashMap<String, Texture>();

    /**
     * Both renderers are created when the class is first used, so that first use must happen after
     * the GL context exists.
     */
    public static SkeletonRenderer skeletonRenderer = new SkeletonRenderer();
    public static ShapeRenderer shapeRenderer = new ShapeRenderer();

    public static TextureAtlas figuresAtlas;

    public static SkeletonData figuresSkeletonData;
    
    public static AnimationStateData figuresStateData;
	
	public static HashMap<String,Sound> sounds = new HashMap<String,Sound>();
    
    public static BitmapFont zombie40;
    public static BitmapFont zombie60;

    public static Music mainTheme;
    public static Music bgTheme;

    public static Array<String> smashedAnimations = new Array<String>();
    public static Array<String> ninjaAnimations = new Array<String>();

    public static Array<String> smashedSounds = new Array<String>();
    public static Array<String> groarSounds = new Array<String>();
    
    public static Texture enterScreen;
    public static Texture levelSelectScreen;
    
    public static void load () {

    	enterScreen = new Texture("enterscreen.png");
    	levelSelectScreen = new Texture("levelselectscreen.png");
    	
    	worlds.put("enterscreenbg", new Texture("worlds/enterscreenbg.jpg"));
    	worlds.put("zombietown", new Texture("worlds/zombietown.jpg"));
    	worlds.put("zombietownbg", new Texture("worlds/zombietownbg.jpg"));
    	worlds.put("ninjabg", new Texture("worlds/ninjabg.jpg"));
    	worlds.put("guacamolebg", new Texture("worlds/guacamolebg.jpg"));
    	worlds.put("jumpbg", new Texture("worlds/jumpbg.jpg"));
    	worlds.put("zombiepark", new Texture("worlds/zombiepark.jpg"));
    	worlds.put("zombieparkbg", new Texture("worlds/zombieparkbg.jpg"));

        figuresAtlas = new TextureAtlas("spine/figures.atlas");
        // The skeleton JSON resolves its attachments through this atlas, so the atlas has to be
        // loaded first.
        SkeletonJson json = new SkeletonJson(figuresAtlas);
        figuresSkeletonData = json.readSkeletonData(Gdx.files.internal("spine/figures.json"));

        figuresStateData = new AnimationStateData(figuresSkeletonData);
        
        // Crossfade times in seconds between animations; any pair not listed uses the default mix
        // of the state data.
        figuresStateData.setMix("run", "smashed1", 0.1f);
        figuresStateData.setMix("run", "smashed2", 0.1f);
        figuresStateData.setMix("run", "smashed3", 0.1f);
        figuresStateData.setMix("run", "smashed4", 0.1f);
        figuresStateData.setMix("ninja", "ninja", 0.2f);
        figuresStateData.setMix("guacamole-out", "guacamole-hide", 0.1f);
        figuresStateData.setMix("guacamole-out", "guacamole-smashed", 0.1f);

        // These names must match animation names in figures.json.
        smashedAnimations.add("smashed1");
        smashedAnimations.add("smashed2");
        smashedAnimations.add("smashed3");
        smashedAnimations.add("smashed4");

        ninjaAnimations.add("ninja");
        ninjaAnimations.add("ninja1");
        ninjaAnimations.add("ninja2");

        // Each name maps to sounds/<name>.mp3; "smash1", for example, loads sounds/smash1.mp3.
        addSound("smash1");
        addSound("smash2");
        addSound("smash3");
        addSound("aaa");
        addSound("help");
        
        // Only keys added through addSound above can be used here, or playSound finds no entry.
        smashedSounds.add("smash1");
        smashedSounds.add("smash2");
        smashedSounds.add("smash3");
        
        addSound("buttondown");
        addSound("wooshup");
        addSound("wooshdown");
        addSound("groar1");
        addSound("groar2");
        addSound("yuju");
        
        groarSounds.add("groar1");
        groarSounds.add("groar2");

        zombie40 = new BitmapFont(Gdx.files.internal("fonts/zombie40.fnt"), false);
        zombie60 = new BitmapFont(Gdx.files.internal("fonts/zombie60.fnt"), false);

        mainTheme = Gdx.audio.newMusic(Gdx.files.internal("music/maintheme.mp3"));
        // Both tracks loop, so they play until paused or stopped.
        mainTheme.setLooping(true);
        bgTheme = Gdx.audio.newMusic(Gdx.files.internal("music/bgtheme.mp3"));
        bgTheme.setLooping(true);
    }

    /**
     * Volume is applied after play starts; when sound is off, nothing happens at all.
     */
    public static void playMusic(float volume) {

        if (Prefs.isSoundEnabled()) {

            mainTheme.play();
            mainTheme.setVolume(volume);
        }
    }

    public static void playBgMusic() {

        if (Prefs.isSoundEnabled()) {

            bgTheme.play();
            bgTheme.setVolume(0.3f);
        }
    }

    public static void addSound(String sound) {

        // A repeated name replaces the earlier map entry.
        sounds.put(sound, Gdx.audio.newSound(Gdx.files.internal("sounds/" + sound +".mp3")));
    }


    public static void playSound (String sound) {

    	// An unknown name gets null from the map, and the call throws a NullPointerException.
    	sounds.get(sound).play();
    }
    
    public static void playSound (String sound, float pitch) {

    	// Full volume, the given pitch and pan 0, which keeps the sound centred.
    	sounds.get(sound).play(1, pitch, 0);
    }
    
    public static TextureRegion getLevelMarker() {
    	
    	// Returns a bare region instead of an Image: the 60 by 60 pixel square at the top-left of
    	// the sheet.
    	return new TextureRegion(levelSelectScreen, 0,0,60,60);
    }
    
    public static Image getStar () {
    	
    	return new Image(new TextureRegion(levelSelectScreen, 180,0,30,30));
    }
    
    public static Image getLive () {
    	
    	return new Image(new TextureRegion(levelSelectScreen, 180,120,60,60));
    }
    
    public static Image getBigStar () {
    	
    	return new Image(new TextureRegion(levelSelectScreen, 810,90,90,90));
    }
    
    public static Image getBigStarEmpty () {
    	
    	return new Image(new TextureRegion(levelSelectScreen, 810,0,90,90));
    }
    
    
    public static Image getPuzzle () {
    	
    	return new Image(new TextureRegion(levelSelectScreen, 180,60,30,30));
    }

    public static Image getHole () {
    	
    	return new Image(new TextureRegion(levelSelectScreen, 180,240,240,120));
    }
    
    public static Image getToolTip () {
    	
    	return new Image(new TextureRegion(levelSelectScreen, 210,0,600,120));
    }
}

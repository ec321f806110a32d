/*
 * Saves settings and progress in the libGDX preferences store "LZS2". load must run before every
 * other method, because preferences stays null until then. The sound flag is cached in a field and
 * written through to the store. Stars, scores, endless scores and levels completed are only stored
 * when higher than the saved value, and each write is flushed at once.
 */
package com.pritanor.littlezombiesmasher2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class Prefs {

    private static boolean soundEnabled;
    
    public static Preferences preferences; 

    public static void load() {
        
        preferences = Gdx.app.getPreferences("LZS2");
        // Sound is on by default on first run.
        soundEnabled = preferences.getBoolean("soundEnabled", true);
    }

    public static boolean isSoundEnabled() {

        return soundEnabled;
    }

    public static void setSoundEnabled(boolean isEnabled) {
        
        soundEnabled = isEnabled;
        
        // Only mainTheme is started or paused here; bgTheme is left as it is.
        if (soundEnabled) {
            
            Assets.mainTheme.play();
        } else {
            
            Assets.mainTheme.pause();
        }
        
        preferences.putBoolean("soundEnabled", isEnabled);
        preferences.flush();
    }

    public static void toggleSound() {

        setSoundEnabled(!soundEnabled);
    }
    
    public static int  getStars(int levelId) {
        
        return preferences.getInteger("level" + levelId, 0);
    }
    
    public static void setStars(int levelId, int newStars) {
        
        // If 2 stars are stored, a new value of 1 is ignored and 3 replaces it.
        if (newStars>getStars(levelId)) {
            preferences.putInteger("level" + levelId, newStars);
            preferences.flush();
        }
    }
    
    public static int getScore(int levelId) {
        
        return preferences.getInteger("score" + levelId, 0);
    }
    
    public static void setScore(int levelId, int newScore) {
        if (newScore>getScore(levelId)) {
            preferences.putInteger("score" + levelId, newScore);
            preferences.flush();
        }
    }
   
    public static int getEndlessScore(String gameMode) {
        
        // The mode name itself is the key, so a mode named like another key, such as "plays",
        // would share its value.
        return preferences.getInteger(gameMode, 0);
    }
    
    public static void setEndlessScore(String gameMode, int newScore) {
        if (newScore>getEndlessScore(gameMode)) {
            preferences.putInteger(gameMode, newScore);
            preferences.flush();
        }
    }
    
    public static void clearPreferences() {
        
        // Removes every key, including "rated" and "plays", but the cached soundEnabled field
        // keeps its value.
        preferences.clear();
        preferences.flush();
    }
   
    public static int getLevelsCompleted() {
        
        return preferences.getInteger("levelscompleted", 0);
    }
        
    public static void setLevelsCompleted(int newLevelsCompleted) {
        
        if (newLevelsCompleted > getLevelsCompleted()) {
            preferences.putInteger("levelscompleted", newLevelsCompleted);
            preferences.flush();
        }
    }
    
    public static boolean showRateWidget() {
        
        // The count is raised before the check, so the first start counts as 1, and the method
        // returns true at 22, 44 and so on while "rated" is unset.
        preferences.putInteger("plays", preferences.getInteger("plays", 0) + 1);
        preferences.flush();
        
        return !preferences.getBoolean("rated", false) && preferences.getInteger("plays", 0) % 22 == 0;
    }
    
    public static void setRated() {
        
        preferences.putBoolean("rated", true);
        preferences.flush();
    }
}

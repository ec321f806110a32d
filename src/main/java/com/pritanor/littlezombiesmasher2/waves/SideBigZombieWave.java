/*
 * Adds one sideways-moving big zombie, then from 2 s on checks the group every 0.3 s. The level
 * fails if that zombie drops more than 250 below the gutter, and the check stops once the zombie
 * is smashed. Any other unsmashed figure that crosses the edge the zombie is heading toward costs
 * a life and is removed. A removeLive result of zero or below also fails the level.
 */
package com.pritanor.littlezombiesmasher2.waves;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Timer;
import com.pritanor.littlezombiesmasher2.LZS2;
import com.pritanor.littlezombiesmasher2.figures.Figure;
import com.pritanor.littlezombiesmasher2.figures.FigureZombieSideBig;

/** Describes wave with 1 Big zombie moving sideways; figures that leave the screen
 *  in its direction cost a life.
 *
 */

public class SideBigZombieWave extends Wave {
    public SideBigZombieWave(){
        this(70, 100);
    }

    public SideBigZombieWave(int lives){
        this(lives, 300);
    }

    public SideBigZombieWave(int lives, float speed){
        this.lives = lives;
        this.speed = speed;
    }

    @Override
    public SideBigZombieWave build(){
        big = new FigureZombieSideBig();
        addActor(big);
        Timer.schedule(new Timer.Task() {
            @Override
            public void run() {
                if(big.getY() < -LZS2.gutterHeight - 250){
                    LZS2.selectedLevelScreen.failLevel();
                    cancel();
                }else if(big.smashed){
                    cancel();
                }
                for(Actor a : getChildren()){
                    if(a.equals(big)){
                        continue;
                    }
                    // Every child other than big is cast to Figure.
                    Figure f = (Figure)a;
                    if(f.smashed){
                        continue;
                    }
                    // Direction -1 watches the left edge at -gutterWidth, and direction 1 watches
                    // the right edge at gutterWidth + width. Figures that leave by the opposite
                    // side cost nothing.
                    if(big.direction == -1 && f.getX() < -LZS2.gutterWidth){
                        //live removed
                        if(LZS2.selectedLevelScreen.lives.removeLive() <= 0){
                            LZS2.selectedLevelScreen.failLevel();
                        }
                        f.remove();
                    }else if(big.direction == 1 && f.getX() > LZS2.gutterWidth + LZS2.width){
                        if(LZS2.selectedLevelScreen.lives.removeLive() <= 0){
                            LZS2.selectedLevelScreen.failLevel();
                        }
                        f.remove();
                    }
                }
            }
        }, 2f, 0.3f);
        return this;
    }

    public int lives;
    public float speed;
    public FigureZombieSideBig big;
}

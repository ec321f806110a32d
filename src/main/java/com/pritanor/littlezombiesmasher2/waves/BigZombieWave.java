/*
 * Builds a wave around one big zombie created with this wave's speed and lives. From 1 s on, it
 * drops a random figure from the top edge every second until that zombie is smashed or falls more
 * than 400 past the gutter, which fails the level. The defaults are 70 lives at speed 100, or
 * speed 300 when only lives are given.
 */
package com.pritanor.littlezombiesmasher2.waves;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Timer;
import com.pritanor.littlezombiesmasher2.LZS2;
import com.pritanor.littlezombiesmasher2.figures.Figure;
import com.pritanor.littlezombiesmasher2.figures.FigureZombieBig;

/** Describes wave with 1 Big zombie and a random figure dropping from above every second.
 *
 */

public class BigZombieWave extends Wave {
    public BigZombieWave(){
        this(70, 100);
    }

    public BigZombieWave(int lives){
        this(lives, 300);
    }

    public BigZombieWave(int lives, float speed){
        this.lives = lives;
        this.speed = speed;
    }

    @Override
    public BigZombieWave build(){
        big = new FigureZombieBig(speed);
        big.lives = lives;
        addActor(big);
        Timer.schedule(new Timer.Task() {
            @Override
            public void run() {
                Figure f = getRandomFigure();
                // MathUtils.random(1) returns 0 or 1, so drops land at x 100 or 650. Each waits up
                // to 0.5 s, then falls 1.5 times the total height over 5 s.
                f.setPosition(MathUtils.random(1) * 550 + 100, LZS2.height);
                f.addAction(Actions.delay(MathUtils.random(0.5f), Actions.moveBy(0, -LZS2.totalHeight()*1.5f, 5)));
                addActor(f);
                // The checks run after the drop, so the tick that cancels still adds one figure.
                if(big.getY() < -LZS2.gutterHeight - 400){
                    LZS2.selectedLevelScreen.failLevel();
                    cancel();
                }else if(big.smashed){
                    cancel();
                }
            }
        }, 1, 1);
        return this;
    }

    public int lives;
    public float speed;
    public FigureZombieBig big;
}

/*
 * Sends number side-walking figures from one edge to the other, stacked at evenly spaced heights,
 * and removes each one when its move ends. From 2 s on, a task checks every 0.3 s: any unsmashed
 * figure outside the visible width costs a life and is removed. The task stops once the group is
 * empty. Without supplied figures, FigureZombieSide is the only figure in the pool.
 */
package com.pritanor.littlezombiesmasher2.waves;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Timer;
import com.pritanor.littlezombiesmasher2.LZS2;
import com.pritanor.littlezombiesmasher2.figures.Figure;
import com.pritanor.littlezombiesmasher2.figures.FigureZombieSide;

public class SideZombiesWave extends Wave {
    public int number;
    public float time;
    // 0 or 1 picks the starting side, 2 picks a random side per figure
    public int mode = 0;
    public SideZombiesWave(int number, float time, int mode){
        this.number = number;
        this.time = time;
        this.mode = mode;
    }

    @Override
    public Wave build(){
        for(int i = 0; i < number; i++){
            // MathUtils.random(1) yields 0 or 1. x is 0 for a start at the left and 1 for a start
            // at the right.
            float x = mode == 2 ? MathUtils.random(1) : mode;
            Figure f = getRandomFigure();
            // With x 0 a figure starts at -2·gutterWidth and heads to totalWidth; x 1 mirrors
            // this. Heights step down from 880: number 4 gives 880, 660, 440 and 220.
            f.setPosition(-LZS2.gutterWidth*2 + (LZS2.totalWidth() + LZS2.gutterWidth*2)*x,
                 880f - 880f/number * i);
            // The last figure always climbs 200; the others shift up or down by at most 200.
            float y = i == number - 1 ? 200 : MathUtils.random(-200, 200);
            f.addAction(Actions.sequence(Actions.moveTo(-LZS2.gutterWidth*2 + (1-x)*(LZS2.totalWidth() + LZS2.gutterWidth*2), f.getY() + y,
                    time + MathUtils.random()), Actions.removeActor()));
            f.skeleton.setFlipX(x == 1.0f);
            addActor(f);
        }
        Timer.schedule(new Timer.Task() {
            @Override
            public void run() {
                // The wave has ended once every figure is gone.
                if(!hasChildren()){
                    cancel();
                }
                for(Actor a : getChildren()){
                    Figure f = (Figure)a;
                    if(f.smashed){
                        continue;
                    }
                    // Both edges count here, whichever way the figure walks, unlike the
                    // single-edge check in the side big-zombie wave.
                    if(f.getX() < -LZS2.gutterWidth || f.getX() > LZS2.gutterWidth + LZS2.width){
                        //live removed
                        if(LZS2.selectedLevelScreen.lives.removeLive() <= 0){
                            LZS2.selectedLevelScreen.failLevel();
                        }
                        f.remove();
                    }
                }
            }
        }, 2f, 0.3f);
        return super.build();
    }

    @Override
    public Wave setFigures(Array<Figure> figures) {
        if(figures == null || figures.size == 0){
            figures = new Array<>();
            figures.add(new FigureZombieSide());
        }
        this.figures = figures;
        return this;
    }
}

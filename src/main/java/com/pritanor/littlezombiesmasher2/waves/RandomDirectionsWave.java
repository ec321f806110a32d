/*
 * Spawns number figures along the top edge. Each wanders through three random points at ever lower
 * heights, then leaves below the screen and is removed. When no figures are supplied, the pool
 * becomes a baby zombie and a human, and 5 and 1 are passed to setProbabilities.
 */
package com.pritanor.littlezombiesmasher2.waves;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Array;
import com.pritanor.littlezombiesmasher2.LZS2;
import com.pritanor.littlezombiesmasher2.figures.Figure;
import com.pritanor.littlezombiesmasher2.figures.FigureHuman;
import com.pritanor.littlezombiesmasher2.figures.FigureZombieBaby;

public class RandomDirectionsWave extends Wave {
    public int number;
    public float time;
    public RandomDirectionsWave(int number, float time){
        this.number = number;
        this.time = time;
    }

    @Override
    public Wave build(){
        for(int i = 0; i < number; i++){
            Figure f = getRandomFigure();
            f.setPosition(MathUtils.random(-LZS2.gutterWidth, LZS2.gutterWidth + LZS2.width), LZS2.totalHeight());
            // The legs end in the height bands 1000–1200, 600–1000 and 200–600, then below the
            // gutter. Each leg lasts time plus up to one second, so the whole path takes from
            // 4·time up to just under 4·time + 4 seconds. The x targets span both gutters.
            f.addAction(Actions.sequence(Actions.moveTo(MathUtils.random(-LZS2.gutterWidth, LZS2.gutterWidth + LZS2.width), MathUtils.random(1000f, 1200f),
                          time + MathUtils.random()),
                      Actions.moveTo(MathUtils.random(-LZS2.gutterWidth, LZS2.gutterWidth + LZS2.width), MathUtils.random(600f, 1000f),
                          time + MathUtils.random()),
                      Actions.moveTo(MathUtils.random(-LZS2.gutterWidth, LZS2.gutterWidth + LZS2.width), MathUtils.random(200f, 600f),
                              time + MathUtils.random()),
                      Actions.moveTo(MathUtils.random(-LZS2.gutterWidth, LZS2.gutterWidth + LZS2.width), -LZS2.gutterHeight - 300, time + MathUtils.random()),
                      Actions.removeActor()
                    ));
            addActor(f);
        }
        return super.build();
    }


    @Override
    public Wave setFigures(Array<Figure> figures) {
        if(figures == null || figures.size == 0){
            figures = new Array<>();
            figures.add(new FigureZombieBaby());
            figures.add(new FigureHuman());
            setProbabilities(5, 1);
        }
        this.figures = figures;
        return this;
    }
}

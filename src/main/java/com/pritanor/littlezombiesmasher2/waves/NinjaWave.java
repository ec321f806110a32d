/*
 * Launches number figures from below the screen, each playing a random ninja animation and flying
 * up in an arc and back down. Each figure starts after a delay of 0 or 1 s, chosen at random. At
 * the end of construction the listener at index 0 is removed, which requires that one is already
 * registered; otherwise get(0) throws.
 */
package com.pritanor.littlezombiesmasher2.waves;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.pritanor.littlezombiesmasher2.Assets;
import com.pritanor.littlezombiesmasher2.LZS2;
import com.pritanor.littlezombiesmasher2.figures.Figure;

public class NinjaWave extends Wave {
    public int number;
    public NinjaWave(int number){
        super();
        setProbabilities(20, 1);
        this.number = number;
        for(int i = 0; i < number; i++){
            addZombie(i, MathUtils.random() < 0.5f ? 0 : 1);
        }
        removeTouchListener();
    }
    public float time = 4;
    /**
     * Field initializers run after super() and before the constructor body, so time and this
     * shared apex are set before addZombie runs. Each figure varies the apex by up to 50.
     */
    public float y = MathUtils.random(800f, 1200f);
    public void addZombie(int position, float delay){
        Figure f = getRandomFigure();
        f.setPosition(LZS2.width/number*position, -LZS2.gutterHeight - 200);
        f.animationState.setAnimation(Assets.ninjaAnimations.random(), false);
        float x = MathUtils.random(-300, 300);
        // A sideways drift that would end left of 100 or right of 620 is set to zero, so that
        // figure rises and falls straight.
        if(f.getX() + x < 100 || f.getX() + x > 620){
            x = 0;
        }
        float newY = y + MathUtils.random(-50, 50);
        f.addAction(Actions.delay(delay, Actions.parallel(Actions.sequence(Actions.moveBy(0, +newY, time/2, Interpolation.pow2Out),
                Actions.moveBy(0, -newY, time/2, Interpolation.pow2In)),
                Actions.moveBy(x, 2, time))));
        addActor(f);
    }

    public void removeTouchListener(){
        removeListener(getListeners().get(0));
    }
}

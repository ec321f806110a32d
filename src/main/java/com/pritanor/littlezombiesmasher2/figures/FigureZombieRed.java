/*
 * Defines a red zombie that takes one extra hit. The first smashed() call only plays a sound and
 * returns 0; the second runs the base smash and returns its points.
 */
package com.pritanor.littlezombiesmasher2.figures;

import com.badlogic.gdx.math.MathUtils;
import com.pritanor.littlezombiesmasher2.Assets;

public class FigureZombieRed extends Figure {
    public int lives = 1;

    public FigureZombieRed() {
        super("red");
    }

    @Override
    public boolean isZombie() {
        return true;
    }

    @Override
    public Figure getNew() {
        return new FigureZombieRed();
    }

    @Override
    public int smashed() {
        int score = 0;
        // Any later call returns 0, because the base smash has set the smashed flag.
        if (lives > 0) {
            lives--;
            Assets.playSound(Assets.smashedSounds.random(), MathUtils.random(0.9f, 1.1f));
        } else {
            score = super.smashed();
        }
        return score;
    }
}

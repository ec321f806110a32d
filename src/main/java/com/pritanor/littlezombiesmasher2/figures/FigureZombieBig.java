/*
 * Defines a large zombie with a 200 by 500 rect that starts at x 360, 200 above the total height,
 * and falls forever at speed pixels per second. Each smash while lives remain plays a sound and
 * pushes it 20 up over one second. It scores only on the call after its lives reach 0.
 */
package com.pritanor.littlezombiesmasher2.figures;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.pritanor.littlezombiesmasher2.Assets;
import com.pritanor.littlezombiesmasher2.LZS2;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

public class FigureZombieBig extends Figure {
    public int lives = 70;

    public FigureZombieBig(float speed) {
        super("big");
        rect.width = 200;
        rect.height = 500;
        setPosition(360, LZS2.totalHeight() + 200);
        addAction(forever(moveBy(0, -speed, 1)));
    }

    @Override
    public boolean isZombie() {
        return true;
    }

    @Override
    public Figure getNew() {
        return new FigureZombieBig(100);
    }

    @Override
    public int smashed() {
        int score = 0;
        // Starting with 70 lives, the first 70 calls return 0. The 71st call runs the base smash,
        // which also clears the endless fall.
        if (lives > 0) {
            lives--;
            Assets.playSound(Assets.smashedSounds.random(), MathUtils.random(0.9f, 1.1f));
            addAction(moveBy(0, 20, 1, Interpolation.pow2In));
        } else {
            score = super.smashed();
        }
        return score;
    }
}

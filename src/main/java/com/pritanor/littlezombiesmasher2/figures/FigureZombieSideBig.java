/*
 * Defines a doubled, tinted side-walking zombie that crosses the screen back and forth, stepping
 * down on each pass. It spawns small side zombies at each turn. act() starts a new pass through
 * action() whenever the previous move has finished, until the figure is smashed. It scores only
 * after its 100 lives are used up.
 */
package com.pritanor.littlezombiesmasher2.figures;

import com.badlogic.gdx.math.MathUtils;
import com.pritanor.littlezombiesmasher2.Assets;
import com.pritanor.littlezombiesmasher2.LZS2;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

public class FigureZombieSideBig extends Figure {
    public int lives = 100;
    /**
     * Current horizontal sign: 1 moves right, -1 moves left.
     */
    public float direction = 1;

    public FigureZombieSideBig() {
        super("side-color", "sidewalk");
        skeleton.findBone("root").setScaleX(2);
        skeleton.findBone("root").setScaleY(2);
        skeleton.findSlot("head").getColor().set(1, .7f, .7f, 1);
        skeleton.findSlot("rhand").getColor().set(1, .7f, .7f, 1);
        skeleton.findSlot("lhand").getColor().set(1, .7f, .7f, 1);
        skeleton.findSlot("rfoot").getColor().set(1, .7f, .7f, 1);
        skeleton.findSlot("lfoot").getColor().set(1, .7f, .7f, 1);
        rect.width = 200;
        rect.height = 500;
        // Starts 100 left of the gutter, then moves rightwards by totalWidth + 200 and down by 200
        // over 5 s.
        setPosition(-LZS2.gutterWidth - 100, 980);
        addAction(moveBy(direction*(LZS2.totalWidth() + 200), -200, 5));
    }

    @Override
    public boolean isZombie() {
        return true;
    }

    private void action() {
        if (!smashed) {

            // The first turn flips direction from 1 to -1. The skeleton is then mirrored, and the
            // pass goes left and down 150 over 4.5 s.
            direction *= -1;
            skeleton.setFlipX(direction == -1);
            addAction(moveBy(direction*(LZS2.totalWidth() + 200), -150, 4.5f));

            // Add little zombies
            int number = MathUtils.random(8);
            int mode = direction == 1 ? 0 : 1; // mode 0) all little zombies from outer left to outer right, mode 1) all from outer right to outer left, mode 2) random directions
            Figure figure;

            for (int i=0; i<number; i++) {
                // mode is set only to 0 or 1 above, so left equals mode: 1 starts each small
                // zombie on the right and 0 starts it on the left.
                float left = (mode == 2 ? MathUtils.random(1) : mode); // Little zombie from left or right?
                figure = new FigureZombieSide();
                // x is -2 gutters when left is 0 and totalWidth when left is 1. y spaces the
                // zombies evenly downward; for example, number 4 gives 880, 660, 440 and 220.
                figure.setPosition(-LZS2.gutterWidth * 2 + (LZS2.totalWidth() + LZS2.gutterWidth * 2) * left, 880 - 880f / number * i);
                // Each small zombie crosses to the opposite edge with a random vertical shift of
                // up to 200 over 3 to 4 seconds, then removes itself.
                figure.addAction(sequence(
                        moveTo(-LZS2.gutterWidth * 2 + (1-left) * (LZS2.totalWidth() + LZS2.gutterWidth * 2), figure.getY() + MathUtils.random(-200, 200), 3 + MathUtils.random()),
                        removeActor()
                ));
                figure.skeleton.setFlipX(left == 1);
                // The small zombies are added to this figure's parent, so they move independently
                // of it.
                getParent().addActor(figure);
            }
            Assets.playSound(Assets.groarSounds.random(), MathUtils.random(0.9f, 1.1f));
        }
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // An empty action list means the current pass has ended. action() itself does nothing once
        // the figure is smashed.
        if (getActions().size == 0) {
            action();
        }
    }

    @Override
    public Figure getNew() {
        return new FigureZombieSideBig();
    }

    @Override
    public int smashed() {
        int score = 0;
        // With 100 lives, the 101st call is the one that runs the base smash.
        if (lives > 0) {
            lives--;
            Assets.playSound(Assets.smashedSounds.random(), MathUtils.random(0.9f, 1.1f));
        } else {
            score = super.smashed();
        }
        return score;
    }
}

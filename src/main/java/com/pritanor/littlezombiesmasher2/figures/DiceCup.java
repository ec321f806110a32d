/*
 * Shows a cup image that starts tilted to one side, swings down over a figure, and then waits for
 * a tap whose delay is scored. Call initialPosition() before coverUp(). The action sequence that
 * coverUp() builds ends by calling listen(). The first touch after that smashes the shared figure,
 * passes the elapsed milliseconds to points(), and animates the cup away before calling smashed().
 */
package com.pritanor.littlezombiesmasher2.figures;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.TimeUtils;
import com.pritanor.littlezombiesmasher2.Assets;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

public class DiceCup extends Image {
    public Figure figure;
    public long initTime;

    public DiceCup(Figure figure) {
        super(new TextureRegion(Assets.levelSelectScreen, 0, 120, 180, 240));
        this.figure = figure;
    }

    /**
     * The origin is the bottom centre, so the rotation tilts the cup around its base. With a width
     * of 180 the cup starts at x -65, y 250, tilted by -30 degrees.
     */
    public void initialPosition() {
        setOrigin(getWidth() / 2, 0);
        setPosition(-getWidth() / 2 + 25, 250);
        setRotation(-30f);
    }

    /**
     * getY() is read when the action is built. Starting from y 250, the cup therefore drops by 250
     * to y 0 while it moves 25 left and rotates back to 0. All three motions take one second and
     * start after visibleTime seconds.
     */
    public void coverUp(float visibleTime) {
        addAction(sequence(
                delay(visibleTime),
                parallel(
                        moveBy(0, -getY(), 1),
                        moveBy(-25, 0, 1),
                        rotateBy(30, 1)
                ),
                listenAsAction()
        ));
    }

    /**
     * The listener removes itself on its first touch, so each listen() call scores at most one
     * tap. initTime marks the start of the timing.
     */
    public void listen() {
        initTime = TimeUtils.millis();
        addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                removeListener(this);
                figure.smashed(false);
                // This replaces the looping random smash animation that smashed(false) just set.
                // It runs even when the figure was already smashed and smashed(false) did nothing.
                figure.animationState.setAnimation("memory-smashed", false);
                // Milliseconds since listen(); for example, a tap 1500 ms later passes 1500.
                points((int) (TimeUtils.millis() - initTime));
                addAction(sequence(
                        scaleTo(1, .5f, 0.1f, Interpolation.circleOut),
                        scaleTo(1, 1f, 0.1f, Interpolation.circleIn),
                        parallel(
                                moveBy(0, 150, 0.5f),
                                alpha(0, 0.5f, Interpolation.circleIn)
                        ),
                        smashedAsAction()
                ));
                return super.touchDown(event, x, y, pointer, button);
            }
        });
    }

    /**
     * Empty here; it receives the reaction time in milliseconds.
     */
    public void points(int time) {

    }
    public void smashed() {

    }

    /**
     * The action returns true on its first act(), so the wrapped call runs once and the sequence
     * moves on.
     */
    public Action listenAsAction() {
        return new Action() {
            @Override
            public boolean act(float delta) {
                listen();
                return true;
            }
        };
    }

    public Action smashedAsAction() {
        return new Action() {
            @Override
            public boolean act(float delta) {
                smashed();
                return true;
            }
        };
    }

}

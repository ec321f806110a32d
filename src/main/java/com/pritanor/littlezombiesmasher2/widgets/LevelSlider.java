/*
 * Draws a vertical track with a head that moves down 400 units, either linearly over a set
 * duration or in eased steps of 400 divided by the cycle count. The widget sits near the top-left
 * at 0.7 scale and ignores touches.
 */
package com.pritanor.littlezombiesmasher2.widgets;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveBy;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.pritanor.littlezombiesmasher2.Assets;
import com.pritanor.littlezombiesmasher2.LZS2;

public class LevelSlider extends Widget {

    public boolean first = true;
    public Image slider;
    public Image head;

    public LevelSlider() {
        slider = new Image(new TextureRegion(Assets.enterScreen, 0, 346, 50, 450));
        addActor(slider);

        head = new Image(new TextureRegion(Assets.enterScreen, 900, 0, 90, 120));
        head.setPosition(-8, 360);
        addActor(head);

        head.setScale(0.8f);

        // Clamped so wide gutters don't push it past -132: a gutter of 100 gives -80, and a gutter
        // of 200 gives -132.
        float x = -LZS2.gutterWidth + 20;
        if (x < -132) {
            x = -132;
        }

        setPosition(x, LZS2.height + LZS2.gutterHeight - slider.getHeight() * 0.8f - 30);
        setScale(0.7f);
        setTouchable(Touchable.disabled);
    }

    public LevelSlider(float duration) {
        this();
        setTime(duration);
    }

    public void setTime(float duration) {
        head.addAction(moveBy(0, -400f, duration));
    }

    public void moveHead(float cycles) {
        first = false;
        head.addAction(moveBy(0, -400f / cycles, 2f, Interpolation.pow2));
    }

    /**
     * The first call only clears the flag, so the head moves from the second call on; with 4
     * cycles, each step is 100 units over 2 s.
     */
    public void moveHeadUnlessFirst(int cycles) {
        if (first) {
            first = false;
        } else {
            moveHead(cycles);
        }
    }


    @Override
    public void in() {
        // getX and getY are read before the move to -5000. That move hides the widget until the
        // actions run, which snap it off the left edge and then ease it back over one second.
        addAction(sequence(moveTo(-LZS2.gutterWidth - 100, getY()), moveTo(getX(), getY(), 1f, Interpolation.exp10)));
        setPosition(-5000, 0);
    }
}

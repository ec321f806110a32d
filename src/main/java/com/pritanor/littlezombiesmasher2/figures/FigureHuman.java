/*
 * Defines a human figure that scores nothing when smashed and returns false from isZombie(). Only
 * the no-argument smashed() plays the extra "aaa" sound before the base smash.
 */
package com.pritanor.littlezombiesmasher2.figures;

import com.pritanor.littlezombiesmasher2.Assets;

public class FigureHuman extends Figure {

    public FigureHuman() {
        super("human1", "human-run");
        points = 0;
    }

    @Override
    public boolean isZombie() {
        return false;
    }

    @Override
    public Figure getNew() {
        return new FigureHuman();
    }

    @Override
    public int smashed() {
        Assets.playSound("aaa");
        return super.smashed();
    }
}

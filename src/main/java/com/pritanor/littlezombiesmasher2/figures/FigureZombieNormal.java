/*
 * A zombie figure using the "normal1" skin and the default "run" animation.
 */
package com.pritanor.littlezombiesmasher2.figures;

public class FigureZombieNormal extends Figure {
    public FigureZombieNormal() {
        super("normal1");
    }

    @Override
    public boolean isZombie() {
        return true;
    }

    @Override
    public Figure getNew() {
        return new FigureZombieNormal();
    }
}

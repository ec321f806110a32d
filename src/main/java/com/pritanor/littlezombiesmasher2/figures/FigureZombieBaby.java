/*
 * A zombie figure using the "baby" skin with the default "run" animation.
 */
package com.pritanor.littlezombiesmasher2.figures;

public class FigureZombieBaby extends Figure {

    public FigureZombieBaby() {
        super("baby");
    }

    @Override
    public boolean isZombie() {
        return true;
    }

    @Override
    public Figure getNew() {
        return new FigureZombieBaby();
    }
}

/*
 * Lays out falling figures from a text formation: rows are separated by '|', each '1' places a
 * random figure, and any other character leaves a gap. build spawns the grid above the screen and
 * slides it down over time seconds with the given interpolation. A repeating task then waits for
 * the point where no zombies remain and sends any leftover figures off the bottom. The static
 * strings are ready-made formations.
 */
package com.pritanor.littlezombiesmasher2.waves;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Timer;
import com.pritanor.littlezombiesmasher2.Assets;
import com.pritanor.littlezombiesmasher2.LZS2;
import com.pritanor.littlezombiesmasher2.figures.Figure;

public class GridWave extends Wave {
    public GridWave(String formation) {
        this();
        this.formation = formation;
    }

    public GridWave(String formation, float time){
        this();
        this.formation = formation;
        this.time = time;
    }

    public GridWave(String formation, float time, float threshold, Interpolation interpolation){
        this();
        this.formation = formation;
        this.time = time;
        this.threshold = threshold;
        this.interpolation = interpolation;
    }

    /**
     * The defaults are a 15 s linear fall with every cell kept. Row widths in the default
     * formation vary, and each row is centered on its own, so a width-2 row lands at x 285 and
     * 435.
     */
    public GridWave(){
        formation = "10001|11|11111|0|0|1111|11111|11";
        time = 15f;
        threshold = 1f;
        interpolation = Interpolation.linear;
    }

    @Override
    public GridWave build() {
        String[] rows = formation.split("\\|");
        // Clearing first means a repeated build replaces the old grid instead of adding to it.
        clearChildren();
        for(int i = 0, height = rows.length; i < height; i++){
            String row = rows[i];
            for(int j = 0, width = row.length(); j < width; j++){
                // Centers each row on x 360. For a width-5 row, j=0 gives (0-2)*150 = -300, so x
                // 60, and j=4 gives x 660.
                float x = (j - (width-1)/2.0f)*offset;
                if(row.charAt(j) != '1'){
                    continue;
                }
                // MathUtils.random() lies in [0,1), so threshold 1 keeps every cell and 0.5 keeps
                // about half.
                if(MathUtils.random() > threshold) {
                    continue;
                }
                Figure f = getRandomFigure();
                // Row 0 starts at the top edge and each later row 150 higher, so the first row of
                // the string enters first.
                f.setPosition(360f + x, LZS2.height + i*offset);
                // The fall distance covers the screen height plus the grid's full height plus 100,
                // so even the top row ends below the bottom edge. For 3 rows that is height + 550.
                f.addAction(Actions.moveBy(0, -LZS2.height - height*offset - 100f, time, interpolation));
                addActor(f);
            }
        }
        // Runs every second from the start. When the group still holds figures but none is a
        // zombie, it plays the cheer sound and replaces every figure's fall with a 1 s drop of
        // 2000 followed by removal. The task cancels itself on the first tick without a zombie,
        // whether or not any figures remained.
        humansRun = new Timer.Task() {
            @Override
            public void run() {
                boolean zombie = false;
                for(Actor a : getChildren()){
                    // Casts every child to Figure, so only figures may be added to this group.
                    Figure f = (Figure)a;
                    if(f.isZombie()){
                        zombie = true;
                        break;
                    }
                }
                if(!zombie && getChildren().size > 0){
                    Assets.playSound("yuju");
                    for(Actor a : getChildren()){
                        a.clearActions();
                        a.addAction(Actions.sequence(Actions.moveBy(0, -2000, 1), Actions.removeActor()));
                    }
                }
                if(!zombie){
                    humansRun.cancel();
                }
            }
        };
        Timer.schedule(humansRun, 0, 1);
        return this;
    }

    final int offset = 150;
    float time;
    float threshold;
    Interpolation interpolation;
    String formation;
    public Timer.Task humansRun;

    public static final String square3 = "111|101|111";
    public static final String cross3 = "101|010|101";
    public static final String plus3 = "010|111|010";
    public static final String column3 = "1|1|1";
    public static final String row3 = "111";
    public static final String full3 = "111|111|111";
    public static final String leftColumn3 = "1000|1000|1000";
    public static final String rightColumn3 = "0001|0001|0001";
    public static final String veryLeftColumn3 = "10000|10000|10000";
    public static final String veryRightColumn3 = "00001|00001|00001";

    public static final String square4 = "1111|1001|1001|1111";
    public static final String cross4 = "1001|0110|0110|1001";
    public static final String plus4 = "0110|1111|1111|0110";
    public static final String column4 = "1|1|1|1";
    public static final String row4 = "1111";
    public static final String full4 = "1111|1111|1111|1111";

    public static final String square5 = "11111|10001|10001|10001|11111";
    public static final String cross5 = "10001|101|010|101|10001";
    public static final String plus5 = "00100|00100|11111|00100|00100";
    public static final String column5 = "1|1|1|1|1";
    public static final String twoColumn5 = "10001|10001|10001|10001|10001";
    public static final String row5 = "11111";
    public static final String full5 = "11111|11111|11111|11111|11111";
    public static final String veryLeftColumn5 = "10000|10000|10000|10000|10000";
    public static final String veryRightColumn5 = "00001|00001|00001|00001|00001";

    public static final String column2 = "1|1";
    public static final String row2 = "11";
    public static final String full2 = "11|11";

    public static final String rightZigZag = "10000|01000|00100|00010|00001|00010|00100|01000|10000";
    public static final String leftZigZag = "00001|00010|00100|01000|10000|01000|00100|00010|00001";

    public static final String fullScreen = "11111|11111|11111|11111|11111|11111|11111|11111|11111";

    public static final String threeColumn5 = "10101|10101|10101|10101|10101";
}

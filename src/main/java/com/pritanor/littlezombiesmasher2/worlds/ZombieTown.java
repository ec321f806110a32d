/*
 * Defines one world of the game: the map spots for its levels, the figures it uses, two backdrop
 * groups and twenty level screens. Every getter builds new objects on each call and shares no
 * state between calls. Each getLevelN returns an anonymous subclass of a level screen type and
 * overrides setup to fill in a tip and the screen's content. In the classic levels, the order of
 * addWave calls is the order in which the waves are queued, and the three int arguments passed to
 * every screen constructor rise in each level.
 */
package com.pritanor.littlezombiesmasher2.worlds;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Array;
import com.pritanor.littlezombiesmasher2.Assets;
import com.pritanor.littlezombiesmasher2.LZS2;
import com.pritanor.littlezombiesmasher2.figures.Figure;
import com.pritanor.littlezombiesmasher2.figures.FigureHuman;
import com.pritanor.littlezombiesmasher2.figures.FigureZombieNormal;
import com.pritanor.littlezombiesmasher2.levelscreens.BaseLevelScreen;
import com.pritanor.littlezombiesmasher2.levelscreens.ClassicLevelScreen;
import com.pritanor.littlezombiesmasher2.levelscreens.GuacamoleLevelScreen;
import com.pritanor.littlezombiesmasher2.levelscreens.JumpLevelScreen;
import com.pritanor.littlezombiesmasher2.levelscreens.MemoryLevelScreen;
import com.pritanor.littlezombiesmasher2.levelscreens.NinjaLevelScreen;
import com.pritanor.littlezombiesmasher2.levelscreens.SurvivalLevelScreen;
import com.pritanor.littlezombiesmasher2.waves.BigZombieWave;
import com.pritanor.littlezombiesmasher2.waves.GridWave;
import com.pritanor.littlezombiesmasher2.waves.RandomDirectionsWave;

/**
 * All twenty level getters use game without declaring it, so it comes from World. Each anonymous
 * screen only sets values in setup; the screen types hold the play logic.
 */
public class ZombieTown extends World {

    @Override
    public int[][] getLevelPositions() {
        // Twenty x,y pairs, one for each getLevelN method below. A new array is built on every
        // call, so a caller that changes it does not affect later calls.
        return new int[][]{{70, 60}, {285, 80}, {490, 100}, {620, 185}, {500, 270}, {380, 250}, {250, 400}, {70, 420}, {70, 570}, {230, 550}, {380, 500}, {480, 400}, {620, 390}, {600, 540}, {460, 650}, {280, 700}, {90, 730}, {120, 860}, {320, 880}, {510, 900}};
    }

    @Override
    public Array<Figure> getFigures() {
        // Returns fresh figure instances each time: a normal zombie and a human, in that order.
        Array<Figure> arr = new Array<Figure>();
        arr.add(new FigureZombieNormal());
        arr.add(new FigureHuman());
        return arr;
    }

    @Override
    public Group getLevelScreenBackground() {
        Group group = new Group();
        // The "zombietown" texture is added first, so the two running figures added after it are
        // drawn on top.
        group.addActor(new Image(new TextureRegion(Assets.worlds.get("zombietown"))));

        Figure figure = new Figure("normal1", "run");
        // The x value equals the screen width, so this zombie's origin starts on the right edge of
        // the screen.
        figure.setPosition(LZS2.width, 730);
        group.addActor(figure);

        Figure figure2 = new Figure("human1", "human-run");
        figure2.setPosition(300, 170);
        // Scaling the skeleton's root bone on both axes scales the whole human figure by 1.5,
        // which makes it larger than the zombie.
        figure2.skeleton.getRootBone().setScaleX(1.5f);
        figure2.skeleton.getRootBone().setScaleY(1.5f);
        group.addActor(figure2);

        return group;
    }

    @Override
    public Group getBackground() {
        Group group = new Group();
        Image bg = new Image(new TextureRegion(Assets.worlds.get("zombietownbg")));
        // Centres the image on the screen. If the image is larger than the screen, the offset goes
        // negative: an image 80 units wider than the screen gets x = -40, so it overflows evenly
        // on both sides.
        bg.setPosition((LZS2.width - bg.getWidth()) / 2, (LZS2.height - bg.getHeight()) / 2);
        group.addActor(bg);
        return group;
    }

    /*Level Screens*/

    @Override
    public BaseLevelScreen getLevel1() {
        // Every wave in this level passes only FigureZombieNormal to setFigures. The seven short
        // formations are used one after another.
        return new ClassicLevelScreen(game, 50, 100, 150) {
            @Override
            public void setup() {
                tip = "TAP THE ZOMBIES!";
                addWave(new GridWave("010").setFigures(new FigureZombieNormal()));
                addWave(new GridWave("100").setFigures(new FigureZombieNormal()));
                addWave(new GridWave("001").setFigures(new FigureZombieNormal()));
                addWave(new GridWave("10000").setFigures(new FigureZombieNormal()));
                addWave(new GridWave("00001").setFigures(new FigureZombieNormal()));
                addWave(new GridWave("010").setFigures(new FigureZombieNormal()));
                addWave(new GridWave("111").setFigures(new FigureZombieNormal()));
            }
        };
    }

    @Override
    public BaseLevelScreen getLevel2() {
        // Like level 1, this level uses only zombies. The '|' character splits a formation into
        // segments, so "0001|0001|0001" has three segments of four cells each.
        return new ClassicLevelScreen(game, 200, 300, 450) {
            @Override
            public void setup() {
                tip = "ZOMBIES ARE COMING!";
                addWave(new GridWave("0001|0001|0001").setFigures(new FigureZombieNormal()));
                addWave(new GridWave("1000|1000|1000").setFigures(new FigureZombieNormal()));
                addWave(new GridWave("1|1|1").setFigures(new FigureZombieNormal()));
                addWave(new GridWave("11").setFigures(new FigureZombieNormal()));
                addWave(new GridWave("111").setFigures(new FigureZombieNormal()));
                addWave(new GridWave("1111").setFigures(new FigureZombieNormal()));
                addWave(new GridWave("11111").setFigures(new FigureZombieNormal()));
            }
        };
    }

    @Override
    public BaseLevelScreen getLevel3() {
        // These waves don't call setFigures, and the tip warns about humans. The figures they
        // spawn therefore come from GridWave's own choice.
        return new ClassicLevelScreen(game, 200, 500, 700) {
            @Override
            public void setup() {
                tip = "DON'T SMASH HUMANS!";
                addWave(new GridWave("111"));
                addWave(new GridWave("0001|0001|0001"));
                addWave(new GridWave("1000|1000|1000"));
                addWave(new GridWave("010|111|010", 10));
                addWave(new GridWave("101|010|101", 8));
                addWave(new GridWave("111|101|111", 8));
                // The run of separators leaves three empty segments between two blocks of three
                // "111" rows.
                addWave(new GridWave("111|111|111||||111|111|111", 8));
            }
        };
    }

    @Override
    public BaseLevelScreen getLevel4() {
        // Instead of adding waves, this setup sets the whac-a-mole screen's fields and configures
        // the wave it already holds.
        return new GuacamoleLevelScreen(game, 50, 100, 150) {
            @Override
            public void setup() {
                tip = "WHAC A ZOMBIE!";
                totalSlots = 4;
                figuresPerRounds = 2;
                delay = 0.5f;
                interval = 4.0f;
                outTime = 3.0f;
                rounds = 7;
                wave.setFigures(new FigureZombieNormal(), new FigureHuman());
                // The two weights line up by position with the two figures passed to setFigures on
                // the line above. Reordering one call without the other swaps the weights.
                wave.setProbabilities(2, 1);
            }
        };
    }

    @Override
    public BaseLevelScreen getLevel5() {
        // This level alternates grid formations with RandomDirectionsWave entries. The first
        // argument to those entries grows from 3 to 8 across the level.
        return new ClassicLevelScreen(game, 400, 600, 700) {
            @Override
            public void setup() {
                tip = "BABY ZOMBIES!!";
                addWave(new GridWave("10001|101|010|101|10001", 8));
                addWave(new RandomDirectionsWave(3, 1));
                addWave(new GridWave("00100|00100|11111|00100|00100", 7));
                addWave(new RandomDirectionsWave(5, 1));
                addWave(new GridWave("11111|10001|10001|10001|11111", 7));
                addWave(new RandomDirectionsWave(6, 1));
                addWave(new RandomDirectionsWave(8, 1));
            }
        };
    }

    @Override
    public BaseLevelScreen getLevel6() {
        return new ClassicLevelScreen(game, 300, 550, 700) {
            @Override
            public void setup() {
                // Every wave here gets 6 as its second argument, except the last combined
                // formation, which gets 7. All waves in this level use zombies only.
                tip = "ONLY ZOMBIES! FASTER!!";
                addWave(new GridWave("1|1|1|1", 6).setFigures(new FigureZombieNormal()));
                addWave(new GridWave("1000|1000|1000", 6).setFigures(new FigureZombieNormal()));
                addWave(new GridWave("0001|0001|0001", 6).setFigures(new FigureZombieNormal()));
                addWave(new GridWave("111|101|111", 6).setFigures(new FigureZombieNormal()));
                addWave(new GridWave("010|111|010", 6).setFigures(new FigureZombieNormal()));
                addWave(new GridWave("101|010|101", 6).setFigures(new FigureZombieNormal()));
                addWave(new GridWave("1|1|1|||1000|1000|1000|||0001|0001|0001", 7).setFigures(new FigureZombieNormal()));
            }
        };
    }

    @Override
    public BaseLevelScreen getLevel7() {
        return new ClassicLevelScreen(game, 400, 700, 1000) {
            @Override
            public void setup() {
                tip = "MASSIVE WAVE!";
                // Fifteen "11111" segments make 75 marked cells in one single wave. It is the only
                // wave in this level.
                addWave(new GridWave("11111|11111|11111|11111|11111|11111|11111|11111|11111|11111|11111|11111|11111|11111|11111", 30));
            }
        };
    }

    @Override
    public BaseLevelScreen getLevel8() {
        // This setup only sets the tip, so everything else in the level comes from
        // JumpLevelScreen.
        return new JumpLevelScreen(game, 50, 150, 200) {
            @Override
            public void setup() {
                tip = "SAVE THE HUMANS!";
            }
        };
    }

    @Override
    public BaseLevelScreen getLevel9() {
        // This setup assigns no tip, unlike most levels here, so the screen keeps whatever tip
        // value it already holds.
        return new ClassicLevelScreen(game, 350, 500, 700) {
            @Override
            public void setup() {
                addWave(new GridWave("10000|10000|10000|10000|10000", 8));
                addWave(new GridWave("00001|00001|00001|00001|00001", 8));
                addWave(new GridWave("1|1|1|1|1", 8));
                addWave(new RandomDirectionsWave(8, 1));
                addWave(new GridWave("10001|10001|10001|10001|10001", 7));
                addWave(new GridWave("10101|10101|10101|10101|10101", 7));
                // The last random wave lowers the second argument from 1 to 0.7f, while earlier
                // random waves in this level use 1.
                addWave(new RandomDirectionsWave(6, 0.7f));
            }
        };
    }

    @Override
    public BaseLevelScreen getLevel10() {
        // Grid waves and random waves alternate here. The random waves' first argument goes from 5
        // to 8, and their second argument drops to 0.5f in the second half.
        return new ClassicLevelScreen(game, 500, 700, 900) {
            @Override
            public void setup() {
                tip = "MOAR ZOMBIES, MOAR!!";
                addWave(new GridWave("1|1", 6));
                addWave(new RandomDirectionsWave(5, 1));
                addWave(new GridWave("11|11", 6));
                addWave(new RandomDirectionsWave(6, 1));
                addWave(new GridWave("111|101|111", 5));
                addWave(new RandomDirectionsWave(7, 0.5f));
                addWave(new GridWave("1111|1001|1001|1111", 5));
                addWave(new RandomDirectionsWave(8, 0.5f));
                addWave(new GridWave("11111|10001|10001|10001|11111", 5));
            }
        };
    }

    @Override
    public BaseLevelScreen getLevel11() {
        // This setup only sets the tip, so the flow of the level comes from SurvivalLevelScreen.
        return new SurvivalLevelScreen(game, 1500, 2500, 3500) {
            @Override
            public void setup() {
                tip = "SURVIVE!";
            }
        };
    }

    @Override
    public BaseLevelScreen getLevel12() {
        return new ClassicLevelScreen(game, 400, 600, 800) {
            @Override
            public void setup() {
                tip = "ZOMBIES ZOMBIES YEAH!";
                // One easing instance is shared by all seven waves. Each wave also passes the same
                // 9 and 1 as its second and third arguments.
                Interpolation interpolation = Interpolation.exp5;
                addWave(new GridWave("111", 9, 1, interpolation));
                addWave(new GridWave("1111", 9, 1, interpolation));
                addWave(new GridWave("11111", 9, 1, interpolation));
                addWave(new GridWave("111|101|111", 9, 1, interpolation));
                addWave(new GridWave("1111|1001|1001|1111", 9, 1, interpolation));
                addWave(new GridWave("111|111|111", 9, 1, interpolation));
                addWave(new GridWave("1111|1111|1111|1111", 9, 1, interpolation));
            }
        };
    }

    @Override
    public BaseLevelScreen getLevel13() {

        return new ClassicLevelScreen(game, 100, 200, 270) {
            @Override
            public void setup() {
                // The same value is passed to every wave this loop creates.
                float time = 3;
                // Each loop pass adds one GridWave, so the level holds 20 waves.
                int numberOfFormations = 20;
                tip = "FAST ZOMBIES!";
                String[] formations = {"010", "100", "001", "10000", "00001"};
                for (int i = 0; i < numberOfFormations; i++) {
                    // MathUtils.random(int) returns a value from 0 up to and including its
                    // argument. With five formations, random(4) picks an index from 0 to 4, so
                    // every entry can be chosen. Because a random formation is picked each time
                    // setup runs, the wave order differs between plays.
                    addWave(new GridWave(formations[MathUtils.random(formations.length - 1)], time, 1, Interpolation.pow2Out).setFigures(new FigureZombieNormal()));
                }
            }
        };
    }

    @Override
    public BaseLevelScreen getLevel14() {
        return new ClassicLevelScreen(game, 800, 1200, 1500) {
            @Override
            public void setup() {
                tip = "BABY ZOMBIES ARE BACK";
                // Eighteen segments, each with a single 1, step from right to left and back again,
                // repeated twice to form a zigzag.
                addWave(new GridWave("00001|00010|00100|01000|10000|01000|00100|00010|00001|00001|00010|00100|01000|10000|01000|00100|00010|00001", 9));
                addWave(new RandomDirectionsWave(6, 0.8f));
                addWave(new GridWave("10000|01000|00100|00010|00001|00010|00100|01000|10000|10000|01000|00100|00010|00001|00010|00100|01000|10000", 9));
                addWave(new RandomDirectionsWave(7, 0.8f));
                // In this wave the first nine segments start from the right and the second nine
                // start from the left. The two waves before it repeat one direction twice.
                addWave(new GridWave("00001|00010|00100|01000|10000|01000|00100|00010|00001|10000|01000|00100|00010|00001|00010|00100|01000|10000", 8));
                addWave(new RandomDirectionsWave(8, 0.8f));
                addWave(new GridWave("00001|00010|00100|01000|10000|01000|00100|00010|00001|00001|00010|00100|01000|10000|01000|00100|00010|00001", 8));
                addWave(new GridWave("10000|01000|00100|00010|00001|00010|00100|01000|10000|10000|01000|00100|00010|00001|00010|00100|01000|10000", 8));
            }
        };
    }

    @Override
    public BaseLevelScreen getLevel15() {
        return new NinjaLevelScreen(game, 150, 220, 300) {
            @Override
            public void setup() {
                tip = "ZOMBIE NINJA!";
            }
        };
    }

    @Override
    public BaseLevelScreen getLevel16() {
        return new ClassicLevelScreen(game, 500, 800, 1200) {
            @Override
            public void setup() {
                // Like level 9, this setup sets no tip. It has three random waves in a row, and
                // their second argument falls from 1 to 0.7f.
                addWave(new GridWave("10000|10000|10000|10000|10000", 7));
                addWave(new GridWave("00001|00001|00001|00001|00001", 7));
                addWave(new GridWave("10001|10001|10001|10001|10001", 7));
                addWave(new GridWave("10101|10101|10101|10101|10101", 7));
                addWave(new RandomDirectionsWave(8, 1));
                addWave(new RandomDirectionsWave(9, 0.8f));
                addWave(new RandomDirectionsWave(10, 0.7f));
                addWave(new GridWave("10101|10101|10101|10101|10101", 7));
            }
        };
    }

    @Override
    public BaseLevelScreen getLevel17() {
        return new ClassicLevelScreen(game, 1200, 1600, 2100) {
            @Override
            public void setup() {
                tip = "MASSIVE WAVE!";
                // Three copies of the same 45-cell block of nine "11111" segments. Only the second
                // argument changes, going 20, 17, 15.
                addWave(new GridWave("11111|11111|11111|11111|11111|11111|11111|11111|11111", 20));
                addWave(new GridWave("11111|11111|11111|11111|11111|11111|11111|11111|11111", 17));
                addWave(new GridWave("11111|11111|11111|11111|11111|11111|11111|11111|11111", 15));
            }
        };
    }

    @Override
    public BaseLevelScreen getLevel18() {
        // The memory screen gets no waves. It is given six strings made only of 'h' and 'z', three
        // or four characters long.
        return new MemoryLevelScreen(game, 100, 150, 200) {
            @Override
            public void setup() {
                tip = "WHERE ARE THE ZOMBIES?";
                setFigures("hzh", "zhz", "hhzz", "hhzz", "hhhz", "zzhz");
            }
        };
    }

    @Override
    public BaseLevelScreen getLevel19() {
        return new ClassicLevelScreen(game, 500, 700, 850) {
            @Override
            public void setup() {
                tip = "FAST ZOMBIES!";
                float time = 4;
                int numberOfFormations = 20;
                // Six formations here, so random(5) covers indices 0 to 5. Every loop pass still
                // uses the same time value and pow2Out easing.
                String[] formations = {"1|1|1", "1000|1000|1000", "0001|0001|0001", "00001|00001|00001", "10000|10000|10000", "111"};
                for (int i = 0; i < numberOfFormations; i++) {
                    addWave(new GridWave(formations[MathUtils.random(formations.length - 1)], time, 1, Interpolation.pow2Out).setFigures(new FigureZombieNormal()));
                }
            }
        };
    }

    @Override
    public BaseLevelScreen getLevel20() {
        return new ClassicLevelScreen(game, 1000, 1200, 1500) {
            @Override
            public void setup() {
                tip = "GIANT ZOMBIEEE!!!";
                // One BigZombieWave is the only wave in the final level.
                addWave(new BigZombieWave());
            }
        };
    }
}

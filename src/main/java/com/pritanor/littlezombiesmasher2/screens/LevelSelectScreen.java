/*
 * Builds the scrolling level map: each world's background is stacked 1024 units apart in one
 * group, with a marker for every completed level plus the next one. Tapping a marker records the
 * chosen world, level screen and number on LZS2 and opens a LevelStartWidget, and only one can be
 * open at a time. While no widget is open, dragging scrolls the map vertically, and on release it
 * springs back between 200 and a lower bound set by the world count. Back closes the open widget,
 * or else fades out and returns to the title screen with its group already slid aside.
 */
package com.pritanor.littlezombiesmasher2.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.DragListener;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Timer;
import com.pritanor.littlezombiesmasher2.Assets;
import com.pritanor.littlezombiesmasher2.LZS2;
import com.pritanor.littlezombiesmasher2.Prefs;
import com.pritanor.littlezombiesmasher2.levelscreens.BaseLevelScreen;
import com.pritanor.littlezombiesmasher2.widgets.Button;
import com.pritanor.littlezombiesmasher2.widgets.LevelStartWidget;
import com.pritanor.littlezombiesmasher2.worlds.World;
import com.pritanor.littlezombiesmasher2.worlds.ZombiePark;
import com.pritanor.littlezombiesmasher2.worlds.ZombieTown;

import java.util.Random;

public class LevelSelectScreen extends BaseScreen {
    public LevelStartWidget enterLevel;
    public final World[] worlds = {new ZombieTown(), new ZombiePark()};
    final Group worldsGroup = new Group();
    /**
     * Marker colours are chosen randomly from this list; the seeded generator set below keeps that
     * choice the same on every visit.
     */
    public Array<Color> levelColours = new Array<Color>();

    public LevelSelectScreen(LZS2 game) {
        this.game = game;
        stage = new Stage();
        Gdx.input.setInputProcessor(stage);
        stage.addListener(new InputListener() {
            public boolean keyDown(InputEvent event, int keycode) {
                if (keycode == Keys.BACK || keycode == Keys.B)
                    LevelSelectScreen.this.backButtonPressed();
                return super.keyDown(event, keycode);
            }
        });
        // Clearing the shared timer cancels any tasks still pending, such as a level's spawn or
        // end tasks.
        Timer.instance().clear();
        levelColours.add(new Color(0.43137254901f, 0.70588235294f, 0.09411764705f, 1));
        levelColours.add(Color.ORANGE);
        levelColours.add(new Color(0.52156862745f, 0.18039215686f, 0.50980392157f, 1));

        stage.addAction(Actions.alpha(0));
        stage.addAction(Actions.alpha(1, 0.5f));
        Assets.bgTheme.pause();
        Assets.playMusic(0.5f);
        MathUtils.random = new Random(1111111);
        for (int world = 0; world < worlds.length; ++world) {
            final World worldObj = worlds[world];
            Group bg = worldObj.getLevelScreenBackground();
            bg.setPosition(-152, world * 1024);
            worldsGroup.addActor(bg);
            int levelpositions[][] = worldObj.getLevelPositions();
            for (int level = 0; level < levelpositions.length; ++level) {
                Group levelGroup = new Group();
                final int listenerWorld = world;
                final int listenerLevel = level + 1;
                // Level numbers assume 20 levels per world: world 1's first level is 21.
                final int number = world * 20 + level + 1;
                // Only completed levels plus the next one are shown; e.g. with 5 completed,
                // markers 1 to 6 appear and the loop stops at 7.
                if (number > Prefs.getLevelsCompleted() + 1)
                    break;
                Button levelImage = new Button(Assets.getLevelMarker(), levelColours.random()) {
                    @Override
                    public void action() {
                        // The null check ignores taps on other markers while a start widget is
                        // open.
                        if (enterLevel == null) {
                            LZS2.selectedWorld = worlds[listenerWorld];
                            LZS2.selectedLevelScreen = worlds[listenerWorld].getLevel(listenerLevel);
                            LZS2.selectedLevelnumber = number;
                            Gdx.input.setInputProcessor(LevelSelectScreen.this.stage);
                            enterLevel = new LevelStartWidget(LZS2.selectedLevelScreen, number);
                            LevelSelectScreen.this.stage.addActor(enterLevel);
                        }
                    }
                };
                levelGroup.setPosition(levelpositions[level][0], world * 1024 + levelpositions[level][1]);
                levelGroup.addActor(levelImage);
                Label levelNumber = new Label(number + "", new Label.LabelStyle(Assets.zombie40, Color.BLACK));
                levelNumber.setPosition((levelImage.getWidth() - levelNumber.getWidth()) / 2,
                        (levelImage.getHeight() - levelNumber.getHeight()) / 2);
                // The label ignores touches so taps on the number reach the button underneath.
                levelNumber.setTouchable(Touchable.disabled);
                levelGroup.addActor(levelNumber);

                final int stars = Prefs.getStars(number);
                for (int star = 0; star < stars; ++star) {
                    Image levelStar = Assets.getStar();
                    levelStar.setTouchable(Touchable.disabled);
                    // This centres the stars on x 15: three stars land at -15, 15, 45, two at 0,
                    // 30 and one at 15.
                    levelStar.setPosition(star * 30 + (2 - stars) * 15, -15);
                    levelGroup.addActor(levelStar);
                }
                // A level screen is fetched again here only to read its type; non-"classic" levels
                // get a puzzle marker.
                BaseLevelScreen levelObj = worldObj.getLevel(level + 1);
                if (levelObj != null && !levelObj.getType().equals("classic")) {
                    Image puzzleMarker = Assets.getPuzzle();
                    puzzleMarker.setTouchable(Touchable.disabled);
                    puzzleMarker.setPosition(-15, 45);
                    levelGroup.addActor(puzzleMarker);
                }
                worldsGroup.addActor(levelGroup);
                levelGroup.setOrigin(levelImage.getWidth() / 2, levelImage.getHeight() / 2);
                // Markers start at scale 0 and bounce to full size after 0.5 s.
                levelGroup.setScale(0);
                levelGroup.addAction(Actions.delay(0.5f, Actions.scaleTo(1, 1, 1, Interpolation.bounce)));
                if (number == Prefs.getLevelsCompleted() + 1) {
                    // The 1.5 s delay equals the 0.5 s wait plus the 1 s pop-in, so the next
                    // unplayed level starts pulsing only once it is full size.
                    levelGroup.addAction(Actions.delay(1.5f, Actions.forever(Actions.sequence(Actions.scaleTo(
                            0.9f, 0.9f, 0.5f), Actions.scaleTo(1.1f, 1.1f, 0.5f)))));
                }
            }
        }
        stage.addActor(worldsGroup);
        MathUtils.random = new Random();
        // Integer division picks the current world: 25 completed gives 1 × -1024 + 200 = -824.
        worldsGroup.setY(Prefs.getLevelsCompleted() / 20 * -1024 + 200);
        // The lower bound is -worlds.length × 1024 + 1100, which is -948 for two worlds, so 40
        // completed (-1848) animates up to -948.
        if (worldsGroup.getY() < -worlds.length * 1024 + 1100)
            worldsGroup.addAction(Actions.moveTo(0, -worlds.length * 1024 + 1100, 0.5f, Interpolation.pow2In));
        addStageListener();
    }

    @Override
    public void backButtonPressed() {
        if (enterLevel == null) {
            stage.addAction(Actions.alpha(0, 0.5f));
            Timer.schedule(new Timer.Task() {
                @Override
                public void run() {
                    EnterScreen screen = new EnterScreen(LZS2.instance);
                    // Placing the title group at -1000 opens the title screen in the same state
                    // the play button leaves it in.
                    screen.group.setPosition(-1000, 0);
                    LZS2.instance.setScreen(screen);
                }
            }, 0.6f);
        } else if (enterLevel != null) {
            enterLevel.exit();
            // The reference is cleared so marker taps and dragging work again.
            enterLevel = null;
        }
    }

    @Override
    public void render(float delta) {
        super.render(delta);
        Gdx.gl.glClearColor(0.f, 0.f, 0.f, 0.f);
    }

    private void addStageListener() {
        stage.addListener(new DragListener() {
            @Override
            public void drag(InputEvent event, float x, float y, int pointer) {
                if (enterLevel == null)
                    worldsGroup.translate(0, -getDeltaY() * 1.3f);
                super.drag(event, x, y, pointer);
            }

            @Override
            public void dragStop(InputEvent event, float x, float y, int pointer) {
                // On release the map springs back if it was dragged above 200 or below the same
                // lower bound used in the constructor.
                if (worldsGroup.getY() > 200)
                    worldsGroup.addAction(Actions.moveTo(0, 200, 0.5f, Interpolation.pow2In));
                else if (worldsGroup.getY() < -worlds.length * 1024 + 1100)
                    worldsGroup.addAction(Actions.moveTo(0, -worlds.length * 1024 + 1100, 0.5f,
                            Interpolation.pow2In));
                super.dragStop(event, x, y, pointer);
            }
        });
    }
}

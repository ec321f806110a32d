package com.pritanor.littlezombiesmasher2.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.pritanor.littlezombiesmasher2.LZS2;

/**
 * Base of every screen: one stage in the 720x1280 virtual area, kept at its aspect, so the stage
 * adds gutters on the longer side.
 */
public abstract class BaseScreen implements Screen {
    public LZS2 game;
    public Stage stage;

    public abstract void backButtonPressed();

    @Override
    public void render(float delta) {
        Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
        stage.act(delta);
        stage.draw();
    }

    @Override
    public void resize(int width, int height) {
        stage.setViewport(LZS2.width, LZS2.height, true);
    }

    @Override
    public void show() {
    }

    @Override
    public void hide() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void dispose() {
    }
}

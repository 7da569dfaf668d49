/*
 * Plays one particle effect through the game's shared sprite batch and can draw an attached actor
 * over it. Callers set the position and start the effect. Each frame they call update, which
 * advances it by the frame time, and render, which draws it, until isDone reports that every
 * emitter is complete. Afterwards dispose releases the effect.
 */
package com.ixnovan.elevensolitaire.assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.ixnovan.elevensolitaire.ElevenGame;

public class ParticleFx
{
    private ParticleEffect particleEffect = null;
    private ElevenGame game = null;
    private Actor relatedActor = null;
    private boolean drawBehind = false;
    
    public ParticleFx(ElevenGame game, TextureAtlas atlas, String sfxFileName)
    {
        this.game = game;
        this.drawBehind = false;
        particleEffect = new ParticleEffect();
        // Emitter images are looked up by name in the given atlas.
        particleEffect.load(Gdx.files.internal(sfxFileName), atlas);
    }

    public ParticleFx(ElevenGame game, String sfxFileName, String imgName)
    {
        this.game = game;
        this.drawBehind = false;
        particleEffect = new ParticleEffect();
        // Here the second file handle tells where images are read from, in place of an atlas.
        particleEffect.load(Gdx.files.internal(sfxFileName), Gdx.files.internal(imgName));
    }

    public boolean isDone()
    {
        return particleEffect.isComplete();
    }
    public void render()
    {
        particleEffect.draw(game.batch);
        // The actor is drawn after the effect, so it appears on top and the particles seem to be
        // behind it.
        if (drawBehind && relatedActor != null)
        {
        	// The batch is opened and closed here only when no drawing pass is active, so the
        	// actor can be drawn either inside or outside one.
        	if (game.batch.isDrawing())
        	{
        		relatedActor.draw(game.batch, 1.0f);
        	}
        	else
        	{
        		game.batch.begin();
        		relatedActor.draw(game.batch, 1.0f);
        		game.batch.end();
        	}
        }
        
    }
    public void setRelatedActor(Actor actor, boolean drawBehind)
    {
    	relatedActor = actor;
    	this.drawBehind = drawBehind;
    }
    public void setPosition(float x, float y)
    {
        particleEffect.setPosition(x, y);
    }
    public void start()
    {
        particleEffect.start();
    }
    public void update()
    {
    	particleEffect.update(Gdx.graphics.getDeltaTime());
    }
    
    public void disableBlending()
    {
    	// After this call, emitters no longer restore the batch's blend function after drawing.
    	particleEffect.setEmittersCleanUpBlendFunction(false);
    }    
    public void dispose()
    {
    	particleEffect.dispose();
    }
}

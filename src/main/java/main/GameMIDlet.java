package main;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import unnamed.GameCanvas;
import unnamed.OptionsStorage;

/**
 * The start the phone calls. Every screen reads its keys and steps the board inside paint, so a
 * thread keeps the canvas repainting while the MIDlet runs.
 */
public final class GameMIDlet 
extends MIDlet
implements Runnable
{

  public GameMIDlet()
  {
    this.canvas = GameCanvas.getInstance( this );
    
    OptionsStorage.getInstance();
    OptionsStorage.load();
  }

  protected final void startApp()
  {
    Display.getDisplay( this ).setCurrent( this.canvas );
  }

  protected final void pauseApp()
  {
  }

  protected final void destroyApp( boolean unconditional )
  {
    this.running = false;
  }

  /**
   * Called by the canvas each time it is shown.
   */
  public final void start()
  {
    this.canvas.startGame();
    
    if( !this.running )
    {
      this.running = true;
      new Thread( this ).start();
    }
  }

  public final void run()
  {
    while( this.running )
    {
      this.canvas.repaint();
      
      try
      {
        Thread.sleep( 40 );
      }
      catch( InterruptedException e )
      {
      }
    }
  }

  public final void exitMIDlet()
  {
    destroyApp( true );
    notifyDestroyed();
  }

  private GameCanvas canvas;
  private volatile boolean running;
}

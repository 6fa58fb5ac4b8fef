/*
 * A single Canvas that owns the current Screen. Key presses are stored in GameConfig.pendingKey
 * and passed to that screen's update. paint clears to white and hands drawing to the screen, and
 * setScreen swaps it for one that ScreenFactory builds from a type number.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;

import main.GameMIDlet;

public final class GameCanvas 
extends Canvas
{  
    
  public static GameCanvas getInstance( GameMIDlet midlet )
  {
    if( null == instance )
    {
      instance = new GameCanvas( midlet );
    }
    
    return instance;
  }

  private GameCanvas( GameMIDlet midlet )
  {
    this.midlet = midlet;
  }
  
  /**
   * Runs the midlet's start each time the canvas is shown.
   */
  public final void showNotify()
  {
    this.midlet.start();
  }
  
  public final void hideNotify()
  {
  }

  public final void keyPressed( int keyCode )
  {
    GameConfig.pendingKey = keyCode;
    currentScreen.update( keyCode );
  }

  public final void keyReleased( int keyCode )
  {
    GameConfig.pendingKey = 0;
  }

  public final void paint( Graphics g )
  {
    g.setColor( 0xffffff );
    g.fillRect( 0, 0, getWidth(), getHeight() );

    if( null != currentScreen )
    {
      currentScreen.paint( g );
    }
    
    Runtime.getRuntime().gc();
  }

  public final Displayable getDisplayable()
  {
    return this;
  }

  /**
   * Resumes with screen 4 while a board exists and is running; otherwise it builds a fresh factory
   * and opens screen 0.
   */
  public final void startGame()
  {
    if( null != BoardScreen.board && BoardScreen.board.running )
    {
      this.currentScreen = ScreenFactory.create( this, 4 );
    }
    else
    {
      screenFactory = new ScreenFactory();
      this.currentScreen = ScreenFactory.create( this, 0 );
    }
  }

  public final void setScreen( int screenType )
  {
    // The outgoing screen is released before the new one is created, so its images can be
    // collected first.
    currentScreen.release();
    Runtime.getRuntime().gc();
    this.currentScreen = ScreenFactory.create( this, screenType );
  }

  public ScreenFactory screenFactory;
  public Screen currentScreen;
  public GameMIDlet midlet;
  private static GameCanvas instance;

}

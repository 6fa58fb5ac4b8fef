/*
 * Draws a centred vertical list of labels over an optional background and moves a wrapping
 * selection through it. Each paint first acts on the key that GameCanvas stored in
 * GameConfig.pendingKey. On fire it calls the subclass's select, which may switch screens and so
 * release this menu partway through paint. Subclass constructors fill items and then call measure.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public abstract class BaseMenu 
implements Screen
{

  /**
   * A missing menu or icon image leaves that field null, and items starts as itemCount null labels
   * for the subclass to fill.
   */
  public BaseMenu( GameCanvas canvas, int itemCount )
  {
    this.canvas = canvas;
    
    try
    {
      this.background = Image.createImage( GameConfig.menuImagePath );
      
    }
    catch( IOException e )
    {
    }
    
    this.selectedIndex = 0;
    this.items = new String[itemCount];
    
    try
    {
      this.icon = Image.createImage( "/res/icon.png" );
    }
    catch( IOException e )
    {
    }
  }
  
  public abstract void select();
  
  /**
   * Drops the images and labels so they can be collected; GameCanvas.setScreen calls this on the
   * outgoing screen. paint() draws nothing afterwards.
   */
  public final void release()
  {
    this.background = null;
    this.items = null;
    this.icon = null;
  }

  public final void paint( Graphics graphics )
  {
    handleInput();
    
    // A choice that left the menu has released it.
    if( null == items )
    {
      return;
    }
    
    graphics.setColor( GameConfig.backgroundColor );
    graphics.fillRect(0, 0, canvas.getWidth(), canvas.getHeight() );
    
    if( null != this.background )
    {
      graphics.drawImage( this.background, canvas.getWidth() / 2, canvas.getHeight() / 2, Graphics.VCENTER | Graphics.HCENTER );
    }
    
    for( int i = 0, count = items.length; i < count; i++ )
    {
      if( i == this.selectedIndex )
      {
        graphics.setColor( 0xff0000 );
      }
      else
      {
        graphics.setColor( GameConfig.textColor );
      }
      
      // Rows start at a top edge that centres the whole list. On a 208-pixel canvas with
      // itemHeight 20 and three items it is (208 - 60) / 2 = 74, so rows sit at 74, 94 and 114.
      graphics.drawString( 
                          items[i], 
                          (canvas.getWidth() - this.itemWidth) / 2, 
                          (canvas.getHeight() - this.itemHeight * items.length) / 2 + this.itemHeight * i, 
                          Graphics.LEFT | Graphics.TOP 
                         );
    }
    
    // selection marker to the left of the selected item
    for( int i = 0, count = items.length; i < count; i++ )
    {
      if( i == this.selectedIndex )
      {
        // The icon sits 12 pixels left of the text column and is offset within the row by
        // (itemHeight - 18) / 2, which is 1 when itemHeight is 20.
        graphics.drawImage( 
                           this.icon, 
                           (canvas.getWidth() - this.itemWidth) / 2 - 10 - 2, 
                           (canvas.getHeight() - itemHeight * items.length) / 2 + i * this.itemHeight + (this.itemHeight - 8 - 10) / 2, 
                           Graphics.LEFT | Graphics.TOP 
                          );
      }
    }
  }
  
  /**
   * The stored key is cleared before acting, so one press moves the selection once even if several
   * paints follow.
   */
  public final void handleInput()
  {
    if( 0 != GameConfig.pendingKey )
    {
      int action = canvas.getGameAction( GameConfig.pendingKey );
      GameConfig.pendingKey = 0;
      
      switch( action )
      {
      case Canvas.DOWN:
        this.moveDown();
        break;
        
      case Canvas.FIRE:
        this.select();
        return;
        
      case Canvas.UP:
        this.moveUp();
        return;
      }
    }
  }
  
  public void update( int keyCode )
  {
  }

  /**
   * Requires items to be filled and non-empty, since items[0] seeds the width. itemWidth becomes
   * the widest label plus 8, and itemHeight the font height plus 6.
   */
  public final void measure()
  {
    final Font font = Font.getDefaultFont();
    
    this.itemHeight = font.getHeight() + 6;
    this.itemWidth = font.stringWidth( items[0] ) + 8;
    
    for( int i = 1, count = this.items.length; i < count; i++ )
    {
      if( ( font.stringWidth( this.items[i] ) + 8 ) > this.itemWidth )
      {
        this.itemWidth = font.stringWidth( this.items[i] ) + 8;
      }
    }
  }

  /**
   * Wraps past the first item to the last, so with three items 0 becomes 2. moveDown wraps the
   * other way, from 2 to 0.
   */
  public final void moveUp()
  {
    this.selectedIndex--;
    
    if( 0 > this.selectedIndex )
    {
      this.selectedIndex = items.length - 1;
    }
  }

  public final void moveDown()
  {
    this.selectedIndex++;
    
    if( (items.length - 1) < this.selectedIndex )
    {
      this.selectedIndex = 0;
    }
  }

  public int selectedIndex;
  public int itemHeight;
  public int itemWidth;
  public GameCanvas canvas;
  public String[] items;
  public Image background;
  public Image icon;
}

/*
 * An options menu with toggles for repeat and vibration, a volume cycle and a return item. Each
 * choice changes a GameConfig flag or the SoundManager volume and rewrites its own label in place.
 * The return item saves the options before going back to screen 1.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;

public final class OptionsMenu 
extends BaseMenu 
{
  public OptionsMenu( GameCanvas canvas )
  {
    super( canvas, 4 );
    
    items[0] = LocalizedStrings.getString( 4 );
    
    if( GameConfig.repeatEnabled )
    {
      items[0] += LocalizedStrings.getString( 14 );
    }
    else
    {
      items[0] += LocalizedStrings.getString( 15 );
    }
    
    // The sound row shows the current volume number only while sound is enabled.
    if( GameConfig.soundEnabled )
    {
      items[1] = LocalizedStrings.getString( 5 ) + " - " + Integer.toString( SoundManager.getInstance().getVolume() );
    }
    else
    {
      items[1] = LocalizedStrings.getString( 5 ) + LocalizedStrings.getString( 15 );
    }
    
    items[2] = LocalizedStrings.getString( 6 );
    
    if( GameConfig.vibroEnabled )
    {
      items[2] += LocalizedStrings.getString( 14 );
    }
    else
    {
      items[2] += LocalizedStrings.getString( 15 );
    }

    items[3] = LocalizedStrings.getString( 10 );

    super.measure();
  }

  public final void update( int keyCode )
  {
    // The base update does nothing. These keys return to screen 1 without the save that the last
    // item performs.
    super.update( keyCode );
    
    // '*' and two device-specific key codes leave the options screen
    if( ( Canvas.KEY_STAR == keyCode ) || ( -22 == keyCode ) || ( -7 == keyCode ) )
    {
      this.canvas.setScreen( 1 );
    }
  }
  
  public final void select()
  {
    switch( this.selectedIndex )
    {
    // Indexes outside 0 to 3 change nothing.
    default:
      return;
      
    case 2:
      items[2] = LocalizedStrings.getString( 6 );
      
      if( GameConfig.vibroEnabled )
      {
        GameConfig.vibroEnabled = false;
        items[2] += LocalizedStrings.getString( 15 );
      }
      else
      {
        GameConfig.vibroEnabled = true;
        items[2] += LocalizedStrings.getString( 14 );
      }
      
      return;
      
    case 1:
      // Volume runs 1 to 5 and then wraps to 0, which also turns sound off. From 5 the increment
      // gives 6, which resets to 0; from 0 it gives 1, and sound turns on.
      int volume = SoundManager.getInstance().getVolume();

      if( (++volume) > 5 )
      {
        volume = 0;
      }
      
      SoundManager.getInstance().setVolume( volume );
      
      if( 0 == volume )
      {
        GameConfig.soundEnabled = false;
        items[1] = LocalizedStrings.getString( 5 ) + LocalizedStrings.getString( 15 );
      }
      else
      {
        items[1] = LocalizedStrings.getString( 5 ) + " - " + Integer.toString( SoundManager.getInstance().getVolume() );
        GameConfig.soundEnabled = true;
      }
      
      return;
      
    // The label is rebuilt from the base string so the suffixes do not pile up.
    case 0:
      items[0] = LocalizedStrings.getString( 4 );
      
      if( GameConfig.repeatEnabled )
      {
        GameConfig.repeatEnabled = false;
        items[0] += LocalizedStrings.getString( 15 );
      }
      else
      {
        GameConfig.repeatEnabled = true;
        items[0] += LocalizedStrings.getString( 14 );
      }
      
      return;

    case 3:
      OptionsStorage.getInstance();
      OptionsStorage.save();
      this.canvas.setScreen( 1 );
      break;
    }
  }
}

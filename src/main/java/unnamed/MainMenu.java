/*
 * A three-item menu whose select goes to screen 5, goes to screen 1 after releasing the board
 * screen, or exits the midlet.
 */
package unnamed;

public final class MainMenu 
extends BaseMenu
{

  public MainMenu( GameCanvas canvas )
  {
    super( canvas, 3 );
    
    items[0] = LocalizedStrings.getString( 9 );
    items[1] = LocalizedStrings.getString( 10 );
    items[2] = LocalizedStrings.getString( 3 );
    
    // Measured only after every label is set.
    super.measure();
  }

  public final void select()
  {
    switch( this.selectedIndex )
    {
    case 0:
      this.canvas.setScreen( 5 );
      return;
      
    case 1:
      // The board screen is released and memory collected before screen 1 is built.
      BoardScreen.getInstance( canvas ).release();
      Runtime.getRuntime().gc();
      this.canvas.setScreen( 1 );
      return;
      
    case 2:
      this.canvas.midlet.exitMIDlet();
      break;
    }
  }
}

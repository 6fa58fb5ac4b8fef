/*
 * Shows the five high-score entries in red on black. A key press more than 500 ms after the screen
 * was built returns to screen 1.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class HighScoreScreen 
implements Screen
{
  public HighScoreScreen( GameCanvas canvas )
  {
    this.canvas = canvas;
    this.startTime = System.currentTimeMillis();
    this.highScores = HighScores.getInstance();
  }

  public final void release()
  {
  }

  public final void update( int keyCode )
  {
    long currentTime = System.currentTimeMillis();
    
    if( ( currentTime - startTime ) > delayMillis )
    {
      this.canvas.setScreen( 1 );
    }
  }

  public final void paint( Graphics g )
  {
    g.setColor( 0 );
    g.fillRect(0, 0, canvas.getWidth(), canvas.getHeight() );
    g.setColor( 0xff0000 );
    g.setFont( Font.getFont( Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL ) );
    
    for( int i = 0; i < 5; i++ )
    {
      // Rows sit at multiples of height / 6, divided first. On a 208-pixel canvas that step is 34,
      // so baselines fall at 34, 68, 102, 136 and 170.
      g.drawString( this.highScores.getEntry( i ), 
                    canvas.getWidth() / 2, 
                    canvas.getHeight() / 6 * (i + 1), 
                    Graphics.BASELINE | Graphics.HCENTER 
                   );
    }
  }

  private int delayMillis = 500;
  public GameCanvas canvas;
  public long startTime;
  private HighScores highScores;
}

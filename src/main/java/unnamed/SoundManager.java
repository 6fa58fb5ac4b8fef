/*
 * Plays five short audio resources, three MIDI tunes and two WAV sounds, each through its own
 * realized Player, and sets one shared volume on all of them. The players are static but assigned
 * by the private constructor, so getInstance must run before any static play method. Every play
 * method does nothing while GameConfig.soundEnabled is false, and it prints any failure rather
 * than throwing it.
 */
package unnamed;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

public final class SoundManager
{
  private SoundManager()
  {
    // The path fields are set by their initializers before this body runs. One failed resource
    // ends the block, leaving that player and every later one null; a missing message tune also
    // leaves the click, winner and error players unset.
    try
    {
      loserPlayer = Manager.createPlayer( this.getClass().getResourceAsStream( this.loserTrackPath ), "audio/midi" );
      loserPlayer.realize();
      
      messagePlayer = Manager.createPlayer( this.getClass().getResourceAsStream( this.messageTrackPath ), "audio/midi" );
      messagePlayer.realize();
      
      sfxPlayer = Manager.createPlayer( this.getClass().getResourceAsStream( this.clickSoundPath ), "audio/x-wav" );
      sfxPlayer.realize();
      
      winnerPlayer = Manager.createPlayer( this.getClass().getResourceAsStream( this.winnerTrackPath ), "audio/midi" );
      winnerPlayer.realize();
      
      errorPlayer = Manager.createPlayer( this.getClass().getResourceAsStream( this.errorSoundPath ), "audio/x-wav" );
      errorPlayer.realize();
    }
    catch( Exception e )
    {
      e.printStackTrace();
    }
  }
  
  public static SoundManager getInstance()
  {
    if( null == instance )
    {
      instance = new SoundManager();
    }
    
    return instance;
  }
  
  public static void playSfx()
  {
    if( GameConfig.soundEnabled )
    {
        try
        {
            sfxPlayer.stop();
            
            // The click is stopped and then not restarted while the message tune is playing.
            if( messagePlayer.getState() == Player.STARTED )
            {
                return;
            }
            
            sfxPlayer.start();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }
  }
  
  public static void playLoser()
  {
    if( GameConfig.soundEnabled )
    {
        try
        {
            // Each tune stops the click first; the other tunes are not stopped.
            sfxPlayer.stop();
            loserPlayer.start();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }
  }
  
  public static void playWinner()
  {
    if( GameConfig.soundEnabled )
    {
        try
        {
            sfxPlayer.stop();
            winnerPlayer.start();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }
  }
  
  public static void playMessage()
  {
    if( GameConfig.soundEnabled )
    {
        try
        {
            sfxPlayer.stop();
            messagePlayer.start();
        }
        catch( Exception e )
        {
            e.printStackTrace();
        }
    }
  }
  
  public static void playError()
  {
    if( GameConfig.soundEnabled )
    {
        try
        {
            sfxPlayer.stop();
            errorPlayer.start();
        }
        catch( Exception e )
        {
            e.printStackTrace();
        }
    }
  }
  
  /**
   * Volume is kept on the 0 to 100 scale of VolumeControl, and dividing by 20 gives the 0 to 5
   * step, so setVolume(3) stores 60 and this returns 3. Before setVolume runs it reports 0,
   * whatever the players' own levels are.
   */
  public final int getVolume()
  {
    int level = this.volume;
    level /= 20;
    
    return level;
  }

  public final void setVolume( int level )
  {
    // Levels above 5 are clamped, so setVolume(7) stores 100.
    if( 5 < level )
    {
      level = 5;
    }
    
    this.volume = level * 20;
    // The same field holds each player's control in turn, and every player gets the same level.
    this.volumeControl = (VolumeControl )loserPlayer.getControl("VolumeControl");
    this.volumeControl.setLevel( this.volume );
    this.volumeControl = (VolumeControl )sfxPlayer.getControl("VolumeControl");
    this.volumeControl.setLevel( this.volume );
    this.volumeControl = (VolumeControl )winnerPlayer.getControl("VolumeControl");
    this.volumeControl.setLevel( this.volume );
    this.volumeControl = (VolumeControl )messagePlayer.getControl("VolumeControl");
    this.volumeControl.setLevel( this.volume );
    this.volumeControl = (VolumeControl )errorPlayer.getControl("VolumeControl");
    this.volumeControl.setLevel( this.volume );
  }
  
  private String loserTrackPath = "/res/loser.mid";
  private String clickSoundPath = "/res/GearDown.wav";
  private String winnerTrackPath = "/res/winner.mid";
  private String messageTrackPath = "/res/message.mid";
  private VolumeControl volumeControl;
  private int volume;
  private static Player loserPlayer;
  private static Player sfxPlayer;
  private static Player winnerPlayer;
  private static Player messagePlayer;
  private static Player errorPlayer;
  private static SoundManager instance;
  private String errorSoundPath = "/res/error.wav";
}

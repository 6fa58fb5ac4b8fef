/*
 * Keeps a five-place table of names and scores in descending order, backed by the record store
 * named Results. The constructor fills placeholders, then load overwrites them from records 1 to
 * 5. add inserts into the table in memory only, and save rewrites the whole store from the table.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class HighScores 
extends RecordStoreBase
{  
  public static HighScores getInstance()
  {
    if( null == instance )
    {
      instance = new HighScores();
    }
    
    storeName = "Results";
    return instance;

  }

  private HighScores()
  {
    super( "Results" );
    
    this.names = new String[5];
    this.scores = new int[5];
    this.resetEntries();
    
    this.load();
  }

  public final boolean qualifies( int value )
  {
    return 5 > this.findRank( value );
  }

  public final void save()
  {
    open();
    // Deleting and recreating the store makes the five new records take ids 1 to 5 in table order,
    // which load relies on.
    delete();
    
    try
    {
      int i = 0; 
      
      while( i < 5 )
      {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream stream = new DataOutputStream( bytes );
        stream.writeUTF( names[i] );
        stream.writeInt( scores[i] );
        addRecord( bytes.toByteArray() );
        
        i++;
      }
    }
    catch( IOException e )
    {
    }
    
    close();
  }

  private void load()
  {
    int i = 0;
    open();

    try
    {
      while( i < 5 )
      {
        // Stops at the first missing record, leaving the remaining places at their placeholders.
        if( null == getRecord( i + 1 ) )
        {
          break;
        }
        
        byte[] bytes = getRecord( i + 1 );
        ByteArrayInputStream aryStream = new ByteArrayInputStream( bytes );
        DataInputStream dataStream = new DataInputStream( aryStream );
        names[i] = dataStream.readUTF();
        scores[i] = dataStream.readInt();
        
        i++;
      }
    }
    catch( IOException e )
    {
    }
    
    close();
  }

  private void resetEntries()
  {
    for( int i = 0; i < 5; i++ )
    {
      names[i] = "--------------";
      scores[i] = 0;
    }
  }

  public final String getEntry( int i )
  {
    return names[i] + " " + Integer.toString( scores[i] );
  }

  public final void add( String name, int value )
  {
    // rank must be below 5 for names[rank] to exist, which qualifies checks. Example: scores
    // {50,40,40,0,0} and 45 give rank 1. The loop shifts places 1 to 3 down one and drops the
    // last, giving {50,45,40,40,0}.
    int rank = this.findRank( value );
    
    for( int i = 4; i > rank; i-- )
    {
      names[i] = names[i - 1];
      scores[i] = scores[i - 1];
    }
    
    names[rank] = name;
    scores[rank] = value;
  }

  /**
   * Returns the index of the first score below value, or 5. For {50,40,40,0,0} and 40 it returns
   * 3, so a new equal score goes after the existing ones.
   */
  private int findRank( int value )
  {
    int j;
    
    for( j = 0; j < 5; j++ )
    {
      if( scores[j] < value )
      {
        return j;
      }
    }
    
    return j;
  }

  private String[] names;
  private int[] scores;
  private static HighScores instance;
}

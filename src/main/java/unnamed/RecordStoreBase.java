/*
 * Static wrappers over one shared RMS RecordStore. open creates the store when needed. Each helper
 * swallows RecordStoreException and reports failure as a null or default result.
 */
package unnamed;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * storeName and store are static, so every subclass shares one open store. Each subclass's
 * getInstance() names its own store again, so its callers load and save under that name.
 */
public abstract class RecordStoreBase 
{
  
  public RecordStoreBase( String name )
  {
    storeName = name;
  }

  public static void open()
  {
    // A store that is already open is kept, even if storeName has since changed.
    if( null == store )
    {
      try
      {
        store = RecordStore.openRecordStore( storeName, true );
      }
      catch( RecordStoreException e )
      {
      }
    }
  }

  public static void close()
  {
    if( null != store )
    {
      try
      {
        store.closeRecordStore();
      }
      catch( RecordStoreException e )
      {
      }
      
      store = null;
    }
  }

  /**
   * Leaves an empty store open under storeName. If the delete fails, open is skipped and store
   * stays null from the close.
   */
  public static void delete()
  {
    try
    {
      close();
      RecordStore.deleteRecordStore( storeName );
      open();
    }
    catch( RecordStoreException e )
    {
    }
  }

  public static void addRecord( byte[] data )
  {
    try
    {
      store.addRecord( data, 0, data.length );
    }
    catch( RecordStoreException e )
    {
    }
  }

  /**
   * Returns null when the id is absent or the read fails; both this and addRecord need an open
   * store.
   */
  public static byte[] getRecord( int recordId )
  {
    byte[] result = null;
    
    try
    {
      result = store.getRecord( recordId );
    }
    catch( RecordStoreException e )
    {
    }
    
    return result;
  }

  public static boolean isEmpty()
  {
    // Reports empty when the count cannot be read.
    boolean result = true;
    
    try
    {
      result = 0 == store.getNumRecords();
    }
    catch( RecordStoreException e )
    {
    }
    
    return result;
  }

  public static RecordStore store = null;
  public static String storeName;
}

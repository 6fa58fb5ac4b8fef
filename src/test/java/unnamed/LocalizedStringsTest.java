/*
 * In the string table of language 1, index 16 is Pause and index 17, past the end, gives "no
 * string".
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class LocalizedStringsTest
{
    @Test
    public void anIndexOutsideTheTableGivesNoString()
    {
        LocalizedStrings.getInstance(1);
        assertEquals("Pause", LocalizedStrings.getString(16));
        assertEquals("no string", LocalizedStrings.getString(17));
    }
}

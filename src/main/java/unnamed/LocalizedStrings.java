/*
 * Holds one shared string table chosen by a language index: 1 loads Labels.getLabels and 0 loads
 * LabelTable.getMenuLabels. getInstance builds a new instance only when the language changes.
 * getString reads the static table and returns "no string" for an index outside it.
 */
package unnamed;

public final class LocalizedStrings
{
    private static int language;
    private static Object[] strings;
    private static LocalizedStrings instance;

    public static LocalizedStrings getInstance(int lang)
    {
        if (null == instance || lang != language)
        {
            instance = new LocalizedStrings(lang);
        }

        return instance;
    }

    private LocalizedStrings(int lang)
    {
        language = lang;
        if (language == 1)
        {
            strings = Labels.getLabels();
        }
        else if (language == 0)
        {
            strings = LabelTable.getMenuLabels();
        }
    }

    public static String getString(int index)
    {
        String text;
        try
        {
            text = (String) strings[index];
        }
        catch (ArrayIndexOutOfBoundsException e)
        {
            text = "no string";
        }

        return text;
    }
}

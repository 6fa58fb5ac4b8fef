/*
 * Holds the English UI labels in a fixed order. getLabels returns the array itself, so callers
 * index it by position and share every change.
 */
package unnamed;

public final class Labels {

    public static final Object[] labels = new String[] {
        "Start", "Options", "Best", "Exit",
        "Slide", "Sound", "Vibro",
        "Size - 18x10", "Size - 20x10",
        "Resume", "Menu", "Next",
        "Level ", "Lev. ",
        " - YES", " - NO",
        "Pause"
    };
    
    public static Object[] getLabels() {
        return labels;
    }
}

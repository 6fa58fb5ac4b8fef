/*
 * Holds fixed Russian menu labels. getMenuLabels returns that same array, whose runtime type is
 * String[], so storing non-strings in it throws.
 */
package unnamed;

public final class LabelTable 
{
  
  public static Object[] getMenuLabels()
  {
    return MENU_LABELS;
  }

  
  public static final Object[] MENU_LABELS = new String[]
  {
    "Пуск",
    "Настройки",
    "Рекорды",
    "Выход",
    "Повтор",
    "Звук",
    "Вибро",
    "Размер - 18x10",
    "Размер - 20x10",
    "Продолжить",
    "Меню",
    "След.",
    "Уровень ",
    "Уров. ",
    " - ДА",
    " - НЕТ",
    "Пауза"
  };
}

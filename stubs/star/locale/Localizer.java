// Stand-in for the host program's API (the host cannot be had): plain, only what the plug-in calls.
package star.locale;

import star.locale.annotation.StarField;

/** Gives the text of a label: the @StarField of the calling class's field of that name. */
public class Localizer {
  public static String getField(String name) {
    Class<?> caller = StackWalker.getInstance(StackWalker.Option.RETAIN_CLASS_REFERENCE).getCallerClass();
    try {
      return caller.getDeclaredField(name).getAnnotation(StarField.class).value();
    } catch (NoSuchFieldException e) {
      return name;
    }
  }
}

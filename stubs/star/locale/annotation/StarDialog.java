// Stand-in for the host program's API (the host cannot be had): plain, only what the plug-in calls.
package star.locale.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface StarDialog {
  String title();
}

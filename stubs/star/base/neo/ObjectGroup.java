// Stand-in for the host program's API (the host cannot be had): plain, only what the plug-in calls.
package star.base.neo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/** The objects a report, displayer, plot or group works on. */
public class ObjectGroup {
  private final List<Object> objects = new ArrayList<>();

  public void setObjects(Collection<?> c) {
    objects.clear();
    objects.addAll(c);
  }

  public void setObjects(Object... o) {
    setObjects(Arrays.asList(o));
  }

  public void addObjects(Object... o) {
    objects.addAll(Arrays.asList(o));
  }

  public void addParts(Object... o) {
    addObjects(o);
  }

  public List<Object> getObjects() {
    return new ArrayList<>(objects);
  }
}

// Stand-in for the host program's API (the host cannot be had): plain, only what the plug-in calls.
package star.base.neo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** Keeps objects and finds them again by presentation name. */
public class NamedManager<T extends NamedObject> {
  private final List<T> objects = new ArrayList<>();

  public <S extends T> S add(S object) {
    objects.add(object);
    return object;
  }

  public void remove(Object object) {
    objects.remove(object);
  }

  public Collection<T> getObjects() {
    return new ArrayList<>(objects);
  }

  /** The object of that name, or null. */
  public T hasObject(String name) {
    for (T o : objects) {
      if (name.equals(o.getPresentationName())) {
        return o;
      }
    }
    return null;
  }

  public boolean has(String name) {
    return hasObject(name) != null;
  }

  /** The object of that name; throws when there is none. */
  public T getObject(String name) {
    T o = hasObject(name);
    if (o == null) {
      throw new IllegalArgumentException("No object named " + name);
    }
    return o;
  }
}

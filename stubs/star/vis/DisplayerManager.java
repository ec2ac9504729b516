// Stand-in for the host program's API (the host cannot be had): plain, only what the plug-in calls.
package star.vis;

import star.base.neo.NamedManager;

public class DisplayerManager extends NamedManager<Displayer> {
  public Displayer getDisplayer(String name) {
    return getObject(name);
  }

  public PartDisplayer createPartDisplayer(String name, int id, int kind) {
    return add(new PartDisplayer(name));
  }

  public ScalarDisplayer createScalarDisplayer(String name) {
    return add(new ScalarDisplayer(name));
  }
}

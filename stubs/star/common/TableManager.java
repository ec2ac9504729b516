// Stand-in for the host program's API (the host cannot be had): plain, only what the plug-in calls.
package star.common;

import java.io.File;
import star.base.neo.NamedManager;

public class TableManager extends NamedManager<Table> {
  private final Simulation sim;

  public TableManager(Simulation sim) {
    this.sim = sim;
  }

  public Table getTable(String name) {
    return getObject(name);
  }

  /** A table of the file; a relative name is taken in the session directory. */
  public Table createFromFile(String name) {
    File file = new File(name);
    return add(new FileTable(file.isAbsolute() ? file : new File(sim.getSessionDirFile(), name)));
  }
}

// Stand-in for the host program's API (the host cannot be had): plain, only what the plug-in calls.
package star.vis;

import star.base.neo.NamedObject;
import star.base.neo.ObjectGroup;

public class Displayer extends NamedObject {
  private final ObjectGroup parts = new ObjectGroup();
  private NamedObject representation = null;

  public Displayer(String name) {
    super(name);
  }

  public void initialize() {
  }

  public ObjectGroup getParts() {
    return parts;
  }

  public void setRepresentation(NamedObject representation) {
    this.representation = representation;
  }

  public NamedObject getRepresentation() {
    return representation;
  }
}

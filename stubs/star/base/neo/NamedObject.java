// Stand-in for the host program's API (the host cannot be had): plain, only what the plug-in calls.
package star.base.neo;

/** An object of the simulation tree, known by its presentation name. */
public class NamedObject {
  private String presentationName;

  public NamedObject(String name) {
    presentationName = name;
  }

  public String getPresentationName() {
    return presentationName;
  }

  public void setPresentationName(String name) {
    presentationName = name;
  }

  public String toString() {
    return presentationName;
  }
}

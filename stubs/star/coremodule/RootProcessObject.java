// Stand-in for the host program's API (the host cannot be had): plain, only what the plug-in calls.
package star.coremodule;

public class RootProcessObject {
  private final Object root;

  public RootProcessObject(Object root) {
    this.root = root;
  }

  public Object getRootObject() {
    return root;
  }
}

// Stand-in for the host program's API (the host cannot be had): plain, only what the plug-in calls.
package star.common;

public class PhysicsContinuum extends Continuum {
  public PhysicsContinuum(String name) {
    super(name);
  }
}

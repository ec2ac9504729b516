// Stand-in for the host program's API (the host cannot be had): plain, only what the plug-in calls.
package star.common;

/** A macro the host plays. */
public abstract class StarMacro {
  public abstract void execute();
}

// Stand-in for the host program's API (the host cannot be had): plain, only what the plug-in calls.
package star.common;

/** One profile per band. */
public class CompositeArrayProfileMethod {
  private final ScalarProfile[] profiles;

  public CompositeArrayProfileMethod(ScalarProfile... profiles) {
    this.profiles = profiles;
  }

  public ScalarProfile getProfile(int i) {
    return profiles[i];
  }
}

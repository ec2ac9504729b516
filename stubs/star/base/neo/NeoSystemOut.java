// Stand-in for the host program's API (the host cannot be had): plain, only what the plug-in calls.
package star.base.neo;

/** The host's output window; here standard output. */
public class NeoSystemOut {
  public static void println(Object o) {
    System.out.println(o);
  }
}

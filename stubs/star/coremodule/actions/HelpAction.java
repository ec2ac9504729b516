// Stand-in for the host program's API (the host cannot be had): plain, only what the plug-in calls.
package star.coremodule.actions;

/** The host's help browser is not here: the topic is printed. */
public class HelpAction {
  public static void displayHelpTopic(String helpId) {
    System.out.println("Help topic: " + helpId);
  }
}

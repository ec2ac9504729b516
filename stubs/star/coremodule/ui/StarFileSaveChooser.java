// Stand-in for the host program's API (the host cannot be had): plain, only what the plug-in calls.
package star.coremodule.ui;

import java.io.File;

public class StarFileSaveChooser extends StarFileOpenChooser {
  public StarFileSaveChooser(String[] extensions, String[] descriptions, File directory, Object root) {
    super(extensions, descriptions, directory, root);
    setDialogType(SAVE_DIALOG);
  }
}

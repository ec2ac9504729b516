/*
 * Sets up a save chooser that picks a working directory instead of a file. It has a localized
 * title and is bound to the root object of the given process object.
 */
package star.tcm.ui;

import javax.swing.JFileChooser;

import star.coremodule.RootProcessObject;
import star.coremodule.ui.StarFileSaveChooser;
import star.locale.Localizer;
import star.locale.annotation.StarField;

public class WriteMacroFileChooser extends StarFileSaveChooser
{
  private static final String[] EXTENSIONS = {"java"};

  @StarField("%1$s (*.%2$s)")
  private static final String DESC_FORM =
    Localizer.getField("DESC_FORM");

  @StarField("TCM Macro File ")
  private static final String TCM_WIZARD_DATA =
    Localizer.getField("TCM_WIZARD_DATA");

  private static final String[] DESCRIPTIONS =
    { TCM_WIZARD_DATA };

  @StarField("Select Working Directory")
  private static final String SAVE_TO_FILE =
    Localizer.getField("SAVE_TO_FILE");


  public WriteMacroFileChooser(RootProcessObject rpo)
  {
    // Passes null for the extensions, and the single description is the raw label, not a DESC_FORM
    // result.
    super(null, DESCRIPTIONS, null, rpo.getRootObject());

    this.setDialogTitle(SAVE_TO_FILE);
    // With directory-only mode the chooser returns a folder, never a file.
    this.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
  }
}

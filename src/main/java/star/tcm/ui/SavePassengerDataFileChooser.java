/*
 * Sets up a save-file chooser for wizard data files with the tcm extension. It uses a localized
 * filter description and title, and is bound to the root object of the given process object.
 */
package star.tcm.ui;

import java.io.File;

import star.coremodule.RootProcessObject;
import star.coremodule.ui.StarFileSaveChooser;
import star.locale.Localizer;
import star.locale.annotation.StarField;

public class SavePassengerDataFileChooser extends StarFileSaveChooser
{
  private static final String[] EXTENSIONS = {"tcm"};

  @StarField("%1$s (*.%2$s)")
  private static final String DESC_FORM =
    Localizer.getField("DESC_FORM");

  @StarField("TCM Wizard Data ")
  private static final String TCM_WIZARD_DATA =
    Localizer.getField("TCM_WIZARD_DATA");

  /**
   * Builds the filter label the same way as the read chooser, so both dialogs show .tcm files
   * under the same description.
   */
  private static final String[] DESCRIPTIONS =
    { String.format (DESC_FORM, TCM_WIZARD_DATA, EXTENSIONS[0])};


  @StarField("Save TCM Wizard Data")
  private static final String SAVE_TO_FILE =
    Localizer.getField("SAVE_TO_FILE");

  @StarField("passenger.tcm")
  private static final String PASSENGER_DAT =
    Localizer.getField("PASSENGER_DAT");

  File passengerFile = new File( PASSENGER_DAT );


  public SavePassengerDataFileChooser(RootProcessObject rpo)
  {
    super(EXTENSIONS, DESCRIPTIONS, null, rpo.getRootObject());

    this.setDialogTitle(SAVE_TO_FILE);
  }

}

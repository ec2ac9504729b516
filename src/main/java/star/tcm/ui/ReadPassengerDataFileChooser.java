/*
 * Sets up an open-file chooser for wizard data files with the tcm extension. It uses a localized
 * filter description and title, and is bound to the simulation of the given process object.
 */
package star.tcm.ui;

import java.io.File;

import star.coremodule.SimulationProcessObject;
import star.coremodule.ui.StarFileOpenChooser;
import star.locale.Localizer;
import star.locale.annotation.StarField;

public class ReadPassengerDataFileChooser extends StarFileOpenChooser
{
  private static final String[] EXTENSIONS = {"tcm"};

  @StarField("%1$s (*.%2$s)")
  private static final String DESC_FORM =
    Localizer.getField("DESC_FORM");

  @StarField("TCM Wizard Data ")
  private static final String TCM_WIZARD_DATA =
    Localizer.getField("TCM_WIZARD_DATA");

  /**
   * Fills DESC_FORM with the label and then the extension. With the annotated texts this gives
   * "TCM Wizard Data  (*.tcm)", and the double space comes from the label's trailing space.
   */
  private static final String[] DESCRIPTIONS =
    { String.format (DESC_FORM, TCM_WIZARD_DATA, EXTENSIONS[0])};

  @StarField("Read TCM Wizard Data")
  private static final String READ_FROM_FILE =
    Localizer.getField("READ_FROM_FILE");

  @StarField("passenger.tcm")
  private static final String PASSENGER_DAT =
    Localizer.getField("PASSENGER_DAT");

  File passengerFile = new File( PASSENGER_DAT );

  public ReadPassengerDataFileChooser(SimulationProcessObject simDataObj)
  {
    super(EXTENSIONS, DESCRIPTIONS, null, simDataObj.getSimulation());

    this.setDialogTitle(READ_FROM_FILE);
  }
}

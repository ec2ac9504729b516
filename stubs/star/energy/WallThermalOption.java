// Stand-in for the host program's API (the host cannot be had): plain, only what the plug-in calls.
package star.energy;

import star.common.SelectedOption;

/** How a wall's heat transfer is given; 3 is by a heat transfer coefficient. */
public class WallThermalOption extends SelectedOption {
  public WallThermalOption(int selected) {
    super(selected);
  }
}

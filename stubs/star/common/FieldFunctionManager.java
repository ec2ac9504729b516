// Stand-in for the host program's API (the host cannot be had): plain, only what the plug-in calls.
package star.common;

import star.base.neo.NamedManager;

public class FieldFunctionManager extends NamedManager<FieldFunction> {
  /** The host's own fields; temperatures are in K. */
  public FieldFunctionManager() {
    for (String name : ("Volume Centroid Area AreaMagnitude BoundaryHeatTransfer SpectralIrradiation0 SpecificHeat"
        + " ThermalConductivity Density SpectralEmissivity0 SpectralEmissivity1 ExternalHeatTransferCoefficient").split(" ")) {
      add(new PrimitiveFieldFunction(name, null));
    }
    add(new PrimitiveFieldFunction("Temperature", UnitsManager.units("K")));
    add(new PrimitiveFieldFunction("BoundaryMeanRadiantTemperature", UnitsManager.units("K")));
  }

  /** The function of that function name; throws for an unknown name. */
  public FieldFunction getFunction(String name) {
    for (FieldFunction f : getObjects()) {
      if (name.equals(f.getFunctionName())) {
        return f;
      }
    }
    throw new IllegalArgumentException("No field function " + name);
  }

  public UserFieldFunction createFieldFunction() {
    return add(new UserFieldFunction());
  }
}

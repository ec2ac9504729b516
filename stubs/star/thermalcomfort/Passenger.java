// Stand-in for the host program's API (the host cannot be had): plain, only what the plug-in calls.
package star.thermalcomfort;

import star.common.ScalarPhysicalQuantity;

/** A thermal comfort passenger; keeps the values set on it. */
public class Passenger extends ValuedObject {
  private final PassengerAirRegion airRegion = new PassengerAirRegion();
  private final PassengerSolidRegionManager solidRegions = new PassengerSolidRegionManager();

  public Passenger() {
    super("Passenger");
  }

  public PassengerAirRegion getPassengerAirRegion() {
    return airRegion;
  }

  public PassengerSolidRegionManager getPassengerSolidRegionManager() {
    return solidRegions;
  }

  public ScalarPhysicalQuantity getPassengerHeight() {
    return value("Height", "m");
  }

  public ScalarPhysicalQuantity getSurfaceMetabolicRate() {
    return value("MetabolicRate", "W/m^2");
  }

  public ScalarPhysicalQuantity getClothingResistance() {
    return value("ClothingResistance", "m^2-K/W");
  }

  public ScalarPhysicalQuantity getInitialHeadTemperature() {
    return value("Head", "K");
  }

  public ScalarPhysicalQuantity getInitialTorsoTemperature() {
    return value("Torso", "K");
  }

  public ScalarPhysicalQuantity getInitialUpperLeftArmTemperature() {
    return value("UpperLeftArm", "K");
  }

  public ScalarPhysicalQuantity getInitialUpperRightArmTemperature() {
    return value("UpperRightArm", "K");
  }

  public ScalarPhysicalQuantity getInitialLowerLeftArmTemperature() {
    return value("LowerLeftArm", "K");
  }

  public ScalarPhysicalQuantity getInitialLowerRightArmTemperature() {
    return value("LowerRightArm", "K");
  }

  public ScalarPhysicalQuantity getInitialLeftHandTemperature() {
    return value("LeftHand", "K");
  }

  public ScalarPhysicalQuantity getInitialRightHandTemperature() {
    return value("RightHand", "K");
  }

  public ScalarPhysicalQuantity getInitialUpperLeftLegTemperature() {
    return value("UpperLeftLeg", "K");
  }

  public ScalarPhysicalQuantity getInitialUpperRightLegTemperature() {
    return value("UpperRightLeg", "K");
  }

  public ScalarPhysicalQuantity getInitialLowerLeftLegTemperature() {
    return value("LowerLeftLeg", "K");
  }

  public ScalarPhysicalQuantity getInitialLowerRightLegTemperature() {
    return value("LowerRightLeg", "K");
  }

  public ScalarPhysicalQuantity getInitialLeftFootTemperature() {
    return value("LeftFoot", "K");
  }

  public ScalarPhysicalQuantity getInitialRightFootTemperature() {
    return value("RightFoot", "K");
  }
}

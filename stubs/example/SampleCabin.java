// The host program's part, in the stand-in (the host cannot be had): builds a small cabin
// simulation, makes it the active simulation and runs the Thermal Comfort Wizard action.
package example;

import star.common.Boundary;
import star.common.BoundaryInterface;
import star.common.BoundaryType;
import star.common.CompositeArrayProfileMethod;
import star.common.ConstantScalarProfileMethod;
import star.common.FluidRegion;
import star.common.InterfaceBoundary;
import star.common.MassFlowBoundary;
import star.common.PhysicsContinuum;
import star.common.Region;
import star.common.RegionType;
import star.common.ScalarPhysicalQuantity;
import star.common.ScalarProfile;
import star.common.Simulation;
import star.common.SolidRegion;
import star.coremodule.SimulationProcessObject;
import star.energy.HeatTransferCoefficientProfile;
import star.energy.WallThermalOption;
import star.radiation.common.MultiBandThermalRadiationModel;
import star.radiation.common.SolarLoadsModel;
import star.radiation.common.SpectralTransmissivityProfile;
import star.tcm.actions.tcmAction;
import star.thermalcomfort.Passenger;
import star.thermalcomfort.PassengerAirRegion;
import star.thermalcomfort.PassengerManager;
import star.thermalcomfort.TcmBoundary;
import star.thermalcomfort.TcmBoundaryManager;
import star.thermalcomfort.ThermalComfortModel;

public class SampleCabin {
  /** The 14 body segments, head to right foot. */
  public static final String[] SEGMENTS = {"Head", "Torso", "Upper Left Arm", "Upper Right Arm",
      "Lower Left Arm", "Lower Right Arm", "Left Hand", "Right Hand", "Upper Left Leg",
      "Upper Right Leg", "Lower Left Leg", "Lower Right Leg", "Left Foot", "Right Foot"};

  private static int count = 0;

  public static void main(String[] args) {
    SimulationProcessObject.setActive(new SimulationProcessObject(build()));
    new tcmAction().actionPerformed(null);
    System.exit(0);
  }

  /**
   * A fluid cabin with two passengers, two inlets, a roof, a floor; two windows, two seats and a
   * roof extrusion as solids; the thermal comfort, radiation and solar models; three TCM
   * boundaries.
   */
  public static Simulation build() {
    count = 0;
    Simulation sim = new Simulation("cabin");
    PhysicsContinuum air = new PhysicsContinuum("Air");
    air.getModelManager().add(new ThermalComfortModel());
    air.getModelManager().add(new MultiBandThermalRadiationModel());
    air.getModelManager().add(new SolarLoadsModel(45, 30, 500));
    PhysicsContinuum solid = new PhysicsContinuum("Solid");
    sim.getContinuumManager().add(air);
    sim.getContinuumManager().add(solid);

    Region cabin = region(sim, "Cabin", new FluidRegion(), air, 3.2, 1.5);
    for (String passenger : new String[] {"Driver", "Passenger"}) {
      Passenger p = sim.get(PassengerManager.class).createPassenger();
      p.setPresentationName(passenger);
      p.getPassengerHeight().setValue(1.75);
      p.getSurfaceMetabolicRate().setValue(58);
      p.getClothingResistance().setValue(0.155);
      PassengerAirRegion par = p.getPassengerAirRegion();
      par.setAirRegion(cabin);
      try {
        for (String segment : SEGMENTS) {
          String name = segment.replace(" ", "");
          ((ScalarPhysicalQuantity) Passenger.class.getMethod("getInitial" + name + "Temperature").invoke(p))
              .setValue(307.15);
          PassengerAirRegion.class.getMethod("setAirSegment" + name, Boundary.class)
              .invoke(par, boundary(new Boundary(cabin, passenger + " " + segment, new BoundaryType())));
        }
      } catch (ReflectiveOperationException e) {
        throw new IllegalStateException(e);
      }
    }
    boundary(new Boundary(cabin, "Inlet 1", new MassFlowBoundary()));
    boundary(new Boundary(cabin, "Inlet 2", new MassFlowBoundary()));
    Boundary roof = boundary(new Boundary(cabin, "Roof", new BoundaryType()));
    Boundary floor = boundary(new Boundary(cabin, "Floor", new BoundaryType()));

    for (String window : new String[] {"Windshield", "Rear Window"}) {
      Region w = region(sim, window, new SolidRegion(), solid, 0.01, 1.2);
      BoundaryInterface bi = new BoundaryInterface(true);
      bi.getValues().add(new SpectralTransmissivityProfile(new CompositeArrayProfileMethod(
          constant(0.6, ""), constant(0.1, ""))));
      boundary(new InterfaceBoundary(w, "Base [Cabin/" + window + "]", bi));
      Boundary top = boundary(new Boundary(w, "Top", new BoundaryType()));
      top.getConditions().add(new WallThermalOption(3));
      top.getValues().add(new HeatTransferCoefficientProfile(constant(12.5, "W/m^2-K").getMethod(
          ConstantScalarProfileMethod.class)));
      boundary(new Boundary(w, "Side", new BoundaryType()));
    }
    for (String seat : new String[] {"Driver Seat", "Passenger Seat"}) {
      Region s = region(sim, seat, new SolidRegion(), solid, 0.08, 0.5);
      boundary(new Boundary(s, "Cushion", new BoundaryType()));
      boundary(new Boundary(s, "Backrest", new BoundaryType()));
    }
    Region extrusion = region(sim, "Roof Extrusion", new SolidRegion(), solid, 0.02, 1.8);
    boundary(new Boundary(extrusion, "Base", new BoundaryType()));
    boundary(new Boundary(extrusion, "Top", new BoundaryType()));

    tcmBoundary(sim, roof, 0, 0).getTcmBoundaryRefHTC().setValue(15);
    tcmBoundary(sim, floor, 5, 0).getTcmBoundaryWallT().setValue(303.15);
    TcmBoundary inlet = tcmBoundary(sim, cabin.getBoundaryManager().getBoundary("Inlet 1"), 1, 10);
    inlet.getTcmBoundaryInletFlux().setValue(0.05);
    inlet.getTcmBoundaryInletT().setValue(293.15);
    return sim;
  }

  private static Region region(Simulation sim, String name, RegionType type, PhysicsContinuum c,
      double volume, double z) {
    Region r = sim.getRegionManager().add(new Region(name, type, c));
    r.setFieldValue("Volume", volume);
    r.setFieldValue("Centroid", new double[] {count * 0.1, -0.5 + count * 0.05, z});
    return r;
  }

  /** Field values that differ from boundary to boundary; the adjacent air is 2 K warmer. */
  private static Boundary boundary(Boundary b) {
    int i = count++;
    double area = 0.05 + 0.01 * i;
    String[] fields = {"AreaMagnitude", "BoundaryHeatTransfer", "Temperature", "BoundaryMeanRadiantTemperature",
        "SpectralIrradiation0", "SpecificHeat", "ThermalConductivity", "Density", "SpectralEmissivity0",
        "SpectralEmissivity1", "ExternalHeatTransferCoefficient"};
    double[] values = {area, -(2 + 0.5 * i), 300 + 0.1 * i, 296, 8 * (i % 5), 900 + i, 0.5, 1000,
        0.3, 0.9, 10 + i};
    for (int k = 0; k < fields.length; k++) {
      b.setFieldValue(fields[k], values[k]);
    }
    b.setFieldValue("Area", new double[] {0, 0, area});
    b.setFieldValue("Centroid", new double[] {0.1 * i, 0.02 * i, 1});
    b.setCellValue("Temperature", 302 + 0.1 * i);
    return b;
  }

  private static ScalarProfile constant(double value, String units) {
    return new ScalarProfile(new ConstantScalarProfileMethod(new ScalarPhysicalQuantity(value, units)));
  }

  private static TcmBoundary tcmBoundary(Simulation sim, Boundary b, int option, double time) {
    TcmBoundary t = sim.get(TcmBoundaryManager.class).createTcmBoundary();
    t.setTcmBoundaryName(b);
    t.setPresentationName(b.toString());
    t.getTcmBoundaryOption().setSelected(option);
    t.getTcmBoundaryTime().setValue(time);
    return t;
  }
}

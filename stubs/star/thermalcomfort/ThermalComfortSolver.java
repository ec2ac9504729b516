// Stand-in for the host program's API (the host cannot be had): plain, only what the plug-in calls.
package star.thermalcomfort;

import star.common.ScalarPhysicalQuantity;

/** Keeps the thermal comfort settings set on it. */
public class ThermalComfortSolver {
  private double maximumTemperatureChange = 0.2;
  private double relativeHumidity = 50;
  private boolean computeHumidity = true;
  private int timUnsteadyPrintFrequency = 0;
  private int nInitialStarIterations = 1;
  private int timStarPrintFrequency = 1;
  private int nStarIterationsPerTim = 2;
  private boolean writeOutTimOutputFiles = false;
  private double scalingExponent = 0.8;
  private double externalRelativeHumidity = 50;
  private double recirculationFraction = 0;
  private final ScalarPhysicalQuantity vehicleVelocity = new ScalarPhysicalQuantity(0, "km/h");
  private final ScalarPhysicalQuantity referenceVelocity = new ScalarPhysicalQuantity(0, "km/h");
  private final ScalarPhysicalQuantity externalBulkTemperature = new ScalarPhysicalQuantity(293.15, "K");
  private final ScalarPhysicalQuantity externalAbsoluteHumidity = new ScalarPhysicalQuantity(0, "kg/m^3");

  public double getMaximumTemperatureChange() {
    return maximumTemperatureChange;
  }

  public void setMaximumTemperatureChange(double v) {
    maximumTemperatureChange = v;
  }

  public double getRelativeHumidity() {
    return relativeHumidity;
  }

  public void setRelativeHumidity(double v) {
    relativeHumidity = v;
  }

  public boolean getComputeHumidity() {
    return computeHumidity;
  }

  public void setComputeHumidity(boolean v) {
    computeHumidity = v;
  }

  public int getTimUnsteadyPrintFrequency() {
    return timUnsteadyPrintFrequency;
  }

  public void setTimUnsteadyPrintFrequency(int v) {
    timUnsteadyPrintFrequency = v;
  }

  public int getNInitialStarIterations() {
    return nInitialStarIterations;
  }

  public void setNInitialStarIterations(int v) {
    nInitialStarIterations = v;
  }

  public int getTimStarPrintFrequency() {
    return timStarPrintFrequency;
  }

  public void setTimStarPrintFrequency(int v) {
    timStarPrintFrequency = v;
  }

  public int getNStarIterationsPerTim() {
    return nStarIterationsPerTim;
  }

  public void setNStarIterationsPerTim(int v) {
    nStarIterationsPerTim = v;
  }

  public boolean getWriteOutTimOutputFiles() {
    return writeOutTimOutputFiles;
  }

  public void setWriteOutTimOutputFiles(boolean v) {
    writeOutTimOutputFiles = v;
  }

  public double getScalingExponent() {
    return scalingExponent;
  }

  public void setScalingExponent(double v) {
    scalingExponent = v;
  }

  public double getExternalRelativeHumidity() {
    return externalRelativeHumidity;
  }

  public void setExternalRelativeHumidity(double v) {
    externalRelativeHumidity = v;
  }

  public double getRecirculationFraction() {
    return recirculationFraction;
  }

  public void setRecirculationFraction(double v) {
    recirculationFraction = v;
  }

  public ScalarPhysicalQuantity getVehicleVelocity() {
    return vehicleVelocity;
  }

  public ScalarPhysicalQuantity getReferenceVelocity() {
    return referenceVelocity;
  }

  public ScalarPhysicalQuantity getExternalBulkTemperature() {
    return externalBulkTemperature;
  }

  public ScalarPhysicalQuantity getExternalAbsoluteHumidity() {
    return externalAbsoluteHumidity;
  }
}

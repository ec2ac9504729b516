// Stand-in for the host program's API (the host cannot be had): plain, only what the plug-in calls.
package star.thermalcomfort;

import star.common.Boundary;
import star.common.Region;

/** The passenger's air region and the boundary of each of its 14 segments there. */
public class PassengerAirRegion {
  private Region airRegion = null;
  private final Boundary[] segments = new Boundary[14];

  public Region getAirRegion() {
    return airRegion;
  }

  public void setAirRegion(Region region) {
    airRegion = region;
  }

  public Boundary getAirSegmentHead() {
    return segments[0];
  }

  public void setAirSegmentHead(Boundary b) {
    segments[0] = b;
  }

  public Boundary getAirSegmentTorso() {
    return segments[1];
  }

  public void setAirSegmentTorso(Boundary b) {
    segments[1] = b;
  }

  public Boundary getAirSegmentUpperLeftArm() {
    return segments[2];
  }

  public void setAirSegmentUpperLeftArm(Boundary b) {
    segments[2] = b;
  }

  public Boundary getAirSegmentUpperRightArm() {
    return segments[3];
  }

  public void setAirSegmentUpperRightArm(Boundary b) {
    segments[3] = b;
  }

  public Boundary getAirSegmentLowerLeftArm() {
    return segments[4];
  }

  public void setAirSegmentLowerLeftArm(Boundary b) {
    segments[4] = b;
  }

  public Boundary getAirSegmentLowerRightArm() {
    return segments[5];
  }

  public void setAirSegmentLowerRightArm(Boundary b) {
    segments[5] = b;
  }

  public Boundary getAirSegmentLeftHand() {
    return segments[6];
  }

  public void setAirSegmentLeftHand(Boundary b) {
    segments[6] = b;
  }

  public Boundary getAirSegmentRightHand() {
    return segments[7];
  }

  public void setAirSegmentRightHand(Boundary b) {
    segments[7] = b;
  }

  public Boundary getAirSegmentUpperLeftLeg() {
    return segments[8];
  }

  public void setAirSegmentUpperLeftLeg(Boundary b) {
    segments[8] = b;
  }

  public Boundary getAirSegmentUpperRightLeg() {
    return segments[9];
  }

  public void setAirSegmentUpperRightLeg(Boundary b) {
    segments[9] = b;
  }

  public Boundary getAirSegmentLowerLeftLeg() {
    return segments[10];
  }

  public void setAirSegmentLowerLeftLeg(Boundary b) {
    segments[10] = b;
  }

  public Boundary getAirSegmentLowerRightLeg() {
    return segments[11];
  }

  public void setAirSegmentLowerRightLeg(Boundary b) {
    segments[11] = b;
  }

  public Boundary getAirSegmentLeftFoot() {
    return segments[12];
  }

  public void setAirSegmentLeftFoot(Boundary b) {
    segments[12] = b;
  }

  public Boundary getAirSegmentRightFoot() {
    return segments[13];
  }

  public void setAirSegmentRightFoot(Boundary b) {
    segments[13] = b;
  }
}

// Stand-in for the host program's API (the host cannot be had): plain, only what the plug-in calls.
package star.thermalcomfort;

import star.common.Boundary;
import star.common.Region;

/** A solid region touching the passenger, and the boundary of each segment there. */
public class PassengerSolidRegion {
  private Region solidRegion = null;
  private final Boundary[] segments = new Boundary[14];

  public Region getSolidRegion() {
    return solidRegion;
  }

  public void setSolidRegion(Region region) {
    solidRegion = region;
  }

  /** The 14 segments' boundaries, head to right foot. */
  public Boundary[] getSolidSegments() {
    return segments.clone();
  }

  public void setSolidSegmentHead(Boundary b) {
    segments[0] = b;
  }

  public void setSolidSegmentTorso(Boundary b) {
    segments[1] = b;
  }

  public void setSolidSegmentUpperLeftArm(Boundary b) {
    segments[2] = b;
  }

  public void setSolidSegmentUpperRightArm(Boundary b) {
    segments[3] = b;
  }

  public void setSolidSegmentLowerLeftArm(Boundary b) {
    segments[4] = b;
  }

  public void setSolidSegmentLowerRightArm(Boundary b) {
    segments[5] = b;
  }

  public void setSolidSegmentLeftHand(Boundary b) {
    segments[6] = b;
  }

  public void setSolidSegmentRightHand(Boundary b) {
    segments[7] = b;
  }

  public void setSolidSegmentUpperLeftLeg(Boundary b) {
    segments[8] = b;
  }

  public void setSolidSegmentUpperRightLeg(Boundary b) {
    segments[9] = b;
  }

  public void setSolidSegmentLowerLeftLeg(Boundary b) {
    segments[10] = b;
  }

  public void setSolidSegmentLowerRightLeg(Boundary b) {
    segments[11] = b;
  }

  public void setSolidSegmentLeftFoot(Boundary b) {
    segments[12] = b;
  }

  public void setSolidSegmentRightFoot(Boundary b) {
    segments[13] = b;
  }
}

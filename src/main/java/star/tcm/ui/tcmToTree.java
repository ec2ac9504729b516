/*
 * Copies the thermal-comfort inputs held by the parent tcmPanel into the simulation: solver
 * settings, passengers with their body-segment boundaries, and TCM boundaries for each region
 * boundary. applyGUI wraps the work in UpdateTreeOperation, whose performAction calls updateTree.
 * updateTree reads every array from the panel first and then calls the private helpers in a fixed
 * order. Passengers are created or reused by name and filled in before assignSolidBoundaries runs,
 * because the solid-region step looks passengers up by those names. Existing TCM boundaries are
 * removed before new ones are built from the panel data, and segment index 0 to 13 means the same
 * body part in every helper, from head to right foot.
 */
package star.tcm.ui;

import java.util.Collection;
import java.util.Vector;

import javax.swing.JPanel;

import star.base.neo.NeoSystemOut;
import star.common.Boundary;
import star.common.Region;
import star.common.RegionType;
import star.common.Simulation;
import star.common.SolidRegion;
import star.common.Units;
import star.coremodule.SimulationProcessObject;
import star.coremodule.actions.SimulationLockOperation;
import star.locale.annotation.StarOperation;
import star.thermalcomfort.Passenger;
import star.thermalcomfort.PassengerAirRegion;
import star.thermalcomfort.PassengerManager;
import star.thermalcomfort.PassengerSolidRegion;
import star.thermalcomfort.PassengerSolidRegionManager;
import star.thermalcomfort.TcmBoundary;
import star.thermalcomfort.TcmBoundaryManager;
import star.thermalcomfort.ThermalComfortSolver;

public class tcmToTree extends JPanel {
	
	// the simulation process object and the parent panel
	SimulationProcessObject _simDataObj = null;
	/**
	 * Source of every value and array updateTree reads; its getters are called again on each run.
	 */
	tcmPanel _parent = null;
	
	// constructor
	public tcmToTree(tcmPanel panel, SimulationProcessObject simDataObj) {
		_simDataObj = simDataObj;
		_parent = panel;
		
	}
	
	// run the update tree operation
	public void applyGUI(){
		// The work is not done here directly: a new operation is made on each call, and its
		// performAction calls updateTree.
		UpdateTreeOperation updateTreeOp = new UpdateTreeOperation();
		updateTreeOp.execute();		
	}
	
	// create update tree operation
	@StarOperation(title = "Update Tree")
	public class UpdateTreeOperation extends SimulationLockOperation {
		
		// constructor
		public UpdateTreeOperation() {
			// Binds the operation to the same simulation process object the panel was built with.
			super(_simDataObj);
		}
		
		// perform action
		protected void performAction() {
			updateTree();
		}
	}
	
	// update tree
	public void updateTree(){
		
		// get the parameters from tcmPanel GUI
		Float rhgVal = _parent.getRhgVal();
		Float dTempMx = _parent.getDTempMx();
		
		int nIOut = _parent.getNIOut();
		int nTimBegin = _parent.getNTimBegin();
		int nTimStarOut = _parent.getNTimStarOut();
		int nStarPerTim = _parent.getNStarPerTim();
		
		
		int iHumm = _parent.getIHumm();
		boolean lFOut = _parent.getLFOut();
		
		String[] passNames = _parent.getPassNames();

		int npass = _parent.getNPass();
		int mTimestamp = _parent.getMTimestamp();
		
		Simulation sim = _simDataObj.getSimulation();
		
		// get the alphaDat data set
		Float alphaDatVBody = _parent.getAlphaDatVBody();
		Float alphaDatVRef = _parent.getAlphaDatVRef();
		Float alphaDatExp = _parent.getAlphaDatExp();
		Float alphaDatTBulkExt = _parent.getAlphaDatTBulkExt();
		String[] alphaDatRegion = _parent.getAlphaDatRegion();
		String[][] alphaDatBoundary = _parent.getAlphaDatBoundary();
		// alphaDatTime[it] gives the time for timestep index it, used by every time-dependent TCM
		// boundary below, so it needs at least mTimestamp entries.
		Float[] alphaDatTime = _parent.getAlphaDatTime();
		
		// get the alphaRegRefAlpha data set
		Float[][] alphaRegRefAlpha = _parent.getAlphaRegRefAlpha();
		
		// get the wall conduction data set
		Float[][] wallCondThickness = _parent.getWallCondThickness();
		Float[][] wallCondConductivity = _parent.getWallCondConductivity();
		
		// get the radiationbound data set
		Float[][][] radBoundEmissivity = _parent.getRadBoundEmissivity();
		Float[][][] radBoundAlpha = _parent.getRadBoundAlpha();
		Float[][][] radBoundTInf = _parent.getRadBoundTInf();
		
		// These four, like the radiation arrays, are indexed [region][boundary][timestep]; a null
		// entry means no TCM boundary of that kind for that boundary and time.
		Float[][][] wallHeatFlux = _parent.getWallHeatFlux();
		Float[][][] wallTemp = _parent.getWallTemp();
		Float[][][] inletMassFlux = _parent.getInletMassFlux();
		Float[][][] inletTemp = _parent.getInletTemp();
		
		// get the air region
		Region airRegion = _parent.getAirRegion();
		
		// get the external humidity and recirculation fraction settings
		Double externalAbsoluteHumidity = _parent.getExternalAbsoluteHumidity();
		Double externalRelativeHumidity = _parent.getExternalRelativeHumidity();
		Float recirculationFraction = _parent.getRecirculationFraction();
		
		// assign simulation setttings
		assignSimulationSettings(dTempMx, rhgVal, iHumm, nIOut, nTimBegin, nTimStarOut, nStarPerTim, lFOut);
		
		// create passengers
		for (int i=0; i<npass; i++){
			// passNames must hold at least npass names; index i also picks this passenger's row in
			// every per-passenger array the helpers read.
			String name = passNames[i];
			
			// check if passenger already exists
			Boolean found = true;
			// Any exception from the lookup is taken to mean the passenger is absent; a name that
			// is found is reused, so rerunning updateTree does not add a second passenger with
			// that name.
			try {
				sim.get(PassengerManager.class).getPassenger(name);
			} catch (Exception e) {
				found = false;
			}
			
			// if passenger does not exist, create it
			if (found == false){
				createPassenger(name);
			}
			
			// get the passenger
			Passenger p = sim.get(PassengerManager.class).getPassenger(name);
			
			// assign the passenger statistics
			assignPassengerStatistics(i, p);
			
			// assign any air boundaries
			PassengerAirRegion par = p.getPassengerAirRegion();
			// Every passenger is tied to the same air region from the panel, and
			// assignAirBoundaries then picks boundaries of that region.
			par.setAirRegion(airRegion);
			
			// assign boundaries
			assignAirBoundaries(i, airRegion, par);
			
		}
		
		// assign any solid boundaries, once all passengers exist
		assignSolidBoundaries(npass);
		
		// Velocities and the scaling exponent come from the alphaDat values; unlike the
		// temperature and humidity below, no units are set for them here.
		ThermalComfortSolver tcs = sim.getSolverManager().getSolver(ThermalComfortSolver.class);
		tcs.getVehicleVelocity().setValue(alphaDatVBody);
		tcs.getReferenceVelocity().setValue(alphaDatVRef);
		tcs.setScalingExponent(alphaDatExp);
		
		// set external temperature
		Units units = sim.getUnitsManager().getObject("C"); 
		tcs.getExternalBulkTemperature().setValue(alphaDatTBulkExt);
		tcs.getExternalBulkTemperature().setUnits(units);
		
		// set external humidity
		units = sim.getUnitsManager().getObject("kg/m^3"); 
		tcs.getExternalAbsoluteHumidity().setValue(externalAbsoluteHumidity);
		tcs.getExternalAbsoluteHumidity().setUnits(units);
		tcs.setExternalRelativeHumidity(externalRelativeHumidity);
		tcs.setRecirculationFraction(recirculationFraction);
		
		// Existing TCM boundaries are removed through the manager before the loop below creates
		// new ones from the panel arrays.
		Collection tcmBoundaries = sim.get(TcmBoundaryManager.class).getTcmBoundaries();
		if (tcmBoundaries.size() > 0){
			for (int i=0; i<tcmBoundaries.size(); i++){
				TcmBoundary b = (TcmBoundary)tcmBoundaries.toArray()[i];
				sim.get(TcmBoundaryManager.class).remove(b);
			}
		}
		
		Vector<Region> regionVector = _parent.getRegionVector();
		
		// Check which regions to apply boundary heat exchange
		for (int ir=0; ir<regionVector.size(); ir++){
			// ir indexes both regionVector and the first dimension of every alphaDat, wallCond and
			// per-timestep array, and ib is the boundary's position in the region's collection;
			// the panel arrays must be at least that large or indexing throws.
			Region region = regionVector.get(ir);
			Collection boundaries = region.getBoundaryManager().getBoundaries();
			for (int ib=0; ib<boundaries.size(); ib++){
				
				
				// A null or zero reference HTC, or a missing boundary name, skips the steady TCM
				// boundary, but the per-timestep loop below still runs for this boundary.
				if (alphaRegRefAlpha[ir][ib] != null){
					if ((alphaRegRefAlpha[ir][ib] != 0.) && (alphaDatBoundary[ir][ib] != null) && (!alphaDatBoundary[ir][ib].isEmpty())){
						
						
						// check if there are associated wall thicknesses and conductivities
						if ((wallCondThickness[ir][ib] != null) && (wallCondConductivity[ir][ib] != null)){
							// With both wall values present the boundary uses option 2 with
							// thickness and conductivity; otherwise option 0 with the reference
							// HTC alone.
							NeoSystemOut.println("setting wall thicknesses");
							NeoSystemOut.println(alphaDatBoundary[ir][ib]);
							NeoSystemOut.println(wallCondThickness[ir][ib]);
							// create the boundary
							String name = alphaDatRegion[ir] + ": " + alphaDatBoundary[ir][ib];
							Boundary bb = region.getBoundaryManager().getBoundary(alphaDatBoundary[ir][ib]);
							
							TcmBoundary b = createTcmBoundary(bb, name);
							try {
								// Each creation is followed by a 100 ms pause before its options
								// are set; an interrupt is ignored and the loop carries on.
								Thread.sleep(100);
							} catch (InterruptedException e) {
								
							}
							
							b.getTcmBoundaryOption().setSelected(2);
							b.getTcmBoundaryRefHTC().setValue((double)alphaRegRefAlpha[ir][ib]);
							b.getTcmBoundaryWallThickness().setValue((double)wallCondThickness[ir][ib]);
							b.getTcmBoundaryWallConductivity().setValue((double)wallCondConductivity[ir][ib]);
						}
						else
						{
							// create the boundary
							String name = region.toString() + ": " + alphaDatBoundary[ir][ib];
							Boundary bb = region.getBoundaryManager().getBoundary(alphaDatBoundary[ir][ib]);
							
							TcmBoundary b = createTcmBoundary(bb, name);
							try {
								Thread.sleep(100);
							} catch (InterruptedException e) {
								
							}
							
							b.getTcmBoundaryOption().setSelected(0);
							b.getTcmBoundaryRefHTC().setValue((double)alphaRegRefAlpha[ir][ib]);
						}
					}
				}
				
				// For each timestep, each of the four data kinds that has a value creates its own
				// TCM boundary, so one boundary and time can yield up to four, all given the same
				// name.
				for (int it=0; it<mTimestamp; it++){				

					// Radiation needs all three of emissivity, external HTC and external
					// temperature; if any is null nothing is made for this kind.
					if ((radBoundEmissivity[ir][ib][it] != null) && (radBoundAlpha[ir][ib][it] != null) && (radBoundTInf[ir][ib][it] != null)) {
						String name = alphaDatRegion[ir] + ": " + alphaDatBoundary[ir][ib];
						// The timestep index is appended: timestep 2 of "Cabin: Roof" gives
						// "Cabin: Roof: 2".
						String name2 = name + ": " + it;
						
						// create the boundary
						Boundary bb = region.getBoundaryManager().getBoundary(alphaDatBoundary[ir][ib]);
						
						TcmBoundary b = createTcmBoundary(bb, name2);
						try {
							Thread.sleep(100);
						} catch (InterruptedException e) {
							
						}
						
						// Wall conduction is chosen by conductivity alone: option 3 without it,
						// option 4 with it, and option 4 also reads thickness, so thickness must
						// be set wherever conductivity is.
						if (wallCondConductivity[ir][ib] == null){
							b.getTcmBoundaryOption().setSelected(3);
						}
						else
						{
							b.getTcmBoundaryOption().setSelected(4);
							b.getTcmBoundaryWallThickness().setValue((double)wallCondThickness[ir][ib]);
							b.getTcmBoundaryWallConductivity().setValue((double)wallCondConductivity[ir][ib]);
						}
						b.getTcmBoundaryTime().setValue((double)alphaDatTime[it]);
						b.getTcmBoundaryExternalEmissivity().setValue((double)radBoundEmissivity[ir][ib][it]);
						b.getTcmBoundaryExternalHTC().setValue((double)radBoundAlpha[ir][ib][it]);
						Units u = sim.getUnitsManager().getObject("C");
						b.getTcmBoundaryExternalT().setUnits(u);
						b.getTcmBoundaryExternalT().setValue((double)radBoundTInf[ir][ib][it]);
					}
					// Wall heat flux uses option 6 with the timestep's time; no units are set for
					// the flux.
					if (wallHeatFlux[ir][ib][it] != null){
						String name = alphaDatRegion[ir] + ": " + alphaDatBoundary[ir][ib];
						String name2 = name + ": " + it;
						
						// create the boundary
						Boundary bb = region.getBoundaryManager().getBoundary(alphaDatBoundary[ir][ib]);
						
						TcmBoundary b = createTcmBoundary(bb, name2);
						try {
							Thread.sleep(100);
						} catch (InterruptedException e) {
							
						}
						b.getTcmBoundaryOption().setSelected(6);
						b.getTcmBoundaryTime().setValue((double)alphaDatTime[it]);
						
						b.getTcmBoundaryWallFlux().setValue((double)wallHeatFlux[ir][ib][it]);
					}
					// Wall temperature uses option 5, with units of degrees C set before the
					// value.
					if (wallTemp[ir][ib][it] != null){
						String name = alphaDatRegion[ir] + ": " + alphaDatBoundary[ir][ib];
						String name2 = name + ": " + it;
						
						// create the boundary
						Boundary bb = region.getBoundaryManager().getBoundary(alphaDatBoundary[ir][ib]);
						
						TcmBoundary b = createTcmBoundary(bb, name2);
						try {
							Thread.sleep(100);
						} catch (InterruptedException e) {
							
						}
						b.getTcmBoundaryTime().setValue((double)alphaDatTime[it]);
						b.getTcmBoundaryOption().setSelected(5);
						Units u = sim.getUnitsManager().getObject("C");
						b.getTcmBoundaryWallT().setUnits(u);
						b.getTcmBoundaryWallT().setValue((double)wallTemp[ir][ib][it]);
					}
					// Inlet uses option 1, selected here after the values; inletTemp must be
					// non-null wherever inletMassFlux is, since it is unboxed without a check.
					if (inletMassFlux[ir][ib][it] != null){
						String name = alphaDatRegion[ir] + ": " + alphaDatBoundary[ir][ib];
						String name2 = name + ": " + it;
						
						// create the boundary
						Boundary bb = region.getBoundaryManager().getBoundary(alphaDatBoundary[ir][ib]);
						
						TcmBoundary b = createTcmBoundary(bb, name2);
						try {
							Thread.sleep(100);
						} catch (InterruptedException e) {
							
						}
						b.getTcmBoundaryTime().setValue((double)alphaDatTime[it]);
						b.getTcmBoundaryInletFlux().setValue((double)inletMassFlux[ir][ib][it]);
						Units u = sim.getUnitsManager().getObject("C");
						b.getTcmBoundaryInletT().setUnits(u);
						b.getTcmBoundaryInletT().setValue((double)inletTemp[ir][ib][it]);
						b.getTcmBoundaryOption().setSelected(1);
					}
				}
			}
		}
	}
	
	/**
	 * Copies the scalar run settings to the thermal comfort solver; iHumm turns humidity
	 * computation on only when it is exactly 1, and any other value, such as 0 or 2, turns it off.
	 */
	private void assignSimulationSettings(Float dTempMx, Float rhgVal, int iHumm, int nIOut, int nTimBegin, int nTimStarOut, int nStarPerTim, boolean lFOut){
		
		Simulation sim = _simDataObj.getSimulation();
		ThermalComfortSolver tcs = sim.getSolverManager().getSolver(ThermalComfortSolver.class);
		tcs.setMaximumTemperatureChange(dTempMx);
		tcs.setRelativeHumidity(rhgVal);
		if (iHumm == 1){
			tcs.setComputeHumidity(true);
		} else {
			tcs.setComputeHumidity(false);
		}
		tcs.setTimUnsteadyPrintFrequency(nIOut);
		tcs.setNInitialStarIterations(nTimBegin);
		tcs.setTimStarPrintFrequency(nTimStarOut);
		tcs.setNStarIterationsPerTim(nStarPerTim);
		tcs.setWriteOutTimOutputFiles(lFOut);
		
	}
	
	/**
	 * Creates a passenger through the manager and gives it the name updateTree later looks it up
	 * by; no other property is set here.
	 */
	private void createPassenger(String name)
	{
		Simulation sim = _simDataObj.getSimulation();
		Passenger p = sim.get(PassengerManager.class).createPassenger();
		p.setPresentationName(name);
	}
	
	/**
	 * Returns the boundary chosen for passenger ip and segment is in the air region, or null when
	 * the selection is "-none-" or empty.
	 */
	private Boundary assignBoundary(int ip, int is, Region airRegion) {
		
		String[][][] selectedBoundaryName = _parent.getSelectedBoundaryName();
		
		// Finds the air region's index in regionVector by identity; with no break the last match
		// wins, and with no match ir stays -1 and the array access below throws.
		int ir = -1;
		Vector<Region> regionVector = _parent.getRegionVector();
		for (int i=0; i<regionVector.size(); i++){
			Region r = regionVector.get(i);
			if (r == airRegion){
				ir = i;
			}
		}
		
		// selectedBoundaryName is indexed [passenger][segment][region], the same order
		// assignSolidBoundaries uses.
		String sb = selectedBoundaryName[ip][is][ir];
		
		Boundary b = null;
		if ((!sb.equals("-none-")) && (!sb.isEmpty())){
			b = airRegion.getBoundaryManager().getBoundary(sb);
		}
		
		return b;
		
	}

	/**
	 * Fills passenger iPass from the panel's per-passenger arrays, which must each have an entry
	 * at iPass.
	 */
	private void assignPassengerStatistics(int iPass, Passenger p) {
		
		Simulation sim = _simDataObj.getSimulation();
		Float[] h = _parent.getPassHeights();
		Float[] r = _parent.getPassResists();
		Float[] mr = _parent.getPassMetas();
		Float[][] passTInits = _parent.getPassTInits();
		p.getPassengerHeight().setValue(h[iPass]);
		// The panel value is multiplied by 58.0 before it is stored: 1.2 becomes 69.6.
		p.getSurfaceMetabolicRate().setValue(mr[iPass]*58.0);
		p.getClothingResistance().setValue(r[iPass]);
		// passTInits[iPass] needs 14 values, one per segment in the 0 to 13 order, each set in
		// degrees C with units before value.
		Units units = sim.getUnitsManager().getObject("C"); 
		p.getInitialHeadTemperature().setUnits(units);
		p.getInitialHeadTemperature().setValue(passTInits[iPass][0]);	
		p.getInitialTorsoTemperature().setUnits(units);
		p.getInitialTorsoTemperature().setValue(passTInits[iPass][1]);
		p.getInitialUpperLeftArmTemperature().setUnits(units);
		p.getInitialUpperLeftArmTemperature().setValue(passTInits[iPass][2]);
		p.getInitialUpperRightArmTemperature().setUnits(units);
		p.getInitialUpperRightArmTemperature().setValue(passTInits[iPass][3]);
		p.getInitialLowerLeftArmTemperature().setUnits(units);
		p.getInitialLowerLeftArmTemperature().setValue(passTInits[iPass][4]);
		p.getInitialLowerRightArmTemperature().setUnits(units);
		p.getInitialLowerRightArmTemperature().setValue(passTInits[iPass][5]);
		p.getInitialLeftHandTemperature().setUnits(units);
		p.getInitialLeftHandTemperature().setValue(passTInits[iPass][6]);
		p.getInitialRightHandTemperature().setUnits(units);
		p.getInitialRightHandTemperature().setValue(passTInits[iPass][7]);
		p.getInitialUpperLeftLegTemperature().setUnits(units);
		p.getInitialUpperLeftLegTemperature().setValue(passTInits[iPass][8]);
		p.getInitialUpperRightLegTemperature().setUnits(units);
		p.getInitialUpperRightLegTemperature().setValue(passTInits[iPass][9]);
		p.getInitialLowerLeftLegTemperature().setUnits(units);
		p.getInitialLowerLeftLegTemperature().setValue(passTInits[iPass][10]);
		p.getInitialLowerRightLegTemperature().setUnits(units);
		p.getInitialLowerRightLegTemperature().setValue(passTInits[iPass][11]);
		p.getInitialLeftFootTemperature().setUnits(units);
		p.getInitialLeftFootTemperature().setValue(passTInits[iPass][12]);
		p.getInitialRightFootTemperature().setUnits(units);
		p.getInitialRightFootTemperature().setValue(passTInits[iPass][13]);
	}
	
	/**
	 * Sets each of the 14 air segments of par from assignBoundary for segments 0 to 13; a null
	 * result sets that segment to null, so a selection changed to "-none-" replaces an earlier
	 * assignment.
	 */
	private void assignAirBoundaries(int i, Region airRegion, PassengerAirRegion par){

		Boundary b;
		
		// head
		b = assignBoundary(i, 0, airRegion);
		if (b != null){
			par.setAirSegmentHead(b);
		}
		else
		{
			par.setAirSegmentHead(null);
		}
		
		// torso
		b = assignBoundary(i, 1, airRegion);
		if (b != null){
			par.setAirSegmentTorso(b);
		}
		else
		{
			par.setAirSegmentTorso(null);
		}
		
		// upper left arm
		b = assignBoundary(i, 2, airRegion);
		if (b != null){
			par.setAirSegmentUpperLeftArm(b);
		}
		else
		{
			par.setAirSegmentUpperLeftArm(null);
		}
		
		// upper right arm
		b = assignBoundary(i, 3, airRegion);
		if (b != null){
			par.setAirSegmentUpperRightArm(b);
		}
		else
		{
			par.setAirSegmentUpperRightArm(null);
		}
		
		// lower left arm
		b = assignBoundary(i, 4, airRegion);
		if (b != null){
			par.setAirSegmentLowerLeftArm(b);
		}
		else
		{
			par.setAirSegmentLowerLeftArm(null);
		}
		
		// lower right arm
		b = assignBoundary(i, 5, airRegion);
		if (b != null){
			par.setAirSegmentLowerRightArm(b);
		}
		else
		{
			par.setAirSegmentLowerRightArm(null);
		}
		
		// left hand
		b = assignBoundary(i, 6, airRegion);
		if (b != null){
			par.setAirSegmentLeftHand(b);
		}
		else
		{
			par.setAirSegmentLeftHand(null);
		}
		
		// right hand
		b = assignBoundary(i, 7, airRegion);
		if (b != null){
			par.setAirSegmentRightHand(b);
		}
		else
		{
			par.setAirSegmentRightHand(null);
		}
		
		// upper left leg
		b = assignBoundary(i, 8, airRegion);
		if (b != null){
			par.setAirSegmentUpperLeftLeg(b);
		}
		else
		{
			par.setAirSegmentUpperLeftLeg(null);
		}
		
		// upper right leg
		b = assignBoundary(i, 9, airRegion);
		if (b != null){
			par.setAirSegmentUpperRightLeg(b);
		}
		else
		{
			par.setAirSegmentUpperRightLeg(null);
		}
		
		// lower left leg
		b = assignBoundary(i, 10, airRegion);
		if (b != null){
			par.setAirSegmentLowerLeftLeg(b);
		}
		else
		{
			par.setAirSegmentLowerLeftLeg(null);
		}
		
		// lower right leg
		b = assignBoundary(i, 11, airRegion);
		if (b != null){
			par.setAirSegmentLowerRightLeg(b);
		}
		else
		{
			par.setAirSegmentLowerRightLeg(null);
		}
		
		// left foot
		b = assignBoundary(i, 12, airRegion);
		if (b != null){
			par.setAirSegmentLeftFoot(b);
		}
		else
		{
			par.setAirSegmentLeftFoot(null);
		}
		
		// right foot
		b = assignBoundary(i, 13, airRegion);
		if (b != null){
			par.setAirSegmentRightFoot(b);
		}
		else
		{
			par.setAirSegmentRightFoot(null);
		}
	}

	/**
	 * The TCM boundary is linked to the simulation boundary bb, named, and returned: two data
	 * kinds at one time share a name, so a lookup by name could find the other one.
	 */
	private TcmBoundary createTcmBoundary(Boundary bb, String name) {
		
		Simulation sim = _simDataObj.getSimulation();
		// Each call creates a new TCM boundary; it is not checked against existing ones with the
		// same name.
		TcmBoundary b = sim.get(TcmBoundaryManager.class).createTcmBoundary();
		b.setTcmBoundaryName(bb);
		b.setPresentationName(name);
		return b;
	} 
	
	
	
	/**
	 * For every passenger and every region whose type is SolidRegion, each of the 14 segments with
	 * a boundary name other than "" or "-none-" goes to createSolidRegion; entries must be
	 * non-null, and non-solid regions are skipped even if they hold selections.
	 */
	private void assignSolidBoundaries(int npass){
		
		Vector<Region> regionVector = _parent.getRegionVector();
		String[][][] selectedBoundaryName = _parent.getSelectedBoundaryName();
		
		for (int ip=0; ip<npass; ip++){
			for (int ir=0; ir<regionVector.size(); ir++){
				
				Region r = regionVector.get(ir);
				RegionType type = r.getRegionType();
				if (type instanceof SolidRegion){
					for (int is=0; is<14; is++){
						if ((!selectedBoundaryName[ip][is][ir].equals("")) && (!selectedBoundaryName[ip][is][ir].equals("-none-"))){
							
							String boundaryName = selectedBoundaryName[ip][is][ir];
							String regionName = regionVector.get(ir).toString();
							createSolidRegion(ip, ir, is, regionName, boundaryName);
						}
					}
				}
			}
		} 
	}
	
	
	private void createSolidRegion(Integer ip, Integer ir, Integer is, String regionName, String boundaryName){
		
		Simulation sim = _simDataObj.getSimulation();
		
		// check if correct solid region already exists
		Vector<Region> regionVector = _parent.getRegionVector();
		// ip is the panel's passenger, found by name as updateTree made or found it.
		Passenger p = sim.get(PassengerManager.class).getPassenger(_parent.getPassNames()[ip]);
		// Looks for this passenger's solid-region entry whose solid region prints as regionName;
		// with no break the last match wins.
		PassengerSolidRegionManager psrm = p.getPassengerSolidRegionManager();
		Collection c = psrm.getPassengerSolidRegions();
		Integer iSize = c.size();
		Integer iPsr = -1;
		for (int i=0; i<iSize; i++){
			String passengerSolidRegionName = ((PassengerSolidRegion)c.toArray()[i]).getSolidRegion().toString();
			if (passengerSolidRegionName.equals(regionName)){
				iPsr = i;
			}
		}
		
		// if no solid region exists, then create one
		if (iPsr == -1){
			PassengerSolidRegion psr = psrm.createPassengerSolidRegion();
			psr.setSolidRegion(regionVector.get(ir));
			iPsr = iSize;
		}
		
		// assign the boundary to the passenger solid region
		c = psrm.getPassengerSolidRegions();
		PassengerSolidRegion psr = (PassengerSolidRegion)c.toArray()[iPsr];
		Boundary b = regionVector.get(ir).getBoundaryManager().getBoundary(boundaryName);
		
		// Segment indices 0 to 13 match the air segment order in assignAirBoundaries; any other
		// value sets nothing.
		switch(is) {
			case 0:
				psr.setSolidSegmentHead(b);
				break;
			case 1:
				psr.setSolidSegmentTorso(b);
				break;
			case 2:
				psr.setSolidSegmentUpperLeftArm(b);
				break;
			case 3:
				psr.setSolidSegmentUpperRightArm(b);
				break;
			case 4:
				psr.setSolidSegmentLowerLeftArm(b);
				break;
			case 5:
				psr.setSolidSegmentLowerRightArm(b);
				break;
			case 6:
				psr.setSolidSegmentLeftHand(b);
				break;
			case 7:
				psr.setSolidSegmentRightHand(b);
				break;
			case 8:
				psr.setSolidSegmentUpperLeftLeg(b);
				break;
			case 9:
				psr.setSolidSegmentUpperRightLeg(b);
				break;
			case 10:
				psr.setSolidSegmentLowerLeftLeg(b);
				break;
			case 11:
				psr.setSolidSegmentLowerRightLeg(b);
				break;
			case 12:
				psr.setSolidSegmentLeftFoot(b);
				break;
			case 13:
				psr.setSolidSegmentRightFoot(b);
				break;
		}
		
		
		
	}
}

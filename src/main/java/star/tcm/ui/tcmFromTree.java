/*
 * Reads the thermal-comfort solver settings, passenger data and per-boundary conditions from the
 * simulation held by a SimulationProcessObject, and returns them as plain arrays, strings and
 * numbers for a panel. Each retrieve method fetches fresh data from the simulation on every call.
 * The only stored state is the set of array dimensions copied from the parent panel at
 * construction. The boundary-table methods share one pattern: they match each TCM boundary to a
 * row of the parent's region list, sort that region's boundary names to fix a column, and, for
 * time-dependent values, take a third index from the sorted list built by retrieveTimestamps.
 * Temperatures are converted to Celsius and heat transfer coefficients to W/m^2-K before they are
 * returned.
 */
package star.tcm.ui;

import java.util.Collection;
import java.util.Collections;
import java.util.Vector;

import javax.swing.JPanel;

import star.common.Boundary;
import star.common.Region;
import star.common.Simulation;
import star.common.Units;
import star.coremodule.SimulationProcessObject;

/**
 * Data source for tcmPanel that calls only getter methods on the simulation objects it reaches and
 * returns copies shaped by the panel's sizes.
 */
public class tcmFromTree extends JPanel{
	/**
	 * Supplies the Simulation on every call; it is set once in the constructor and not replaced
	 * afterwards.
	 */
	SimulationProcessObject _simDataObj = null;
	/**
	 * Parent panel that supplies the sizes below and, through getRegionVector, the region order
	 * that defines the rows of every region/boundary table.
	 */
	tcmPanel _parent = null;
	/**
	 * Row count of retrieveAirBoundaries; it must be at least the number of passengers, or that
	 * method writes past its array.
	 */
	int mpass = 0;
	/**
	 * Column count of the per-passenger segment tables; retrievePassInitialTemperatures and
	 * retrieveAirBoundaries write columns 0 to 13, so it must be at least 14.
	 */
	int mbound = 0;
	/**
	 * Row count of the region tables; it must be at least the size of the parent's region vector.
	 */
	int mRegions = 0;
	/**
	 * Column count of the region tables; each region's sorted boundary list is cut to this many
	 * entries.
	 */
	int mboundReg = 0;
	/**
	 * Depth of the time-dependent tables; it must be at least the number of distinct times that
	 * retrieveTimestamps returns.
	 */
	int mTimestamp = 0;

	/**
	 * The five sizes are read once here, so later changes in the parent are not seen by this
	 * object; a new instance is needed to pick them up.
	 */
	public tcmFromTree(tcmPanel panel, 
			SimulationProcessObject simDataObj)  {
		_simDataObj = simDataObj;
		_parent = panel;
		mpass = _parent.getMPass();
		mbound = _parent.getMBound();
		mRegions = _parent.getMRegions();
		mboundReg = _parent.getMBoundReg();
		mTimestamp = _parent.getMTimestamp();
	}

	public void retrieveGUI() {

	}


	/**
	 * Returns six slots, of which only slot 0 (maximum temperature change) and slot 1 (relative
	 * humidity) are filled; slots 2 to 5 stay null.
	 */
	public Double[] retrieveSimulationReals() {
		Double[] values = new Double[6];

		// The solver is looked up by class on every call, and each solver-based method repeats
		// this lookup instead of keeping a reference.
		final Simulation sim = _simDataObj.getSimulation();
		final star.thermalcomfort.ThermalComfortSolver tcs =
				sim.getSolverManager().getSolver(star.thermalcomfort.ThermalComfortSolver.class);
		Double maximumTemperatureChange = tcs.getMaximumTemperatureChange();
		Double relativeHumidity = tcs.getRelativeHumidity();		
		values[0] = maximumTemperatureChange;
		values[1] = relativeHumidity;
		return values;
	}

	/**
	 * Slots 0 to 3 receive the solver's print-frequency and iteration counts in the order shown;
	 * slots 4 and 5 keep the int default of 0.
	 */
	public int[] retrieveSimulationIntegers() {
		int[] values = new int[6];

		final Simulation sim = _simDataObj.getSimulation();
		final star.thermalcomfort.ThermalComfortSolver tcs =
				sim.getSolverManager().getSolver(star.thermalcomfort.ThermalComfortSolver.class);
		values[0] = tcs.getTimUnsteadyPrintFrequency();
		values[1] = tcs.getNInitialStarIterations();
		values[2] = tcs.getTimStarPrintFrequency();
		values[3] = tcs.getNStarIterationsPerTim();

		return values;
	}

	public boolean retrieveWriteTimOutputFiles() {

		final Simulation sim = _simDataObj.getSimulation();
		final star.thermalcomfort.ThermalComfortSolver tcs =
				sim.getSolverManager().getSolver(star.thermalcomfort.ThermalComfortSolver.class);		
		boolean writeTimOutputFiles = tcs.getWriteOutTimOutputFiles();
		return writeTimOutputFiles;
	}

	public boolean retrieveComputeHumidity() {
		final Simulation sim = _simDataObj.getSimulation();
		final star.thermalcomfort.ThermalComfortSolver tcs =
				sim.getSolverManager().getSolver(star.thermalcomfort.ThermalComfortSolver.class);
		boolean computeHumidity = tcs.getComputeHumidity();
		return computeHumidity;
	}
	/**
	 * Passenger count, which equals the row count that the per-passenger methods below produce.
	 */
	public int retrieveNumberPassengers() {
		final Simulation sim = _simDataObj.getSimulation();
		final java.util.Collection passengers =
				sim.get(star.thermalcomfort.PassengerManager.class).getPassengers();

		return passengers.size();
	}

	/**
	 * Returns passenger names in the collection's iteration order; the height, metabolic,
	 * resistance and temperature methods walk the same collection the same way, so index ip refers
	 * to the same passenger in each.
	 */
	public String[] retrievePassNames() {
		final Vector<String> namesVector = new Vector<String>();
		star.thermalcomfort.Passenger p = null;
		final Simulation sim = _simDataObj.getSimulation();
		final java.util.Collection passengers =
				sim.get(star.thermalcomfort.PassengerManager.class).getPassengers();
		for (int ip = 0; ip < passengers.size(); ip++) {
			// Indexing a fresh array of the collection at ip gives the ip-th passenger in
			// iteration order.
			p = (star.thermalcomfort.Passenger) passengers.toArray()[ip];
			namesVector.add(p.toString());
		}

		String[] namesArray = namesVector.toArray(new String[namesVector.size()]);
		return namesArray;
	}



	/**
	 * Heights are returned as stored, narrowed to float, with no unit conversion.
	 */
	public Float[] retrievePassHeights() {

		final Vector<Float> heightVector = new Vector<Float>();

		star.thermalcomfort.Passenger p = null;
		final Simulation sim = _simDataObj.getSimulation();
		final java.util.Collection passengers =
				sim.get(star.thermalcomfort.PassengerManager.class).getPassengers();
		for (int ip = 0; ip < passengers.size(); ip++) {
			p = (star.thermalcomfort.Passenger) passengers.toArray()[ip];
			Double h = p.getPassengerHeight().getValue();
			heightVector.add(h.floatValue());
		}	

		Float[] heightArray = heightVector.toArray(new Float[heightVector.size()]);

		return heightArray;
	}

	/**
	 * Each surface metabolic rate is divided by 58, so a stored 116 becomes 2.0 and 58 becomes
	 * 1.0; the unit is not checked before dividing.
	 */
	public Float[] retrievePassMetas() {

		final Vector<Float> metaVector = new Vector<Float>();

		star.thermalcomfort.Passenger p = null;
		final Simulation sim = _simDataObj.getSimulation();
		final java.util.Collection passengers =
				sim.get(star.thermalcomfort.PassengerManager.class).getPassengers();
		for (int ip = 0; ip < passengers.size(); ip++) {
			p = (star.thermalcomfort.Passenger) passengers.toArray()[ip];
			Double mr = p.getSurfaceMetabolicRate().getValue();
			float mrf = mr.floatValue() / 58.0f;
			metaVector.add(mrf);
		}

		Float[] metaArray = metaVector.toArray(new Float[metaVector.size()]);

		return metaArray;
	}

	/**
	 * Clothing resistance per passenger, narrowed to float, with no unit conversion.
	 */
	public Float[] retrievePassResists() {

		final Vector<Float> resistVector = new Vector<Float>();

		star.thermalcomfort.Passenger p = null;
		final Simulation sim = _simDataObj.getSimulation();
		final java.util.Collection passengers =
				sim.get(star.thermalcomfort.PassengerManager.class).getPassengers();
		for (int ip = 0; ip < passengers.size(); ip++) {
			p = (star.thermalcomfort.Passenger) passengers.toArray()[ip];
			Double r = p.getClothingResistance().getValue();
			resistVector.add(r.floatValue());
		}

		Float[] resistArray = resistVector.toArray(new Float[resistVector.size()]);

		return resistArray;
	}

	/**
	 * Builds one row per passenger and writes fourteen body-segment initial temperatures into
	 * fixed columns 0 to 13, from head through torso, arms, hands and legs to feet, each converted
	 * to Celsius from its own unit.
	 */
	public Float[][] retrievePassInitialTemperatures() {

		star.thermalcomfort.Passenger p = null;
		final Simulation sim = _simDataObj.getSimulation();
		final java.util.Collection passengers =
				sim.get(star.thermalcomfort.PassengerManager.class).getPassengers();

		// Rows have mbound columns, but only columns 0 to 13 are written: extra columns stay null,
		// and an mbound below 14 makes a write past the row throw ArrayIndexOutOfBoundsException.
		Float[][] initTempArray = new Float[passengers.size()][mbound];

		for (int ip = 0; ip < passengers.size(); ip++) {

			p = (star.thermalcomfort.Passenger) passengers.toArray()[ip];

			Units units = p.getInitialHeadTemperature().getUnits();
			Double t = p.getInitialHeadTemperature().getValue();

			// The unit is read separately for each segment, so segments stored in different units
			// all come out in Celsius; for example, 310.15 K becomes 37.0.
			t = temperatureToC(t, units);	
			initTempArray[ip][0] = t.floatValue();

			units = p.getInitialTorsoTemperature().getUnits();
			t = p.getInitialTorsoTemperature().getValue();
			t = temperatureToC(t, units);
			initTempArray[ip][1] = t.floatValue();

			units = p.getInitialUpperLeftArmTemperature().getUnits();
			t = p.getInitialUpperLeftArmTemperature().getValue();
			t = temperatureToC(t, units);
			initTempArray[ip][2] = t.floatValue();

			units = p.getInitialUpperRightArmTemperature().getUnits();
			t = p.getInitialUpperRightArmTemperature().getValue();
			t = temperatureToC(t, units);
			initTempArray[ip][3] = t.floatValue();

			units = p.getInitialLowerLeftArmTemperature().getUnits();
			t = p.getInitialLowerLeftArmTemperature().getValue();
			t = temperatureToC(t, units);
			initTempArray[ip][4] = t.floatValue();

			units = p.getInitialLowerRightArmTemperature().getUnits();
			t = p.getInitialLowerRightArmTemperature().getValue();
			t = temperatureToC(t, units);
			initTempArray[ip][5] = t.floatValue();

			units = p.getInitialLeftHandTemperature().getUnits();
			t = p.getInitialLeftHandTemperature().getValue();
			t = temperatureToC(t, units);
			initTempArray[ip][6] = t.floatValue();

			units = p.getInitialRightHandTemperature().getUnits();
			t = p.getInitialRightHandTemperature().getValue();
			t = temperatureToC(t, units);
			initTempArray[ip][7] = t.floatValue();

			units = p.getInitialUpperLeftLegTemperature().getUnits();
			t = p.getInitialUpperLeftLegTemperature().getValue();
			t = temperatureToC(t, units);
			initTempArray[ip][8] = t.floatValue();

			units = p.getInitialUpperRightLegTemperature().getUnits();
			t = p.getInitialUpperRightLegTemperature().getValue();
			t = temperatureToC(t, units);
			initTempArray[ip][9] = t.floatValue();

			units = p.getInitialLowerLeftLegTemperature().getUnits();
			t = p.getInitialLowerLeftLegTemperature().getValue();
			t = temperatureToC(t, units);
			initTempArray[ip][10] = t.floatValue();

			units = p.getInitialLowerRightLegTemperature().getUnits();
			t = p.getInitialLowerRightLegTemperature().getValue();
			t = temperatureToC(t, units);
			initTempArray[ip][11] = t.floatValue();

			units = p.getInitialLeftFootTemperature().getUnits();
			t = p.getInitialLeftFootTemperature().getValue();
			t = temperatureToC(t, units);
			initTempArray[ip][12] = t.floatValue();

			units = p.getInitialRightFootTemperature().getUnits();
			t = p.getInitialRightFootTemperature().getValue();
			t = temperatureToC(t, units);
			initTempArray[ip][13] = t.floatValue();

		}	

		return initTempArray;
	}

	/**
	 * Reads the air region of the first passenger only, so at least one passenger must exist or
	 * the index-0 access throws ArrayIndexOutOfBoundsException; the result is an empty string when
	 * that passenger has no air region.
	 */
	public String retrieveAirRegion() {
		final Simulation sim = _simDataObj.getSimulation();
		star.thermalcomfort.Passenger p = null;
		final java.util.Collection passengers =
				sim.get(star.thermalcomfort.PassengerManager.class).getPassengers();
		p = (star.thermalcomfort.Passenger) passengers.toArray()[0];
		star.thermalcomfort.PassengerAirRegion par = p.getPassengerAirRegion();
		Region r = par.getAirRegion();
		String pars = "";
		if (r != null) {
			pars = r.toString();
		}
		return pars;
	}

	/**
	 * Table of air-side boundary names per passenger, with columns in the same segment order as
	 * retrievePassInitialTemperatures; a segment with no boundary leaves its cell null.
	 */
	public String[][] retrieveAirBoundaries() {

		String[][] boundaryArray = new String[mpass][mbound];
		final Simulation sim = _simDataObj.getSimulation();
		star.thermalcomfort.Passenger p = null;
		final java.util.Collection passengers =
				sim.get(star.thermalcomfort.PassengerManager.class).getPassengers();
		for (int ip = 0; ip < passengers.size(); ip++) {
			p = (star.thermalcomfort.Passenger) passengers.toArray()[ip];
			star.thermalcomfort.PassengerAirRegion par = p.getPassengerAirRegion();

			// When there is no air region this stays empty, and the cuts below then remove only
			// the first two characters.
			String regionString = "";
			if(par.getAirRegion() != null){
				regionString = par.getAirRegion().toString();
			}

			if(par.getAirSegmentHead() != null){
				// Removes the region text plus two more characters from the start of the segment
				// text. For example, if the region shows as "Cabin" (5 characters) and the segment
				// as "Cabin: Head", substring(7) leaves "Head". A segment text shorter than the
				// cut throws StringIndexOutOfBoundsException.
				boundaryArray[ip][0] = par.getAirSegmentHead().toString().substring(regionString.length()+2);
			}

			if(par.getAirSegmentTorso() != null){
				boundaryArray[ip][1] = par.getAirSegmentTorso().toString().substring(regionString.length()+2);
			}

			if(par.getAirSegmentUpperLeftArm() != null){
				boundaryArray[ip][2] = par.getAirSegmentUpperLeftArm().toString().substring(regionString.length()+2);
			}

			if(par.getAirSegmentUpperRightArm() != null){
				boundaryArray[ip][3] = par.getAirSegmentUpperRightArm().toString().substring(regionString.length()+2);
			}

			if(par.getAirSegmentLowerLeftArm() != null){
				boundaryArray[ip][4] = par.getAirSegmentLowerLeftArm().toString().substring(regionString.length()+2);
			}

			if(par.getAirSegmentLowerRightArm() != null){
				boundaryArray[ip][5] = par.getAirSegmentLowerRightArm().toString().substring(regionString.length()+2);
			}

			if(par.getAirSegmentLeftHand() != null){
				boundaryArray[ip][6] = par.getAirSegmentLeftHand().toString().substring(regionString.length()+2);
			}

			if(par.getAirSegmentRightHand() != null){
				boundaryArray[ip][7] = par.getAirSegmentRightHand().toString().substring(regionString.length()+2);
			}

			if(par.getAirSegmentUpperLeftLeg() != null){
				boundaryArray[ip][8] = par.getAirSegmentUpperLeftLeg().toString().substring(regionString.length()+2);
			}

			if(par.getAirSegmentUpperRightLeg() != null){
				boundaryArray[ip][9] = par.getAirSegmentUpperRightLeg().toString().substring(regionString.length()+2);
			}

			if(par.getAirSegmentLowerLeftLeg() != null){
				boundaryArray[ip][10] = par.getAirSegmentLowerLeftLeg().toString().substring(regionString.length()+2);
			}

			if(par.getAirSegmentLowerRightLeg() != null){
				boundaryArray[ip][11] = par.getAirSegmentLowerRightLeg().toString().substring(regionString.length()+2);
			}

			if(par.getAirSegmentLeftFoot() != null){
				boundaryArray[ip][12] = par.getAirSegmentLeftFoot().toString().substring(regionString.length()+2);
			}

			if(par.getAirSegmentRightFoot() != null){
				boundaryArray[ip][13] = par.getAirSegmentRightFoot().toString().substring(regionString.length()+2);
			}
		}

		return boundaryArray;
	}

	/**
	 * Counts the solid regions of the passenger passed in; unlike the other methods, it does not
	 * read the simulation itself.
	 */
	public int retrieveNumberSolidRegions(star.thermalcomfort.Passenger p) {
		star.thermalcomfort.PassengerSolidRegionManager psrm = p.getPassengerSolidRegionManager();
		java.util.Collection psr = psrm.getPassengerSolidRegions();
		return psr.size();
	}

	/**
	 * Returns four strings: vehicle velocity, reference velocity and scaling exponent as stored,
	 * then external bulk temperature converted to Celsius; the velocities get no unit conversion.
	 */
	public String[] retrieveGeneralSettings() {
		Double alphaDatVBody = null;
		Double alphaDatVRef = null;
		Double alphaDatExp = null;
		Double alphaDatTBulkExt = null;
		Double alphaDatTBulkExtC = null;
		final Simulation sim = _simDataObj.getSimulation();
		final star.thermalcomfort.ThermalComfortSolver tcs =
				sim.getSolverManager().getSolver(star.thermalcomfort.ThermalComfortSolver.class);

		String [] settings = new String[4];
		
		alphaDatVBody = tcs.getVehicleVelocity().getValue();
		alphaDatVRef = tcs.getReferenceVelocity().getValue();
		alphaDatExp = tcs.getScalingExponent();
		Units u = tcs.getExternalBulkTemperature().getUnits();
		alphaDatTBulkExt = tcs.getExternalBulkTemperature().getValue();
		alphaDatTBulkExtC = temperatureToC(alphaDatTBulkExt, u);				

		// Double.toString gives Java's shortest round-trip form, for example "20.0" rather than
		// "20".
		settings[0] = Double.toString(alphaDatVBody);
		settings[1] = Double.toString(alphaDatVRef);
		settings[2] = Double.toString(alphaDatExp);
		settings[3] = Double.toString(alphaDatTBulkExtC);
		
		return settings;
	}
	

	/**
	 * Builds the region-by-boundary name table. Row iRegion is the region at that index in the
	 * parent's region vector, and its columns hold that region's boundary names, prefix removed,
	 * in ascending string order. Cells that are never filled stay null.
	 */
	public String[][] retrieveAlphaDatBoundary() {
		
		final Simulation sim = _simDataObj.getSimulation();

		String [][] alphaDatBoundary  = new String[mRegions][mboundReg];
		java.util.Vector<Region> regionVector = _parent.getRegionVector();
		Vector<String> storeBoundaryNames = new Vector<String>();
		Collection tcmBoundaries = sim.get(star.thermalcomfort.TcmBoundaryManager.class).getTcmBoundaries();

		for (int ib = 0; ib < tcmBoundaries.size(); ib++) {
			star.thermalcomfort.TcmBoundary b = (star.thermalcomfort.TcmBoundary) tcmBoundaries.toArray()[ib];
			Boundary bb = b.getTcmBoundaryName();
			Region r = null;
			// A boundary whose region lookup throws is left with r as null, so it matches no real
			// region and adds nothing to the table.
			try{
				r = bb.getRegion();
			}catch(Exception e){
			}


			// Regions are matched by reference, not by name, so the parent's vector must hold the
			// same Region objects the simulation returns.
			for(int iRegion = 0; iRegion < regionVector.size(); iRegion++) {


				Region region = regionVector.get(iRegion);
				// The scratch list is emptied for every region, so names from an earlier match
				// never carry into this row.
				storeBoundaryNames.clear();
				// A row is filled only if at least one TCM boundary lies in that region; when
				// several do, the same row is rebuilt with the same sorted names.
				if(region == r){

					Collection boundaries = region.getBoundaryManager().getBoundaries();

					for (int j = 0; j < boundaries.size(); j++) {

						final Boundary boundary = (Boundary) boundaries.toArray()[j];
						String boundaryString = boundary.toString();
						String regionString = region.toString();
						storeBoundaryNames.add(boundaryString.substring(regionString.length()+2));

					}
					// Sorting fixes the column order. The value tables below sort full names that
					// share this region's prefix, which gives the same order, so their column j
					// names the same boundary as here.
					Collections.sort(storeBoundaryNames);
					// Regions with more boundaries than mboundReg lose the names that sort last,
					// and regions with fewer leave trailing nulls.
					for (int j = 0; j < Math.min(boundaries.size(), mboundReg); j++) {
						alphaDatBoundary[iRegion][j] = storeBoundaryNames.get(j);
					}



				}

			}
		}

		return alphaDatBoundary;
	}
	
	/**
	 * Reference heat transfer coefficient per region and boundary column, converted to W/m^2-K; a
	 * cell stays null unless a TCM boundary names that boundary with a nonzero value.
	 */
	public Float[][] retrieveAlphaRegRefAlpha() {
		final Simulation sim = _simDataObj.getSimulation();
		
		Float[][] alpha = new Float[mRegions][mboundReg];
		java.util.Vector<Region> regionVector = _parent.getRegionVector();
		Vector<String> storeBoundaryNames = new Vector<String>();
		Collection tcmBoundaries = sim.get(star.thermalcomfort.TcmBoundaryManager.class).getTcmBoundaries();

		for (int ib = 0; ib < tcmBoundaries.size(); ib++) {
			star.thermalcomfort.TcmBoundary b = (star.thermalcomfort.TcmBoundary) tcmBoundaries.toArray()[ib];
			Boundary bb = b.getTcmBoundaryName();
			Region r = null;
			try{
				r = bb.getRegion();
			}catch(Exception e){
			}


			for(int iRegion = 0; iRegion < regionVector.size(); iRegion++) {


				Region region = regionVector.get(iRegion);
				storeBoundaryNames.clear();
				if(region == r){

					Collection boundaries = region.getBoundaryManager().getBoundaries();

					for (int j = 0; j < boundaries.size(); j++) {

						final Boundary boundary = (Boundary) boundaries.toArray()[j];
						String boundaryString = boundary.toString();

						// Full names are kept here, unlike in retrieveAlphaDatBoundary, so they
						// can be compared directly with the TCM boundary's own text below.
						storeBoundaryNames.add(boundaryString);

					}
					Collections.sort(storeBoundaryNames);
					for (int j = 0; j < Math.min(boundaries.size(), mboundReg); j++) {
						String boundaryString = storeBoundaryNames.get(j);


						// Places the TCM boundary's value in the column whose full text is
						// that boundary's text.
						if (boundaryString.equals(bb.toString())) {
							Float f = (float)b.getTcmBoundaryRefHTC().getValue();
							Units u = b.getTcmBoundaryRefHTC().getUnits();
							// Conversion happens before the zero test, so a converted value of
							// exactly 0 is treated as unset and leaves the cell null.
							Float ff = htcToSI(f, u);
							if(ff != 0.0f){
								alpha[iRegion][j] = ff;
							}
						}
						
					}
				}
			}
		}
		return alpha;
	}
	
	
	/**
	 * Wall thickness per region and boundary column, as stored with no unit conversion; a zero
	 * value leaves the cell null.
	 */
	public Float[][] retrieveWallCondThickness() {
		final Simulation sim = _simDataObj.getSimulation();
		
		
		Float[][] thickness = new Float[mRegions][mboundReg];
		java.util.Vector<Region> regionVector = _parent.getRegionVector();
		Vector<String> storeBoundaryNames = new Vector<String>();

		Collection tcmBoundaries = sim.get(star.thermalcomfort.TcmBoundaryManager.class).getTcmBoundaries();

		for (int ib = 0; ib < tcmBoundaries.size(); ib++) {
			star.thermalcomfort.TcmBoundary b = (star.thermalcomfort.TcmBoundary) tcmBoundaries.toArray()[ib];
			Boundary bb = b.getTcmBoundaryName();
			Region r = null;
			try{
				r = bb.getRegion();
			}catch(Exception e){
			}


			for(int iRegion = 0; iRegion < regionVector.size(); iRegion++) {


				Region region = regionVector.get(iRegion);
				storeBoundaryNames.clear();
				if(region == r){

					Collection boundaries = region.getBoundaryManager().getBoundaries();

					for (int j = 0; j < boundaries.size(); j++) {

						final Boundary boundary = (Boundary) boundaries.toArray()[j];
						String boundaryString = boundary.toString();

						storeBoundaryNames.add(boundaryString);

					}
					Collections.sort(storeBoundaryNames);
					for (int j = 0; j < Math.min(boundaries.size(), mboundReg); j++) {
						String boundaryString = storeBoundaryNames.get(j);


						if (boundaryString.equals(bb.toString())) {
							Float f = (float)b.getTcmBoundaryWallThickness().getValue();
							if(f != 0.0f){
								thickness[iRegion][j] = f;
							}
						}
						
					}
				}
			}
		}
		return thickness;
	}
	
	
	/**
	 * Wall conductivity per region and boundary column, as stored with no unit conversion; a zero
	 * value leaves the cell null.
	 */
	public Float[][] retrieveWallCondConductivity() {
		final Simulation sim = _simDataObj.getSimulation();
		
		
		Float[][] conductivity = new Float[mRegions][mboundReg];
		java.util.Vector<Region> regionVector = _parent.getRegionVector();
		Vector<String> storeBoundaryNames = new Vector<String>();

		Collection tcmBoundaries = sim.get(star.thermalcomfort.TcmBoundaryManager.class).getTcmBoundaries();

		for (int ib = 0; ib < tcmBoundaries.size(); ib++) {
			star.thermalcomfort.TcmBoundary b = (star.thermalcomfort.TcmBoundary) tcmBoundaries.toArray()[ib];
			Boundary bb = b.getTcmBoundaryName();
			Region r = null;
			try{
				r = bb.getRegion();
			}catch(Exception e){
			}


			for(int iRegion = 0; iRegion < regionVector.size(); iRegion++) {


				Region region = regionVector.get(iRegion);
				storeBoundaryNames.clear();
				if(region == r){

					Collection boundaries = region.getBoundaryManager().getBoundaries();

					for (int j = 0; j < boundaries.size(); j++) {

						final Boundary boundary = (Boundary) boundaries.toArray()[j];
						String boundaryString = boundary.toString();

						storeBoundaryNames.add(boundaryString);

					}
					Collections.sort(storeBoundaryNames);
					for (int j = 0; j < Math.min(boundaries.size(), mboundReg); j++) {
						String boundaryString = storeBoundaryNames.get(j);


						if (boundaryString.equals(bb.toString())) {
							Float f = (float)b.getTcmBoundaryWallConductivity().getValue();
							if(f != 0.0f){
								conductivity[iRegion][j] = f;
							}
						}
						
					}
				}
			}
		}
		return conductivity;
	}
	
	
	/**
	 * External emissivity per region, boundary column and time index, where the time index is the
	 * position of the TCM boundary's time in the sorted list from retrieveTimestamps.
	 */
	public Float[][][] retrieveRadBoundEmissivity() {
		final Simulation sim = _simDataObj.getSimulation();
		
		
		Float[][][] emissivity = new Float[mRegions][mboundReg][mTimestamp];
		java.util.Vector<Region> regionVector = _parent.getRegionVector();
		Vector<String> storeBoundaryNames = new Vector<String>();
		// Each TCM boundary time appears in this list because it is built from the same
		// boundaries, and a zero time maps to index 0. For example, times 0, 10 and 5 give [0, 5,
		// 10], so a boundary at 10 goes to index 2.
		Vector<Float> timestamps = retrieveTimestamps();
		int iTime = 0;
		Collection tcmBoundaries = sim.get(star.thermalcomfort.TcmBoundaryManager.class).getTcmBoundaries();

		for (int ib = 0; ib < tcmBoundaries.size(); ib++) {
			star.thermalcomfort.TcmBoundary b = (star.thermalcomfort.TcmBoundary) tcmBoundaries.toArray()[ib];
			Boundary bb = b.getTcmBoundaryName();
			Region r = null;
			try{
				r = bb.getRegion();
			}catch(Exception e){
			}


			for(int iRegion = 0; iRegion < regionVector.size(); iRegion++) {


				Region region = regionVector.get(iRegion);
				storeBoundaryNames.clear();
				if(region == r){

					Collection boundaries = region.getBoundaryManager().getBoundaries();

					for (int j = 0; j < boundaries.size(); j++) {

						final Boundary boundary = (Boundary) boundaries.toArray()[j];
						String boundaryString = boundary.toString();

						storeBoundaryNames.add(boundaryString);

					}
					Collections.sort(storeBoundaryNames);
					for (int j = 0; j < Math.min(boundaries.size(), mboundReg); j++) {
						String boundaryString = storeBoundaryNames.get(j);


						if (boundaryString.equals(bb.toString())) {

							//Finds right timestep to populate
							Float timestamp = (float)b.getTcmBoundaryTime().getValue();
							// Float.equals compares the same float casts that retrieveTimestamps
							// stored, so the match is exact; since the list holds each time once,
							// at most one index matches.
							for(int it = 0; it < timestamps.size(); it++){
								if(timestamp.equals(timestamps.get(it))){
									iTime = it;
								}
							}

							Float f = (float)b.getTcmBoundaryExternalEmissivity().getValue();
							if(f != 0.0f){
								emissivity[iRegion][j][iTime] = f;
							}
						}

					}
				}
			}
		}
		return emissivity;
	}
	
	
	/**
	 * External heat transfer coefficient per region, boundary column and time index, converted to
	 * W/m^2-K before the zero test.
	 */
	public Float[][][] retrieveRadBoundAlpha() {
		final Simulation sim = _simDataObj.getSimulation();
		
		
		Float[][][] htc = new Float[mRegions][mboundReg][mTimestamp];
		java.util.Vector<Region> regionVector = _parent.getRegionVector();
		Vector<String> storeBoundaryNames = new Vector<String>();
		Vector<Float> timestamps = retrieveTimestamps();
		int iTime = 0;
		Collection tcmBoundaries = sim.get(star.thermalcomfort.TcmBoundaryManager.class).getTcmBoundaries();

		for (int ib = 0; ib < tcmBoundaries.size(); ib++) {
			star.thermalcomfort.TcmBoundary b = (star.thermalcomfort.TcmBoundary) tcmBoundaries.toArray()[ib];
			Boundary bb = b.getTcmBoundaryName();
			Region r = null;
			try{
				r = bb.getRegion();
			}catch(Exception e){
			}


			for(int iRegion = 0; iRegion < regionVector.size(); iRegion++) {


				Region region = regionVector.get(iRegion);
				storeBoundaryNames.clear();
				if(region == r){

					Collection boundaries = region.getBoundaryManager().getBoundaries();

					for (int j = 0; j < boundaries.size(); j++) {

						final Boundary boundary = (Boundary) boundaries.toArray()[j];
						String boundaryString = boundary.toString();

						storeBoundaryNames.add(boundaryString);

					}
					Collections.sort(storeBoundaryNames);
					for (int j = 0; j < Math.min(boundaries.size(), mboundReg); j++) {
						String boundaryString = storeBoundaryNames.get(j);


						if (boundaryString.equals(bb.toString())) {
							//Finds right timestep to populate
							Float timestamp = (float)b.getTcmBoundaryTime().getValue();
							for(int it = 0; it < timestamps.size(); it++){
								if(timestamp.equals(timestamps.get(it))){
									iTime = it;
								}
							}

							Float f = (float)b.getTcmBoundaryExternalHTC().getValue();
							Units u = b.getTcmBoundaryExternalHTC().getUnits();
							Float ff = htcToSI(f, u);
							if(ff != 0.0f){
								htc[iRegion][j][iTime] = ff;
							}
						}

					}
				}
			}
		}
		return htc;
	}

	
	/**
	 * External temperature per region, boundary column and time index, converted to Celsius.
	 */
	public Float[][][] retrieveRadBoundTInf() {
		final Simulation sim = _simDataObj.getSimulation();
		
		
		Float[][][] tInf = new Float[mRegions][mboundReg][mTimestamp];
		java.util.Vector<Region> regionVector = _parent.getRegionVector();
		Vector<String> storeBoundaryNames = new Vector<String>();
		Vector<Float> timestamps = retrieveTimestamps();
		int iTime = 0;
		
		Collection tcmBoundaries = sim.get(star.thermalcomfort.TcmBoundaryManager.class).getTcmBoundaries();

		for (int ib = 0; ib < tcmBoundaries.size(); ib++) {
			star.thermalcomfort.TcmBoundary b = (star.thermalcomfort.TcmBoundary) tcmBoundaries.toArray()[ib];
			Boundary bb = b.getTcmBoundaryName();
			Region r = null;
			try{
				r = bb.getRegion();
			}catch(Exception e){
			}


			for(int iRegion = 0; iRegion < regionVector.size(); iRegion++) {


				Region region = regionVector.get(iRegion);
				storeBoundaryNames.clear();
				if(region == r){

					Collection boundaries = region.getBoundaryManager().getBoundaries();

					for (int j = 0; j < boundaries.size(); j++) {

						final Boundary boundary = (Boundary) boundaries.toArray()[j];
						String boundaryString = boundary.toString();

						storeBoundaryNames.add(boundaryString);

					}
					Collections.sort(storeBoundaryNames);
					for (int j = 0; j < Math.min(boundaries.size(), mboundReg); j++) {
						String boundaryString = storeBoundaryNames.get(j);


						if (boundaryString.equals(bb.toString())) {
							
							//Finds right timestep to populate
							Float timestamp = (float)b.getTcmBoundaryTime().getValue();
							for(int it = 0; it < timestamps.size(); it++){
								if(timestamp.equals(timestamps.get(it))){
									iTime = it;
								}
							}
						
							
							Double f = b.getTcmBoundaryExternalT().getValue();
							// The zero test runs on the raw value before conversion, so a stored 0
							// is skipped in any unit, while a value that converts to 0 C, such as
							// 273.15 K, is still stored.
							if(f != 0.0){
								Units u = b.getTcmBoundaryExternalT().getUnits();
								Double fC = temperatureToC(f, u);
								tInf[iRegion][j][iTime] = (float) fC.doubleValue();
							}
						}

					}
				}
			}
		}
		return tInf;
	}
	
	/**
	 * Wall temperature per region, boundary column and time index, converted to Celsius with the
	 * same raw-zero rule as retrieveRadBoundTInf.
	 */
	public Float[][][] retrieveWallT() {
		final Simulation sim = _simDataObj.getSimulation();
		
		
		Float[][][] wallT = new Float[mRegions][mboundReg][mTimestamp];
		
		java.util.Vector<Region> regionVector = _parent.getRegionVector();
		Vector<String> storeBoundaryNames = new Vector<String>();
		Vector<Float> timestamps = retrieveTimestamps();
		int iTime = 0;
		
		Collection tcmBoundaries = sim.get(star.thermalcomfort.TcmBoundaryManager.class).getTcmBoundaries();

		for (int ib = 0; ib < tcmBoundaries.size(); ib++) {
			star.thermalcomfort.TcmBoundary b = (star.thermalcomfort.TcmBoundary) tcmBoundaries.toArray()[ib];
			Boundary bb = b.getTcmBoundaryName();
			Region r = null;
			try{
				r = bb.getRegion();
			}catch(Exception e){
			}


			for(int iRegion = 0; iRegion < regionVector.size(); iRegion++) {


				Region region = regionVector.get(iRegion);
				storeBoundaryNames.clear();
				if(region == r){

					Collection boundaries = region.getBoundaryManager().getBoundaries();

					for (int j = 0; j < boundaries.size(); j++) {

						final Boundary boundary = (Boundary) boundaries.toArray()[j];
						String boundaryString = boundary.toString();

						storeBoundaryNames.add(boundaryString);

					}
					Collections.sort(storeBoundaryNames);
					for (int j = 0; j < Math.min(boundaries.size(), mboundReg); j++) {
						String boundaryString = storeBoundaryNames.get(j);


						if (boundaryString.equals(bb.toString())) {
							
							//Finds right timestep to populate
							Float timestamp = (float)b.getTcmBoundaryTime().getValue();
							for(int it = 0; it < timestamps.size(); it++){
								if(timestamp.equals(timestamps.get(it))){
									iTime = it;
								}
							}
						
							
							Double f = b.getTcmBoundaryWallT().getValue();
							if(f != 0.0){
								Units u = b.getTcmBoundaryWallT().getUnits();
								Double fC = temperatureToC(f, u);
								wallT[iRegion][j][iTime] = (float) fC.doubleValue();
							}
						}

					}
				}
			}
		}
		return wallT;
	}
	
	
	/**
	 * Wall heat flux per region, boundary column and time index, as stored with no unit
	 * conversion; a zero value leaves the cell null.
	 */
	public Float[][][] retrieveWallFlux() {
		final Simulation sim = _simDataObj.getSimulation();
		
		
		Float[][][] wallFlux = new Float[mRegions][mboundReg][mTimestamp];
		
		java.util.Vector<Region> regionVector = _parent.getRegionVector();
		Vector<String> storeBoundaryNames = new Vector<String>();
		Vector<Float> timestamps = retrieveTimestamps();
		int iTime = 0;
		
		Collection tcmBoundaries = sim.get(star.thermalcomfort.TcmBoundaryManager.class).getTcmBoundaries();

		for (int ib = 0; ib < tcmBoundaries.size(); ib++) {
			star.thermalcomfort.TcmBoundary b = (star.thermalcomfort.TcmBoundary) tcmBoundaries.toArray()[ib];
			Boundary bb = b.getTcmBoundaryName();
			Region r = null;
			try{
				r = bb.getRegion();
			}catch(Exception e){
			}


			for(int iRegion = 0; iRegion < regionVector.size(); iRegion++) {


				Region region = regionVector.get(iRegion);
				storeBoundaryNames.clear();
				if(region == r){

					Collection boundaries = region.getBoundaryManager().getBoundaries();

					for (int j = 0; j < boundaries.size(); j++) {

						final Boundary boundary = (Boundary) boundaries.toArray()[j];
						String boundaryString = boundary.toString();

						storeBoundaryNames.add(boundaryString);

					}
					Collections.sort(storeBoundaryNames);
					for (int j = 0; j < Math.min(boundaries.size(), mboundReg); j++) {
						String boundaryString = storeBoundaryNames.get(j);


						if (boundaryString.equals(bb.toString())) {
							
							//Finds right timestep to populate
							Float timestamp = (float)b.getTcmBoundaryTime().getValue();
							for(int it = 0; it < timestamps.size(); it++){
								if(timestamp.equals(timestamps.get(it))){
									iTime = it;
								}
							}
						
							
							Float f = (float)b.getTcmBoundaryWallFlux().getValue();
							if(f != 0.0f){
								wallFlux[iRegion][j][iTime] = f;
							}
						}

					}
				}
			}
		}
		return wallFlux;
	}
	
	/**
	 * Inlet flux per region, boundary column and time index, as stored with no unit conversion; a
	 * zero value leaves the cell null.
	 */
	public Float[][][] retrieveInletFlux() {
		final Simulation sim = _simDataObj.getSimulation();
		
		
		Float[][][] inletFlux = new Float[mRegions][mboundReg][mTimestamp];
		java.util.Vector<Region> regionVector = _parent.getRegionVector();
		Vector<String> storeBoundaryNames = new Vector<String>();
		
		Vector<Float> timestamps = retrieveTimestamps();
		int iTime = 0;
		
		Collection tcmBoundaries = sim.get(star.thermalcomfort.TcmBoundaryManager.class).getTcmBoundaries();

		for (int ib = 0; ib < tcmBoundaries.size(); ib++) {
			star.thermalcomfort.TcmBoundary b = (star.thermalcomfort.TcmBoundary) tcmBoundaries.toArray()[ib];
			Boundary bb = b.getTcmBoundaryName();
			Region r = null;
			try{
				r = bb.getRegion();
			}catch(Exception e){
			}


			for(int iRegion = 0; iRegion < regionVector.size(); iRegion++) {


				Region region = regionVector.get(iRegion);
				storeBoundaryNames.clear();
				if(region == r){

					Collection boundaries = region.getBoundaryManager().getBoundaries();

					for (int j = 0; j < boundaries.size(); j++) {

						final Boundary boundary = (Boundary) boundaries.toArray()[j];
						String boundaryString = boundary.toString();

						storeBoundaryNames.add(boundaryString);

					}
					Collections.sort(storeBoundaryNames);
					for (int j = 0; j < Math.min(boundaries.size(), mboundReg); j++) {
						String boundaryString = storeBoundaryNames.get(j);


						if (boundaryString.equals(bb.toString())) {
							
							//Finds right timestep to populate
							Float timestamp = (float)b.getTcmBoundaryTime().getValue();
							for(int it = 0; it < timestamps.size(); it++){
								if(timestamp.equals(timestamps.get(it))){
									iTime = it;
								}
							}
							
							Float f = (float)b.getTcmBoundaryInletFlux().getValue();
							if(f != 0.0f){
								inletFlux[iRegion][j][iTime] = f;
							}
						}

					}
				}
			}
		}
		
		return inletFlux;
	}
	
	/**
	 * Inlet temperature per region, boundary column and time index, converted to Celsius; a raw
	 * zero is skipped before conversion.
	 */
	public Float[][][] retrieveInletT() {
		final Simulation sim = _simDataObj.getSimulation();
		
		
		Float[][][] inletT = new Float[mRegions][mboundReg][mTimestamp];
		java.util.Vector<Region> regionVector = _parent.getRegionVector();
		Vector<String> storeBoundaryNames = new Vector<String>();
		Vector<Float> timestamps = retrieveTimestamps();
		int iTime = 0;
		
		Collection tcmBoundaries = sim.get(star.thermalcomfort.TcmBoundaryManager.class).getTcmBoundaries();

		for (int ib = 0; ib < tcmBoundaries.size(); ib++) {
			star.thermalcomfort.TcmBoundary b = (star.thermalcomfort.TcmBoundary) tcmBoundaries.toArray()[ib];
			Boundary bb = b.getTcmBoundaryName();
			Region r = null;
			try{
				r = bb.getRegion();
			}catch(Exception e){
			}


			for(int iRegion = 0; iRegion < regionVector.size(); iRegion++) {


				Region region = regionVector.get(iRegion);
				storeBoundaryNames.clear();
				if(region == r){

					Collection boundaries = region.getBoundaryManager().getBoundaries();

					for (int j = 0; j < boundaries.size(); j++) {

						final Boundary boundary = (Boundary) boundaries.toArray()[j];
						String boundaryString = boundary.toString();

						storeBoundaryNames.add(boundaryString);

					}
					Collections.sort(storeBoundaryNames);
					for (int j = 0; j < Math.min(boundaries.size(), mboundReg); j++) {
						String boundaryString = storeBoundaryNames.get(j);


						if (boundaryString.equals(bb.toString())) {
							
							//Finds right timestep to populate
							Float timestamp = (float)b.getTcmBoundaryTime().getValue();
							for(int it = 0; it < timestamps.size(); it++){
								if(timestamp.equals(timestamps.get(it))){
									iTime = it;
								}
							}
						
							
							Double f = b.getTcmBoundaryInletT().getValue();
							if(f != 0.0){
								Units u = b.getTcmBoundaryInletT().getUnits();
								Double fC = temperatureToC(f, u);
								inletT[iRegion][j][iTime] = (float) fC.doubleValue();
							}
						}

					}
				}
			}
		}
		return inletT;
	}
	
	
	/**
	 * Collects the distinct times of all TCM boundaries, always including 0.0, and sorts them in
	 * ascending order; the list length sets how many of the mTimestamp slots the time-dependent
	 * tables use.
	 */
	public Vector<Float> retrieveTimestamps() {
		
		final Simulation sim = _simDataObj.getSimulation();
		Vector<Float> timestamps = new Vector<Float>();
		
		//initial timestamp
		timestamps.add(0.0f);
		
		Collection tcmBoundaries = sim.get(star.thermalcomfort.TcmBoundaryManager.class).getTcmBoundaries();

		for (int ib = 0; ib < tcmBoundaries.size(); ib++) {
			star.thermalcomfort.TcmBoundary b = (star.thermalcomfort.TcmBoundary) tcmBoundaries.toArray()[ib];
			Float timestamp = (float)b.getTcmBoundaryTime().getValue();			
			//Add time to timestamps if not seen before
			boolean flag = true;			
			// The list is never empty here, so this body runs at least once and the zero test
			// always takes effect. For example, boundary times 5, 0, 2 and 5 give [0.0, 2.0, 5.0].
			for(int it = 0; it < timestamps.size(); it++){
				if(timestamp.equals(timestamps.get(it))){
					flag = false;
				}
				if(timestamp == 0.0f){
					flag = false;
				}
			}if(flag == true){
				timestamps.add(timestamp);
			}
		}
		// Sorting makes index order follow time, so index 0 holds the initial 0.0 unless a
		// negative time is present.
		Collections.sort(timestamps);		
		return timestamps;				
	}
	
	
	/**
	 * Recirculation fraction read directly from the solver as a plain number.
	 */
	public Double retrieveRecirculationFraction() {
		final Simulation sim = _simDataObj.getSimulation();
		final star.thermalcomfort.ThermalComfortSolver tcs =
				sim.getSolverManager().getSolver(star.thermalcomfort.ThermalComfortSolver.class);

		Double recirculationFraction = tcs.getRecirculationFraction();
		return recirculationFraction;
	}
	
	
	/**
	 * Absolute humidity value as stored, with no unit conversion.
	 */
	public Double retrieveExternalAbsoluteHumidity() {
		final Simulation sim = _simDataObj.getSimulation();
		final star.thermalcomfort.ThermalComfortSolver tcs =
				sim.getSolverManager().getSolver(star.thermalcomfort.ThermalComfortSolver.class);
		
		Double externalHumidity = tcs.getExternalAbsoluteHumidity().getValue();
		return externalHumidity;
	}
	
	
	/**
	 * Relative humidity read from the solver as a plain number with no unit attached.
	 */
	public Double retrieveExternalRelativeHumidity() {
		final Simulation sim = _simDataObj.getSimulation();
		final star.thermalcomfort.ThermalComfortSolver tcs =
				sim.getSolverManager().getSolver(star.thermalcomfort.ThermalComfortSolver.class);
		
		Double externalHumidity = tcs.getExternalRelativeHumidity();
		return externalHumidity;
	}

	
	/**
	 * Converts a temperature to Celsius by matching the unit text exactly: 300 K gives 26.85, 212
	 * F gives 100, and 671.67 R gives (671.67 - 459.67 - 32) / 1.8 = 100. Any other unit text is
	 * returned unchanged, so its value passes through as if it were Celsius.
	 */
	private Double temperatureToC(Double tIn, Units units){
		Double tOut = null;

		if(units.toString().equals("C")){
			tOut = tIn;
		}else if(units.toString().equals("K")){
			tOut = tIn - 273.15;
		}else if(units.toString().equals("F")){
			tOut = (tIn - 32.0)/1.8;
		}else if(units.toString().equals("R")){
			tOut = (tIn - 459.67 - 32.0)/1.8;
		}else{
			tOut = tIn;
		}
		return tOut;
	}

	
	/**
	 * Converts a heat transfer coefficient to W/m^2-K by matching the unit text exactly; a value
	 * in W/mm^2-K is multiplied by 1e6, so 2.5e-5 becomes 25. Any other unit text is returned
	 * unchanged.
	 */
	private Float htcToSI(Float htcIn, Units u){
		Float htcOut  = null;
		
		if(u.toString().equals("W/m^2-K")){
			htcOut = htcIn;
		}else if(u.toString().equals("W/mm^2-K")){
			htcOut = htcIn*(1.0e6f);
		}else{
			htcOut = htcIn;
		}
		
		return htcOut;
	}
}

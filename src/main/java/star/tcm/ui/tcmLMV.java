/*
 * Computes per-segment thermal comfort values (LMV) for each passenger of a simulation and writes
 * them out. Construction sets things up: it reads passenger and boundary choices from the parent
 * tcmPost, creates any missing named reports, and creates the tnwFieldFunction. doLMV then runs
 * the work in order. It binds those reports to segment boundaries, reads their values, and solves
 * a surface heat balance per segment by damped Newton iteration. From that it derives an
 * equivalent temperature and two LMV values. It writes one CSV per passenger and hands this object
 * to tcmMakeLMVPlot, which reads the results through the getters.
 */
package star.tcm.ui;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

import javax.swing.JPanel;

import star.base.neo.NeoSystemOut;
import star.base.report.AreaAverageReport;
import star.base.report.Report;
import star.base.report.SumReport;
import star.common.Boundary;
import star.common.FieldFunction;
import star.common.PrimitiveFieldFunction;
import star.common.Region;
import star.common.Simulation;
import star.common.Units;
import star.common.UserFieldFunction;
import star.coremodule.SimulationProcessObject;
import star.coremodule.ui.ErrorDialog;
import star.energy.HeatTransferReport;
import star.thermalcomfort.PassengerManager;

/**
 * Class for computing Localized Metabolic Value.
 * <p>
 * For each segment of each passenger, two LMV values are computed
 * from two sets of equation coefficients.
 */
public class tcmLMV extends JPanel {

	private SimulationProcessObject _simDataObj;
	private tcmPost _parent = null;
	tcmMakeLMVPlot _tcmLMVPlotAction = null;
	/**
	 * Passenger count taken from the parent; each per-passenger loop in doLMV and createReports
	 * runs to it, so it must not exceed mpass.
	 */
	int npass = 0;
	int mpass = 99; // Maximum number of passengers
	int mbound = 14; // Maximum mumber of boundaries, corresponds to the
						// number of segments
	int mRegions = 500;
	/**
	 * Per-passenger metabolic heat flux, subtracted in the surface heat balance of doLMV and
	 * written to the Qmet column; each value stays 0.0 until the array is filled.
	 */
	double[] qmet = new double[mpass]; // Metabolic rate for each
										// passenger
	double[][] hxc = new double[mbound][mpass]; // Convection heat
												// transfer coefficient
	double[][] Qc = new double[mbound][mpass]; // Convective heat flux
	double[][] Qr = new double[mbound][mpass]; // Radiative heat flux
	double[][] Trs = new double[mbound][mpass]; // Temperature of
												// outermost layer of
												// passenger clothing
	double[][] Teq = new double[mbound][mpass]; // Equivalent temperature
	/**
	 * Indexed [segment][coefficient set][passenger]: set 0 uses clmv columns 0 and 1, set 1 uses
	 * columns 2 and 3.
	 */
	double[][][] LMV = new double[mbound][2][mpass]; // Localized Metabolic
														// Value, two values per segment
	double[][] clmv = new double[mbound][4]; // Equation
												// coefficients
	double[][] lmvb = new double[mbound][2]; // Thermal sensation
												// classification boundary
												// values.

	String[][] airRegionName = new String[mbound][mpass];
	/**
	 * Indexed [passenger][segment][region] as returned by the parent; loadAirRegionName picks one
	 * region out of it.
	 */
	String[][][] selectedBoundaryName;
	/**
	 * These report fields hold only the last report bound in createReports; doLMV looks reports up
	 * again by name instead of using them.
	 */
	SumReport aairReport;
	AreaAverageReport tnwair;
	AreaAverageReport mrtair;
	HeatTransferReport hfair;
	AreaAverageReport twair;
	/**
	 * Set by createFieldFunctions and applied as report scalars in createReports, so
	 * createFieldFunctions must run first.
	 */
	FieldFunction areaFieldFunction = null;
	UserFieldFunction tnwFieldFunction = null;

	/**
	 * The order matters: selectedBoundaryName must be set before loadAirRegionName reads it, and
	 * reports and the field function must exist before doLMV binds them.
	 */
	public tcmLMV(tcmPost post, SimulationProcessObject simDataObj) {
		_simDataObj = simDataObj;
		this._parent = post;
		npass = _parent.getNPass();
		selectedBoundaryName = _parent.getSelectedBoundaryName();
		int i = _parent.getAirRegionNumber();
		airRegionName = loadAirRegionName(i);

		try {
			// Passengers added since the Post tab was built get their reports here.
			createLMVReports();
			createFieldFunctions();
			try {
				// A 200 ms pause after creating the objects; an interrupt during it is ignored.
				Thread.sleep(200L);
			} catch (InterruptedException e) {
			}
		} catch (Exception e) {
			NeoSystemOut.println("Failed to create report for LMV calculation");
			throw e;
		}
	}

	// Execute the LMV computations
	public void executeLMV() {
		try {
			// Any failure from doLMV is passed on unchanged to the caller.
			doLMV();
		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * Looks up the built-in area magnitude function and makes sure tnwFieldFunction exists. It
	 * then defines it as plain temperature with boundary values ignored, which makes it differ
	 * from the "Temperature" function used for the tw reports.
	 */
	public void createFieldFunctions() {

		NeoSystemOut.println("creating Field Functions");
		Simulation simulation = _simDataObj.getSimulation();
		UserFieldFunction ff = null;
		String ffname = "";
		String ffdef = "";
		//
		areaFieldFunction = simulation.getFieldFunctionManager().getFunction(
				"AreaMagnitude");
		//
		ffname = "tnwFieldFunction";
		ffdef = "$Temperature";
		try {
			// A failed lookup is taken to mean the function is missing, so the catch creates it;
			// the later lookup then returns either the existing or the new function.
			ff = (UserFieldFunction) simulation.getFieldFunctionManager().getFunction(ffname);
		} catch (Exception e) {
			ff = simulation.getFieldFunctionManager().createFieldFunction();
			ff.setPresentationName(ffname);
			ff.setFunctionName(ffname);
			NeoSystemOut.println("create field function " + ffname);

		}
		tnwFieldFunction = (UserFieldFunction) simulation.getFieldFunctionManager().getFunction(ffname);
		tnwFieldFunction.setDefinition(ffdef);
		tnwFieldFunction.setIgnoreBoundaryValues(true);
		NeoSystemOut.println("updated field function " + ffname + " boundary values are ignored");
	}

	/**
	 * Binds each report created by createLMVReports to one segment boundary of the air region. The
	 * area report sums area, tnw averages tnwFieldFunction, mrt averages boundary mean radiant
	 * temperature, and tw averages Temperature. Each of the two primitive lookups logs and
	 * rethrows if it fails.
	 */
	public void createReports() {

		Simulation simulation = _simDataObj.getSimulation();
		String rname = "";
		PrimitiveFieldFunction pffmrt = null;
		PrimitiveFieldFunction pfft = null;
		try {
			pffmrt = (PrimitiveFieldFunction) simulation.getFieldFunctionManager().getFunction("BoundaryMeanRadiantTemperature");
		} catch (Exception e) {
			NeoSystemOut.println("createReports() : Failed to get BoundaryMeanRadiantTemperature");
			throw e;
		}
		try {
			pfft = (PrimitiveFieldFunction) simulation.getFieldFunctionManager().getFunction("Temperature");
		} catch (Exception e) {
			NeoSystemOut.println("createReports() : Failed to get Temperature");
			throw e;
		}
		//
		Region region = _parent.getAirRegion();
		try {
			// Binds each existing named report to the boundary of segment i of passenger j; a
			// segment with no boundary is skipped. A report lookup is repeated until it returns
			// non-null.
			for (int i = 0; i < mbound; i++) {
				for (int j = 0; j < npass; j++) {
					// An empty name marks a segment with no boundary; a null entry would throw
					// here and abort the whole binding.
					if (airRegionName[i][j].length() == 0) {
						continue;
					}
					Boundary boundary = region.getBoundaryManager().getBoundary(airRegionName[i][j]);
					//
					rname = "passenger_" + j + "_area_" + i;
					this.aairReport = (SumReport) simulation.getReportManager().hasObject(rname);
					while (this.aairReport == null) {
						this.aairReport = (SumReport) simulation.getReportManager().hasObject(rname);
					}
					//
					this.aairReport.setScalar(areaFieldFunction);
					// setObjects replaces the report's parts, so a report that is bound again
					// points only at the current boundary.
					this.aairReport.getParts().setObjects(boundary);
					//
					rname = "passenger_" + j + "_tnw_" + i;
					this.tnwair = (AreaAverageReport) simulation.getReportManager().hasObject(rname);
					while (this.tnwair == null) {
						this.tnwair = (AreaAverageReport) simulation.getReportManager().hasObject(rname);
					}
					this.tnwair.setScalar(tnwFieldFunction);
					this.tnwair.getParts().setObjects(boundary);
					//
					rname = "passenger_" + j + "_mrt_" + i;
					this.mrtair = (AreaAverageReport) simulation.getReportManager().hasObject(rname);
					while (this.mrtair == null) {
						this.mrtair = (AreaAverageReport) simulation.getReportManager().hasObject(rname);
					}
					this.mrtair.setScalar(pffmrt);
					this.mrtair.getParts().setObjects(boundary);
					//
					rname = "passenger_" + j + "_heatFlux_" + i;
					this.hfair = (HeatTransferReport) simulation.getReportManager().hasObject(rname);
					while (this.hfair == null) {
						this.hfair = (HeatTransferReport) simulation.getReportManager().hasObject(rname);
					}
					// The heat transfer report gets only its parts, no scalar; its value is the Q
					// used in doLMV.
					this.hfair.getParts().setObjects(boundary);
          //
					rname = "passenger_" + j + "_tw_" + i;
					this.twair = (AreaAverageReport) simulation.getReportManager().hasObject(rname);
					while (this.twair == null) {
						this.twair = (AreaAverageReport) simulation.getReportManager().hasObject(rname);
					}
					this.twair.setScalar(pfft);
					this.twair.getParts().setObjects(boundary);
				}
			}
		} catch (Exception e) {
			simulation.println("Failed to create reports");
			throw e;
		}

	}

	/**
	 * Fixes the locale to US so that every formatter writes a '.' decimal separator whatever the
	 * machine locale is.
	 */
	private static DecimalFormat createDecimalPatternFormatter(String pattern) {
		DecimalFormat df = (DecimalFormat) NumberFormat.getNumberInstance(Locale.US);
		df.applyPattern(pattern);
		return df;
	}

	// Compute the main LMV quantities, writes LMV csv file, and calls the
	// plotting class
	public void doLMV() {

		// Any report-binding failure is shown to the user as a dialog and rethrown, so nothing is
		// computed or written.
		try {
			createReports();
		} catch (Exception e) {
			new ErrorDialog("Unable to create reports for LMV calculation. Only Surface-to-Surface Radiation is supported.").show();
			throw e;
		}

		Simulation simulation = _simDataObj.getSimulation();
		String filePath = "";
		String simFilePath = "";
		//
		try {
			// If the session directory cannot be resolved, filePath stays empty and the CSV files
			// are opened by bare name, relative to the working directory.
			simFilePath = simulation.getSessionDirFile().getCanonicalPath()
					+ File.separator;
			filePath = simFilePath;
		} catch (IOException e) {
		}
		//
		lmvb[0][0] = -0.31;
		lmvb[1][0] = -0.08;
		lmvb[2][0] = -0.08;
		lmvb[3][0] = -0.08;
		lmvb[4][0] = -0.13;
		lmvb[5][0] = -0.13;
		lmvb[6][0] = -0.08;
		lmvb[7][0] = -0.08;
		lmvb[8][0] = -0.08;
		lmvb[9][0] = -0.08;
		lmvb[10][0] = -0.15;
		lmvb[11][0] = -0.15;
		lmvb[12][0] = -0.08;
		lmvb[13][0] = -0.08;
		//
		lmvb[0][1] = 0.09;
		lmvb[1][1] = 0.25;
		lmvb[2][1] = 0.5;
		lmvb[3][1] = 0.5;
		lmvb[4][1] = 0.65;
		lmvb[5][1] = 0.65;
		lmvb[6][1] = 0.92;
		lmvb[7][1] = 0.92;
		lmvb[8][1] = 1.15;
		lmvb[9][1] = 1.15;
		lmvb[10][1] = 0.92;
		lmvb[11][1] = 0.92;
		lmvb[12][1] = 0.92;
		lmvb[13][1] = 0.92;
		//
		clmv[0][0] = 5.69;
		clmv[1][0] = 7.79;
		clmv[2][0] = 7.24;
		clmv[3][0] = 9.77;
		clmv[4][0] = clmv[2][0];
		clmv[5][0] = clmv[3][0];
		clmv[6][0] = clmv[2][0];
		clmv[7][0] = clmv[3][0];
		clmv[8][0] = 2.77;
		clmv[9][0] = 2.52;
		clmv[10][0] = clmv[8][0];
		clmv[11][0] = clmv[9][0];
		clmv[12][0] = clmv[8][0];
		clmv[13][0] = clmv[9][0];
		//
		clmv[0][1] = 19.59;
		clmv[1][1] = 18.18;
		clmv[2][1] = 20.79;
		clmv[3][1] = 33.17;
		clmv[4][1] = clmv[2][1];
		clmv[5][1] = clmv[3][1];
		clmv[6][1] = clmv[2][1];
		clmv[7][1] = clmv[3][1];
		clmv[8][1] = 28.53;
		clmv[9][1] = 28.38;
		clmv[10][1] = clmv[8][1];
		clmv[11][1] = clmv[9][1];
		clmv[12][1] = clmv[8][1];
		clmv[13][1] = clmv[9][1];
		//
		clmv[0][2] = 5.71;
		clmv[1][2] = 9.36;
		clmv[2][2] = 6.1;
		clmv[3][2] = 7.22;
		clmv[4][2] = clmv[2][2];
		clmv[5][2] = clmv[3][2];
		clmv[6][2] = clmv[2][2];
		clmv[7][2] = clmv[3][2];
		clmv[8][2] = 6.95;
		clmv[9][2] = 6.0;
		clmv[10][2] = clmv[8][2];
		clmv[11][2] = clmv[9][2];
		clmv[12][2] = clmv[8][2];
		clmv[13][2] = clmv[9][2];
		//
		clmv[0][3] = 25.26;
		clmv[1][3] = 23.64;
		clmv[2][3] = 29.38;
		clmv[3][3] = 31.47;
		clmv[4][3] = clmv[2][3];
		clmv[5][3] = clmv[3][3];
		clmv[6][3] = clmv[2][3];
		clmv[7][3] = clmv[3][3];
		clmv[8][3] = 28.38;
		clmv[9][3] = 31.31;
		clmv[10][3] = clmv[8][3];
		clmv[11][3] = clmv[9][3];
		clmv[12][3] = clmv[8][3];
		clmv[13][3] = clmv[9][3];
		//

		int i = 0;
		// kmax caps the Newton iterations per segment; conv is the tolerance on the undamped step
		// in kelvin.
		int kmax = 500;
		double conv = 0.0001;

		NeoSystemOut.println("");
		NeoSystemOut.println("Thermal Comfort Output");

		// Sample outputs: intf writes 1 as "01", hxcf writes 2.0 as "02.000", qfn writes -12.5 as
		// "-012.500", and def writes 0.5 as ".50".
		DecimalFormat intf = createDecimalPatternFormatter("00");
		DecimalFormat def = createDecimalPatternFormatter("#.00");
		DecimalFormat hxcf = createDecimalPatternFormatter("00.000");
		DecimalFormat qfn = createDecimalPatternFormatter("000.000;-000.000");
		DecimalFormat lmvfn = createDecimalPatternFormatter("0.00;-0.00");

		try {
			// All mbound segments are computed for each passenger, including those with no
			// boundary; only the CSV writer skips empty segments.
			for (int j = 0; j < npass; j++) {
				for (i = 0; i < mbound; i++) {

					// for segment i and passenger j, get the reports and report values
					String Qlabel = "passenger_" + j + "_heatFlux_" + i;
					String Alabel = "passenger_" + j + "_area_" + i;
					String Tnwlabel = "passenger_" + j + "_tnw_" + i;
					String Tmrlabel = "passenger_" + j + "_mrt_" + i;
					String Twlabel = "passenger_" + j + "_tw_" + i;
					//
					Report heatFluxReport = simulation.getReportManager().hasObject(Qlabel);
					while (heatFluxReport == null) {
						heatFluxReport = simulation.getReportManager().hasObject(Qlabel);
					}
					Report areaReport = simulation.getReportManager().hasObject(Alabel);
					while (areaReport == null) {
						areaReport = simulation.getReportManager().hasObject(Alabel);
					}
					Report tnwReport = simulation.getReportManager().hasObject(Tnwlabel);
					while (tnwReport == null) {
						tnwReport = simulation.getReportManager().hasObject(Tnwlabel);
					}
					Report tmrtReport = simulation.getReportManager().hasObject(Tmrlabel);
					while (tmrtReport == null) {
						tmrtReport = simulation.getReportManager().hasObject(Tmrlabel);
					}
					Report twReport = simulation.getReportManager().hasObject(Twlabel);
					while (twReport == null) {
						twReport = simulation.getReportManager().hasObject(Twlabel);
					}
					// The 1.0 defaults never reach the formulas: each read either succeeds or logs
					// and rethrows.
					double Q = 1.0;
					double A = 1.0;
					double Tnw = 1.0;
					double Tmr = 1.0;
					double Tw = 1.0;
					Units Tw_Units = null;
					Units Tmr_Units = null;
					//
					try {
						Q = heatFluxReport.getReportMonitorValue();
					} catch (Exception e) {
						NeoSystemOut.println("Error - doLMV: Failed to get HeatFluxReport value");
						throw e;
					}
					//
					try {
						A = areaReport.getReportMonitorValue();
					} catch (Exception e) {
						NeoSystemOut.println("Error - doLMV: Failed to get AreaReport value");
						throw e;
					}
					//
					try {
						Tnw = tnwReport.getReportMonitorValue();
					} catch (Exception e) {
						NeoSystemOut.println("Error - doLMV: Failed to get Tnw value");
						throw e;
					}
					//
					try {
						Tmr = tmrtReport.getReportMonitorValue();
						Tmr_Units = tmrtReport.getUnits();
					} catch (Exception e) {
						NeoSystemOut.println("Error - doLMV: Failed to get Tmr value");
						throw e;
					}
					//
					try {
						Tw = twReport.getReportMonitorValue();
						Tw_Units = twReport.getUnits();
					} catch (Exception e) {
						NeoSystemOut.println("Error - doLMV: Failed to get Tw value");
						throw e;
					}
					//
					 if (Tw_Units != null) { Tw = Tw_Units.convertInput(Tw); }
					 // Each temperature is passed through its report's units with convertInput
					 // before the formulas below, which subtract 273.15 and so work on a Kelvin
					 // scale; Tnw is used as read.
					 if (Tmr_Units != null) { Tmr = Tmr_Units.convertInput(Tmr); }
					//
					hxc[i][j] = Math.abs(Q / (A * (Tnw - Tw)));
					double t1;
					double t2;
					double fx;
					double dfx;
					double Trn;
					double dT;
					// Every segment starts the search from 300 K.
					double Tr = 300.0;
					// damped Newton iteration for the surface temperature Tr
					for (int k = 0; k < kmax; k++) {
						t1 = hxc[i][j] * (Tr - Tnw);

						// Radiative term: 4.9 / 100^4 times the difference of fourth powers of
						// surface and mean radiant temperature.
						t2 = 4.9 / Math.pow(100.0, 4.0) * (Math.pow(Tr, 4.0) - Math.pow(Tmr, 4.0));

						fx = t1 + t2 - qmet[j];
						// Derivative of fx with respect to Tr; 19.6 is 4 * 4.9 from
						// differentiating the Tr^4 term.
						dfx = hxc[i][j] + 19.6 / Math.pow(100.0, 4.0) * Math.pow(Tr, 3.0);
						Trn = Tr - fx / dfx;
						dT = Trn - Tr;
						// Setting k to kmax ends the loop after this pass, but the damped step
						// below is still applied once more.
						if (Math.abs(dT) < conv) {
							k = kmax;
						}
						// Only a quarter of the Newton step is taken, so when dT falls under 1e-4
						// the last actual move is under 2.5e-5 K. After 500 passes without
						// convergence, Tr is kept as it is and no error is raised.
						Tr += 0.25 * dT;
						// Both fluxes are recomputed each pass, so after the loop they match the
						// final Tr.
						Qc[i][j] = hxc[i][j] * (Tr - Tnw);
						Qr[i][j] = 4.9 / Math.pow(100.0, 4.0) * (Math.pow(Tr, 4.0) - Math.pow(Tmr, 4.0));
					} // ends k iteration
					Trs[i][j] = Tr;
					// Example: Trs = 303.15 K gives 1.1 * 30 - 15.6 = 17.4 °C, stored as 290.55 K.
					Teq[i][j] = 1.1 * (Trs[i][j] - 273.15) - 15.6 + 273.15;
					// calculate the LMV value for this segment
					LMV[i][0][j] = (Teq[i][j] - 273.15 - clmv[i][0]) / clmv[i][1];
					LMV[i][1][j] = (Teq[i][j] - 273.15 - clmv[i][2]) / clmv[i][3];
				} // ends i
			} // ends j
		} catch (Exception e) {
			simulation.println("Unable to get report values.");
			throw e;
		}

		try {
			for (int j = 0; j < npass; j++) {
				// Files are numbered from 1: passenger index 0 writes passenger_lmv_01.csv, and an
				// existing file is overwritten.
				String passLMV = filePath + "passenger_lmv_" + intf.format(j + 1) + ".csv";
				File lmvOutputFile = new File(passLMV);
				FileOutputStream outStream = new FileOutputStream(lmvOutputFile);
				PrintWriter lmvWrt = new PrintWriter(outStream);
				// Columns are separated by two spaces, not commas, in both the header and the data
				// rows.
				lmvWrt.printf("\"Passenger\"  ");
				lmvWrt.printf("\"Segment\"  ");
				lmvWrt.printf("\"Plot\"  ");
				lmvWrt.printf("\"Qmet(W/m^2)\"  ");
				lmvWrt.printf("\"hxc(W/m^2-K)\"  ");
				lmvWrt.printf("\"Qconv(W/m^2)\"  ");
				lmvWrt.printf("\"Qrad(W/m^2)\"  ");
				lmvWrt.printf("\"Trs(K)\"  ");
				lmvWrt.printf("\"Teq(K)\"  ");
				lmvWrt.printf("\"LMVas\"  ");
				lmvWrt.printf("\"LMVaiman\"  ");
				lmvWrt.printf("\"LMVcold\"  ");
				lmvWrt.printf("\"LMVhot\"");
				lmvWrt.printf("\n");
				for (i = 0; i < mbound; i++) {
					// Only segments with a boundary get a row, so the number of rows can be less
					// than mbound.
					if (airRegionName[i][j].length() != 0) {
						lmvWrt.printf(intf.format(j + 1));
						lmvWrt.printf("  ");
						lmvWrt.printf(intf.format(i));
						lmvWrt.printf("  ");
						// The Plot column counts down: segment 0 is written as 14 and segment 13
						// as 1.
						lmvWrt.printf(intf.format(mbound - i));
						lmvWrt.printf("  ");
						lmvWrt.printf(def.format(qmet[j]));
						lmvWrt.printf("  ");
						lmvWrt.printf(hxcf.format(hxc[i][j]));
						lmvWrt.printf("  ");
						lmvWrt.printf(qfn.format(Qc[i][j]));
						lmvWrt.printf("  ");
						lmvWrt.printf(qfn.format(Qr[i][j]));
						lmvWrt.printf("  ");
						lmvWrt.printf(def.format(Trs[i][j]));
						lmvWrt.printf("  ");
						lmvWrt.printf(def.format(Teq[i][j]));
						lmvWrt.printf("  ");
						lmvWrt.printf(lmvfn.format(LMV[i][0][j]));
						lmvWrt.printf("  ");
						lmvWrt.printf(lmvfn.format(LMV[i][1][j]));
						lmvWrt.printf("  ");
						// The last two columns repeat the fixed lmvb boundaries for this segment,
						// not computed values.
						lmvWrt.printf(lmvfn.format(lmvb[i][0]));
						lmvWrt.printf("  ");
						lmvWrt.printf(lmvfn.format(lmvb[i][1]));
						lmvWrt.printf("\n");
					}
				}
				lmvWrt.close();
			}
		} catch (FileNotFoundException e) {
			// A file that cannot be opened ends doLMV quietly, with no plots and no rethrow; any
			// other failure is rethrown.
			simulation.println("Error: failed to open LMV output file");
			return;
		} catch (Exception e) {
			e.printStackTrace();
			simulation.println("Failed to calculte LMV, no plots created");
			throw e;
		}

		// Make the plots for this calculation
		makeLmvPlots();
	}

	/**
	 * Creates every missing named report for each segment and passenger. A failed getReport is
	 * taken to mean the report is absent, so existing reports are kept. Names follow the pattern
	 * passenger_<j>_<kind>_<i> that createReports and doLMV look up.
	 */
	private void createLMVReports()
  {
    Simulation sim = this._simDataObj.getSimulation();
    String rname = "";
    SumReport sr = null;
    AreaAverageReport aar = null;
    HeatTransferReport qr = null;

    // This local count comes from the simulation's PassengerManager, not from the parent, so
    // reports also exist for passengers the parent does not yet count.
    int npass = sim.get(PassengerManager.class).getPassengers().size();

    for (int i = 0; i < mbound; i++)
    {
      for (int j = 0; j < npass; j++)
      {
        rname = "passenger_" + j + "_area_" + i;
        try
        {
          sim.getReportManager().getReport(rname);
        } catch (Exception e) {
          sr = sim.getReportManager().createReport(SumReport.class);
          sr.setPresentationName(rname);
          NeoSystemOut.println("create report " + rname);
        }

        rname = "passenger_" + j + "_tnw_" + i;
        try
        {
          sim.getReportManager().getReport(rname);
        } catch (Exception e) {
          aar = sim.getReportManager().createReport(AreaAverageReport.class);

          aar.setPresentationName(rname);
        }

        rname = "passenger_" + j + "_mrt_" + i;
        try
        {
          sim.getReportManager().getReport(rname);
        } catch (Exception e) {
          aar = sim.getReportManager().createReport(AreaAverageReport.class);

          aar.setPresentationName(rname);
        }

        rname = "passenger_" + j + "_heatFlux_" + i;
        try
        {
          sim.getReportManager().getReport(rname);
        } catch (Exception e) {
          qr = sim.getReportManager().createReport(HeatTransferReport.class);

          qr.setPresentationName(rname);
        }

        rname = "passenger_" + j + "_tw_" + i;
        try
        {
          sim.getReportManager().getReport(rname);
        } catch (Exception e) {
          aar = sim.getReportManager().createReport(AreaAverageReport.class);

          aar.setPresentationName(rname);
        }

      }

    }

    createLMVFieldFunctions();
  }

	/**
	 * Only ensures tnwFieldFunction exists and leaves its definition alone; createFieldFunctions
	 * sets it afterwards in the constructor.
	 */
	public void createLMVFieldFunctions() {
		Simulation simulation = this._simDataObj.getSimulation();
		UserFieldFunction ff = null;
		String ffname = "";
		//
		ffname = "tnwFieldFunction";
		try {
			ff = (UserFieldFunction) simulation.getFieldFunctionManager().getFunction(ffname);
		} catch (Exception e) {
			ff = simulation.getFieldFunctionManager().createFieldFunction();
			ff.setPresentationName(ffname);
			ff.setFunctionName(ffname);
			NeoSystemOut.println("create field function " + ffname);

		}
	}

	/**
	 * Transposes the parent's [passenger][segment][region] names into [segment][passenger] for
	 * region iReg.
	 */
	private String[][] loadAirRegionName(int iReg) {
		// for each passenger, get segment names
		String[][] arn = new String[mbound][mpass];
		// Loops over all mpass slots, not just npass, so selectedBoundaryName needs at least mpass
		// passenger and mbound segment entries.
		for (int iPass = 0; iPass < mpass; iPass++) {
			for (int iSegment = 0; iSegment < mbound; iSegment++) {
				arn[iSegment][iPass] = selectedBoundaryName[iPass][iSegment][iReg];
			}
		}
		return arn;

	}
	
	// Make plots from the results of the LMV computation
	private void makeLmvPlots() {
		// A new plot action is created on each run and receives this object, whose getters supply
		// the computed arrays.
		_tcmLMVPlotAction = new tcmMakeLMVPlot();
		_tcmLMVPlotAction.executeLMV(_simDataObj, this);
	}

	public SimulationProcessObject getSimDataObj() {
		return _simDataObj;
	}

	/**
	 * Like the other array getters below, returns the live array, so later doLMV runs and any
	 * caller changes are shared.
	 */
	public double[][] getHxc() {
		return hxc;
	}
  
  public double[][] getQc()
  {
    return this.Qc;
  }
  
  public double[][] getQr()
  {
    return this.Qr;
  }
  
  public double[][] getTrs()
  {
    return this.Trs;
  }

  public double[][] getTeq()
  {
    return this.Teq;
  }

  public double[][][] getLMV()
  {
    return this.LMV;
  }

  public double[][] getClmv() {
    return this.clmv;
  }
  
  public double[][] getLmvb() {
    return this.lmvb;
  }
}

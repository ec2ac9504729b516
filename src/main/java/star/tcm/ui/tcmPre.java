/*
 * Swing panel that inspects a thermal comfort simulation before it is run. It shows the largest
 * fluid-region volume and lists window areas, transmissivities and heat transfer coefficients. It
 * also builds, activates and hardcopies scenes that colour boundaries by a material property or by
 * TCM boundary category. The constructor lays out the buttons and enables the material groups only
 * when solid regions or a multi-band radiation model exist. It then makes sure six min/max
 * centroid reports exist and binds them to the non-road regions collected in rv. Scene builders
 * share rv, the minCoords/maxCoords bounding box and the tcmScene field, and most buttons hand
 * their work to an inner SimulationLockOperation.
 */
package star.tcm.ui;

import java.awt.event.ActionEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Collection;
import java.util.Collections;
import java.util.Vector;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import star.base.neo.DoubleVector;
import star.base.neo.IntVector;
import star.base.neo.NeoSystemOut;
import star.base.report.MaxReport;
import star.base.report.MinReport;
import star.base.report.SumReport;
import star.common.Boundary;
import star.common.BoundaryInterface;
import star.common.CompositeArrayProfileMethod;
import star.common.ConstantScalarProfileMethod;
import star.common.Continuum;
import star.common.Coordinate;
import star.common.FluidRegion;
import star.common.FvRepresentation;
import star.common.InterfaceBoundary;
import star.common.LabCoordinateSystem;
import star.common.PartSurface;
import star.common.PhysicsContinuum;
import star.common.PrimitiveFieldFunction;
import star.common.Region;
import star.common.RegionType;
import star.common.ScalarProfile;
import star.common.Simulation;
import star.common.SimulationPartManager;
import star.common.SolidRegion;
import star.common.Units;
import star.common.VectorComponentFieldFunction;
import star.common.VectorMagnitudeFieldFunction;
import star.coremodule.SimulationProcessObject;
import star.coremodule.actions.SimulationLockOperation;
import star.coremodule.ui.ErrorDialog;
import star.energy.HeatTransferCoefficientProfile;
import star.energy.WallThermalOption;
import star.locale.annotation.StarField;
import star.locale.annotation.StarOperation;
import star.meshing.MeshPartFactory;
import star.meshing.PartRepresentation;
import star.meshing.SimpleSpherePart;
import star.radiation.common.MultiBandThermalRadiationModel;
import star.radiation.common.SolarLoadsModel;
import star.radiation.common.SpectralTransmissivityProfile;
import star.thermalcomfort.Passenger;
import star.thermalcomfort.PassengerAirRegion;
import star.thermalcomfort.PassengerManager;
import star.thermalcomfort.TcmBoundary;
import star.thermalcomfort.TcmBoundaryManager;
import star.vis.CurrentView;
import star.vis.PartDisplayer;
import star.vis.ScalarDisplayer;
import star.vis.Scene;
import star.vis.SceneManager;

/**
 * Inner operation classes are non-static, so each one can call this panel's private methods and
 * read _simDataObj directly. Regions and boundaries are chosen throughout by lower-cased
 * substrings of their names, such as road, seat, roof or wind.
 */
public class tcmPre extends JPanel {

    /**
     * Source of the Simulation for every report, scene, region and continuum lookup. The
     * constructor sets it before initComponents runs, because initComponents already queries the
     * simulation to decide which buttons to enable.
     */
    SimulationProcessObject _simDataObj = null;
    tcmPanel _parent = null;

    /**
     * Bounding box of the rv cell centroids, stored in X, Y, Z order. Each scene builder clears
     * both vectors and refills them through the six coordinate getters before reading indices 0 to
     * 2, so nothing carries over between calls.
     */
    Vector<Double> minCoords = new Vector<Double>();
    Vector<Double> maxCoords = new Vector<Double>();

    /**
     * Names of the scenes createAllScenes has already built during this panel's lifetime. It lets
     * later runs skip rebuilding those scenes, and openAllTcmScenes activates exactly these names.
     * Entries are only ever added.
     */
    Vector<String> sceneNameVector = new Vector<String>();
    /**
     * Regions whose lower-cased name does not contain road. createReports fills it once, and every
     * min/max centroid report uses it as its parts, so the bounding box ignores road regions.
     */
    Vector<Region> rv = new Vector<Region>();
    /**
     * Scene most recently touched by tcmSceneCreate, hardcopyAllScenes or hardcopyScene. Each of
     * these methods overwrites it, so it holds no lasting meaning between calls.
     */
    Scene tcmScene;

    
    @StarField("Fluid Volume:")
    private static final String FLUID_VOLUME = star.locale.Localizer.getField("FLUID_VOLUME");
    
    @StarField("Get Values")
    private static final String GET_VALUES = star.locale.Localizer.getField("GET_VALUES");

    @StarField("Specific Heat Exterior")
    private static final String SP_HEAT_EXTERIOR = star.locale.Localizer.getField("SP_HEAT_EXTERIOR");
    @StarField("Specific Heat Interior")
    private static final String SP_HEAT_INTERIOR = star.locale.Localizer.getField("SP_HEAT_INTERIOR");

    @StarField("Thermal Conductivity Exterior")
    private static final String CONDUCTIVITY_EXTERIOR = star.locale.Localizer.getField("CONDUCTIVITY_EXTERIOR");
    @StarField("Thermal Conductivity Interior")
    private static final String CONDUCTIVITY_INTERIOR = star.locale.Localizer.getField("CONDUCTIVITY_INTERIOR");

    @StarField("Density Exterior")
    private static final String DENSITY_EXTERIOR = star.locale.Localizer.getField("DENSITY_EXTERIOR");
    @StarField("Density Interior")
    private static final String DENSITY_INTERIOR = star.locale.Localizer.getField("DENSITY_INTERIOR");

    @StarField("Thermal Emissivity Exterior")
    private static final String EMISSIVITY_EXTERIOR = star.locale.Localizer.getField("EMISSIVITY_EXTERIOR");
    @StarField("Thermal Emissivity Interior")
    private static final String EMISSIVITY_INTERIOR = star.locale.Localizer.getField("EMISSIVITY_INTERIOR");

    @StarField("Solar Emissivity Exterior")
    private static final String SOLAR_EMISSIVITY_EXTERIOR = star.locale.Localizer.getField("SOLAR_EMISSIVITY_EXTERIOR");
    @StarField("Solar Emissivity Interior")
    private static final String SOLAR_EMISSIVITY_INTERIOR = star.locale.Localizer.getField("SOLAR_EMISSIVITY_INTERIOR");

    @StarField("Solar Transmission Exterior")
    private static final String SOLAR_TRANSMISSION_EXTERIOR = star.locale.Localizer.getField("SOLAR_TRANSMISSION_EXTERIOR");
    @StarField("Solar Transmission Interior")
    private static final String SOLAR_TRANSMISSION_INTERIOR = star.locale.Localizer.getField("SOLAR_TRANSMISSION_INTERIOR");
   
    @StarField("Sun Location")
    private static final String SUN_LOCATION = star.locale.Localizer.getField("SUN_LOCATION");
    
    @StarField("All TCM-specified Boundaries")
    private static final String TCM_BOUNDARIES = star.locale.Localizer.getField("TCM_BOUNDARIES");

    @StarField("Heat Transfer Coefficients")
    private static final String HTC_BOUNDARIES = star.locale.Localizer.getField("HTC_BOUNDARIES");    
    
    @StarField("Window Settings")
    private static final String WINDOW_AREAS = star.locale.Localizer.getField("WINDOW_AREAS");
    
    @StarField("Create All Scenes")
    private static final String CREATE_ALL = star.locale.Localizer.getField("CREATE_ALL");
    
    @StarField("Hardcopy All TCM Scenes")
    private static final String PNG_ALL = star.locale.Localizer.getField("PNG_ALL");

    private javax.swing.JLabel volumeLabel;
    private javax.swing.JLabel windowAreasLabel;    
    private javax.swing.JLabel volumeValue;
    private javax.swing.JButton calculateButton;
    private javax.swing.JButton spHeatExtButton;
    private javax.swing.JButton spHeatIntButton;
    private javax.swing.JButton conductivityExtButton;
    private javax.swing.JButton conductivityIntButton;
    private javax.swing.JButton densityExtButton;
    private javax.swing.JButton densityIntButton;
    private javax.swing.JButton emissivityExtButton;
    private javax.swing.JButton emissivityIntButton;
    private javax.swing.JButton solarEmissivityExtButton;
    private javax.swing.JButton solarEmissivityIntButton;
    private javax.swing.JButton sunLocationButton;
    private javax.swing.JButton tcmBoundariesButton;
    private javax.swing.JButton htcBoundariesButton;
    private javax.swing.JButton windowAreasButton;    
    private javax.swing.JButton createAllButton;
    private javax.swing.JButton pngAllButton;
    /**
     * getWindowValues replaces this list with a new JList each time it runs. windowAreasPane is
     * the stable container that shows whichever list is current.
     */
    private javax.swing.JList windowAreasList;
    private javax.swing.JScrollPane windowAreasPane;

    /**
     * Creates new form tcmPre
     */
    public tcmPre(final tcmPanel panel, SimulationProcessObject simDataObj) {
        // _simDataObj must be assigned first, because initComponents reads the simulation through
        // it. createReports must then run before generateReports: it fills rv and creates the six
        // named reports that generateReports fetches by name and casts.
        _simDataObj = simDataObj;
        _parent = panel;
        initComponents();
        createReports();
        generateReports();
    }

    /**
     * Creates every label and button and wires each button to its handler. It then enables the
     * material buttons according to the simulation's content and lays everything out in two
     * GroupLayout columns.
     */
    private void initComponents() {

        volumeLabel = new JLabel(FLUID_VOLUME);
        this.add(volumeLabel);

        volumeValue = new JLabel("");
        this.add(volumeValue);

        windowAreasLabel = new JLabel(WINDOW_AREAS);
        this.add(windowAreasLabel);

        calculateButton = new JButton(GET_VALUES);
        this.add(calculateButton);
        // Each listener only forwards the event to a private handler. The volume, sun, boundary,
        // window and hardcopy handlers wrap their work in an operation object. The material and
        // HTC handlers call tcmSceneCreate directly.
        calculateButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(final java.awt.event.ActionEvent evt) {
                calculateActionPerformed(evt);
            }
        });

        spHeatExtButton = new JButton(SP_HEAT_EXTERIOR);
        this.add(spHeatExtButton);
        spHeatExtButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(final java.awt.event.ActionEvent evt) {
                spHeatExtSceneActionPerformed(evt);
            }
        });

        spHeatIntButton = new JButton(SP_HEAT_INTERIOR);
        this.add(spHeatIntButton);
        spHeatIntButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(final java.awt.event.ActionEvent evt) {
                spHeatIntSceneActionPerformed(evt);
            }
        });

        conductivityExtButton = new JButton(CONDUCTIVITY_EXTERIOR);
        this.add(conductivityExtButton);
        conductivityExtButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(final java.awt.event.ActionEvent evt) {
                conductivityExtSceneActionPerformed(evt);
            }
        });

        conductivityIntButton = new JButton(CONDUCTIVITY_INTERIOR);
        this.add(conductivityIntButton);
        conductivityIntButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(final java.awt.event.ActionEvent evt) {
                conductivityIntSceneActionPerformed(evt);
            }
        });

        densityExtButton = new JButton(DENSITY_EXTERIOR);
        this.add(densityExtButton);
        densityExtButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(final java.awt.event.ActionEvent evt) {
                densityExtSceneActionPerformed(evt);
            }
        });

        densityIntButton = new JButton(DENSITY_INTERIOR);
        this.add(densityIntButton);
        densityIntButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(final java.awt.event.ActionEvent evt) {
                densityIntSceneActionPerformed(evt);
            }
        });

        emissivityExtButton = new JButton(EMISSIVITY_EXTERIOR);
        this.add(emissivityExtButton);
        emissivityExtButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(final java.awt.event.ActionEvent evt) {
                emissivityExtSceneActionPerformed(evt);
            }
        });

        emissivityIntButton = new JButton(EMISSIVITY_INTERIOR);
        this.add(emissivityIntButton);
        emissivityIntButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(final java.awt.event.ActionEvent evt) {
                emissivityIntSceneActionPerformed(evt);
            }
        });

        solarEmissivityExtButton = new JButton(SOLAR_EMISSIVITY_EXTERIOR);
        this.add(solarEmissivityExtButton);
        solarEmissivityExtButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(final java.awt.event.ActionEvent evt) {
                solarEmissivityExtSceneActionPerformed(evt);
            }
        });

        solarEmissivityIntButton = new JButton(SOLAR_EMISSIVITY_INTERIOR);
        this.add(solarEmissivityIntButton);
        solarEmissivityIntButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(final java.awt.event.ActionEvent evt) {
                solarEmissivityIntSceneActionPerformed(evt);
            }
        });

        sunLocationButton = new JButton(SUN_LOCATION);
        this.add(sunLocationButton);
        sunLocationButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(final java.awt.event.ActionEvent evt) {
                sunLocationSceneActionPerformed(evt);
            }
        });

        tcmBoundariesButton = new JButton(TCM_BOUNDARIES);
        this.add(tcmBoundariesButton);
        tcmBoundariesButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(final java.awt.event.ActionEvent evt) {
                tcmBoundariesSceneActionPerformed(evt);
            }
        });

        htcBoundariesButton = new JButton(HTC_BOUNDARIES);
        this.add(htcBoundariesButton);
        htcBoundariesButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(final java.awt.event.ActionEvent evt) {
                htcBoundariesSceneActionPerformed(evt);
            }
        });

        // This button reuses the GET_VALUES text of the volume button, so the two are told apart
        // only by their column.
        windowAreasButton = new JButton(GET_VALUES);
        this.add(windowAreasButton);
        windowAreasButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(final java.awt.event.ActionEvent evt) {
                windowAreasActionPerformed(evt);
            }
        });
        
        createAllButton = new JButton(CREATE_ALL);
        createAllButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(final java.awt.event.ActionEvent evt) {
                createAllSceneActionPerformed(evt);
            }
        });

        pngAllButton = new JButton(PNG_ALL);
        this.add(pngAllButton);
        pngAllButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(final java.awt.event.ActionEvent evt) {
                pngAllSceneActionPerformed(evt);
            }
        });
        
        // The list starts empty inside its scroll pane. getWindowValues later swaps in a filled
        // list.
        windowAreasList = new JList();
        windowAreasPane = new JScrollPane();
        windowAreasPane.setViewportView(windowAreasList);

        // All ten material buttons start disabled. The checks below re-enable them only for the
        // kinds of data the simulation actually contains.
        spHeatExtButton.setEnabled(false);
        spHeatIntButton.setEnabled(false);
        conductivityExtButton.setEnabled(false);
        conductivityIntButton.setEnabled(false);
        densityExtButton.setEnabled(false);
        densityIntButton.setEnabled(false);
        emissivityExtButton.setEnabled(false);
        emissivityIntButton.setEnabled(false);
        solarEmissivityExtButton.setEnabled(false);
        solarEmissivityIntButton.setEnabled(false);

        boolean hasSolids = false;
        boolean hasRadiation = false;
        final Simulation sim = _simDataObj.getSimulation();
        Collection regions = sim.getRegionManager().getRegions();
        final Collection continua = sim.getContinuumManager().getObjects();

        // A solid region counts only when its lower-cased name lacks road. For example, a solid
        // region named Road_Surface alone leaves hasSolids false, while one named Dash sets it
        // true.
        for (int iReg = 0; iReg < regions.size(); iReg++) {

            final Region region = (Region) regions.toArray()[iReg];
            final RegionType type = region.getRegionType();
            final String rs = region.toString();
            if (type instanceof SolidRegion) {
                if (!rs.toLowerCase().contains("road")) {
                    hasSolids = true;
                }
            }
        }

        // Each continuum is looked up again by its string name and cast to PhysicsContinuum. Any
        // exception from that cast or lookup is caught, so continua that are not physics continua
        // simply do not count.
        for (int ic = 0; ic < continua.size(); ic++) {

            PhysicsContinuum pc = null;
            final Continuum c = (Continuum) continua.toArray()[ic];
            final String cs = c.toString();
            try {
                pc = (PhysicsContinuum) sim.getContinuumManager().getContinuum(cs);

                MultiBandThermalRadiationModel rm = null;
                // A non-null result from hasModel means this continuum carries a multi-band
                // thermal radiation model. One such continuum is enough to set hasRadiation.
                rm = pc.getModelManager().hasModel(MultiBandThermalRadiationModel.class);

                if (rm != null) {
                    hasRadiation = true;
                }
            } catch (Exception e) {
                // NOT PHYSICS CONTINUUM
            }
        }

        // Solids enable the six specific heat, conductivity and density buttons, and radiation
        // enables the four emissivity buttons. Their enabled states later serve as feature flags
        // in createAllScenes, getSolarTransmission and getThermalTransmission.
        if (hasSolids == true) {
            spHeatExtButton.setEnabled(true);
            spHeatIntButton.setEnabled(true);
            conductivityExtButton.setEnabled(true);
            conductivityIntButton.setEnabled(true);
            densityExtButton.setEnabled(true);
            densityIntButton.setEnabled(true);
        }
        if (hasRadiation == true) {
            emissivityExtButton.setEnabled(true);
            emissivityIntButton.setEnabled(true);
            solarEmissivityExtButton.setEnabled(true);
            solarEmissivityIntButton.setEnabled(true);
        }        

        // Horizontal layout: a left column of 210-pixel buttons under the volume label, a 30-pixel
        // gap, then a right column holding the window controls. That column has a 600-pixel-wide
        // list pane and the hardcopy button.
        final GroupLayout jPanelPrelayout = new GroupLayout(this);
        this.setLayout(jPanelPrelayout);
        jPanelPrelayout.setHorizontalGroup(
                jPanelPrelayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanelPrelayout.createSequentialGroup()
                .addGroup(jPanelPrelayout.createParallelGroup()                        
                .addGap(5, 5, 5)
                .addComponent(volumeLabel)
                .addComponent(volumeValue)
                .addComponent(calculateButton, 210, 210, 210)
                .addComponent(spHeatExtButton, 210, 210, 210)
                .addComponent(spHeatIntButton, 210, 210, 210)
                .addComponent(conductivityExtButton, 210, 210, 210)
                .addComponent(conductivityIntButton, 210, 210, 210)
                .addComponent(densityExtButton, 210, 210, 210)
                .addComponent(densityIntButton, 210, 210, 210)
                .addComponent(emissivityExtButton, 210, 210, 210)
                .addComponent(emissivityIntButton, 210, 210, 210)
                .addComponent(solarEmissivityExtButton, 210, 210, 210)
                .addComponent(solarEmissivityIntButton, 210, 210, 210)
                .addComponent(sunLocationButton, 210, 210, 210)
                .addComponent(tcmBoundariesButton, 210, 210, 210)
                .addComponent(htcBoundariesButton, 210, 210, 210))
                .addGap(30)
                .addGroup(jPanelPrelayout.createParallelGroup()                        
                .addGap(5, 5, 5)
                .addComponent(windowAreasLabel)
                .addComponent(windowAreasButton, 210, 210, 210)
                .addComponent(windowAreasPane, 600, 600, 600)
                .addGap(5, 5, 5)
                .addComponent(pngAllButton, 210, 210, 210)
                                                                        ))
        );

        // The left column stacks its buttons with 20-pixel gaps between property groups and
        // 5-pixel gaps inside each exterior/interior pair. The right column runs in parallel, with
        // the list pane fixed at 300 pixels tall.
        jPanelPrelayout.setVerticalGroup(
                jPanelPrelayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanelPrelayout.createSequentialGroup()                       
                .addComponent(volumeLabel)
                .addComponent(volumeValue)
                .addGap(5, 5, 5)
                .addComponent(calculateButton)
                .addGap(20, 20, 20)
                .addComponent(spHeatExtButton)
                .addGap(5, 5, 5)
                .addComponent(spHeatIntButton)
                .addGap(20, 20, 20)
                .addComponent(conductivityExtButton)
                .addGap(5, 5, 5)
                .addComponent(conductivityIntButton)
                .addGap(20, 20, 20)
                .addComponent(densityExtButton)
                .addGap(5, 5, 5)
                .addComponent(densityIntButton)
                .addGap(20, 20, 20)
                .addComponent(emissivityExtButton)
                .addGap(5, 5, 5)
                .addComponent(emissivityIntButton)
                .addGap(20, 20, 20)
                .addComponent(solarEmissivityExtButton)
                .addGap(5, 5, 5)
                .addComponent(solarEmissivityIntButton)
                .addGap(20, 20, 20)                
                .addComponent(sunLocationButton)
                .addGap(20, 20, 20)
                .addComponent(tcmBoundariesButton)
                .addGap(20, 20, 20)
                .addComponent(htcBoundariesButton))
                .addGroup(jPanelPrelayout.createSequentialGroup()
                .addComponent(windowAreasLabel)                
                .addGap(5, 5, 5)
                .addComponent(windowAreasButton)
                .addGap(5, 5, 5)
                .addComponent(windowAreasPane, 300, 300, 300)
                .addGap(5, 5, 5)
                .addComponent(pngAllButton)                                      
                )
        );        
    }

    /**
     * Makes sure six reports named TCM Minimum X, Y, Z and TCM Maximum X, Y, Z exist, creating and
     * naming any that are missing, so later lookups by name succeed. Between the min and max
     * blocks it also fills rv with every region whose lower-cased name lacks road.
     */
    private void createReports() {

        MinReport mnxr;
        MinReport mnyr;
        MinReport mnzr;
        MaxReport mxr;
        MaxReport myr;
        MaxReport mzr;

        String reportName = "TCM Minimum X";
        // Reuses an existing report of this name or creates a new MinReport. setPresentationName
        // runs in both branches: it names a freshly created report and leaves an existing one's
        // name as it was.
        if (_simDataObj.getSimulation().getReportManager().has(reportName)) {
            mnxr = (MinReport) _simDataObj.getSimulation().getReportManager().getReport(reportName);
        } else {
            mnxr = _simDataObj.getSimulation().getReportManager().createReport(MinReport.class);
        }
        mnxr.setPresentationName(reportName);

        reportName = "TCM Minimum Y";
        if (_simDataObj.getSimulation().getReportManager().has(reportName)) {
            mnyr = (MinReport) _simDataObj.getSimulation().getReportManager().getReport(reportName);
        } else {
            mnyr = _simDataObj.getSimulation().getReportManager().createReport(MinReport.class);
        }
        mnyr.setPresentationName(reportName);

        reportName = "TCM Minimum Z";
        if (_simDataObj.getSimulation().getReportManager().has(reportName)) {
            mnzr = (MinReport) _simDataObj.getSimulation().getReportManager().getReport(reportName);
        } else {
            mnzr = _simDataObj.getSimulation().getReportManager().createReport(MinReport.class);
        }
        mnzr.setPresentationName(reportName);

        // rv is only appended to here. The constructor calls this method once, so each non-road
        // region appears in rv exactly once.
        Collection regions = _simDataObj.getSimulation().getRegionManager().getRegions();
        for (int i = 0; i < regions.size(); i++) {
            final Region r = (Region) regions.toArray()[i];
            if (!r.toString().toLowerCase().contains("road")) {
                rv.add(r);
            }
        }

        reportName = "TCM Maximum X";
        if (_simDataObj.getSimulation().getReportManager().has(reportName)) {
            mxr = (MaxReport) _simDataObj.getSimulation().getReportManager().getReport(reportName);
        } else {
            mxr = _simDataObj.getSimulation().getReportManager().createReport(MaxReport.class);
        }
        mxr.setPresentationName(reportName);

        reportName = "TCM Maximum Y";
        if (_simDataObj.getSimulation().getReportManager().has(reportName)) {
            myr = (MaxReport) _simDataObj.getSimulation().getReportManager().getReport(reportName);
        } else {
            myr = _simDataObj.getSimulation().getReportManager().createReport(MaxReport.class);
        }
        myr.setPresentationName(reportName);

        reportName = "TCM Maximum Z";
        if (_simDataObj.getSimulation().getReportManager().has(reportName)) {
            mzr = (MaxReport) _simDataObj.getSimulation().getReportManager().getReport(reportName);
        } else {
            mzr = _simDataObj.getSimulation().getReportManager().createReport(MaxReport.class);
        }
        mzr.setPresentationName(reportName);

    }

    /**
     * Binds each min/max report to one component of the Centroid vector field function: component
     * 0 for X, 1 for Y and 2 for Z. It restricts each report to the rv regions, so the six values
     * form the bounding box of the non-road cell centres.
     */
    private void generateReports() {

        MinReport mr;
        MaxReport mxr;

        // Centroid is cast to PrimitiveFieldFunction. getComponentFunction(i) then gives the
        // scalar i-th coordinate, and one vcff serves both the min and the max report of an axis.
        PrimitiveFieldFunction pff = (PrimitiveFieldFunction) _simDataObj.getSimulation().getFieldFunctionManager().getFunction("Centroid");

        VectorComponentFieldFunction vcff = (VectorComponentFieldFunction) pff.getComponentFunction(0);
        mr = (MinReport) _simDataObj.getSimulation().getReportManager().getReport("TCM Minimum X");
        mr.setScalar(vcff);
        mr.getParts().setObjects(rv);

        mxr = (MaxReport) _simDataObj.getSimulation().getReportManager().getReport("TCM Maximum X");
        mxr.setScalar(vcff);
        mxr.getParts().setObjects(rv);

        vcff = (VectorComponentFieldFunction) pff.getComponentFunction(1);
        mr = (MinReport) _simDataObj.getSimulation().getReportManager().getReport("TCM Minimum Y");
        mr.setScalar(vcff);
        mr.getParts().setObjects(rv);

        mxr = (MaxReport) _simDataObj.getSimulation().getReportManager().getReport("TCM Maximum Y");
        mxr.setScalar(vcff);
        mxr.getParts().setObjects(rv);

        vcff = (VectorComponentFieldFunction) pff.getComponentFunction(2);
        mr = (MinReport) _simDataObj.getSimulation().getReportManager().getReport("TCM Minimum Z");
        mr.setScalar(vcff);
        mr.getParts().setObjects(rv);

        mxr = (MaxReport) _simDataObj.getSimulation().getReportManager().getReport("TCM Maximum Z");
        mxr.setScalar(vcff);
        mxr.getParts().setObjects(rv);

    }

    /**
     * Shows the result of calculateVolume to four decimals with a fixed unit text; for example,
     * 2.71828 is shown as 2.7183 m^3. A simulation without fluid regions makes calculateVolume
     * throw, and the label is left unchanged.
     */
    private void getVolumeValues() {

        Double volume = calculateVolume();
        final String volumeString = String.format("%.4f", volume);
        volumeValue.setText(volumeString + " m^3");
    }

    /**
     * The volume computation runs inside a VolumeCalculationOperation, whose performAction calls
     * getVolumeValues.
     */
    private void calculateActionPerformed(java.awt.event.ActionEvent evt) {
        new VolumeCalculationOperation().execute();
    }

    /**
     * Exterior material scenes use sceneType 0, which shows every boundary of every non-road solid
     * region, viewed from direction 0, and activates the scene.
     */
    private void spHeatExtSceneActionPerformed(java.awt.event.ActionEvent evt) {
        tcmSceneCreate("TCM Specific Heat Exterior", "SpecificHeat", 0, false, 0);
    }

    private void conductivityExtSceneActionPerformed(java.awt.event.ActionEvent evt) {
        tcmSceneCreate("TCM Thermal Conductivity Exterior", "ThermalConductivity", 0, false, 0);
    }

    private void densityExtSceneActionPerformed(java.awt.event.ActionEvent evt) {
        tcmSceneCreate("TCM Density Exterior", "Density", 0, false, 0);
    }

    /**
     * The thermal and solar emissivity buttons differ only in the field function they plot:
     * SpectralEmissivity1 here and SpectralEmissivity0 in the solar handler.
     */
    private void emissivityExtSceneActionPerformed(java.awt.event.ActionEvent evt) {
        tcmSceneCreate("TCM Emissivity Exterior", "SpectralEmissivity1", 0, false, 0);
    }
    
    private void solarEmissivityExtSceneActionPerformed(java.awt.event.ActionEvent evt) {
        tcmSceneCreate("TCM Solar Emissivity Exterior", "SpectralEmissivity0", 0, false, 0);
    }    

    /**
     * Interior material scenes use sceneType 1. It keeps only solid regions whose name contains
     * seat, console or dash, and drops their roof boundaries.
     */
    private void spHeatIntSceneActionPerformed(java.awt.event.ActionEvent evt) {
        tcmSceneCreate("TCM Specific Heat Interior", "SpecificHeat", 1, false, 0);
    }

    private void conductivityIntSceneActionPerformed(java.awt.event.ActionEvent evt) {
        tcmSceneCreate("TCM Thermal Conductivity Interior", "ThermalConductivity", 1, false, 0);
    }

    private void densityIntSceneActionPerformed(java.awt.event.ActionEvent evt) {
        tcmSceneCreate("TCM Density Interior", "Density", 1, false, 0);
    }

    /**
     * Interior emissivity scenes use sceneType 3 instead: boundaries of fluid regions named
     * without road or extrusion, excluding roof boundaries.
     */
    private void emissivityIntSceneActionPerformed(java.awt.event.ActionEvent evt) {
        tcmSceneCreate("TCM Emissivity Interior", "SpectralEmissivity1", 3, false, 0);
    }    
    
    private void solarEmissivityIntSceneActionPerformed(java.awt.event.ActionEvent evt) {
        tcmSceneCreate("TCM Solar Emissivity Interior", "SpectralEmissivity0", 3, false, 0);
    }

    private void sceneOpen(final String sceneName) {

        final Simulation sim = _simDataObj.getSimulation();
        if (!sim.getSceneManager().has(sceneName + "01")) {
            sim.getSceneManager().createScene(sceneName);
        }
    }

    /**
     * Builds or refreshes the scene named sceneName, colouring a chosen set of boundaries by the
     * field function sceneFunction and framing it on the rv bounding box. sceneType picks the
     * boundaries: 0 for solids, 1 for seat/console/dash solids, 2 for fluids and 3 for
     * non-extrusion fluids. Any other value leaves the set empty. A direction of 0 views from one
     * side and any other value from the opposite side. When noActivateScene is false, the scene is
     * activated at the end.
     */
    private void tcmSceneCreate(String sceneName, String sceneFunction, int sceneType, Boolean noActivateScene, Integer direction) {

        final Simulation sim = _simDataObj.getSimulation();
        // The bounding box is recomputed on every call from the six reports rather than cached, so
        // each scene uses the reports' current values.
        minCoords.clear();
        maxCoords.clear();
        minCoords.add(getMinCoord0(rv));
        minCoords.add(getMinCoord1(rv));
        minCoords.add(getMinCoord2(rv));

        maxCoords.add(getMaxCoord0(rv));
        maxCoords.add(getMaxCoord1(rv));
        maxCoords.add(getMaxCoord2(rv));

        // Pauses three seconds after the report queries and before any scene is touched. An
        // interrupt only ends the pause early.
        try {
            Thread.sleep(3000);
        } catch (final InterruptedException ex) {
        }

        final PartDisplayer outlineDisplayer;
        final ScalarDisplayer scalarDisplayer;

        // An existing scene is reused by fetching its displayers named Outline and Scalar, the
        // names the else branch gives them. The field function, parts, camera and representation
        // below are reapplied in both cases.
        if (sim.getSceneManager().has(sceneName)) {
            tcmScene = sim.getSceneManager().getScene(sceneName);            
            
            outlineDisplayer = (PartDisplayer) tcmScene.getDisplayerManager().getDisplayer("Outline");
            scalarDisplayer = (ScalarDisplayer) tcmScene.getDisplayerManager().getDisplayer("Scalar");
        } else {
            // A new scene is initialized and named before its displayers are created. The creator,
            // outline, scalar and highlight displayers are each initialized right after they are
            // obtained.
            tcmScene = sim.getSceneManager().createScene(sceneName);
            tcmScene.initializeAndWait();
            tcmScene.setPresentationName(sceneName);

            final PartDisplayer creatorDisplayer = tcmScene.getCreatorDisplayer();
            creatorDisplayer.initialize();

            outlineDisplayer = tcmScene.getDisplayerManager().createPartDisplayer("Outline", -1, 4);
            outlineDisplayer.initialize();

            // Create a scalar displayer.
            scalarDisplayer = tcmScene.getDisplayerManager().createScalarDisplayer("Scalar");
            scalarDisplayer.initialize();

            final PartDisplayer highlightDisplayer = tcmScene.getHighlightDisplayer();
            highlightDisplayer.initialize();

        }
        // The result is cast to PrimitiveFieldFunction, so sceneFunction must name one, such as
        // SpecificHeat, Density or ExternalHeatTransferCoefficient.
        PrimitiveFieldFunction sceneFunctionField = (PrimitiveFieldFunction) sim.getFieldFunctionManager().getFunction(sceneFunction);
        scalarDisplayer.getScalarDisplayQuantity().setFieldFunction(sceneFunctionField);

        // Regions whose lower-cased name contains road are skipped for every sceneType.
        final Vector<Boundary> b = new Vector<Boundary>();
        if (sceneType == 0 || sceneType == 2) {
            final Collection regions = sim.getRegionManager().getRegions();
            for (int iReg = 0; iReg < regions.size(); iReg++) {
                final Region region = (Region) regions.toArray()[iReg];
                if (!region.toString().toLowerCase().contains("road")) {
                    final RegionType type = region.getRegionType();

                    // Type 0 takes all boundaries of solid regions, and type 2 takes all
                    // boundaries of fluid regions, without further name filtering.
                    if (sceneType == 0) {

                        if (type instanceof SolidRegion) {
                            final Collection boundaries = region.getBoundaryManager().getBoundaries();
                            for (int ib = 0; ib < boundaries.size(); ib++) {
                                b.add((Boundary) boundaries.toArray()[ib]);
                            }
                        }
                    } else {
                        if (type instanceof FluidRegion) {
                            final Collection boundaries = region.getBoundaryManager().getBoundaries();
                            for (int ib = 0; ib < boundaries.size(); ib++) {
                                b.add((Boundary) boundaries.toArray()[ib]);
                            }
                        }
                    }

                }
            }
        } else if (sceneType == 1) {
            final Collection regions = sim.getRegionManager().getRegions();
            for (int iReg = 0; iReg < regions.size(); iReg++) {
                final Region region = (Region) regions.toArray()[iReg];
                if (!region.toString().toLowerCase().contains("road")) {
                    // Type 1 keeps only solid regions whose name contains seat, console or dash,
                    // and drops boundaries whose name contains roof. For example, a region
                    // Front_Seat with boundaries Cushion and Seat_Roof contributes only Cushion.
                    if (region.toString().toLowerCase().contains("seat") || region.toString().toLowerCase().contains("console") || region.toString().toLowerCase().contains("dash")) {
                        final RegionType type = region.getRegionType();
                        if (type instanceof SolidRegion) {
                            final Collection boundaries = region.getBoundaryManager().getBoundaries();
                            for (int ib = 0; ib < boundaries.size(); ib++) {
                                final Boundary sb = (Boundary) boundaries.toArray()[ib];
                                if (!sb.toString().toLowerCase().contains("roof")) {
                                    b.add((Boundary) boundaries.toArray()[ib]);
                                }
                            }

                        }
                    }
                }
            }

        } else if (sceneType == 3) {
            final Collection regions = sim.getRegionManager().getRegions();
            for (int iReg = 0; iReg < regions.size(); iReg++) {
                final Region region = (Region) regions.toArray()[iReg];
                // Type 3 also skips regions named with extrusion, takes fluid regions only and
                // drops their roof boundaries.
                if (!region.toString().toLowerCase().contains("road") && !region.toString().toLowerCase().contains("extrusion")) {
                    final RegionType type = region.getRegionType();
                    if (type instanceof FluidRegion) {
                        final Collection boundaries = region.getBoundaryManager().getBoundaries();
                        for (int ib = 0; ib < boundaries.size(); ib++) {
                            final Boundary sb = (Boundary) boundaries.toArray()[ib];
                            if (!sb.toString().toLowerCase().contains("roof")) {
                                b.add((Boundary) boundaries.toArray()[ib]);
                            }
                        }
                    }
                }
            }
        }

        // Both displayers get the same boundary vector. For a sceneType outside 0 to 3 that vector
        // is empty.
        outlineDisplayer.getParts().setObjects(b);
        scalarDisplayer.getParts().setObjects(b);

        // The camera aims at the box centre, using the box diagonal l as its distance scale. With
        // min (0,0,0) and max (4,2,1.5): dx=4, dy=2, dz=1.5, l=sqrt(16+4+2.25)=4.717, and the
        // centre is (2,1,0.75).
        Double dx = maxCoords.get(0) - minCoords.get(0);
        Double dy = maxCoords.get(1) - minCoords.get(1);
        Double dz = maxCoords.get(2) - minCoords.get(2);

        Double l = Math.sqrt(dx * dx + dy * dy + dz * dz);
        Double avgX = (maxCoords.get(0) + minCoords.get(0)) / 2;
        Double avgY = (maxCoords.get(1) + minCoords.get(1)) / 2;
        Double avgZ = (maxCoords.get(2) + minCoords.get(2)) / 2;

        final CurrentView cv = tcmScene.getCurrentView();
        // Direction 0 passes (-l,-l,l) as the second vector, and any other direction passes its
        // negation (l,l,-l). Both use (0,0,1) as the third vector and the same trailing 1.0 and 0.
        if (direction == 0) {
            cv.setInput(new DoubleVector(new double[]{avgX, avgY, avgZ}),
                    new DoubleVector(new double[]{-1 * l, -1 * l, l}),
                    new DoubleVector(new double[]{0, 0, 1}),
                    1.0, 0);
        } else {
            cv.setInput(new DoubleVector(new double[]{avgX, avgY, avgZ}),
                    new DoubleVector(new double[]{1 * l, 1 * l, -1 * l}),
                    new DoubleVector(new double[]{0, 0, 1}),
                    1.0, 0);
        }        
        
        // Both displayers switch to the Volume Mesh representation, cast to FvRepresentation,
        // after their parts have been set.
        final FvRepresentation volumeMesh = (FvRepresentation) sim.getRepresentationManager().getObject("Volume Mesh");
        scalarDisplayer.setRepresentation(volumeMesh);
        outlineDisplayer.setRepresentation(volumeMesh);
        // createAllScenes passes true so it can build many scenes without opening each one. The
        // single-scene buttons pass false, so the new scene is activated.
        if (!noActivateScene) {
            tcmScene.activate();
        }

    }

    /**
     * Sums the Volume field function over each fluid region separately, reusing one report named
     * TCM Fluid Volume. It returns the largest single-region sum, not the total: with fluid
     * regions of 2.5 and 0.3 m^3 it returns 2.5. With no fluid region, regionVolume stays empty
     * and Collections.max throws NoSuchElementException.
     */
    private Double calculateVolume() {

        final Vector<Double> regionVolume = new Vector<Double>();

        final String volumeReportName = "TCM Fluid Volume";
        final SumReport sumReportVolume;
        if (_simDataObj.getSimulation().getReportManager().has(volumeReportName)) {
            sumReportVolume = (SumReport) _simDataObj.getSimulation().getReportManager().getReport(volumeReportName);
        } else {
            sumReportVolume = _simDataObj.getSimulation().getReportManager().createReport(SumReport.class);
            sumReportVolume.setPresentationName(volumeReportName);
        }
        final PrimitiveFieldFunction volumeFunction = (PrimitiveFieldFunction) _simDataObj.getSimulation().getFieldFunctionManager().getFunction("Volume");
        sumReportVolume.setScalar(volumeFunction);

        final Collection regions = _simDataObj.getSimulation().getRegionManager().getRegions();

        for (int iReg = 0; iReg < regions.size(); iReg++) {

            final Region region = (Region) regions.toArray()[iReg];
            final RegionType type = region.getRegionType();
            if (type instanceof FluidRegion) {
                // setObjects replaces the report's parts with only this region before getValue, so
                // each entry of regionVolume is one region's sum.
                sumReportVolume.getParts().setObjects(region);
                regionVolume.add(sumReportVolume.getValue());
            }
        }

        return Collections.max(regionVolume);
    }

    /**
     * The sun scene work runs inside a TcmSunLocationSceneOperation, whose performAction calls
     * createSunLocationScene.
     */
    private void sunLocationSceneActionPerformed(java.awt.event.ActionEvent evt) {        
        new TcmSunLocationSceneOperation().execute();        
    }

    /**
     * Places a sphere of radius 0.2 at the point given by getSunCoordinates and shows it, together
     * with every fluid-region boundary, in the TCM Sun Scene. Each call creates a new sphere part
     * and two new displayers, while the scene itself is reused by name. The button is disabled
     * while this runs and re-enabled at the end.
     */
    private void createSunLocationScene() {
        
        sunLocationButton.setEnabled(false); 
        
        final Simulation sim = _simDataObj.getSimulation();
        double[] sunCoordinates = getSunCoordinates();
        final double sunRadius = 0.2;
        final String sunSceneName = "TCM Sun Scene";

        // The preferred units for this dimension vector are applied to the origin and radius, so
        // the sun coordinates and the 0.2 radius are read in those units.
        final Units sunUnits = sim.getUnitsManager().getPreferredUnits(new IntVector(new int[]{0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0}));

        final MeshPartFactory meshPartFactory = sim.get(MeshPartFactory.class);
        final SimpleSpherePart sunSphere = meshPartFactory.createNewSpherePart(sim.get(SimulationPartManager.class));
        final LabCoordinateSystem labSystem = (LabCoordinateSystem) (sim.getCoordinateSystemManager().getObject("Laboratory"));
        sunSphere.setCoordinateSystem(labSystem);

        final Coordinate origin = sunSphere.getOrigin();
        // The origin is first set to zero with those units in all three components, then
        // overwritten with the sun coordinates, which are read in the units just assigned.
        origin.setCoordinate(sunUnits, sunUnits, sunUnits, new DoubleVector(new double[]{0.0, 0.0, 0.0}));

        origin.setValue(new DoubleVector(new double[]{sunCoordinates[0], sunCoordinates[1], sunCoordinates[2]}));

        sunSphere.getRadius().setUnits(sunUnits);
        sunSphere.getRadius().setValue(sunRadius);

        sunSphere.getTessellationDensityOption().setSelected(2);
                  
        Scene sunScene;
        if (!sim.getSceneManager().has(sunSceneName)) {
            sunScene = sim.getSceneManager().createScene(sunSceneName);            
            sunScene.initializeAndWait();
            sunScene.setPresentationName(sunSceneName);
        } else {
            sunScene = sim.getSceneManager().getScene(sunSceneName);            
        }        

        // The highlight displayer briefly holds the sphere surface and is cleared again once the
        // Sun displayer has taken it, leaving only the Sun displayer showing the sphere.
        final PartDisplayer highlightDisplayer = sunScene.getHighlightDisplayer();
        highlightDisplayer.initialize();           
        
        final PartSurface sphereSurface = sunSphere.getPartSurfaceManager().getPartSurface("Sphere Surface");
        highlightDisplayer.getParts().setObjects(sphereSurface);

        final PartDisplayer creatorDisplayer = sunScene.getCreatorDisplayer();
        creatorDisplayer.initialize();

        // A new part displayer named Sun shows the sphere surface filled and without outline,
        // using the Geometry representation.
        final PartDisplayer sunDisplayer = sunScene.getDisplayerManager().createPartDisplayer("Geometry", -1, 4);
        sunDisplayer.initialize();
        sunDisplayer.setPresentationName("Sun");

        sunDisplayer.getParts().addParts(sphereSurface);
        highlightDisplayer.getParts().setObjects();
        final PartRepresentation geometryRep = (PartRepresentation) sim.getRepresentationManager().getObject("Geometry");
        sunDisplayer.setRepresentation(geometryRep);
        sunDisplayer.setSurface(true);
        sunDisplayer.setOutline(false);

        // A second displayer named Fluid shows the fluid boundaries on the Volume Mesh
        // representation, also filled and without outline.
        final PartDisplayer fluidDisplayer = sunScene.getDisplayerManager().createPartDisplayer("Geometry", -1, 4);

        final FvRepresentation volumeRep = (FvRepresentation) sim.getRepresentationManager().getObject("Volume Mesh");
        fluidDisplayer.setRepresentation(volumeRep);
        fluidDisplayer.initialize();        
        fluidDisplayer.setPresentationName("Fluid");
        
        // Unlike the property scenes, no road filter applies here: every fluid region contributes
        // all of its boundaries.
        final Collection regions = sim.getRegionManager().getRegions();
        Vector<Boundary> boundaryArray = new Vector<Boundary>();
        for (int iReg = 0; iReg < regions.size(); iReg++) {
            final Region region = (Region) regions.toArray()[iReg];
            final RegionType type = region.getRegionType();
            if (type instanceof FluidRegion) {
                final Collection boundaries = region.getBoundaryManager().getBoundaries();
                for (int ib = 0; ib < boundaries.size(); ib++) {
                    Boundary b = (Boundary) boundaries.toArray()[ib];
                    boundaryArray.add(b);
                }
            }
        }
        fluidDisplayer.getParts().setObjects(boundaryArray);
        fluidDisplayer.setSurface(true);
        fluidDisplayer.setOutline(false);
        sunScene.activate();
        sunLocationButton.setEnabled(true);        
    }

    /**
     * The boundary-category scenes are built inside a TcmBoundaryScenesOperation, whose
     * performAction calls createTcmBoundaryScenes.
     */
    private void tcmBoundariesSceneActionPerformed(java.awt.event.ActionEvent evt) {
        new TcmBoundaryScenesOperation().execute();
    }
    
    /**
     * Builds one scene for each TCM boundary category from 0 to 6, all from direction 0,
     * activating each as it is made. A category with no matching boundary produces no scene. The
     * button stays disabled for the duration.
     */
    private void createTcmBoundaryScenes() {
        
        tcmBoundariesButton.setEnabled(false);        
            tcmBoundariesSceneCreate(0, 0, true);        
            tcmBoundariesSceneCreate(0, 1, true);
            tcmBoundariesSceneCreate(0, 2, true);
            tcmBoundariesSceneCreate(0, 3, true);
            tcmBoundariesSceneCreate(0, 4, true);
            tcmBoundariesSceneCreate(0, 5, true);
            tcmBoundariesSceneCreate(0, 6, true);           
        tcmBoundariesButton.setEnabled(true);        
    }

    /**
     * Collects the boundaries of the TCM boundary definitions that match one category and shows
     * them in a fixed category colour beside translucent passenger segments. The camera is framed
     * as in tcmSceneCreate. Category 0 matches by option, 1 by nonzero wall flux and 2 by nonzero
     * inlet flux. Categories 3 to 6 match by combinations of HTC, wall conductivity and external
     * emissivity, and any other value matches by nonzero wall temperature.
     */
    private void tcmBoundariesSceneCreate(int direction, int boundaryType, boolean activateScene) {

        final Simulation sim = _simDataObj.getSimulation();
        final Collection tcmBoundaries = (Collection) sim.get(TcmBoundaryManager.class).getTcmBoundaries();
        final Vector<Boundary> partVector = new Vector<Boundary>();
        if (tcmBoundaries.size() > 0) {
            for (int i = 0; i < tcmBoundaries.size(); i++) {

                TcmBoundary tcmb = (TcmBoundary) tcmBoundaries.toArray()[i];
                switch (boundaryType) {
                    case 0:
                        // Category 0 tests only the selected index of the boundary option. The
                        // boundary added is the one returned by getTcmBoundaryName.
                        if (tcmb.getTcmBoundaryOption().getSelected() == 5) {

                            final Boundary b = tcmb.getTcmBoundaryName();
                            partVector.add(b);
                        }
                        break;
                    case 1:
                        if (tcmb.getTcmBoundaryWallFlux().getValue() != 0) {

                            final Boundary b = tcmb.getTcmBoundaryName();
                            partVector.add(b);
                        }
                        break;
                    case 2:
                        if (tcmb.getTcmBoundaryInletFlux().getValue() != 0) {

                            final Boundary b = tcmb.getTcmBoundaryName();
                            partVector.add(b);
                        }
                        break;
                    // Categories 3 and 4 need a positive reference HTC and an external emissivity
                    // below 1e-5, and they split on wall conductivity below or above 1e-3.
                    // Example: refHTC 10, conductivity 0.5, emissivity 0 matches only category 4.
                    // Both comparisons are strict, so a conductivity of exactly 1e-3 matches
                    // neither.
                    case 3:
                        if (tcmb.getTcmBoundaryRefHTC().getValue() > 0
                                && tcmb.getTcmBoundaryWallConductivity().getValue() < 1.e-3
                                && tcmb.getTcmBoundaryExternalEmissivity().getValue() < 1.e-5) {
                            final Boundary b = tcmb.getTcmBoundaryName();
                            partVector.add(b);
                        }
                        break;
                    case 4:
                        if (tcmb.getTcmBoundaryRefHTC().getValue() > 0 
                            && tcmb.getTcmBoundaryWallConductivity().getValue() > 1.e-3 
                            && tcmb.getTcmBoundaryExternalEmissivity().getValue() < 1.e-5) {
                            
                            final Boundary b = tcmb.getTcmBoundaryName();
                            partVector.add(b);
                        }
                        break;
                    // Categories 5 and 6 test the external HTC instead and need an emissivity
                    // above 1e-5, again split at a conductivity of 1e-3. A boundary with an
                    // emissivity of exactly 1e-5 falls into none of categories 3 to 6.
                    case 5:
                        if (tcmb.getTcmBoundaryExternalHTC().getValue() > 0
                                && tcmb.getTcmBoundaryWallConductivity().getValue() < 1.e-3
                                && tcmb.getTcmBoundaryExternalEmissivity().getValue() > 1.e-5) {

                            final Boundary b = tcmb.getTcmBoundaryName();
                            partVector.add(b);
                        }
                        break;                        
                    case 6:
                        if (tcmb.getTcmBoundaryExternalHTC().getValue()> 0
                                && tcmb.getTcmBoundaryWallConductivity().getValue() > 1.e-3
                                && tcmb.getTcmBoundaryExternalEmissivity().getValue() > 1.e-5) {

                            final Boundary b = tcmb.getTcmBoundaryName();
                            partVector.add(b);
                        }
                        break;                                                
                    // Any category outside 0 to 6 selects boundaries with a nonzero wall
                    // temperature and, below, uses the temperature scene name and displayer.
                    default:
                        if (tcmb.getTcmBoundaryWallT().getValue() != 0) {
                            final Boundary b = tcmb.getTcmBoundaryName();
                            partVector.add(b);
                        }
                        break;
                }
            }
        }
        // When nothing matches, the method returns before any scene lookup. An empty category
        // therefore creates no scene and leaves any scene from an earlier call as it was.
        if (partVector.size() == 0) {
            return;
        }
                       
        // The scene name depends on the category and on direction: any nonzero direction appends
        // (reversed view). Unknown categories fall back to the temperature names.
        final String tcmBoundarySceneName;
        if (direction == 0) {
            switch (boundaryType) {
                case 0:
                    tcmBoundarySceneName = "TCM Temperature Boundaries";
                    break;
                case 1:
                    tcmBoundarySceneName = "TCM Heat Flux Boundaries";
                    break;
                case 2:
                    tcmBoundarySceneName = "TCM Inlet Boundaries";
                    break;
                case 3:
                    tcmBoundarySceneName = "TCM Convection Boundaries";
                    break;
                case 4:
                    tcmBoundarySceneName = "TCM Convection Conduction Boundaries";
                    break;
                case 5:
                    tcmBoundarySceneName = "TCM Convection Radiation Boundaries";
                    break;    
                case 6:
                    tcmBoundarySceneName = "TCM Convection Conduction Radiation Boundaries";
                    break;                                        
                default:
                    tcmBoundarySceneName = "TCM Temperature Boundaries";
                    break;
            }
        } else {
            switch (boundaryType) {
                case 0:
                    tcmBoundarySceneName = "TCM Temperature Boundaries (reversed view)";
                    break;
                case 1:
                    tcmBoundarySceneName = "TCM Heat Flux Boundaries (reversed view)";
                    break;                
                case 2:
                    tcmBoundarySceneName = "TCM Inlet Boundaries (reversed view)";
                    break;                    
                case 3:
                    tcmBoundarySceneName = "TCM Convection Boundaries (reversed view)";
                    break;
                case 4:
                    tcmBoundarySceneName = "TCM Convection Conduction Boundaries (reversed view)";
                    break;
                case 5:
                    tcmBoundarySceneName = "TCM Convection Radiation Boundaries (reversed view)";
                    break;    
                case 6:
                    tcmBoundarySceneName = "TCM Convection Conduction Radiation Boundaries (reversed view)";
                    break;                                        
                default:
                    tcmBoundarySceneName = "TCM Temperature Boundaries (reversed view)";
                    break;
            }            
        }
        Scene sc;
        PartDisplayer pd;
        PartDisplayer pdPassengers;
        
        final String tcmBoundaryTemperature = "Temperature";
        final String tcmBoundaryHeatFlux = "Heat Flux";
        final String tcmBoundaryInlet = "Inlet";
        final String tcmBoundaryConvection = "Convection";
        final String tcmBoundaryConvectionConduction = "Convection Conduction";
        final String tcmBoundaryConvectionRadiation = "Convection Radiation";
        final String tcmBoundaryConvectionConductionRadiation = "Convection Conduction Radiation";
        final String tcmPassengerString = "Passengers";
        
        // A new scene gets two part displayers, one named after the category and one named
        // Passengers. The else branch depends on these same names to find both displayers again in
        // an existing scene.
        if (!sim.getSceneManager().has(tcmBoundarySceneName)) {
            sc = sim.getSceneManager().createScene(tcmBoundarySceneName);            
            sc.initializeAndWait();
            sc.setPresentationName(tcmBoundarySceneName);

            final PartDisplayer highlightDisplayer = sc.getHighlightDisplayer();
            highlightDisplayer.initialize();

            switch (boundaryType) {
                case 0: {
                    pd = sc.getDisplayerManager().createPartDisplayer(tcmBoundaryTemperature, -1, 4);
                    pd.setPresentationName(tcmBoundaryTemperature);
                    break;
                }
                case 1: {
                    pd = sc.getDisplayerManager().createPartDisplayer(tcmBoundaryHeatFlux, -1, 4);                        
                    pd.setPresentationName(tcmBoundaryHeatFlux);
                    break;
                }
                case 2: {
                    pd = sc.getDisplayerManager().createPartDisplayer(tcmBoundaryInlet, -1, 4);                        
                    pd.setPresentationName(tcmBoundaryInlet);
                    break;   
                }
                case 3: {
                    pd = sc.getDisplayerManager().createPartDisplayer(tcmBoundaryConvection, -1, 4);                        
                    pd.setPresentationName(tcmBoundaryConvection);
                    break;                    
                }
                case 4: {
                    pd = sc.getDisplayerManager().createPartDisplayer(tcmBoundaryConvectionConduction, -1, 4);                        
                    pd.setPresentationName(tcmBoundaryConvectionConduction);
                    break;
                }
                case 5: {
                    pd = sc.getDisplayerManager().createPartDisplayer(tcmBoundaryConvectionRadiation, -1, 4);                        
                    pd.setPresentationName(tcmBoundaryConvectionRadiation);
                    break;                                       
                }
                case 6: {
                    pd = sc.getDisplayerManager().createPartDisplayer(tcmBoundaryConvectionConductionRadiation, -1, 4);                        
                    pd.setPresentationName(tcmBoundaryConvectionConductionRadiation);
                    break;  
                }
                default: {
                    pd = sc.getDisplayerManager().createPartDisplayer(tcmBoundaryTemperature, -1, 4);
                    pd.setPresentationName(tcmBoundaryTemperature);     
                    break;
                }
            }
            
            pdPassengers = sc.getDisplayerManager().createPartDisplayer(tcmPassengerString, -1, 4);
            pdPassengers.setPresentationName(tcmPassengerString);         

        } else {
            sc = sim.getSceneManager().getScene(tcmBoundarySceneName);
            switch (boundaryType) {
                case 0: {
                    pd = (PartDisplayer) sc.getDisplayerManager().getDisplayer(tcmBoundaryTemperature);                        
                    break;
                }
                case 1: {
                    pd = (PartDisplayer) sc.getDisplayerManager().getDisplayer(tcmBoundaryHeatFlux);                        
                    break;
                }
                case 2: {
                    pd = (PartDisplayer) sc.getDisplayerManager().getDisplayer(tcmBoundaryInlet);                        
                    break;                    
                }
                case 3: {
                    pd = (PartDisplayer) sc.getDisplayerManager().getDisplayer(tcmBoundaryConvection);                        
                    break;
                }
                case 4: {
                    pd = (PartDisplayer) sc.getDisplayerManager().getDisplayer(tcmBoundaryConvectionConduction);                        
                    break;
                }
                case 5: {
                    pd = (PartDisplayer) sc.getDisplayerManager().getDisplayer(tcmBoundaryConvectionRadiation);                        
                    break;                    
                }
                case 6: {
                    pd = (PartDisplayer) sc.getDisplayerManager().getDisplayer(tcmBoundaryConvectionConductionRadiation);                        
                    break;                                          
                }
                default: {
                    pd = (PartDisplayer) sc.getDisplayerManager().getDisplayer(tcmBoundaryTemperature); 
                    break;
                }
            }           
            pdPassengers = (PartDisplayer) sc.getDisplayerManager().getDisplayer(tcmPassengerString);  
        }

        // Every call re-initializes the category displayer and sets it to filled surfaces without
        // mesh lines. The switch below then applies a fixed colour per category, with one more for
        // unknown categories.
        pd.initialize();
        pd.setSurface(true);
        pd.setMesh(false);
        
        switch (boundaryType){
            case 0:
                pd.setDisplayerColor(new DoubleVector(new double[]{0.51,0.92,0.14}));
                break;
            case 1:
                pd.setDisplayerColor(new DoubleVector(new double[]{0.66,0.57,0.69}));
                break; 
            case 2:
                pd.setDisplayerColor(new DoubleVector(new double[]{0.34,0.58,0.77}));
                break;                 
            case 3:
                pd.setDisplayerColor(new DoubleVector(new double[]{0.39,0.58,0.93}));
                break;
            case 4:
                pd.setDisplayerColor(new DoubleVector(new double[]{0.72,0.52,0.04}));
                break;   
            case 5:
                pd.setDisplayerColor(new DoubleVector(new double[]{0.70,0.30,0.38}));
                break;    
            case 6:
                pd.setDisplayerColor(new DoubleVector(new double[]{0.50,0.92,0.70}));
                break;                   
            default:
                pd.setDisplayerColor(new DoubleVector(new double[]{0.57,0.80,0.90}));
                break;
        }

        // Passenger air segments: up to fourteen body-segment boundaries per passenger. Passengers
        // without an air region and segments that return null are skipped. With no passengers, the
        // Passengers displayer is left as it was.
        final Collection tcmPassengers = (Collection) sim.get(PassengerManager.class).getPassengers();        
        if (tcmPassengers.size() > 0) {
            final Vector<Boundary> passengerVector = new Vector<Boundary>();
            for (int i = 0; i < tcmPassengers.size(); i++) {                
                Passenger tcmp = (Passenger) tcmPassengers.toArray()[i];
                PassengerAirRegion par = tcmp.getPassengerAirRegion();
                if (par != null) {
                    Boundary b = par.getAirSegmentHead();
                    if (b != null)
                        passengerVector.add(b);
                    b = par.getAirSegmentTorso();
                    if (b != null)
                        passengerVector.add(b);
                    b = par.getAirSegmentUpperLeftArm();
                    if (b != null)
                        passengerVector.add(b);
                    b = par.getAirSegmentUpperRightArm();
                    if (b != null)
                        passengerVector.add(b);
                    b = par.getAirSegmentLowerLeftArm();
                    if (b != null)
                        passengerVector.add(b);
                    b = par.getAirSegmentLowerRightArm();
                    if (b != null)
                        passengerVector.add(b);
                    b = par.getAirSegmentLeftHand();    
                    if (b != null)
                        passengerVector.add(b);
                    b = par.getAirSegmentRightHand();
                    if (b != null)
                        passengerVector.add(b);
                    b = par.getAirSegmentUpperLeftLeg();
                    if (b != null)
                        passengerVector.add(b);
                    b = par.getAirSegmentUpperRightLeg();
                    if (b != null)
                        passengerVector.add(b);
                    b = par.getAirSegmentLowerLeftLeg();
                    if (b != null)
                        passengerVector.add(b);
                    b = par.getAirSegmentLowerRightLeg();
                    if (b != null)
                        passengerVector.add(b);
                    b = par.getAirSegmentLeftFoot();    
                    if (b != null)
                        passengerVector.add(b);
                    b = par.getAirSegmentRightFoot();
                    if (b != null)
                        passengerVector.add(b);
                }
            }
            // Passengers are drawn as filled surfaces at 0.4 opacity without outline, so the
            // category boundaries behind them show through.
            pdPassengers.getParts().setObjects(passengerVector);
            pdPassengers.setSurface(true);
            pdPassengers.setMesh(false);
            pdPassengers.setOpacity(0.4);
            pdPassengers.setOutline(false);            
        }
        
        pd.getParts().setObjects(partVector);
        pd.setColorMode(1);
        
        // The box and camera are recomputed here exactly as in tcmSceneCreate: the centre is the
        // focus and l is the diagonal. The camera is applied to this category scene sc, not to the
        // shared tcmScene.
        minCoords.clear();
        maxCoords.clear();
        minCoords.add(getMinCoord0(rv));
        minCoords.add(getMinCoord1(rv));
        minCoords.add(getMinCoord2(rv));

        maxCoords.add(getMaxCoord0(rv));
        maxCoords.add(getMaxCoord1(rv));
        maxCoords.add(getMaxCoord2(rv));

        Double dx = maxCoords.get(0) - minCoords.get(0);
        Double dy = maxCoords.get(1) - minCoords.get(1);
        Double dz = maxCoords.get(2) - minCoords.get(2);

        Double l = Math.sqrt(dx * dx + dy * dy + dz * dz);
        Double avgX = (maxCoords.get(0) + minCoords.get(0)) / 2;
        Double avgY = (maxCoords.get(1) + minCoords.get(1)) / 2;
        Double avgZ = (maxCoords.get(2) + minCoords.get(2)) / 2;
              
        final CurrentView cv = sc.getCurrentView();
        if (direction == 0) {
            cv.setInput(new DoubleVector(new double[]{avgX, avgY, avgZ}),
                    new DoubleVector(new double[]{-1 * l, -1 * l, l}),
                    new DoubleVector(new double[]{0, 0, 1}),
                    1.0, 0);
        } else {
            cv.setInput(new DoubleVector(new double[]{avgX, avgY, avgZ}),
                    new DoubleVector(new double[]{1 * l, 1 * l, -1 * l}),
                    new DoubleVector(new double[]{0, 0, 1}),
                    1.0, 0);
        }

        // createAllScenes and createTcmBoundaryScenes both pass true, so every non-empty category
        // scene is activated as soon as it is built.
        if (activateScene) {
            sc.activate();
        }
    }
    
    /**
     * Builds or refreshes only the convection scene, using the category 3 conditions, for one
     * direction. It uses the same Convection and Passengers displayer names as
     * tcmBoundariesSceneCreate, so both methods work on the same scene. It differs in drawing
     * passengers opaque, using colour mode 4 with a red mesh colour, proceeding even when nothing
     * matches and never activating the scene.
     */
    private void tcmBoundariesSceneCreateConvection(int direction) {
        
        final Simulation sim = _simDataObj.getSimulation();
        
        final String tcmBoundarySceneName;
        if (direction == 0) {
           tcmBoundarySceneName = "TCM Convection Boundaries";                
        } else {
           tcmBoundarySceneName = "TCM Convection Boundaries (reversed view)";               
        }        

        Scene sc;
        PartDisplayer pdConvection;
        PartDisplayer pdPassengers;
        
        final String tcmBoundaryConvection = "Convection";
        final String tcmPassengerString = "Passengers";
        
        if (!sim.getSceneManager().has(tcmBoundarySceneName)) {
                
            sc = sim.getSceneManager().createScene(tcmBoundarySceneName);            
            sc.initializeAndWait();
            sc.setPresentationName(tcmBoundarySceneName);

            final PartDisplayer highlightDisplayer = sc.getHighlightDisplayer();
            highlightDisplayer.initialize();

            pdConvection = sc.getDisplayerManager().createPartDisplayer(tcmBoundaryConvection, -1, 4);                        
            pdConvection.setPresentationName(tcmBoundaryConvection);
            
            pdPassengers = sc.getDisplayerManager().createPartDisplayer(tcmPassengerString, -1, 4);
            pdPassengers.setPresentationName(tcmPassengerString);    


        } else {
            sc = sim.getSceneManager().getScene(tcmBoundarySceneName);
            
            pdConvection = (PartDisplayer) sc.getDisplayerManager().getDisplayer(tcmBoundaryConvection);                        
            
            pdPassengers = 
                (PartDisplayer) sc.getDisplayerManager().getDisplayer(tcmPassengerString);              
        }

        pdConvection.initialize();
        
        // Passenger segments are gathered the same way as in tcmBoundariesSceneCreate: fourteen
        // possible boundaries per passenger, with nulls skipped.
        final Collection tcmPassengers = (Collection) sim.get(PassengerManager.class).getPassengers();        
        if (tcmPassengers.size() > 0) {
            final Vector<Boundary> passengerVector = new Vector<Boundary>();
            for (int i = 0; i < tcmPassengers.size(); i++) {                
                Passenger tcmp = (Passenger) tcmPassengers.toArray()[i];
                PassengerAirRegion par = tcmp.getPassengerAirRegion();
                if (par != null) {
                    Boundary b = par.getAirSegmentHead();
                    if (b != null)
                        passengerVector.add(b);
                    b = par.getAirSegmentTorso();
                    if (b != null)
                        passengerVector.add(b);
                    b = par.getAirSegmentUpperLeftArm();
                    if (b != null)
                        passengerVector.add(b);
                    b = par.getAirSegmentUpperRightArm();
                    if (b != null)
                        passengerVector.add(b);
                    b = par.getAirSegmentLowerLeftArm();
                    if (b != null)
                        passengerVector.add(b);
                    b = par.getAirSegmentLowerRightArm();
                    if (b != null)
                        passengerVector.add(b);
                    b = par.getAirSegmentLeftHand();    
                    if (b != null)
                        passengerVector.add(b);
                    b = par.getAirSegmentRightHand();
                    if (b != null)
                        passengerVector.add(b);
                    b = par.getAirSegmentUpperLeftLeg();
                    if (b != null)
                        passengerVector.add(b);
                    b = par.getAirSegmentUpperRightLeg();
                    if (b != null)
                        passengerVector.add(b);
                    b = par.getAirSegmentLowerLeftLeg();
                    if (b != null)
                        passengerVector.add(b);
                    b = par.getAirSegmentLowerRightLeg();
                    if (b != null)
                        passengerVector.add(b);
                    b = par.getAirSegmentLeftFoot();    
                    if (b != null)
                        passengerVector.add(b);
                    b = par.getAirSegmentRightFoot();
                    if (b != null)
                        passengerVector.add(b);
                }
            }
            pdPassengers.getParts().setObjects(passengerVector);
            pdPassengers.setSurface(true);
            pdPassengers.setMesh(false);      
        }
        
        final Collection tcmBoundaries = (Collection) sim.get(TcmBoundaryManager.class).getTcmBoundaries();          

        // When any TCM boundaries exist, the Convection displayer's parts are replaced by those
        // with a positive reference HTC, conductivity below 1e-3 and emissivity below 1e-5, even
        // if that leaves the displayer empty.
        if (tcmBoundaries.size() > 0) {
            final Vector<Boundary> partVector = new Vector<Boundary>();           
            for (int i = 0; i < tcmBoundaries.size(); i++) {
                
                TcmBoundary tcmb = (TcmBoundary) tcmBoundaries.toArray()[i];
                if (tcmb.getTcmBoundaryRefHTC().getValue() > 0
                        && tcmb.getTcmBoundaryWallConductivity().getValue() < 1.e-3
                        && tcmb.getTcmBoundaryExternalEmissivity().getValue() < 1.e-5) {
                    final Boundary b = tcmb.getTcmBoundaryName();
                    partVector.add(b);
                }
            }
            pdConvection.getParts().setObjects(partVector);
            pdConvection.setSurface(true);
            pdConvection.setMeshColor(new DoubleVector(new double[]{1.0, 0.0, 0.0}));
            pdConvection.setMesh(false);  
            pdConvection.setColorMode(4);
        }
        
        // The camera framing matches the other scene builders: the rv box centre is the focus, and
        // (-l,-l,l) or its negation is chosen by direction.
        minCoords.clear();
        maxCoords.clear();
        minCoords.add(getMinCoord0(rv));
        minCoords.add(getMinCoord1(rv));
        minCoords.add(getMinCoord2(rv));

        maxCoords.add(getMaxCoord0(rv));
        maxCoords.add(getMaxCoord1(rv));
        maxCoords.add(getMaxCoord2(rv));

        Double dx = maxCoords.get(0) - minCoords.get(0);
        Double dy = maxCoords.get(1) - minCoords.get(1);
        Double dz = maxCoords.get(2) - minCoords.get(2);

        Double l = Math.sqrt(dx * dx + dy * dy + dz * dz);
        Double avgX = (maxCoords.get(0) + minCoords.get(0)) / 2;
        Double avgY = (maxCoords.get(1) + minCoords.get(1)) / 2;
        Double avgZ = (maxCoords.get(2) + minCoords.get(2)) / 2;
              
        final CurrentView cv = sc.getCurrentView();
        if (direction == 0) {
            cv.setInput(new DoubleVector(new double[]{avgX, avgY, avgZ}),
                    new DoubleVector(new double[]{-1 * l, -1 * l, l}),
                    new DoubleVector(new double[]{0, 0, 1}),
                    1.0, 0);
        } else {
            cv.setInput(new DoubleVector(new double[]{avgX, avgY, avgZ}),
                    new DoubleVector(new double[]{1 * l, 1 * l, -1 * l}),
                    new DoubleVector(new double[]{0, 0, 1}),
                    1.0, 0);
        }             
    }
    
    /**
     * Plots ExternalHeatTransferCoefficient on all boundaries of non-road solid regions (sceneType
     * 0) from direction 0, then activates the scene.
     */
    private void htcBoundariesSceneActionPerformed(java.awt.event.ActionEvent evt) { 

        tcmSceneCreate("TCM Heat Transfer Coefficients", "ExternalHeatTransferCoefficient", 0, false, 0);
        
    }

    /**
     * Turns the solar loads model's azimuth and altitude into a point at radius 2.5. Only x is
     * shifted, by the midpoint of the rv X range; y and z are not. Example: azimuth 90 deg,
     * altitude 30 deg and an X range of -1 to 3 give x = 2.5*0*0.866+1 = 1, y = -2.5*1*0.866 =
     * -2.165 and z = 2.5*0.5 = 1.25.
     */
    private double[] getSunCoordinates() {

        double[] sc = {0.0, 0.0, 0.0};
        double solarRadius = 2.5;

        final Simulation sim = _simDataObj.getSimulation();
        boolean flag = false;

        double x0 = getMinCoord0(rv);
        double x1 = getMaxCoord0(rv);
        
        Collection continua = sim.getContinuumManager().getObjects();

        for (int ic = 0; ic < continua.size(); ic++) {
            
            final Continuum c = (Continuum) continua.toArray()[ic];
            final String cs = c.toString();
            // Only the first continuum whose lookup, cast and model fetch succeed supplies the
            // angles and sets flag. Any exception, for example from a continuum that is not a
            // physics continuum, skips that continuum. If none succeeds, the method returns
            // (0,0,0).
            if (flag == false) {

                try {
                    PhysicsContinuum pc = (PhysicsContinuum) sim.getContinuumManager().getContinuum(cs);
                    SolarLoadsModel slm = pc.getModelManager().getModel(SolarLoadsModel.class);

                    double degAzimuth = slm.getMethodType().getAzimuth().getValue();
                    double degAltitude = slm.getMethodType().getAltitude().getValue();

                    double radsAzimuth = 0.0;
                    double radsAltitude = 0.0;

                    final Units azimuthUnits = slm.getMethodType().getAzimuth().getUnits();
                    final Units altitudeUnits = slm.getMethodType().getAltitude().getUnits();

                    // An angle whose unit name contains deg is converted with Math.toRadians. An
                    // angle in any other unit is used as it stands, that is, taken as radians.
                    if (azimuthUnits.toString().contains("deg")) {
                        radsAzimuth = Math.toRadians(degAzimuth);
                    } else {
                        radsAzimuth = degAzimuth;
                    }
                    if (altitudeUnits.toString().contains("deg")) {
                        radsAltitude = Math.toRadians(degAltitude);
                    } else {
                        radsAltitude = degAltitude;
                    }

                    sc[0] = (solarRadius * Math.cos(radsAzimuth) * Math.cos(radsAltitude) + (x0 + x1) / 2);
                    sc[1] = (-1 * solarRadius * Math.sin(radsAzimuth) * Math.cos(radsAltitude));
                    sc[2] = solarRadius * Math.sin(radsAltitude);
                    flag = true;

                } catch (Exception e) {
                    
                }
            }
        }
        return sc;
    }

    /**
     * The window report runs inside a WindowAreaOperation, whose performAction calls
     * getWindowValues.
     */
    private void windowAreasActionPerformed(ActionEvent evt) { 

        new WindowAreaOperation().execute();
    }

    /**
     * Reports each qualifying window boundary's area, solar and thermal transmissivity and heat
     * transfer coefficient. It shows the lines in the list and writes them to window_area.dat. A
     * region counts as a window region when its lower-cased name contains wind. With none, an
     * error dialog is shown and the method returns before any report is created.
     */
    private void getWindowValues() {
        final Simulation sim = _simDataObj.getSimulation();
        
        final Collection regions = _simDataObj.getSimulation().getRegionManager().getRegions();
        Boolean windowRegionsDetected = false;

        for (int iReg = 0; iReg < regions.size(); iReg++) {
            final Region region = (Region) regions.toArray()[iReg];          
            if (region.toString().toLowerCase().contains("wind")) {
                windowRegionsDetected = true;
            }
        }
        if (!windowRegionsDetected){
            new ErrorDialog("There are no extruded window regions in the model.").show();
            return;            
        }

        // One sum report named TCM Window Area Report is reused for every boundary. Its scalar is
        // the magnitude of the Area vector field function, and its parts are reset to a single
        // boundary before each read.
        final String warName = "TCM Window Area Report";        
        SumReport sumReportArea;
        if (_simDataObj.getSimulation().getReportManager().has(warName)) {
            sumReportArea = (SumReport) _simDataObj.getSimulation().getReportManager().getReport(warName);
        } else {
            sumReportArea = _simDataObj.getSimulation().getReportManager().createReport(SumReport.class);
        }        
        sumReportArea.setPresentationName(warName);

        sumReportArea = (SumReport) _simDataObj.getSimulation().getReportManager().hasObject(warName);
        while (sumReportArea == null) {
            sumReportArea = (SumReport) _simDataObj.getSimulation().getReportManager().hasObject(warName);
        }

        String windowDataToFile = "";
        String dataString = "";
        
        sumReportArea = (SumReport) sim.getReportManager().getReport(warName);
             
        final PrimitiveFieldFunction pff = (PrimitiveFieldFunction) _simDataObj.getSimulation().getFieldFunctionManager().getFunction("Area");
        VectorMagnitudeFieldFunction vmff = (VectorMagnitudeFieldFunction) pff.getMagnitudeFunction();
        sumReportArea.setScalar(vmff);
        
        final Vector<String> areas = new Vector<String>();
        
        for (int iReg = 0; iReg < regions.size(); iReg++) {
            final Region region = (Region) regions.toArray()[iReg];          
            
            if (region.toString().toLowerCase().contains("wind")) {
                final Collection boundaries = region.getBoundaryManager().getBoundaries();
                for (int ib = 0; ib < boundaries.size(); ib++) {
                    final Boundary b = (Boundary) boundaries.toArray()[ib];
                    final String boundaryName = b.toString();
                    // A boundary qualifies when its lower-cased name contains base and its raw
                    // name contains an opening bracket, or when its name contains top. Names
                    // containing side are always excluded. For example, front base [glass] and
                    // rear top qualify, while top side does not.
                    if ((boundaryName.toLowerCase().contains("base") && boundaryName.contains("[")) ||
                            (boundaryName.toLowerCase().contains("top"))) {
                        if (!boundaryName.toLowerCase().contains("side")) {                                                                                                
                            sumReportArea.getParts().setObjects(b);
                            Double windowArea = sumReportArea.getValue();
                            // The sign of the area sum is dropped, and only areas above 1e-4 are
                            // listed. Example: -0.25 becomes 0.25 and is listed as 0.2500 m^2,
                            // while 0.00005 is left out.
                            if (windowArea < 0.0) {
                                windowArea *= -1.0;
                            }
                            if (windowArea > 1.0e-4) {
                                final String windowAreaString = String.format("%.4f", windowArea);                                                    
                                dataString = boundaryName+": Area = " + windowAreaString + " m^2";
                                areas.add(dataString);
                                windowDataToFile = windowDataToFile + dataString +"\n";
                            }
                            // The transmissivity helpers return 0 when their conditions fail. A
                            // line is added to the list and to the file text only for a positive
                            // value, so a zero produces no line.
                            Double ds = getSolarTransmission(b);
                            final String ss = String.format("%.4f",ds);
                            dataString = boundaryName + ": Solar Transmissivity = " + ss;
                            if (ds > 0.0) {                                
                                areas.add(dataString);
                            }
                            if (ds > 0.0) {
                                windowDataToFile = windowDataToFile + dataString +"\n";                                
                            }
                            final Double dt = getThermalTransmission(b);
                            final String st = String.format("%.4f",dt);
                            dataString = boundaryName + ": Thermal Transmissivity = " + st;
                            if (dt > 0.0) {
                                areas.add(dataString);
                            }
                            if (dt > 0.0) {
                                windowDataToFile = windowDataToFile + dataString +"\n";
                            }
                            
                            // The HTC is read only when the boundary has a WallThermalOption whose
                            // selected index is 3, and it comes from the constant method of the
                            // boundary's HeatTransferCoefficientProfile. Otherwise it stays 0 and
                            // no HTC line is written. The W/m^2K text is fixed.
                            Double dhtc = 0.0;
                            if (b.getConditions().has(WallThermalOption.class) != null) {
                                if ( b.getConditions().get(WallThermalOption.class).getSelected() == 3) {
                                    final HeatTransferCoefficientProfile htcp = b.getValues().get(HeatTransferCoefficientProfile.class);
                                    dhtc = htcp.getMethod(ConstantScalarProfileMethod.class).getQuantity().getValue();
                                }                                                                                                
                            }
                            
                            final String shtc = String.format("%.4f", dhtc);
                            dataString = boundaryName + ": Heat Transfer Coefficient = " + shtc + " W/m^2K";
                            if (dhtc > 0.0) {                               
                                areas.add(dataString);
                            }                            
                            if (dhtc > 0.0) {
                                windowDataToFile = windowDataToFile + dataString +"\n";
                            }
                        }                            
                    }
                }
            }

        }
        // A new JList is built from the collected lines and placed in the existing scroll pane,
        // replacing the previous list.
        windowAreasList = new JList(areas.toArray());
        windowAreasPane.setViewportView(windowAreasList);        
        // The file is resolved against the process working directory and overwritten on each run.
        // println adds one more line break after the text, which already ends in a newline. Any
        // IOException is caught and ignored.
        try {
            final File windowAreaFile = new File("window_area.dat");
            final FileOutputStream outStream; 
            outStream = new FileOutputStream(windowAreaFile);
            final PrintWriter out = new PrintWriter(outStream);           
            out.println(windowDataToFile);
            out.close();
        } catch (IOException ex) {}      
    }
    
    /**
     * The full scene set is built inside an AllScenesOperation, whose performAction calls
     * createAllScenes.
     */
    private void createAllSceneActionPerformed(java.awt.event.ActionEvent evt) {
        new AllScenesOperation().execute();
    }
    
    /**
     * Builds every TCM scene in one pass without opening each one: material scenes for the enabled
     * groups in both view directions, the two HTC scenes and all seven boundary categories in both
     * directions. Afterwards it activates the stored material scenes, the convection scenes that
     * exist and finally the sun scene.
     */
    private void createAllScenes() { 
        
        String sceneName = "";
        createAllButton.setEnabled(false);
        // Each material group is gated on its exterior button, whose enabled state initComponents
        // set from the presence of solids or radiation. A name already in sceneNameVector is
        // skipped, so a second run does not rebuild those scenes.
        if (spHeatExtButton.isEnabled()) {
            sceneName = "TCM Specific Heat Exterior";
            if (!sceneNameVector.contains(sceneName)) {
                sceneNameVector.add(sceneName);
                tcmSceneCreate(sceneName, "SpecificHeat", 0, true, 0);
            }
            sceneName = "TCM Specific Heat Interior";
            if (!sceneNameVector.contains(sceneName)) {
                sceneNameVector.add(sceneName);
                tcmSceneCreate(sceneName, "SpecificHeat", 1, true, 0);
            }        
            sceneName = "TCM Specific Heat Exterior (Reversed View)";
            if (!sceneNameVector.contains(sceneName)) {
                sceneNameVector.add(sceneName);
                tcmSceneCreate(sceneName, "SpecificHeat", 0, true, 1);
            }
            sceneName = "TCM Specific Heat Interior (Reversed View)";
            if (!sceneNameVector.contains(sceneName)) {
                sceneNameVector.add(sceneName);
                tcmSceneCreate(sceneName, "SpecificHeat", 1, true, 1);
            }
        }
        if (conductivityExtButton.isEnabled()) {
            sceneName = "TCM Thermal Conductivity Exterior";
            if (!sceneNameVector.contains(sceneName)) {
                sceneNameVector.add(sceneName);
                tcmSceneCreate(sceneName, "ThermalConductivity", 0, true, 0);
            }
            sceneName = "TCM Thermal Conductivity Interior";
            if (!sceneNameVector.contains(sceneName)) {
                sceneNameVector.add(sceneName);
                tcmSceneCreate(sceneName, "ThermalConductivity", 1, true, 0);
            }
            sceneName = "TCM Thermal Conductivity Exterior (Reversed View)";
            if (!sceneNameVector.contains(sceneName)) {
                sceneNameVector.add(sceneName);
                tcmSceneCreate(sceneName, "ThermalConductivity", 0, true, 1);
            }
            sceneName = "TCM Thermal Conductivity Interior (Reversed View)";
            if (!sceneNameVector.contains(sceneName)) {
                sceneNameVector.add(sceneName);
                tcmSceneCreate(sceneName, "ThermalConductivity", 1, true, 1);
            }            
        }
        if (densityExtButton.isEnabled()) {
            sceneName = "TCM Density Exterior";
            if (!sceneNameVector.contains(sceneName)) {
                sceneNameVector.add(sceneName);
                tcmSceneCreate(sceneName, "Density", 0, true, 0);
            }
            sceneName = "TCM Density Interior";
            if (!sceneNameVector.contains(sceneName)) {
                sceneNameVector.add(sceneName);
                tcmSceneCreate(sceneName, "Density", 1, true, 0);
            }
            sceneName = "TCM Density Exterior (Reversed View)";
            if (!sceneNameVector.contains(sceneName)) {
                sceneNameVector.add(sceneName);
                tcmSceneCreate(sceneName, "Density", 0, true, 1);
            }
            sceneName = "TCM Density Interior (Reversed View)";
            if (!sceneNameVector.contains(sceneName)) {
                sceneNameVector.add(sceneName);
                tcmSceneCreate(sceneName, "Density", 1, true, 1);
            }              
        }

        // Here the exterior emissivity scenes use sceneType 2, all boundaries of non-road fluid
        // regions, whereas the single emissivity buttons use sceneType 0.
        if (emissivityExtButton.isEnabled()) {
            sceneName = "TCM Thermal Emissivity Exterior";
            if (!sceneNameVector.contains(sceneName)) {
                sceneNameVector.add(sceneName);
                tcmSceneCreate(sceneName, "SpectralEmissivity1", 2, true, 0);
            }
            sceneName = "TCM Thermal Emissivity Interior";
            if (!sceneNameVector.contains(sceneName)) {
                sceneNameVector.add(sceneName);
                tcmSceneCreate(sceneName, "SpectralEmissivity1", 3, true, 0);
            }
            sceneName = "TCM Thermal Emissivity Exterior (Reversed View)";
            if (!sceneNameVector.contains(sceneName)) {
                sceneNameVector.add(sceneName);
                tcmSceneCreate(sceneName, "SpectralEmissivity1", 2, true, 1);
            }
            sceneName = "TCM Thermal Emissivity Interior (Reversed View)";
            if (!sceneNameVector.contains(sceneName)) {
                sceneNameVector.add(sceneName);
                tcmSceneCreate(sceneName, "SpectralEmissivity1", 3, true, 1);
            }            
        }        
        // The solar group is gated on the same emissivity button. initComponents enables the
        // emissivity and solar buttons together whenever radiation is present.
        if (emissivityExtButton.isEnabled()) {
            sceneName = "TCM Solar Emissivity Exterior";
            if (!sceneNameVector.contains(sceneName)) {
                sceneNameVector.add(sceneName);
                tcmSceneCreate(sceneName, "SpectralEmissivity0", 2, true, 0);
            }
            sceneName = "TCM Solar Emissivity Interior";
            if (!sceneNameVector.contains(sceneName)) {
                sceneNameVector.add(sceneName);
                tcmSceneCreate(sceneName, "SpectralEmissivity0", 3, true, 0);
            }
            sceneName = "TCM Solar Emissivity Exterior (Reversed View)";
            if (!sceneNameVector.contains(sceneName)) {
                sceneNameVector.add(sceneName);
                tcmSceneCreate(sceneName, "SpectralEmissivity0", 2, true, 1);
            }
            sceneName = "TCM Solar Emissivity Interior (Reversed View)";
            if (!sceneNameVector.contains(sceneName)) {
                sceneNameVector.add(sceneName);
                tcmSceneCreate(sceneName, "SpectralEmissivity0", 3, true, 1);
            }            
        }
        
            // The HTC scenes are not recorded in sceneNameVector. They are rebuilt on every run,
            // and openAllTcmScenes does not activate them.
            tcmSceneCreate("TCM Heat Transfer Coefficients", "ExternalHeatTransferCoefficient", 0, true, 0);
            tcmSceneCreate("TCM Heat Transfer Coefficients (Reversed View)", "ExternalHeatTransferCoefficient", 0, true, 1);
                                                    
        // Category indices 0 to 6 cover every named category. Each is built for direction 0 and
        // direction 1, giving up to fourteen scenes, fewer when categories are empty.
        for (int is = 0; is < 7; is++) {
            tcmBoundariesSceneCreate(0, is, true);
            tcmBoundariesSceneCreate(1, is, true);            
        }         
                
        // Only the scenes recorded in sceneNameVector are activated here. The boundary scenes were
        // already activated as they were built.
        openAllTcmScenes();
        
        // The convection scenes are activated again by name if they exist. A missing category
        // scene is simply skipped.
        if (_simDataObj.getSimulation().getSceneManager().has("TCM Convection Boundaries"))
            _simDataObj.getSimulation().getSceneManager().getScene("TCM Convection Boundaries").activate();
        if (_simDataObj.getSimulation().getSceneManager().has("TCM Convection Boundaries (reversed view)"))
            _simDataObj.getSimulation().getSceneManager().getScene("TCM Convection Boundaries (reversed view)").activate();
        if (_simDataObj.getSimulation().getSceneManager().has("TCM Convection Radiation Boundaries"))
            _simDataObj.getSimulation().getSceneManager().getScene("TCM Convection Radiation Boundaries").activate();
        if (_simDataObj.getSimulation().getSceneManager().has("TCM Convection Radiation Boundaries (reversed view)"))
            _simDataObj.getSimulation().getSceneManager().getScene("TCM Convection Radiation Boundaries (reversed view)").activate();
                
        // The sun scene is created last and activated twice: once inside createSunLocationScene
        // and once here by its fixed name.
        createSunLocationScene();
        _simDataObj.getSimulation().getSceneManager().getScene("TCM Sun Scene").activate();
        createAllButton.setEnabled(true);
    }         

    /**
     * Hardcopying runs inside a HardcopyAllScenesOperation, whose performAction calls
     * hardcopyAllScenes.
     */
    private void pngAllSceneActionPerformed(java.awt.event.ActionEvent evt) { 
        new HardcopyAllScenesOperation().execute();
    }
    
    /**
     * Saves an 873 by 556 PNG of every scene whose presentation name contains TCM and which
     * currently has a window, naming the file after the scene and journalling the hardcopy too. If
     * no such scene exists, an error dialog says none are open. The loop stores each scene in the
     * shared tcmScene field.
     */
    private void hardcopyAllScenes() {
        
        pngAllButton.setEnabled(false);
        final Simulation sim = _simDataObj.getSimulation();
        
        final Collection scenes = sim.getSceneManager().getScenes();
        boolean tcmScenesExist = false;
        for (int is = 0; is < scenes.size(); is++) {
            tcmScene = (Scene) scenes.toArray()[is];
            String sceneName = tcmScene.getPresentationName();
            if (sceneName.contains("TCM")) {                
              if (tcmScene.isWindowSet() == true) {
                tcmScene.printAndWait(sceneName + ".png", 1, 873, 556);
                tcmScene.journalHardCopy(1, sceneName + ".png", 873, 556);
                tcmScenesExist = true;
              }
            }
        }
        if (tcmScenesExist == false) {
            new ErrorDialog("No TCM scenes are open.").show();
            
        }
        pngAllButton.setEnabled(true);        
    }            

    /**
     * Looks the scene up by name into the shared tcmScene field and prints both names to the
     * simulation output. It then prints and journals an 873 by 556 PNG on a new thread, so the
     * caller returns without waiting for the image.
     */
    private void hardcopyScene(String sceneName) {

        final Simulation sim = _simDataObj.getSimulation();
        final String sceneNameFinal = sceneName;
        tcmScene = sim.getSceneManager().getScene(sceneName);
        NeoSystemOut.println(sceneName);
        NeoSystemOut.println(tcmScene.toString());
        Thread t1 = new Thread(){
            public void run(){
                tcmScene.printAndWait(sceneNameFinal + ".png", 1, 873, 556);
                tcmScene.journalHardCopy(1, sceneNameFinal + ".png", 873, 556);
            }
        };
      t1.start();
    }

    /**
     * Returns profile 0 of the composite array method of a direct interface's spectral
     * transmissivity profile, read from its constant method. The result is 0 when the emissivity
     * button is disabled, when b is not an InterfaceBoundary, when isDirect is false or when the
     * interface has no such profile.
     */
    private Double getSolarTransmission(Boundary b) { 
    
        Double d = 0.0;
        if (emissivityExtButton.isEnabled() && b instanceof InterfaceBoundary) {
            final InterfaceBoundary dbib = (InterfaceBoundary)b;
            final BoundaryInterface dbi = dbib.getBoundaryInterface();
            if (dbi.isDirect()) {
                final SpectralTransmissivityProfile stp =
                    dbi.getValues().has(SpectralTransmissivityProfile.class);
                if (stp != null) {
                    final ScalarProfile sp =
                        stp.getMethod(CompositeArrayProfileMethod.class).getProfile(0);
                    d = (sp.getMethod(ConstantScalarProfileMethod.class).getQuantity().getValue());
                }
            }                        
        }            
        return d;
    }
    
    /**
     * Uses the same lookup and the same zero cases as getSolarTransmission, but reads profile 1 of
     * the composite array method.
     */
    private Double getThermalTransmission(Boundary b) { 
        Double d = 0.0;
        if (emissivityExtButton.isEnabled() && b instanceof InterfaceBoundary) {
            final InterfaceBoundary dbib = (InterfaceBoundary)b;
            final BoundaryInterface dbi = dbib.getBoundaryInterface();
            if (dbi.isDirect()) {
                final SpectralTransmissivityProfile stp =
                    dbi.getValues().has(SpectralTransmissivityProfile.class);
                if (stp != null) {
                    final ScalarProfile sp =
                        stp.getMethod(CompositeArrayProfileMethod.class).getProfile(1);
                    d = sp.getMethod(ConstantScalarProfileMethod.class).getQuantity().getValue();
                }
            }                        
        }            
        return d;
    }

    /**
     * Activates, in insertion order, each scene named in sceneNameVector by comparing each scene's
     * toString to the stored name. The update clause of the inner for sets activateFlag to false,
     * so its body runs once per name. Every non-matching scene costs a 50 ms sleep: with 30 scenes
     * and 10 names that is 290 sleeps, about 14.5 s.
     */
    private void openAllTcmScenes() {
        
        final Simulation sim = _simDataObj.getSimulation(); 
        final SceneManager sm = sim.getSceneManager();
        for (int i = 0; i < sceneNameVector.size(); i++){
            int tries = 0;
            for (boolean activateFlag = true; activateFlag; activateFlag = false) {
                final Collection scenes = sm.getScenes();
                for (int is = 0; is < scenes.size(); is++) {
                    Scene s = (Scene) scenes.toArray()[is]; 
                    String sn = s.toString();
                    if (sn.equals(sceneNameVector.get(i))) {
                        s.activate();
                        activateFlag = false;
                    } else {
                        try {Thread.sleep(50);} catch (InterruptedException ex) {}
                    }
                }
                tries++;
                if (tries > 100) {
                    activateFlag = false;
                }
            }            
        }
        
    }
    
    /**
     * Each operation class extends SimulationLockOperation, passes the panel's process object to
     * the superclass and calls one panel method from performAction. Button handlers create a fresh
     * instance and call execute on it.
     */
    @StarOperation(title = "All TCM Scenes")
    public class AllScenesOperation extends SimulationLockOperation {

        public AllScenesOperation() {
            super(_simDataObj);
        }

        protected void performAction() {            
            createAllScenes();
        }

        @Override
        protected void finish() {
            super.finish();
        }
    }

    /**
     * Runs createTcmBoundaryScenes, which builds the seven category scenes from direction 0.
     */
    @StarOperation(title = "TCM Boundary Scenes")
    public class TcmBoundaryScenesOperation extends SimulationLockOperation {

        public TcmBoundaryScenesOperation() {            
            super(_simDataObj);
        }

        protected void performAction() {            
            createTcmBoundaryScenes();
        }
    }
    
    /**
     * Runs createSunLocationScene, which adds a new sun sphere part on each call.
     */
    @StarOperation(title = "TCM Sun Location Scenes")
    public class TcmSunLocationSceneOperation extends SimulationLockOperation {

        public TcmSunLocationSceneOperation() {            
            super(_simDataObj);
        }

        protected void performAction() {            
            createSunLocationScene();
        }
    }
    
    /**
     * Runs hardcopyAllScenes, which writes PNG files named after the open TCM scenes.
     */
    @StarOperation(title = "Hardcopy All TCM Scenes")
    public class HardcopyAllScenesOperation extends SimulationLockOperation {

        public HardcopyAllScenesOperation() {            
            super(_simDataObj);
        }

        protected void performAction() {            
            hardcopyAllScenes();
        }
    }

    /**
     * Runs getVolumeValues, which updates the volume label from calculateVolume.
     */
    @StarOperation(title = "All TCM Scenes")
    public class VolumeCalculationOperation extends SimulationLockOperation {

        public VolumeCalculationOperation() {            
            super(_simDataObj);
        }

        protected void performAction() {            
            getVolumeValues();
        }
    } 
    
    /**
     * Runs getWindowValues, which refreshes the window list and rewrites window_area.dat.
     */
    @StarOperation(title = "Report Window Data")
    public class WindowAreaOperation extends SimulationLockOperation {

        public WindowAreaOperation() {            
            super(_simDataObj);
        }

        protected void performAction() {            
            getWindowValues();
        }
    }     
    
    /**
     * Returns the smallest X of the cell centroids over the given regions through the TCM Minimum
     * X report. It creates the report if missing and rebinds its scalar and parts on every call,
     * so it works even if generateReports never ran. The parameter shadows the rv field, and every
     * caller here passes that field.
     */
    public Double getMinCoord0(Vector<Region> rv){
        
        Double d = 0.0;
        MinReport mr;
        String reportName = "TCM Minimum X";
        if (_simDataObj.getSimulation().getReportManager().has(reportName)) {
            mr = (MinReport) _simDataObj.getSimulation().getReportManager().getReport(reportName);
        } else {
            mr = _simDataObj.getSimulation().getReportManager().createReport(MinReport.class);
        }           
        final PrimitiveFieldFunction pff = (PrimitiveFieldFunction) _simDataObj.getSimulation().getFieldFunctionManager().getFunction("Centroid");
        VectorComponentFieldFunction vcff = (VectorComponentFieldFunction) pff.getComponentFunction(0);
        mr.setPresentationName(reportName);
        mr.setScalar(vcff);
        mr.getParts().setObjects(rv);
        d = mr.getValue();
        
        return d; 
    }
    
    /**
     * Y counterpart of getMinCoord0: it uses the TCM Minimum Y report and centroid component 1.
     */
    public Double getMinCoord1(Vector<Region> rv){
        
        Double d = 0.0;
        MinReport mr;
        String reportName = "TCM Minimum Y";
        if (_simDataObj.getSimulation().getReportManager().has(reportName)) {
            mr = (MinReport) _simDataObj.getSimulation().getReportManager().getReport(reportName);
        } else {
            mr = _simDataObj.getSimulation().getReportManager().createReport(MinReport.class);
        }           
        final PrimitiveFieldFunction pff = (PrimitiveFieldFunction) _simDataObj.getSimulation().getFieldFunctionManager().getFunction("Centroid");
        VectorComponentFieldFunction vcff = (VectorComponentFieldFunction) pff.getComponentFunction(1);
        mr.setPresentationName(reportName);
        mr.setScalar(vcff);
        mr.getParts().setObjects(rv);
        d = mr.getValue();
        
        return d; 
    }
    
    /**
     * Z counterpart of getMinCoord0: it uses the TCM Minimum Z report and centroid component 2.
     */
    public Double getMinCoord2(Vector<Region> rv){
        
        Double d = 0.0;
        MinReport mr;
        String reportName = "TCM Minimum Z";
        if (_simDataObj.getSimulation().getReportManager().has(reportName)) {
            mr = (MinReport) _simDataObj.getSimulation().getReportManager().getReport(reportName);
        } else {
            mr = _simDataObj.getSimulation().getReportManager().createReport(MinReport.class);
        }           
        final PrimitiveFieldFunction pff = (PrimitiveFieldFunction) _simDataObj.getSimulation().getFieldFunctionManager().getFunction("Centroid");
        VectorComponentFieldFunction vcff = (VectorComponentFieldFunction) pff.getComponentFunction(2);
        mr.setPresentationName(reportName);
        mr.setScalar(vcff);
        mr.getParts().setObjects(rv);
        d = mr.getValue();
        
        return d; 
    }    
    
    /**
     * Largest X of the cell centroids over the given regions, through the TCM Maximum X report and
     * centroid component 0, created if missing and rebound on every call.
     */
    private Double getMaxCoord0(Vector<Region> rv){
        
        Double d = 0.0;
        MaxReport mr;
        String reportName = "TCM Maximum X";
        if (_simDataObj.getSimulation().getReportManager().has(reportName)) {
            mr = (MaxReport) _simDataObj.getSimulation().getReportManager().getReport(reportName);
        } else {
            mr = _simDataObj.getSimulation().getReportManager().createReport(MaxReport.class);
        }           
        final PrimitiveFieldFunction pff = (PrimitiveFieldFunction) _simDataObj.getSimulation().getFieldFunctionManager().getFunction("Centroid");
        VectorComponentFieldFunction vcff = (VectorComponentFieldFunction) pff.getComponentFunction(0);
        mr.setPresentationName(reportName);
        mr.setScalar(vcff);
        mr.getParts().setObjects(rv);
        d = mr.getValue();
        
        return d; 
    }
    
    /**
     * Y counterpart of getMaxCoord0: it uses the TCM Maximum Y report and centroid component 1.
     */
    private Double getMaxCoord1(Vector<Region> rv){
        
        Double d = 0.0;
        MaxReport mr;
        String reportName = "TCM Maximum Y";
        if (_simDataObj.getSimulation().getReportManager().has(reportName)) {
            mr = (MaxReport) _simDataObj.getSimulation().getReportManager().getReport(reportName);
        } else {
            mr = _simDataObj.getSimulation().getReportManager().createReport(MaxReport.class);
        }           
        final PrimitiveFieldFunction pff = (PrimitiveFieldFunction) _simDataObj.getSimulation().getFieldFunctionManager().getFunction("Centroid");
        VectorComponentFieldFunction vcff = (VectorComponentFieldFunction) pff.getComponentFunction(1);
        mr.setPresentationName(reportName);
        mr.setScalar(vcff);
        mr.getParts().setObjects(rv);
        d = mr.getValue();
        
        return d; 
    }    
    
    /**
     * Z counterpart of getMaxCoord0: it uses the TCM Maximum Z report and centroid component 2.
     */
    private Double getMaxCoord2(Vector<Region> rv){
        
        Double d = 0.0;
        MaxReport mr;
        String reportName = "TCM Maximum Z";
        if (_simDataObj.getSimulation().getReportManager().has(reportName)) {
            mr = (MaxReport) _simDataObj.getSimulation().getReportManager().getReport(reportName);
        } else {
            mr = _simDataObj.getSimulation().getReportManager().createReport(MaxReport.class);
        }           
        final PrimitiveFieldFunction pff = (PrimitiveFieldFunction) _simDataObj.getSimulation().getFieldFunctionManager().getFunction("Centroid");
        VectorComponentFieldFunction vcff = (VectorComponentFieldFunction) pff.getComponentFunction(2);
        mr.setPresentationName(reportName);
        mr.setScalar(vcff);
        mr.getParts().setObjects(rv);
        d = mr.getValue();
        
        return d; 
    }       
}

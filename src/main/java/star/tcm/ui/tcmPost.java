/*
 * Builds a Swing panel of post-processing buttons that query the simulation held by a
 * SimulationProcessObject and show the results in scroll lists. When the panel is built, it lays
 * out its widgets and makes sure a grid of per-passenger reports and a temperature field function
 * exist. The window, inlet and irradiation buttons each run an operation that gathers boundaries
 * by name or type. That operation points one reused SumReport at each boundary set in turn, lists
 * the values that are not near zero and rewrites a .dat file in the working directory. The LMV
 * button checks for a radiation model and hands off to a tcmLMV created on first use. The
 * extrusion button sets up base and top heat-transfer monitors on solid regions and puts them on
 * one monitor plot.
 */
package star.tcm.ui;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Collection;
import java.util.Vector;

import javax.swing.JList;

import star.base.neo.IntVector;
import star.base.neo.NeoSystemOut;
import star.base.report.AreaAverageReport;
import star.base.report.ReportMonitor;
import star.base.report.SumReport;
import star.common.Boundary;
import star.common.Continuum;
import star.common.MassFlowBoundary;
import star.common.ModelManager;
import star.common.MonitorPlot;
import star.common.PhysicsContinuum;
import star.common.PrimitiveFieldFunction;
import star.common.Region;
import star.common.RegionType;
import star.common.Simulation;
import star.common.SolidRegion;
import star.common.UserFieldFunction;
import star.coremodule.SimulationProcessObject;
import star.coremodule.actions.SimulationLockOperation;
import star.coremodule.ui.ErrorDialog;
import star.energy.HeatTransferReport;
import star.locale.Localizer;
import star.locale.annotation.StarField;
import star.locale.annotation.StarOperation;
import star.radiation.common.RadiationModel;
import star.radiation.common.SolarLoadsModel;
import star.thermalcomfort.PassengerManager;

public class tcmPost extends javax.swing.JPanel {

    /**
     * Every action reads the simulation through getSimulation() on this object. The constructor
     * sets it once, and the operations and tcmLMV share it.
     */
    SimulationProcessObject _simDataObj = null;
    
    /**
     * Owning panel; the getters at the end of the class forward to it.
     */
    tcmPanel _parent = null;
    
    /**
     * Created on the first LMV click that passes validation and reused after that. It stays null
     * if construction throws, so the next click tries again.
     */
    tcmLMV _tcmLMVAction = null;      
        
    /**
     * windowAction refills this for each window region in turn, so after a run it holds only the
     * boundaries of the last window region.
     */
    Vector<Boundary> windows = new Vector<Boundary>();  
    
    /**
     * Window and body-part boundaries gathered by irradiationAction; cleared at the start of each
     * run.
     */
    Vector<Boundary> windowsSolar = new Vector<Boundary>();  
    
    /**
     * Mass-flow boundaries from every region, gathered by inletAction; cleared at the start of
     * each run.
     */
    Vector<Boundary> inlets = new Vector<Boundary>();
    
    /**
     * Only the write-to-file handler uses this pair, opening tcm_post.txt into it around its three
     * calls. The three actions write their own files through local writers.
     */
    FileOutputStream outStream = null;
    PrintWriter out = null;
    
    /**
     * Each label and button text is read through Localizer by its key. The annotation carries the
     * English text for that key.
     */
    @StarField("Create LMV Plots")
    private static final String LMV = Localizer.getField("LMV");

    @StarField("Total Heat Transfer Through Windows")
    private static final String WINDOW_LABEL = Localizer.getField("WINDOW_LABEL");

    @StarField("Calculate")
    private static final String WINDOW_HEAT = Localizer.getField("WINDOW_HEAT");

    @StarField("Energy Through Each Inlet")
    private static final String INLET_LABEL = Localizer.getField("INLET_LABEL");

    @StarField("Calculate")
    private static final String INLET_ENERGY = Localizer.getField("INLET_ENERGY");

    @StarField("Area Exposed to Solar Radiation")
    private static final String IRRADIATION_LABEL = Localizer.getField("IRRADIATION_LABEL");

    @StarField("Calculate")
    private static final String IRRADIATION_AREA = Localizer.getField("IRRADIATION_AREA");
    
    @StarField("Energy Balance in Extruded Regions")
    private static final String EXTRUSION_LABEL = Localizer.getField("EXTRUSION_LABEL");

    @StarField("Create Plot")
    private static final String EXTRUSION_BUTTON = Localizer.getField("EXTRUSION_BUTTON");
    
    @StarField("Write To File")
    private static final String WRITE_TO_FILE = Localizer.getField("WRITE_TO_FILE");
    
    /** Creates new form tcmPost */
    public tcmPost(tcmPanel panel,SimulationProcessObject simDataObj) {
        // Must be set before initComponents, because that ends with createLMVReports, which reads
        // the simulation through this object.
        _simDataObj = simDataObj;
        _parent = panel;
        initComponents();
        
    }
    
    private void initComponents() {

        lmvButton = new javax.swing.JButton(LMV);
        lmvButton.setVisible(true);
        lmvButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                lmvButtonActionPerformed(evt);
            }
        });
        
        windowLabel = new javax.swing.JLabel(WINDOW_LABEL);        
        windowHeatButton = new javax.swing.JButton(WINDOW_HEAT);
        windowHeatButton.setVisible(true);
        windowHeatButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                windowHeatButtonActionPerformed(evt);
            }
        });        
        
        // Empty placeholder list. Each calculation replaces it with a new JList and points the
        // scroll pane's viewport at the new one.
        windowsList = new JList();        
        windowFluxPane = new javax.swing.JScrollPane();
        windowFluxPane.setViewportView(windowsList);                
        
        inletLabel = new javax.swing.JLabel(INLET_LABEL);
        inletButton = new javax.swing.JButton(INLET_ENERGY);        
        inletButton.setVisible(true);
        inletButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                inletButtonActionPerformed(evt);
            }
        });        
        
        inletList = new JList();        
        inletEnergyPane = new javax.swing.JScrollPane();
        inletEnergyPane.setViewportView(inletList);                
        
        irradiationLabel = new javax.swing.JLabel(IRRADIATION_LABEL);
        irradiationButton = new javax.swing.JButton(IRRADIATION_AREA);        
        irradiationButton.setVisible(true);
        irradiationButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                irradiationButtonActionPerformed(evt);
            }
        });        
        
        irradiationList = new JList();        
        irradiationPane = new javax.swing.JScrollPane();
        irradiationPane.setViewportView(irradiationList);               
        
        extrusionLabel = new javax.swing.JLabel(EXTRUSION_LABEL);
        extrusionButton = new javax.swing.JButton(EXTRUSION_BUTTON);        
        extrusionButton.setVisible(true);
        extrusionButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                extrusionButtonActionPerformed(evt);
            }
        });        
        
        // Hidden button: recomputes the window, inlet and irradiation results and writes them to files
        writeFileButton = new javax.swing.JButton(WRITE_TO_FILE);        
        writeFileButton.setVisible(false);
        writeFileButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                writeFileButtonActionPerformed(evt);
            }
        });                
                
        // GroupLayout bound to this panel. Each component placed in the horizontal group below
        // also has to appear in the vertical group, or laying out the panel fails.
        javax.swing.GroupLayout jPanelLMVlayout = new javax.swing.GroupLayout(this);
        
        this.setLayout(jPanelLMVlayout);
                
        // Two columns. The left column holds the LMV button and the three result sections, with
        // each scroll pane fixed at 400 pixels wide. The right column, 25 pixels further over,
        // holds the extrusion label and button.
        jPanelLMVlayout.setHorizontalGroup(
            jPanelLMVlayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)                      
            .addGroup(jPanelLMVlayout.createSequentialGroup()
                .addGroup(jPanelLMVlayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING,false)
                    .addGap(5,5,5)
                    .addComponent(lmvButton)
                    .addComponent(windowLabel)                    
                    .addComponent(windowHeatButton)
                    .addComponent(windowFluxPane,400,400,400)
                    .addComponent(inletLabel)
                    .addComponent(inletButton)
                    .addComponent(inletEnergyPane,400,400,400)
                    .addComponent(irradiationLabel)
                    .addComponent(irradiationButton)
                    .addComponent(irradiationPane,400,400,400)
                    .addComponent(writeFileButton)                    
                )
                .addGap(25)
                .addGroup(jPanelLMVlayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING,false)
                    .addComponent(extrusionLabel)
                    .addComponent(extrusionButton)
                )                
        ));
     
        // Runs top to bottom after a 37-pixel gap. The extrusion label and button share rows with
        // the window label and button, and each scroll pane is fixed at 100 pixels high.
        jPanelLMVlayout.setVerticalGroup(
            jPanelLMVlayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)                    
            .addGroup(jPanelLMVlayout.createSequentialGroup()
                .addGroup(jPanelLMVlayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING,false)
                    .addGroup(jPanelLMVlayout.createSequentialGroup()
                        .addGap(37,37,37)
                        .addComponent(lmvButton)
                        .addGap(20,20,20)
                        .addGroup(jPanelLMVlayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING,false)
                            .addComponent(windowLabel)
                            .addComponent(extrusionLabel)
                        )
                        .addGap(5,5,5)
                        .addGroup(jPanelLMVlayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING,false)
                            .addComponent(windowHeatButton)                       
                            .addComponent(extrusionButton)
                        )
                        .addGap(10,10,10)
                        .addGroup(jPanelLMVlayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING,false)
                            .addComponent(windowFluxPane,100,100,100)
                         )
                        .addGap(20,20,20)
                        .addComponent(inletLabel)
                        .addGap(5,5,5)
                        .addComponent(inletButton)
                        .addGap(10,10,10)
                        .addComponent(inletEnergyPane,100,100,100)
                        .addGap(20,20,20)
                        .addComponent(irradiationLabel)
                        .addGap(5,5,5)
                        .addComponent(irradiationButton)
                        .addGap(10,10,10)
                        .addComponent(irradiationPane,100,100,100)
                        .addGap(10,10,10)
                        .addComponent(writeFileButton)                        
                ))
            )
        );        
        
        // Runs once per panel. The simulation must already hold a PassengerManager, or
        // createLMVReports fails and the panel is not built.
        createLMVReports();
    }
    
    
    
    
    private void lmvButtonActionPerformed(java.awt.event.ActionEvent evt) {
        // Hands the work to an LMVOperation, whose performAction is the only caller of doTcmLMV.
        new LMVOperation().execute();
    }
        
    @StarOperation(title = "Generate LMV Scene")
    public class LMVOperation extends SimulationLockOperation {
        public LMVOperation() {
            super(_simDataObj);
        }

        @Override
        protected void performAction() {
            doTcmLMV();
            
        }
    }
    
    /**
     * Needs at least one continuum with a radiation model, otherwise it shows a dialog and stops.
     * After that it creates tcmLMV if there is none yet and calls executeLMV, so every click after
     * the first reuses the same tcmLMV instance.
     */
    private void doTcmLMV() {
        
        // Validation
        boolean radiationEnabled = false;
        // Any exception while walking the continua produces the single-simulation dialog and stops
        // the run, not just a missing simulation.
        try {
            for (Continuum c : _simDataObj.getSimulation().getContinuumManager().getObjects()) {
                // hasModel returns the model or null. One match is enough: a fluid continuum with
                // radiation next to a solid one without it still passes.
                if (c.getModelManager().hasModel(RadiationModel.class) != null) {
                    radiationEnabled = true;
                }
            }

            if (!radiationEnabled) {
                new ErrorDialog("Radiation Model has not been enabled. Unable to perform LMV calculations.").show();
                return;
            }
        } catch (Exception e) {
            new ErrorDialog("TCM only works for single simulation, reloading and deleting simulation are not supported").show();
            return;
        }
        
        Simulation sim = _simDataObj.getSimulation();
        
        if (_tcmLMVAction == null) {
            // If the constructor throws, the field is left null, so the next click tries to create
            // tcmLMV again instead of reusing a broken one.
            try {
                _tcmLMVAction = new tcmLMV(this,_simDataObj);
            } catch (Exception e) {
                sim.println("Failed to create LMV Plot");
                _tcmLMVAction = null;
                return;
            }
        }
        
        try {
            // Runs on every click. Its exceptions show up only as a line in the simulation output,
            // never as a dialog.
            _tcmLMVAction.executeLMV();
        } catch (Exception e) {
            sim.println("Failed to create LMV Plot");
        }
        
    } // end doTcmLMV                       
     
    private void windowHeatButtonActionPerformed(java.awt.event.ActionEvent evt) {
        new WindowHeatFluxOperation().execute();
    }
        
    @StarOperation(title = "Calculate Window Heat Fluxes")
    public class WindowHeatFluxOperation extends SimulationLockOperation {
        public WindowHeatFluxOperation() {
            super(_simDataObj);
        }

        @Override
        protected void performAction() {
            windowAction(true);            
        }
    }
    
    /**
     * Sums BoundaryHeatTransfer over the boundaries of each region whose name contains "wind",
     * ignoring case, and reports each region's sum with its sign flipped. With screenList true it
     * also refreshes the list and the total in the label. With false it only rewrites
     * window_heat_transfer.dat.
     */
    private void windowAction(Boolean screenList) {
        
        windows.clear();
                
        Simulation sim = _simDataObj.getSimulation();
        
        Vector<String> fileData = new Vector<String>();
        Vector<Region> windowRegions = new Vector<Region>();
        // Running total of the listed regions only; a region dropped by the threshold below adds
        // nothing.
        Double windowTotal = 0.0;
                
        Collection regions = sim.getRegionManager().getRegions();
        
        // Regions are matched by a case-insensitive substring: "Rear_Window" and "WINDSHIELD"
        // match, while "Cabin" does not.
        for(int ir = 0; ir < regions.size(); ir++) {
            Region region = (Region)regions.toArray()[ir];
            if ( region.toString().toLowerCase().contains("wind") ) {
                windowRegions.add (region);
            }
        }                
        
        String rname = "TCM Total Heat Flux";
        SumReport sr = null;
        try {
            // getReport throws when no report has this name, and only then is one created. An
            // existing report of that name is reused, so the cast below needs it to be a
            // SumReport.
            sim.getReportManager().getReport(rname);
        } catch (Exception e) {
            sr = sim.getReportManager().createReport(SumReport.class);
            sr.setPresentationName(rname);
        }   
        
        PrimitiveFieldFunction pff = (PrimitiveFieldFunction) sim.getFieldFunctionManager().getFunction("BoundaryHeatTransfer");
        SumReport sum = (SumReport)sim.getReportManager().getReport(rname);
        // The scalar is set on every run, so a report left from an earlier run is pointed at
        // BoundaryHeatTransfer again.
        sum.setScalar(pff);      
        
        // Indexed like windowRegions. A region below the threshold leaves its slot null.
        String[] windowsArray = new String[windowRegions.size()];
        
        for (int ir = 0; ir < windowRegions.size(); ir++) {                        
                        
            Region region = windowRegions.get(ir);

            // Emptied for each region so the report sees one region's boundaries at a time, not a
            // growing union.
            windows.clear();

            Collection boundaries = region.getBoundaryManager().getBoundaries();
        
            for(int ib = 0; ib < boundaries.size(); ib++) {
                Boundary boundary = (Boundary)boundaries.toArray()[ib];                                        
                windows.add(boundary);                                        
            }                            
            
            // Replaces the report's parts with this region's boundaries, so the value read next is
            // this region's sum alone.
            sum.getParts().setObjects( windows);
                                                                                                             
            // Sign is flipped: a report sum of -12.5 becomes 12.5 and is listed as "Name:  12.5000
            // W".
            Double d = (-1.0)*sum.getValue();
            // Values within 1e-5 of zero count as none: that region is not listed, not written to
            // the file and not added to the total.
            if ( (d < -0.00001) || (d > 0.00001) ) {            
                String s = region.toString()+":  "+String.format("%.4f", d)+" W";
                windowsArray[ir] = s;                
                windowTotal = windowTotal+d;                
                fileData.add(s);
            }
            
        }
                                        
        // Worked total: two regions at 12.5 and 3.25 give a label ending in "= 15.7500 W".
        if (screenList) {
            windowsList = new JList(windowsArray);                  
            windowFluxPane.setViewportView (windowsList);
            windowLabel.setText(WINDOW_LABEL+" = "+String.format("%.4f", windowTotal)+" W");
        }
        
        //write to file
        try { 
            // A relative name, so the file lands in the JVM working directory and is overwritten
            // on every run. An IOException is swallowed without any message.
            File windowHeatTransferFile = new File ("window_heat_transfer.dat");            
            FileOutputStream outStream = new FileOutputStream(windowHeatTransferFile);
            PrintWriter outLocal = new PrintWriter(outStream);
            
            // File layout: a header, the total, then one line per listed region in region order.
            outLocal.println ("Heat Flux Through Windows:");
            outLocal.println ("Total Heat Flux = "+String.format("%.4f", windowTotal)+" W");
            
            for(int ib = 0; ib < fileData.size(); ib++) {
                outLocal.println (fileData.get(ib));
            }
            
            outLocal.close();
            
        } catch (IOException e) {
        }
        
    } // end windowAction
    
    private void inletButtonActionPerformed(java.awt.event.ActionEvent evt) {
        new InletFluxOperation().execute();
    }
        
    @StarOperation(title = "Calculate Inlet Energy Fluxes")
    public class InletFluxOperation extends SimulationLockOperation {
        public InletFluxOperation() {
            super(_simDataObj);
        }

        @Override
        protected void performAction() {
            inletAction(true);            
        }
    }
    
    /**
     * Collects every boundary, in every region, whose boundary type is a MassFlowBoundary. For
     * each one it lists the sign-flipped BoundaryHeatTransfer sum. Unlike the window action it
     * keeps no total, and with screenList false it only rewrites inlet_energy.dat.
     */
    private void inletAction(Boolean screenList) {
        
        inlets.clear();
                
        Simulation sim = _simDataObj.getSimulation();
        
        Vector<String> fileData = new Vector<String>();
                                        
        Collection regions = sim.getRegionManager().getRegions();
        
        // Regions and their boundaries are visited in manager order, and that order fixes the
        // order of the list and the file.
        for(int ir = 0; ir < regions.size(); ir++) {
            Region region = (Region)regions.toArray()[ir];
                        
            Collection boundaries = region.getBoundaryManager().getBoundaries();
            
            for(int ib = 0; ib < boundaries.size(); ib++) {
                Boundary boundary = (Boundary)boundaries.toArray()[ib];                                        
                
                if (boundary.getBoundaryType() instanceof MassFlowBoundary) {
                    inlets.add(boundary);                    
                }
            }                            
        }                                
        
        // Same create-if-missing pattern as the window action, but with a report of its own, so
        // its parts do not disturb the window report.
        String rname = "TCM Inlet Heat";
        
        SumReport sr = null;
        try {
            sim.getReportManager().getReport(rname);
        } catch (Exception e) {
            sr = sim.getReportManager().createReport(SumReport.class);
            sr.setPresentationName(rname);
        }
        
        PrimitiveFieldFunction pff = (PrimitiveFieldFunction) sim.getFieldFunctionManager().getFunction("BoundaryHeatTransfer");
        SumReport sum = (SumReport)sim.getReportManager().getReport(rname);
        sum.setScalar(pff);      
        
        String[] inletsArray = new String[inlets.size()];
        
        for (int ib = 0; ib < inlets.size(); ib++) {                        
                        
            Boundary boundary = inlets.get(ib);
            
            // One boundary per read: the report's parts become just this inlet, so the value for
            // inlet 2 leaves out inlets 0 and 1.
            sum.getParts().setObjects( boundary);

            Double d = (-1.0)*sum.getValue();
                                    
            // The threshold here is 1e-4, ten times the window one. Inlets inside it leave a null
            // slot in inletsArray and write no file line.
            if ( (d < -0.0001) || (d > 0.0001) ) {  
                String s = boundary.toString()+":  "+String.format("%.4f", d)+" W";
                inletsArray[ib] = s;                
                fileData.add(s);
            }
        }
                                        
        if (screenList) {
            inletList = new JList(inletsArray);                  
            inletEnergyPane.setViewportView (inletList);
        }
        
        //write to file
        try { 
            // Overwritten in the working directory on every run; a write error is ignored, as in
            // the window action.
            File inletEnergyFile = new File ("inlet_energy.dat");            
            FileOutputStream outStream = new FileOutputStream(inletEnergyFile);
            PrintWriter outLocal = new PrintWriter(outStream);
            
            outLocal.println ("Energy Through Each Inlet:");
                        
            for(int ib = 0; ib < fileData.size(); ib++) {
                outLocal.println (fileData.get(ib));
            }
            
            outLocal.close();
            
        } catch (IOException e) {
        }
        
                
    } // end inletAction
    
    private void irradiationButtonActionPerformed(java.awt.event.ActionEvent evt) {
        new IrradiationOperation().execute();
    }
        
    @StarOperation(title = "Calculate Passenger Irradiation")
    public class IrradiationOperation extends SimulationLockOperation {
        public IrradiationOperation() {
            super(_simDataObj);
        }

        @Override
        protected void performAction() {
            irradiationAction(true);            
        }
    }
    
    /**
     * For each window or passenger body boundary, works out the area where $SpectralIrradiation0
     * is above 2 % of the largest diffuse solar flux set in any solar-loads continuum. It defines
     * a user field function that gives a face's area above that cutoff and zero below it. A reused
     * SumReport adds that up for each boundary, and the areas not near zero are listed in m^2.
     */
    private void irradiationAction(Boolean screenList) {
        
        windowsSolar.clear();
                
        Simulation sim = _simDataObj.getSimulation();
        
        Vector<String> fileData = new Vector<String>();                
        
        Double baseSolarIrradiation = 0.0;
        
        String sb;
                                        
        Collection regions = sim.getRegionManager().getRegions();
        
        // Only regions with a physics continuum are scanned; a region with none adds neither
        // boundaries nor flux.
        for(int ir = 0; ir < regions.size(); ir++) {
            Region region = (Region)regions.toArray()[ir];
                        
            PhysicsContinuum physicsContinuum = region.getPhysicsContinuum();
            
            NeoSystemOut.println("Region: "+region.toString());                   
            
            if (physicsContinuum != null)  {
                
                NeoSystemOut.println("Physcics continuum: "+physicsContinuum.toString());
                
                ModelManager modelManager = physicsContinuum.getModelManager();

                SolarLoadsModel solarLoadsModel = 
                  modelManager.hasModel(SolarLoadsModel.class);
                
                if (solarLoadsModel!= null) {
                    // Keeps the largest diffuse solar flux seen: continua at 400 and 600 leave
                    // 600. If no continuum has a SolarLoadsModel it stays 0.0, and so does the
                    // cutoff.
                    baseSolarIrradiation = Math.max (solarLoadsModel.getMethodType().getDiffuseSolarFlux().getValue(), baseSolarIrradiation);             
                }         
                                                                                                                
                Collection boundaries = region.getBoundaryManager().getBoundaries();
            
                for(int ib = 0; ib < boundaries.size(); ib++) {
                    Boundary boundary = (Boundary)boundaries.toArray()[ib];                                        

                    sb = boundary.toString().toLowerCase();
                    
                    // Both tests below are case-insensitive substrings: "Side_Window" matches
                    // "wind" and "Left_Arm" matches "arm". A name that passes both tests is added
                    // twice and listed twice.
                    if (sb.contains("wind")) {
                        windowsSolar.add(boundary);            
                    }
                    if ( (sb.contains("head")) || (sb.contains("torso")) ||  (sb.contains("arm")) || (sb.contains("leg")) || 
                            sb.contains("hand")  || sb.contains("foot")) {
                        windowsSolar.add(boundary);                    
                    }
                }                        
                        
            }
            
        }  
        
        // Example: a base flux of 600 gives a cutoff of 12.0, which is written into the definition
        // as "12.0".
        Double cutoffSolarIrradiation = baseSolarIrradiation*0.02;    // 2 % cutoff
        
        String rname = "TCM Irradiation";
        String ffname = "windowIrradiation";
        String pname = "wiFieldFunction";
        
        SumReport sr = null;
        
        UserFieldFunction userFieldFunction = null;
        // getFunction throws when the function is missing, and only then is it created. The
        // definition is set either way, so the cutoff follows the current solar flux.
        try {
            // getFunction throws when the name is missing. The cast assumes any existing function
            // with this name is a UserFieldFunction.
            userFieldFunction = (UserFieldFunction) sim.getFieldFunctionManager().getFunction(ffname);
        } catch (Exception e) {
            userFieldFunction = sim.getFieldFunctionManager().createFieldFunction();
            userFieldFunction.setFunctionName(ffname);   
            userFieldFunction.setDimensionsVector(new IntVector(new int[] {0, 2, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0}));
            userFieldFunction.setPresentationName(pname);
        }
        // A face counts its full area when $SpectralIrradiation0 is above the cutoff and zero
        // otherwise, so the summed report value is an area.
        userFieldFunction.setDefinition("( $SpectralIrradiation0 > "+cutoffSolarIrradiation+" ) ? $AreaMagnitude : 0");
                
        
        try {
            sim.getReportManager().getReport(rname);
        } catch (Exception e) {
            sr = sim.getReportManager().createReport(SumReport.class);
            sr.setPresentationName(rname);
        }
        
        // Fetched again by name, so it is the same function whose definition was just set.
        UserFieldFunction uff = (UserFieldFunction) sim.getFieldFunctionManager().getFunction(ffname);
        SumReport sum = (SumReport)sim.getReportManager().getReport(rname);
        sum.setScalar(uff);      
        
        String[] irradiationArray = new String[windowsSolar.size()];
        
        for (int ib = 0; ib < windowsSolar.size(); ib++) {
                                                
            Boundary boundary = windowsSolar.get(ib);
            
            // The report's parts become this one boundary, so each listed area belongs to a single
            // boundary.
            sum.getParts().setObjects( boundary);
            
            // The value is read, then read again after a 100 ms pause, and only the second read is
            // kept. An interrupt during the pause is swallowed, and the second read still happens.
            Double d = sum.getValue();
            
            try { Thread.sleep(100);} catch (InterruptedException ie){}
            
            d = sum.getValue();
                        
            // Areas within 1e-4 of zero are dropped and leave a null slot. Listed lines read like
            // "Driver_Head:  0.0123 m^2".
            if ( (d < -0.0001) || (d > 0.0001) ) {  
                String s = boundary.toString()+":  "+String.format("%.4f", d)+" m^2";
                irradiationArray[ib] = s;                
                fileData.add(s);
            }
                        
        }
                                        
        if (screenList) {
            irradiationList = new JList(irradiationArray);                  
            irradiationPane.setViewportView (irradiationList);
        }
        
        //write to file
        try { 
            // Overwritten in the working directory on every run; a write error is ignored.
            File solarRadiationFile = new File ("solar_radiation.dat");            
            FileOutputStream outStream = new FileOutputStream(solarRadiationFile);
            PrintWriter outLocal = new PrintWriter(outStream);
            
            outLocal.println ("Solar Irradiation:");
                        
            for(int ib = 0; ib < fileData.size(); ib++) {
                outLocal.println (fileData.get(ib));
            }
            
            outLocal.close();
            
        } catch (IOException e) {
        }
        
                
    } // end irradiationAction
    
    /**
     * Opens tcm_post.txt into the shared out field, reruns the three calculations with screenList
     * false and then closes the writer. With screenList false each calculation rewrites its own
     * .dat file and leaves the on-screen lists alone. This handler runs on the Swing event thread
     * without an operation wrapper.
     */
    private void writeFileButtonActionPerformed(java.awt.event.ActionEvent evt) {
        //write to file
        try { 
            File tcmPostFile = new File ("tcm_post.txt");            
            outStream = new FileOutputStream(tcmPostFile);
            out = new PrintWriter(outStream);                                    
            windowAction(false);
            inletAction(false);
            irradiationAction(false);
            out.close();
        } catch (IOException e) {
            // Only opening tcm_post.txt can throw here, because each of the three actions catches
            // its own file errors.
            e.printStackTrace();
        }
    
    
    } // end writeFileButtonActionPerformed
        
    private void extrusionButtonActionPerformed(java.awt.event.ActionEvent evt) {
        // Unlike the other buttons, this runs straight from the Swing handler, not through a
        // SimulationLockOperation.
        extrusionAction();       
    } // end extrusionButtonActionPerformed    
    
    private void extrusionAction() {
        solidEnergyBalance();
        
    }

    /**
     * Handles each solid region that has both a boundary whose name contains "base" and one whose
     * name contains "top". For each of the two it makes or reuses a BoundaryHeatTransfer SumReport
     * and attaches a monitor created from that report. All those monitors are put on one monitor
     * plot. Regions missing either boundary are skipped without a message.
     */
    private void solidEnergyBalance() {
        
        Simulation sim = _simDataObj.getSimulation();
        
        Vector <String> extrusions = new Vector <String>();
        
        Vector <String> reports = new Vector <String>();
        
        Vector<ReportMonitor> reportMonitor = new Vector<ReportMonitor>();
        
        String reportName = "";
        String plotName = "TCM Extrusion Region Heat Transfers";
        
        MonitorPlot mp;
        // The plot is found by name or created once. Its monitor list is replaced at the end, not
        // added to.
        if (sim.getPlotManager().has(plotName)) {
            mp = (MonitorPlot) sim.getPlotManager().getPlot(plotName);
        } else {
            mp = sim.getPlotManager().createMonitorPlot();
            mp.setPresentationName(plotName);
        }
        
        Collection regions = sim.getRegionManager().getRegions();
        // Fetched once and used for every report built below. The cast assumes
        // BoundaryHeatTransfer is a primitive field function.
        PrimitiveFieldFunction pff = (PrimitiveFieldFunction) sim.getFieldFunctionManager().getFunction("BoundaryHeatTransfer");
        
        for(int ir = 0; ir < regions.size(); ir++) {
            Region r = (Region)regions.toArray()[ir];
            RegionType type = r.getRegionType();
            if (type instanceof SolidRegion ) {
                
                Boundary boundaryBase = null;
                Boundary boundaryTop = null;
                SumReport sr;
                
                String regionName = r.toString();
                NeoSystemOut.println (regionName);
                
                Collection boundaries = r.getBoundaryManager().getBoundaries();
                
                
                // If several boundaries contain "base" (or "top"), the last one in iteration order
                // wins. A boundary named like "top_base" fills both slots.
                for(int ib = 0; ib < boundaries.size(); ib++) {
                    Boundary b = (Boundary)boundaries.toArray()[ib];
                    NeoSystemOut.println (b.toString());
                    String boundaryName = b.toString();
                    if (boundaryName.toLowerCase().contains("base")) {        
                        boundaryBase = b;
                    } 
                    if (boundaryName.toLowerCase().contains("top")) {        
                        boundaryTop = b;
                    } 
                    
                }
                
                double heatIn = 0.0;
                
                if ((boundaryBase != null) && (boundaryTop != null)) {
                    
                    // Report names follow the boundary: boundary "Door.Base" gives "TCM Heat
                    // Transfer Door.Base". A later click finds that name with has() and reuses the
                    // report.
                    reportName = "TCM Heat Transfer "+boundaryBase.toString();
                    NeoSystemOut.println(reportName);

                    if (sim.getReportManager().has(reportName)) {
                        sr = (SumReport) sim.getReportManager().getReport(reportName);
                    } else {
                        sr = sim.getReportManager().createReport(SumReport.class);                    }
                    
                    sr.setScalar(pff);     
                    sr.setPresentationName(reportName);
                    sr.getParts().setObjects(boundaryBase);
                    // createMonitor is called on every click, even when the report is reused, and
                    // only this click's monitors end up on the plot.
                    ReportMonitor baseMonitor = sr.createMonitor();
                    baseMonitor.setPresentationName(reportName);
                    reportMonitor.add(baseMonitor);
                    reports.add(reportName);
                    
                    reportName = "TCM Heat Transfer "+boundaryTop.toString();
                    
                    
                    if (sim.getReportManager().has(reportName)) {
                        sr = (SumReport) sim.getReportManager().getReport(reportName);
                    } else {
                        sr = sim.getReportManager().createReport(SumReport.class);                    }
                    
                    sr.setScalar(pff);     
                    sr.setPresentationName(reportName);
                    sr.getParts().setObjects(boundaryTop);
                    ReportMonitor topMonitor = sr.createMonitor();
                    topMonitor.setPresentationName(reportName);
                    reportMonitor.add(topMonitor);
                    reports.add(reportName);
                    
                    double heatOut = 0.0;
                    
                    // Calculate the energy balance
                    double energyBalance = heatOut - heatIn;  
                    
                    extrusions.add(regionName+" energy imbalance = "+energyBalance+" W");

                }
                
            }
        } // for ir
        
        mp.setPresentationName(plotName);
        
        // If no solid region qualifies, the plot keeps whatever monitors it already had.
        if (reportMonitor.size() > 0)
                mp.getMonitors().setObjects(reportMonitor);                             
    } // end solidEnergyBalance
    
    /**
     * Points the existing report with this name at boundary b and returns its current sum.
     * getReport needs that report to exist already.
     */
    private double calculateHeat(Boundary b,String reportName) {
        
        Simulation sim = _simDataObj.getSimulation();
            
        SumReport sr = (SumReport) sim.getReportManager().getReport(reportName);
        sr.setPresentationName(reportName);
        sr.getParts().setObjects(b);
                       
        double d = 0.0;
        
        d = sr.getValue();
    
        return d;
        
    }
    
    /**
     * Makes sure two SumReports, named with Base and Top, exist and both use BoundaryHeatTransfer.
     * Neither is given any parts here.
     */
    private void extrusionReports() {
        
        Simulation sim = _simDataObj.getSimulation();   
    
        PrimitiveFieldFunction pff = (PrimitiveFieldFunction) sim.getFieldFunctionManager().getFunction("BoundaryHeatTransfer");
        
        String reportName = "TCM Boundary Heat Transfer Report Base";
        SumReport sr;
        
        if (sim.getReportManager().has(reportName)) {
           sr = (SumReport) sim.getReportManager().getReport(reportName);
        } else {
            sr = sim.getReportManager().createReport(SumReport.class);           
        }
           
        sr.setScalar(pff);
        sr.setPresentationName(reportName);
        
        reportName = "TCM Boundary Heat Transfer Report Top";
        
        if (sim.getReportManager().has(reportName)) {
           sr = (SumReport) sim.getReportManager().getReport(reportName);
        } else {
            sr = sim.getReportManager().createReport(SumReport.class);           
        }
           
        sr.setScalar(pff);
        sr.setPresentationName(reportName);
        
        return;     
        
    } // end extrusionReports
    
    /**
     * Ensures a fixed grid of reports: for each of 14 indices and each passenger, five reports
     * named passenger_<j>_<kind>_<i>. Two passengers give 14 × 2 × 5 = 140 names, from
     * passenger_0_area_0 to passenger_1_tw_13. Existing names are left alone, and new reports get
     * only a presentation name, with no scalar or parts set here.
     */
    private void createLMVReports() {
                       
    // Report type depends on the kind in the name: area is a SumReport, tnw, mrt and tw are
    // AreaAverageReports, and heatFlux is a HeatTransferReport.
    int mbound = 14, npass;
    Simulation sim = _simDataObj.getSimulation();
    String rname = "";
    SumReport sr = null;
    AreaAverageReport aar = null;    
    HeatTransferReport qr = null;
    
    // With zero passengers both loops do nothing and only the field function below is ensured.
    npass = sim.get(PassengerManager.class).getPassengers().size();    
            
    for(int i = 0; i < mbound; i++) {

        for(int j = 0; j < npass; j++) {

            rname = "passenger_"+j+"_area_"+i;
            try {
                sim.getReportManager().getReport(rname);
            } catch (Exception e) {
                sr = sim.getReportManager().createReport(SumReport.class);
                sr.setPresentationName(rname);
            }                                              

            rname = "passenger_"+j+"_tnw_"+i;
            try {
                sim.getReportManager().getReport(rname);
            } catch (Exception e) {
                aar = sim.getReportManager().createReport(AreaAverageReport.class);
                aar.setPresentationName(rname);    
            }                                              

            rname = "passenger_"+j+"_mrt_"+i;
            try {
                sim.getReportManager().getReport(rname);
            } catch (Exception e) {
                aar = sim.getReportManager().createReport(AreaAverageReport.class);
                aar.setPresentationName(rname);    
            }                                              

            rname = "passenger_"+j+"_heatFlux_"+i;
            try {
                sim.getReportManager().getReport(rname);
            } catch (Exception e) {
                qr = sim.getReportManager().createReport(HeatTransferReport.class);
                qr.setPresentationName(rname);
            }                                              

            rname = "passenger_"+j+"_tw_"+i;
            try {
                sim.getReportManager().getReport(rname);
            } catch (Exception e) {
                aar = sim.getReportManager().createReport(AreaAverageReport.class);
                aar.setPresentationName(rname);    
            } 

        } //j
    } //i
    // Runs after the report grid, once for each panel built.
    createLMVFieldFunctions();
    return;   
}
    
    /**
     * Makes sure a user field function named tnwFieldFunction exists, defined as the temperature
     * when it is made. An existing one is left unchanged.
     */
    public void createLMVFieldFunctions() {
        
        

        Simulation simulation = _simDataObj.getSimulation();
        UserFieldFunction ff = null;
        String ffname = "";
        String ffdef = "";

        ffname = "tnwFieldFunction";
        ffdef = "$Temperature";               
        try {
            ff = (UserFieldFunction) simulation.getFieldFunctionManager().getFunction(ffname);
        } catch (Exception e) {
            //create tnwFieldFunction
            ff = simulation.getFieldFunctionManager().createFieldFunction();
            ff.setPresentationName(ffname);
            ff.setFunctionName(ffname);
            ff.setDefinition(ffdef);
            NeoSystemOut.println("create field function "+ffname);
        }
        
        
        return;     
        
    }
    


    /**
     * These four getters pass the owning panel's values through unchanged.
     */
    public int getNPass() {
        return _parent.getNPass();
    }

    public String[][][] getSelectedBoundaryName() {
        return _parent.getSelectedBoundaryName();
    }

    public int getAirRegionNumber() {
        return _parent.getAirRegionNumber();
    }

    public Region getAirRegion() {
        return _parent.getAirRegion();
    }

    // Variables declaration                      
    private javax.swing.JButton lmvButton; 
    private javax.swing.JButton windowHeatButton;
    private javax.swing.JButton inletButton;
    private javax.swing.JButton irradiationButton;
    private javax.swing.JButton extrusionButton;        
    private javax.swing.JButton writeFileButton;                
    private javax.swing.JScrollPane windowFluxPane;
    private javax.swing.JScrollPane inletEnergyPane;    
    private javax.swing.JScrollPane irradiationPane;    
    private javax.swing.JList windowsList;
    private javax.swing.JList inletList;    
    private javax.swing.JList irradiationList;    
    private javax.swing.JLabel windowLabel;  
    private javax.swing.JLabel inletLabel;
    private javax.swing.JLabel irradiationLabel;    
    private javax.swing.JLabel extrusionLabel;    
    // End of variables declaration                   
    
}

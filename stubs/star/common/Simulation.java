// Stand-in for the host program's API (the host cannot be had): plain, only what the plug-in calls.
package star.common;

import java.io.File;
import star.base.neo.NamedManager;
import star.base.neo.NamedObject;
import star.base.report.ReportManager;
import star.meshing.MeshPartFactory;
import star.meshing.PartRepresentation;
import star.thermalcomfort.PassengerManager;
import star.thermalcomfort.TcmBoundaryManager;
import star.thermalcomfort.ThermalComfortSolver;
import star.vis.SceneManager;

/** An open simulation: regions, continua, solvers and the objects made in it. */
public class Simulation extends NamedObject {
  private final RegionManager regions = new RegionManager();
  private final ContinuumManager continua = new ContinuumManager();
  private final SolverManager solvers = new SolverManager();
  private final UnitsManager units = new UnitsManager();
  private final ReportManager reports = new ReportManager();
  private final FieldFunctionManager functions = new FieldFunctionManager();
  private final SceneManager scenes = new SceneManager();
  private final PlotManager plots = new PlotManager();
  private final TableManager tables = new TableManager(this);
  private final DataSetManager dataSets = new DataSetManager();
  private final NamedManager<NamedObject> representations = new NamedManager<>();
  private final NamedManager<NamedObject> coordinateSystems = new NamedManager<>();
  private final ConditionManager objects = new ConditionManager();
  private final File sessionDir = new File(System.getProperty("user.dir"));

  public Simulation(String name) {
    super(name);
    representations.add(new FvRepresentation("Volume Mesh"));
    representations.add(new PartRepresentation("Geometry"));
    coordinateSystems.add(new LabCoordinateSystem("Laboratory"));
    solvers.add(new ThermalComfortSolver());
    objects.add(new PassengerManager());
    objects.add(new TcmBoundaryManager());
    objects.add(new MeshPartFactory());
    objects.add(new SimulationPartManager());
  }

  public <T> T get(Class<T> c) {
    return objects.get(c);
  }

  public RegionManager getRegionManager() {
    return regions;
  }

  public ContinuumManager getContinuumManager() {
    return continua;
  }

  public SolverManager getSolverManager() {
    return solvers;
  }

  public UnitsManager getUnitsManager() {
    return units;
  }

  public ReportManager getReportManager() {
    return reports;
  }

  public FieldFunctionManager getFieldFunctionManager() {
    return functions;
  }

  public SceneManager getSceneManager() {
    return scenes;
  }

  public PlotManager getPlotManager() {
    return plots;
  }

  public TableManager getTableManager() {
    return tables;
  }

  public DataSetManager getDataSetManager() {
    return dataSets;
  }

  public NamedManager<NamedObject> getRepresentationManager() {
    return representations;
  }

  public NamedManager<NamedObject> getCoordinateSystemManager() {
    return coordinateSystems;
  }

  /**
   * This stub prints to standard output, whereas the host program's println writes to its own
   * output window.
   */
  public void println(Object o) {
    System.out.println(o);
  }

  public File getSessionDirFile() {
    return sessionDir;
  }
}

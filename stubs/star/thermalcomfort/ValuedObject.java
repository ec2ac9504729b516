// Stand-in for the host program's API (the host cannot be had): plain, only what the plug-in calls.
package star.thermalcomfort;

import java.util.HashMap;
import java.util.Map;
import star.base.neo.NamedObject;
import star.common.ScalarPhysicalQuantity;

/** An object that keeps the values set on it, each made at 0 in its units when first asked for. */
class ValuedObject extends NamedObject {
  private final Map<String, ScalarPhysicalQuantity> values = new HashMap<>();

  ValuedObject(String name) {
    super(name);
  }

  ScalarPhysicalQuantity value(String name, String units) {
    return values.computeIfAbsent(name, k -> new ScalarPhysicalQuantity(0, units));
  }
}

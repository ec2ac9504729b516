// Stand-in for the host program's API (the host cannot be had): plain, only what the plug-in calls.
package star.common;

import java.util.HashMap;
import java.util.Map;
import star.base.neo.NamedObject;

/**
 * A region or boundary with the field values its builder sets on it: a Double, or a double[] for
 * a vector. A boundary may also hold the value in the cells next to it.
 */
public class FieldPart extends NamedObject {
  private final Map<String, Object> values = new HashMap<>();
  private final Map<String, Object> cellValues = new HashMap<>();

  public FieldPart(String name) {
    super(name);
  }

  public void setFieldValue(String field, Object value) {
    values.put(field, value);
  }

  public void setCellValue(String field, Object value) {
    cellValues.put(field, value);
  }

  /** The part's value, or the adjacent cells' value when asked for and present. */
  public Object getFieldValue(String field, boolean cells) {
    return cells && cellValues.containsKey(field) ? cellValues.get(field) : values.get(field);
  }
}

// Stand-in for the host program's API (the host cannot be had): plain, only what the plug-in calls.
package star.common;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.apache.commons.jexl3.JexlBuilder;
import org.apache.commons.jexl3.JexlEngine;
import org.apache.commons.jexl3.MapContext;
import star.base.neo.IntVector;

/** A function of other fields, $Name standing for the part's value of Name. */
public class UserFieldFunction extends FieldFunction {
  private static final JexlEngine JEXL = new JexlBuilder().create();
  private static final Pattern FIELD = Pattern.compile("\\$(\\w+)");
  private String definition = "0";
  private boolean ignoreBoundaryValues = false;
  private IntVector dimensions = null;

  public UserFieldFunction() {
    super("User Field Function", null);
  }

  public void setDefinition(String definition) {
    this.definition = definition;
  }

  /** When set, a boundary's fields are taken in its adjacent cells. */
  public void setIgnoreBoundaryValues(boolean ignore) {
    ignoreBoundaryValues = ignore;
  }

  public void setDimensionsVector(IntVector dimensions) {
    this.dimensions = dimensions;
  }

  public Object evaluate(FieldPart part) {
    MapContext context = new MapContext();
    Matcher m = FIELD.matcher(definition);
    while (m.find()) {
      context.set(m.group(), part.getFieldValue(m.group(1), ignoreBoundaryValues));
    }
    Object v = JEXL.createExpression(definition).evaluate(context);
    return v instanceof Number ? (Object) ((Number) v).doubleValue() : v;
  }
}

/*
 * Stand-in for the framework's definition metadata: an attribute of a structure, with the
 * properties (queriable, form type) that design-time utilities read.
 */
package oracle.binding.meta;

import java.util.HashMap;
import java.util.Map;

public class AttributeDefinition extends VariableDefinition {
  public AttributeDefinition(String name) {
    super(name);
  }

  public Object getProperty(String name) {
    return _properties.get(name);
  }

  public void setProperty(String name, Object value) {
    _properties.put(name, value);
  }

  private final Map<String, Object> _properties = new HashMap<>();
}

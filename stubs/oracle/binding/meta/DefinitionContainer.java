/*
 * Stand-in for the framework's definition metadata: an ordered collection of definitions, looked
 * up by name.
 */
package oracle.binding.meta;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DefinitionContainer implements Iterable<NamedDefinition> {
  public void add(NamedDefinition definition) {
    _definitions.add(definition);
  }

  /**
   * @return the definition of that name, or null.
   */
  public NamedDefinition find(String name) {
    for (NamedDefinition d : _definitions) {
      if (d.getName().equals(name)) {
        return d;
      }
    }
    return null;
  }

  public boolean isEmpty() {
    return _definitions.isEmpty();
  }

  public Iterator<NamedDefinition> iterator() {
    return _definitions.iterator();
  }

  private final List<NamedDefinition> _definitions = new ArrayList<>();
}

/*
 * Stand-in for the framework's definition metadata: a named definition that knows the definition
 * holding it (an attribute its structure, a structure the accessor returning it, an accessor its
 * structure).
 */
package oracle.binding.meta;

public class NamedDefinition {
  public NamedDefinition(String name) {
    _name = name;
  }

  public String getName() {
    return _name;
  }

  public NamedDefinition getDefinitionParent() {
    return _parent;
  }

  void __setDefinitionParent(NamedDefinition parent) {
    _parent = parent;
  }

  private final String _name;
  private NamedDefinition _parent;
}

/*
 * Stand-in for the framework's definition metadata: a structure (a row type) holding attributes
 * and accessors; its name is the last part of its full name.
 */
package oracle.binding.meta;

public class StructureDefinition extends NamedDefinition {
  public StructureDefinition(String fullName) {
    super(fullName.substring(fullName.lastIndexOf('.') + 1));
    _fullName = fullName;
  }

  public String getFullName() {
    return _fullName;
  }

  public DefinitionContainer getAttributeDefinitions() {
    return _attributes;
  }

  public DefinitionContainer getAccessorDefinitions() {
    return _accessors;
  }

  /**
   * Adds an attribute or an accessor, which this structure then holds.
   */
  public void add(NamedDefinition definition) {
    (definition instanceof AccessorDefinition ? _accessors : _attributes).add(definition);
    definition.__setDefinitionParent(this);
  }

  private final String _fullName;
  private final DefinitionContainer _attributes = new DefinitionContainer();
  private final DefinitionContainer _accessors = new DefinitionContainer();
}

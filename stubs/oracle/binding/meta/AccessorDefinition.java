/*
 * Stand-in for the framework's definition metadata: an accessor returning a structure, either one
 * row (a single structured value) or a collection of rows. A collection with no structure is a
 * collection of scalars.
 */
package oracle.binding.meta;

public class AccessorDefinition extends NamedDefinition {
  public AccessorDefinition(String name, StructureDefinition structure, boolean collection) {
    super(name);
    _structure = structure;
    _collection = collection;
    if (structure != null) {
      structure.__setDefinitionParent(this);
    }
  }

  public StructureDefinition getStructure() {
    return _structure;
  }

  public boolean isCollection() {
    return _collection;
  }

  public boolean isScalarCollection() {
    return _collection && _structure == null;
  }

  /**
   * @return the accessor returning the structure that holds this one, or null.
   */
  public AccessorDefinition getParentAccessor() {
    NamedDefinition holder = getDefinitionParent();
    NamedDefinition above = holder == null ? null : holder.getDefinitionParent();
    return above instanceof AccessorDefinition ? (AccessorDefinition)above : null;
  }

  private final StructureDefinition _structure;
  private final boolean _collection;
}

/*
 * Stand-in for the framework's definition metadata: an accessor reached through a parameter.
 */
package oracle.binding.meta;

public class AccessorParameterDefinition extends AccessorDefinition {
  public AccessorParameterDefinition(String name, StructureDefinition structure,
                                     boolean collection) {
    super(name, structure, collection);
  }
}

/*
 * Stand-in for the framework's definition metadata: a named value of a structure.
 */
package oracle.binding.meta;

public class VariableDefinition extends NamedDefinition {
  public VariableDefinition(String name) {
    super(name);
  }
}

/*
 * Stand-in for the IDE's binding utilities: lookups over definitions and tree bindings.
 */
package oracle.adfdt.view.common.binding.utils;

import java.util.ArrayList;
import java.util.List;

import oracle.adfdt.model.objects.CtrlHier;
import oracle.adfdt.model.objects.CtrlHierTypeBinding;
import oracle.binding.meta.AccessorDefinition;
import oracle.binding.meta.NamedDefinition;
import oracle.binding.meta.StructureDefinition;
import oracle.binding.meta.VariableDefinition;

public final class ADFBindingUtils {
  /**
   * @return the nearest accessor above the definition, or null.
   */
  public static NamedDefinition findPotentialAccessorParentOfAttribute(NamedDefinition definition) {
    NamedDefinition parent = definition.getDefinitionParent();
    while (parent != null && !(parent instanceof AccessorDefinition)) {
      parent = parent.getDefinitionParent();
    }
    return parent;
  }

  public static boolean hasAttributeDefinitions(AccessorDefinition accessor) {
    StructureDefinition structure = getStructureDefinition(accessor);
    return structure != null && !structure.getAttributeDefinitions().isEmpty();
  }

  public static StructureDefinition getStructureDefinition(AccessorDefinition accessor) {
    return accessor.getStructure();
  }

  public static CtrlHierTypeBinding getPrimaryHierRule(CtrlHier hier) {
    return hier.getTypeBindings().get(0);
  }

  /**
   * @return the attributes of the accessor's structure.
   */
  public static List<VariableDefinition> getVariableDefinitions(AccessorDefinition accessor) {
    List<VariableDefinition> variables = new ArrayList<>();
    for (NamedDefinition d : getStructureDefinition(accessor).getAttributeDefinitions()) {
      variables.add((VariableDefinition)d);
    }
    return variables;
  }
}

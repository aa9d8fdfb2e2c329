/*
 * Stand-in for the framework's page definition objects: a tree binding and its rules, the first of
 * which (the primary rule) describes the rows of the accessor it was made from. The rule objects
 * are made once and kept.
 */
package oracle.adfdt.model.objects;

import java.util.ArrayList;
import java.util.List;

import oracle.binding.meta.StructureDefinition;

public class CtrlHier extends ControlBinding {
  public String getXMLElementTag() {
    return "tree";
  }

  public List<CtrlHierTypeBinding> getTypeBindings() {
    return _typeBindings;
  }

  public boolean hasCustomDialog() {
    return true;
  }

  /**
   * Appends a rule for the structure, which the rule then knows.
   */
  public CtrlHierTypeBinding addRule(StructureDefinition structure) {
    CtrlHierTypeBinding rule = new CtrlHierTypeBinding();
    rule.initializeFromElement(getTransactionManager(),
                               getOwnerDocument().createElementNS(NAMESPACE,
                                                                  rule.getXMLElementTag()));
    rule.setViewDefName(structure.getFullName());
    rule.__setStructure(structure);
    appendChild(rule);
    return rule;
  }

  public void appendChild(ControlBinding child) {
    super.appendChild(child);
    _typeBindings.add((CtrlHierTypeBinding)child);
  }

  private final List<CtrlHierTypeBinding> _typeBindings = new ArrayList<>();
}

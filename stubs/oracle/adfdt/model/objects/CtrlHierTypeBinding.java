/*
 * Stand-in for the framework's page definition objects: a rule (nodeDefinition) of a tree binding,
 * naming the structure it shows by its full name, with the attributes and accessors it lists.
 */
package oracle.adfdt.model.objects;

import java.util.List;

import oracle.binding.meta.DefinitionContainer;
import oracle.binding.meta.NamedDefinition;
import oracle.binding.meta.StructureDefinition;

public class CtrlHierTypeBinding extends ControlBinding {
  public String getXMLElementTag() {
    return "nodeDefinition";
  }

  public String getViewDefName() {
    return getElement().getAttribute("DefName");
  }

  public void setViewDefName(String name) {
    getElement().setAttributeNS(null, "DefName", name);
  }

  public List<String> getAccessorNames() {
    return getItems("Accessors");
  }

  public void setAccessorNames(List<String> names) {
    setItems("Accessors", names);
  }

  /**
   * The structure of a rule the page made, or null for one made elsewhere.
   */
  public StructureDefinition getStructure() {
    return _structure;
  }

  /**
   * @return the definitions of the listed attributes in this rule's structure, or null when it
   * knows none of them.
   */
  public DefinitionContainer getAttributeDefinitions() {
    if (_structure == null) {
      return null;
    }
    DefinitionContainer attrs = new DefinitionContainer();
    for (String name : getItems("AttrNames")) {
      NamedDefinition attr = _structure.getAttributeDefinitions().find(name);
      if (attr != null) {
        attrs.add(attr);
      }
    }
    return attrs.isEmpty() ? null : attrs;
  }

  void __setStructure(StructureDefinition structure) {
    _structure = structure;
  }

  private StructureDefinition _structure;
}

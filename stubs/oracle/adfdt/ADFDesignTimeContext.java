/*
 * Stand-in for the IDE's design-time context of one page: its page definition, and the binding
 * editor dialog, played by a user who accepts its defaults.
 */
package oracle.adfdt;

import java.util.ArrayList;
import java.util.List;

import oracle.adfdt.model.objects.ControlBinding;
import oracle.adfdt.model.objects.CtrlHier;
import oracle.adfdt.model.objects.CtrlHierTypeBinding;
import oracle.adfdt.model.objects.PageDefinition;
import oracle.binding.meta.AccessorDefinition;
import oracle.binding.meta.NamedDefinition;

public class ADFDesignTimeContext {
  public ADFDesignTimeContext(PageDefinition pageDefinition) {
    _pageDefinition = pageDefinition;
  }

  public PageDefinition getPageDefinition() {
    return _pageDefinition;
  }

  /**
   * The defaults for a tree binding: its primary rule lists every attribute of its structure and
   * names the structure's collection accessors, each of which gets a rule listing its structure's
   * attributes. Other bindings are left as they are.
   *
   * @return true, as the user accepts; false stands for Cancel.
   */
  public boolean launchBindingEditor(ControlBinding binding) {
    if (binding instanceof CtrlHier) {
      CtrlHier hier = (CtrlHier)binding;
      CtrlHierTypeBinding primaryRule = hier.getTypeBindings().get(0);
      _listAttributes(primaryRule);
      List<String> accessorNames = new ArrayList<>();
      for (NamedDefinition d : primaryRule.getStructure().getAccessorDefinitions()) {
        AccessorDefinition accessor = (AccessorDefinition)d;
        if (accessor.isCollection() && accessor.getStructure() != null) {
          accessorNames.add(accessor.getName());
          _listAttributes(hier.addRule(accessor.getStructure()));
        }
      }
      primaryRule.setAccessorNames(accessorNames);
    }
    return true;
  }

  private static void _listAttributes(CtrlHierTypeBinding rule) {
    for (NamedDefinition attr : rule.getStructure().getAttributeDefinitions()) {
      rule.addAttrName(attr.getName());
    }
  }

  private final PageDefinition _pageDefinition;
}

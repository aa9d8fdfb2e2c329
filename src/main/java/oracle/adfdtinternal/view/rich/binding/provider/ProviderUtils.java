/*
 * Helpers shared by the model providers: the hint expressions of a column, and whether an accessor
 * is the one a tree binding shows.
 */
package oracle.adfdtinternal.view.rich.binding.provider;

import oracle.adfdt.model.objects.CtrlHier;
import oracle.adfdt.view.common.binding.utils.ADFBindingUtils;
import oracle.binding.meta.AccessorDefinition;

public final class ProviderUtils {
  /**
   * @return #{prefix.hints.rootAccessorId.attrId.hint}, leaving out a null prefix or root.
   */
  public static String buildHintProperty(String prefix, String attrId, String rootAccessorId,
                                         String hint) {
    StringBuilder sb = new StringBuilder("#{");
    if (prefix != null) {
      sb.append(prefix).append('.');
    }
    sb.append("hints.");
    if (rootAccessorId != null) {
      sb.append(rootAccessorId).append('.');
    }
    return sb.append(attrId).append('.').append(hint).append('}').toString();
  }

  /**
   * @return true when the binding's primary rule is for the accessor's structure.
   */
  public static boolean isAccessorDefinitionCompatibleWithBinding(AccessorDefinition accessor,
                                                                  CtrlHier hier) {
    return accessor.getStructure() != null &&
           accessor.getStructure().getFullName()
                   .equals(ADFBindingUtils.getPrimaryHierRule(hier).getViewDefName());
  }
}

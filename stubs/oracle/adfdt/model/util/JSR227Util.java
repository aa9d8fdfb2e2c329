/*
 * Stand-in for the framework's metadata utilities: reads an attribute's design-time properties.
 */
package oracle.adfdt.model.util;

import oracle.binding.meta.AttributeDefinition;

public final class JSR227Util {
  public static final String QUERIABLE = "queriable";
  public static final String FORM_TYPE = "FormType";

  /**
   * @return true unless the attribute's queriable property is false.
   */
  public static boolean isQueriable(AttributeDefinition attrDef) {
    return !Boolean.FALSE.equals(attrDef.getProperty(QUERIABLE));
  }

  /**
   * @return the attribute's form type, or null.
   */
  public static String getFormTypeProperty(AttributeDefinition attrDef) {
    return (String)attrDef.getProperty(FORM_TYPE);
  }
}

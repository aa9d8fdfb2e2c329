/*
 * Builds the EL expressions that bind components to the page's bindings and row variables, and
 * reads the binding id back out of a bindings expression.
 */
package oracle.adfdt.view.rich.binding.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class JSFExpressionUtils {
  /**
   * @return #{bindings.bindingId.property}
   */
  public static String createBaseExpression(String bindingId, String property) {
    return createExpression(_BINDINGS + "." + bindingId, property);
  }

  /**
   * @return #{bindings.bindingId.property ? whenTrue : whenFalse}
   */
  public static String createBaseTernaryExpression(String bindingId, String property,
                                                   String whenTrue, String whenFalse) {
    return "#{" + _BINDINGS + "." + bindingId + "." + property + " ? " + whenTrue + " : " +
           whenFalse + "}";
  }

  /**
   * @return #{var.property}
   */
  public static String createExpression(String var, String property) {
    return "#{" + createPropertyExpression(var, property) + "}";
  }

  /**
   * @return base.property, a prefix for further expressions rather than an expression.
   */
  public static String createPropertyExpression(String base, String property) {
    return base + "." + property;
  }

  /**
   * @return the id of a #{bindings.id...} expression, or null for anything else.
   */
  public static String getBindingIdFromExpression(String expression) {
    Matcher m = expression == null ? null : _BINDING_EXPRESSION.matcher(expression);
    return m != null && m.matches() ? m.group(1) : null;
  }

  private static final String _BINDINGS = "bindings";
  private static final Pattern _BINDING_EXPRESSION =
    Pattern.compile("#\\{bindings\\.(\\w+)(\\.[^}]*)?\\}");
}

/*
 * Stand-in for the IDE's string externalizing: the stand-in externalizes nothing and hands back
 * the default text.
 */
package oracle.adfdt.view.common.binding.provider;

public final class BindingResourceRegistry {
  public static String getBindingResource(String name, String defaultText) {
    return defaultText;
  }
}

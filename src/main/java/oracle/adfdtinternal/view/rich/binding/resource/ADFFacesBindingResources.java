/*
 * Reads the binding messages of the rich faces bindings from their bundle.
 */
package oracle.adfdtinternal.view.rich.binding.resource;

import java.util.ResourceBundle;

public final class ADFFacesBindingResources {
  public static String getResource(String key) {
    return ResourceBundle.getBundle(_BUNDLE).getString(key);
  }

  private static final String _BUNDLE =
    "oracle.adfdtinternal.view.rich.binding.resource.ADFFacesBindingBundle";
}

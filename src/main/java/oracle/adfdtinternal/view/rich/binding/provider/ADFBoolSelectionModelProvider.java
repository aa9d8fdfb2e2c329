/*
 * Model provider of a checkbox or other bool selector, bound through a list binding.
 */
package oracle.adfdtinternal.view.rich.binding.provider;

import oracle.adfdt.ADFDesignTimeContext;
import oracle.adfdt.model.objects.DataControl;
import oracle.binding.meta.NamedDefinition;

public class ADFBoolSelectionModelProvider extends ADFSelectionModelProvider {
  public ADFBoolSelectionModelProvider(ADFDesignTimeContext dtContext, DataControl dataControl,
                                       NamedDefinition dataControlDefinition) {
    super(dtContext, dataControl, dataControlDefinition);
  }
}

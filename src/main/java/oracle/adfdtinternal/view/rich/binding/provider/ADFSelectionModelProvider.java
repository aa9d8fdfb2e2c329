/*
 * Model provider of a single-selection component: makes its list binding once, and has the
 * binding editor populate it unless population is ignored.
 */
package oracle.adfdtinternal.view.rich.binding.provider;

import oracle.adfdt.ADFDesignTimeContext;
import oracle.adfdt.model.binding.DefaultBindingFactory;
import oracle.adfdt.model.objects.ControlBinding;
import oracle.adfdt.model.objects.DataControl;
import oracle.adfdt.view.common.binding.creator.CancelCreationException;
import oracle.adfdt.view.common.binding.provider.ADFBaseProvider;
import oracle.binding.meta.NamedDefinition;

public class ADFSelectionModelProvider extends ADFBaseProvider {
  public ADFSelectionModelProvider(ADFDesignTimeContext dtContext, DataControl dataControl,
                                   NamedDefinition dataControlDefinition) {
    super(dtContext, dataControl);

    _definition = dataControlDefinition;
  }

  public void setIgnorePopulation(boolean ignorePopulation) {
    _ignorePopulation = ignorePopulation;
  }

  public boolean requiresEditorPopulation() {
    return !_ignorePopulation;
  }

  /**
   * @return the list binding, made in the page on the first call.
   * @throws CancelCreationException when the binding editor that populates it is cancelled.
   */
  public ControlBinding getControlBinding() {
    if (_controlBinding == null) {
      _controlBinding = createControlBinding(_definition, DefaultBindingFactory.LIST);
      if (requiresEditorPopulation() && !getDTContext().launchBindingEditor(_controlBinding)) {
        throw new CancelCreationException();
      }
    }
    return _controlBinding;
  }

  private final NamedDefinition _definition;
  private boolean _ignorePopulation;
  private ControlBinding _controlBinding;
}

/*
 * Stand-in for the IDE's binding framework: the base of model providers, which describe the data
 * a component is bound to and make its bindings in the page definition.
 */
package oracle.adfdt.view.common.binding.provider;

import oracle.adfdt.ADFDesignTimeContext;
import oracle.adfdt.model.objects.ControlBinding;
import oracle.adfdt.model.objects.DataControl;
import oracle.adfdt.model.objects.PageDefinition;
import oracle.binding.meta.NamedDefinition;

public class ADFBaseProvider {
  public ADFBaseProvider(ADFDesignTimeContext dtContext, DataControl dataControl) {
    _dtContext = dtContext;
    _dataControl = dataControl;
  }

  /**
   * A provider nested in another works in the same context and data control.
   */
  public ADFBaseProvider(ADFBaseProvider parent) {
    this(parent.getDTContext(), parent.getDataControl());
  }

  public ADFDesignTimeContext getDTContext() {
    return _dtContext;
  }

  public DataControl getDataControl() {
    return _dataControl;
  }

  public PageDefinition getDTBaseBindingContainer() {
    return _dtContext.getPageDefinition();
  }

  /**
   * @return a new binding of the kind in the page, each call.
   */
  protected ControlBinding createControlBinding(NamedDefinition definition, String kind) {
    return getDTBaseBindingContainer().createControlBinding(definition, kind);
  }

  private final ADFDesignTimeContext _dtContext;
  private final DataControl _dataControl;
}

/*
 * Stand-in for the IDE's binding framework: what a pattern is given to create a component.
 */
package oracle.adfdt.view.common.binding.creator.v2;

import oracle.adfdt.ADFDesignTimeContext;
import oracle.adfdt.view.common.binding.provider.ADFBaseProvider;

import org.w3c.dom.Document;

public class CreatorParams<T> {
  public CreatorParams(ADFDesignTimeContext dtContext, ADFBaseProvider modelProvider,
                       Document ownerDocument) {
    _dtContext = dtContext;
    _modelProvider = modelProvider;
    _ownerDocument = ownerDocument;
  }

  public ADFDesignTimeContext getDtContext() {
    return _dtContext;
  }

  public ADFBaseProvider getModelProvider() {
    return _modelProvider;
  }

  public Document getOwnerDocument() {
    return _ownerDocument;
  }

  private final ADFDesignTimeContext _dtContext;
  private final ADFBaseProvider _modelProvider;
  private final Document _ownerDocument;
}

/*
 * Creates and binds single-selection components that differ only in the element name each subclass
 * returns from getLocalName. Both create and bind first tell the selection model provider to
 * ignore population. create then returns a fragment holding one empty element of that name in the
 * rich faces namespace. bind takes the single bind root and hands the provider, subtree and
 * properties to a SingleSelectionBinder. Both option factories wrap the same provider, cast to
 * ADFSelectionModelProvider.
 */
package oracle.adfdt.view.rich.binding.pattern.selection;

import oracle.adfdt.view.common.binding.creator.v2.BasePattern;
import oracle.adfdt.view.common.binding.creator.v2.BinderParams;
import oracle.adfdt.view.common.binding.creator.v2.BinderResult;
import oracle.adfdt.view.common.binding.creator.v2.CreatorParams;
import oracle.adfdt.view.common.binding.creator.v2.CreatorResult;
import oracle.adfdtinternal.view.rich.binding.binder.SingleSelectionBinder;
import oracle.adfdtinternal.view.rich.binding.provider.ADFSelectionModelProvider;

import org.w3c.dom.Document;
import org.w3c.dom.DocumentFragment;
import org.w3c.dom.Element;

public abstract class BaseSelectOnePattern extends BasePattern<SelectOneOptions> {
  public CreatorResult create(CreatorParams<SelectOneOptions> params) {
    _configure(params);

    Document d = params.getOwnerDocument();

    DocumentFragment df = d.createDocumentFragment();

    df.appendChild(d.createElementNS("http://xmlns.oracle.com/adf/faces/rich", getLocalName()));

    return new CreatorResult(df);
  }

  public BinderResult bind(BinderParams<SelectOneOptions> params) {
    _configure(params);

    Element root = getSingleBindRoot(params.getBindRoots());

    SingleSelectionBinder binder = new SingleSelectionBinder();

    binder.bind(params.getDtContext(), params.getCreationContext(),
                params.getModelProvider(), params.getRootSubTree(), root,
                params.getProperties());

    // OK is returned whenever binder.bind returns without throwing; no binder outcome is
    // inspected.
    return BinderResult.OK;
  }

  public SelectOneOptions createOptions(CreatorParams<SelectOneOptions> params) {
    return new SelectOneOptions((ADFSelectionModelProvider)params.getModelProvider());
  }

  public SelectOneOptions generateOptions(BinderParams<SelectOneOptions> params) {
    return new SelectOneOptions((ADFSelectionModelProvider)params.getModelProvider());
  }

  protected abstract String getLocalName();

  /**
   * The cast throws ClassCastException when a pattern is used with a provider that is not an
   * ADFSelectionModelProvider.
   */
  private void _configure(CreatorParams params) {
    ADFSelectionModelProvider mp = (ADFSelectionModelProvider)params.getModelProvider();
    mp.setIgnorePopulation(true);
  }
}

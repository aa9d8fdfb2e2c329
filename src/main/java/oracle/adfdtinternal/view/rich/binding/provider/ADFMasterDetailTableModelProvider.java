/*
 * Builds a tree control binding for a master-detail table and turns its first two type bindings
 * into master and detail column providers. Each expression getter calls _getOrCreateBinding, which
 * creates the binding and runs _populateTable on its first call only, so every getter names the
 * same binding. Population happens only when the new binding has a custom dialog. The editor
 * is launched, a false result aborts creation, and missing master or detail attributes abort it
 * with a message. Column providers are built under the page container's read lock, with master
 * columns addressed through bindings and detail columns through the master row variable.
 */
package oracle.adfdtinternal.view.rich.binding.provider;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import oracle.adfdt.ADFDesignTimeContext;
import oracle.adfdt.model.binding.DefaultBindingFactory;
import oracle.adfdt.model.objects.CtrlHier;
import oracle.adfdt.model.objects.CtrlHierTypeBinding;
import oracle.adfdt.model.objects.DataControl;
import oracle.adfdt.model.objects.PageDefinition;
import oracle.adfdt.model.util.JSR227Util;
import oracle.adfdt.transaction.FetchingTask;
import oracle.adfdt.view.common.binding.creator.CancelCreationException;
import oracle.adfdt.view.common.binding.provider.ADFBaseProvider;
import oracle.adfdt.view.common.binding.provider.BindingResourceRegistry;
import oracle.adfdt.view.rich.binding.util.JSFExpressionUtils;
import oracle.adfdtinternal.view.rich.binding.resource.ADFFacesBindingResources;
import oracle.binding.meta.AttributeDefinition;
import oracle.binding.meta.DefinitionContainer;
import oracle.binding.meta.NamedDefinition;

/**
 * Internal model provider for creating the table hierarchical binding
 * for a master detail table binder
 */
public class ADFMasterDetailTableModelProvider extends ADFBaseProvider {
  public ADFMasterDetailTableModelProvider(ADFDesignTimeContext dtContext,
                                           DataControl dataControl,
                                           NamedDefinition dataControlDefinition) {
    super(dtContext, dataControl);
    
    _definition = dataControlDefinition;
  }

  /**
   * Null until an expression getter has populated a binding that has a custom dialog; after that,
   * the list from that population.
   */
  public Collection getMasterColumnModelBindings() {
    return _masterColumnModels;
  }  
  
  public Collection getDetailColumnModelBindings() {
    return _detailColumnModels;
  }  
  
  /**
   * Yields the rangeSize property of the binding id just produced by _getOrCreateBinding.
   */
  public String getRowSizeExpression() {
    String bindingId = _getOrCreateBinding().getId(); 
    return JSFExpressionUtils.createBaseExpression(bindingId, "rangeSize");
  } 

  public String getMasterEmptyTextDescriptionExpression() {
    String rowsEmpty =
        BindingResourceRegistry.getBindingResource("br_adf_table_empty_rows", "'No rows yet.'");
    String accessDenied =
        BindingResourceRegistry.getBindingResource("br_adf_table_access_denied", "'Access Denied.'");

    String bindingId = _getOrCreateBinding().getId(); 
    // Both default resource texts carry their own quotes, so they drop into the expression as
    // literals, and the binding's viewable property picks between them.
    return JSFExpressionUtils.createBaseTernaryExpression(bindingId, "viewable",
                                                      rowsEmpty, accessDenied);
  } 

  public String getMasterIteratorBindingExpression() {
    String bindingId = _getOrCreateBinding().getId(); 
    return JSFExpressionUtils.createBaseExpression(bindingId, "treeModel");
  }

  public String getMasterRowVar() {
    return _MASTER_ROW_VAR;
  }
  public String getDetailIteratorBindingExpression() {
    // With the row variable row, this addresses the children of the current master row.
    return JSFExpressionUtils.createExpression(getMasterRowVar(), "children");
  }
  
  /**
   * Creates and populates the binding on the first call; later calls return that binding.
   */
  private CtrlHier _getOrCreateBinding() {
    if (_ctrlHierBinding == null) {
      // Create the binding and populate the table
      _ctrlHierBinding = 
          (CtrlHier)createControlBinding(_definition, DefaultBindingFactory.TREE);
      _populateTable();
    }
    return _ctrlHierBinding;
  }

  private void _populateTable() {
    if (_ctrlHierBinding.hasCustomDialog()) {
      // A false result from the editor aborts creation by throwing CancelCreationException.
      boolean ok = getDTContext().launchBindingEditor(_ctrlHierBinding);
      if (!ok) {
        throw new CancelCreationException();
      }
      
      // Got through the Master Detail Selector.  Gather up the master and
      // detail accessor attributes...
      List childTypeBindings = _ctrlHierBinding.getTypeBindings();
      DefinitionContainer masterAttributes = null;
      DefinitionContainer detailAttributes = null;

        
      if (childTypeBindings != null) {
        Iterator typeBindingItor = childTypeBindings.iterator();
        while (typeBindingItor.hasNext()) {
          CtrlHierTypeBinding typeBinding = 
            (CtrlHierTypeBinding)typeBindingItor.next();
          // The first type binding with non-null attributes becomes the master and the next one
          // the detail, and any further type bindings are ignored. A type binding whose attributes
          // are null never becomes the master, so the loop moves on to the next.
          if (masterAttributes != null) { 
            // 2nd pass through loop = detail
            detailAttributes = 
               typeBinding.getAttributeDefinitions();
            break;
          }
          masterAttributes =
            typeBinding.getAttributeDefinitions();
        }
      }
      
      // With no usable type binding the no-master message is used; with only one, the no-detail
      // message is used.
      if (masterAttributes == null) {
        throw new CancelCreationException(ADFFacesBindingResources.getResource("ADF_MD_TABLE_NO_MASTER_OR_DETAIL_ACCESSORS"));
      } else if (detailAttributes == null) {
        throw new CancelCreationException(ADFFacesBindingResources.getResource("ADF_MD_TABLE_NO_DETAIL_ACCESSORS"));        
      }
      
      // Ok, got master and detail attributes; now map those
      // to the appropriate column binding expressions.
      // The master pair is addressed by bindings, not vars.
      String masterTableBindingPrefix = 
        JSFExpressionUtils.createPropertyExpression("bindings", 
                                    _ctrlHierBinding.getId());
      
      // For the master
      _masterColumnModels =
          _initializeColumnData(masterAttributes, masterTableBindingPrefix);

      // Detail columns resolve through the first child of the master row, giving the prefix
      // row.children[0].
      String detailTableBindingPrefix =  getMasterRowVar() + ".children[0]"; 
      
      // Ok, now do it for the detail accessor
      _detailColumnModels =
          _initializeColumnData(detailAttributes, detailTableBindingPrefix);
    }
  }
  private List _initializeColumnData(final DefinitionContainer attrs, 
                                     final String tableBindingPrefix) {
    PageDefinition container = getDTBaseBindingContainer();
    
    final ADFBaseProvider thisProvider = this;
    
    FetchingTask getColumnDataTask = new FetchingTask() {
      public Object run() {

        // A null container yields the immutable shared empty list.
        if (attrs == null) {
          return Collections.EMPTY_LIST;
        }

        ArrayList ret = new ArrayList();
        Iterator iter = attrs.iterator();   
        while (iter.hasNext()) {
          AttributeDefinition attrDef = (AttributeDefinition)iter.next();
          
          // Skip summary attributes for master detail table children
          String formTypeText = JSR227Util.getFormTypeProperty(attrDef);         
          // Attributes whose form type is Summary get no column; all others map one to one, in
          // container order.
          if ("Summary".equals(formTypeText)) {
            continue;
          }             

          // This provider is passed as the parent, along with an explicit prefix and the current
          // binding, so the column never needs its lazy lookups from a table provider.
          ADFColumnModelProvider columnModel =
            new ADFColumnModelProvider(thisProvider, 
                                       attrDef, 
                                       tableBindingPrefix, 
                                       _ctrlHierBinding);

          ret.add(columnModel);
        }
        
        return ret;
      }
    };

    // The task runs under the page container's read lock, and its result is the list returned to
    // the caller.
    return (List)container.getTransactionManager().fetchUnderReadLock(getColumnDataTask); 
  }    
  
  /**
   * Definition passed to createControlBinding when the binding is created.
   */
  private final NamedDefinition _definition;
  private List _masterColumnModels;
  private List _detailColumnModels;
  private CtrlHier _ctrlHierBinding;  
 
  /**
   * Row variable that both the detail iterator expression and the detail column prefix are built
   * on.
   */
  private static final String _MASTER_ROW_VAR = "row";
 
}

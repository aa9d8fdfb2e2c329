/*
 * Describes one attribute column for table binding and, when the column joins a table, records
 * that attribute on the table's hierarchical binding. A provider either gets its parent, prefix
 * and hier binding through a column constructor, or starts from a bare definition and learns them
 * in configureModelFromView by resolving the enclosing table's value expression. The prefix,
 * attribute id and root accessor feed the sort and header expressions. When the prefix or hier
 * binding is unset, getTableBindingPrefix and getBinding fill it from a parent
 * ADFTableModelProvider and keep it. __initializeColumnProvider then writes a plain attribute
 * straight into the binding; an attribute nested under a single structured accessor instead gets
 * accessor rules added through a conditional transaction.
 */
package oracle.adfdtinternal.view.rich.binding.provider;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import oracle.adfdt.ADFDesignTimeContext;
import oracle.adfdt.model.objects.ControlBinding;
import oracle.adfdt.model.objects.CtrlHier;
import oracle.adfdt.model.objects.CtrlHierTypeBinding;
import oracle.adfdt.model.objects.DataControl;
import oracle.adfdt.model.util.JSR227Util;
import oracle.adfdt.transaction.ConditionalTask;
import oracle.adfdt.transaction.Task;
import oracle.adfdt.view.common.binding.provider.ADFBaseProvider;
import oracle.adfdt.view.common.binding.standalone.Widget;
import oracle.adfdt.view.common.binding.standalone.WidgetFactory;
import oracle.adfdt.view.common.binding.utils.ADFBindingUtils;
import oracle.adfdt.view.rich.binding.provider.ColumnModelProvider;
import oracle.adfdt.view.rich.binding.util.JSFExpressionUtils;
import oracle.binding.meta.AccessorDefinition;
import oracle.binding.meta.AccessorParameterDefinition;
import oracle.binding.meta.AttributeDefinition;
import oracle.binding.meta.DefinitionContainer;
import oracle.binding.meta.NamedDefinition;
import oracle.binding.meta.StructureDefinition;
import oracle.binding.meta.VariableDefinition;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Internal model provider that provides binding information for attributes
 * that belong to a table (i.e., taken from the table row data type).
 *
 * ADFColumnModelProviders can be used to modify a table's binding by
 * adding new attributes to the table's binding element.
 */
public class ADFColumnModelProvider extends ADFBaseProvider
                                    implements ColumnModelProvider {
  /**
   * No parent, prefix or hier binding is set here, so configureModelFromView must run to set the
   * attribute id and, inside a table, the prefix and hier binding.
   */
  public ADFColumnModelProvider(ADFDesignTimeContext dtContext,
                                DataControl dataControl,
                                NamedDefinition dataControlDefinition) {
    super(dtContext, dataControl);
    
    _definition = dataControlDefinition;
  }

  /**
   * This will be used for a column
   *
   * @param parentModelProvider
   * @param attrDef
   * @param tableBindingPrefix
   * @param hierBinding
   */
  public ADFColumnModelProvider(ADFBaseProvider parentModelProvider,
                                AttributeDefinition attrDef,
                                String tableBindingPrefix,
                                CtrlHier hierBinding) {
    // Passing null as the root accessor makes this a plain, non-structured column.
    this(parentModelProvider, attrDef, tableBindingPrefix, null, hierBinding);    
  }

  /**
   * This will be used for a column
   *
   * @param parentModelProvider
   * @param attrDef
   * @param tableBindingPrefix
   * @param rootOfStructuredAttribute
   * @param hierBinding
   */
  public ADFColumnModelProvider(ADFBaseProvider parentModelProvider,
                                AttributeDefinition attrDef,
                                String tableBindingPrefix,
                                AccessorDefinition rootOfStructuredAttribute,
                                CtrlHier hierBinding) {

    super(parentModelProvider);

    // The parent is kept so getTableBindingPrefix, getBinding and isFilterable can consult it when
    // it is an ADFTableModelProvider.
    _parentModelProvider = parentModelProvider;
    this._hierBinding = hierBinding;    
    this._rootOfStructuredAttribute = rootOfStructuredAttribute;

    // The attribute's own name becomes the column id; a null prefix is resolved lazily by
    // getTableBindingPrefix.
    _initialize(attrDef, tableBindingPrefix, attrDef.getName());
  }


  /**
   * Returns false when the insert parent is a table element whose value cannot be tied to a
   * compatible hierarchical binding holding this attribute, and true otherwise. Outside a table (a
   * null parent, a non-element, or any other element) the attribute is initialized with a null
   * prefix and no binding is touched.
   */
  public boolean configureModelFromView(Node insertParent) {
    boolean outsideTable = true;
    if (insertParent != null) {
      String ns = insertParent.getNamespaceURI();
      String localName = insertParent.getLocalName();

      if (insertParent.getNodeType() == Node.ELEMENT_NODE) {
        // The value attribute must be valid AND point to a table binding
        if (("http://xmlns.oracle.com/adf/faces/rich".equals(ns) && 
             ("table".equals(localName)
              || "treeTable".equals(localName))) ||
            ("http://java.sun.com/jsf/html".equals(ns) && 
             "dataTable".equals(localName))) {
          Element tableNode = (Element)insertParent;
          String value = tableNode.getAttributeNS(null, "value");
          String bindingId = JSFExpressionUtils.getBindingIdFromExpression(value);
          if (bindingId == null) {
            // The value binding does not refer to iterator bindings
            return false;
          } 
          // The binding id is looked up in the page's binding container; an unknown id ends the
          // check with false.
          ControlBinding binding = getDTBaseBindingContainer().findControlBinding(bindingId);
          if (binding == null) {
            return false;
          }
          if (binding instanceof CtrlHier) {
            CtrlHier ctrlHier = (CtrlHier)binding;
            AccessorDefinition assumedTableDef = null;
            StructureDefinition structToSearch = null;
            AccessorDefinition rootOfStructureDef = null;
            
            // For structured table attribute, we can notice the following hierarchy.
            // table -> structure -> accessor. 
            NamedDefinition parentDef =
              ADFBindingUtils.findPotentialAccessorParentOfAttribute(_definition);
            // The attribute's nearest accessor parent decides the layout: either that accessor is
            // the table, or it is a single structured value whose own parent accessor is the
            // table.
            if (parentDef != null && (parentDef instanceof AccessorDefinition || 
                                      parentDef instanceof AccessorParameterDefinition)) {
              AccessorDefinition accParent = (AccessorDefinition)parentDef;
              // An accessor with no attribute definitions, or one that is a collection, is taken
              // as the table itself, and its structure is searched for the attribute.
              if (!ADFBindingUtils.hasAttributeDefinitions(accParent) || 
                  accParent.isCollection() || 
                  accParent.isScalarCollection()) {
                assumedTableDef = accParent;
                structToSearch =
                    ADFBindingUtils.getStructureDefinition(assumedTableDef);
              } else {
                // Otherwise the accessor is one structured value within a row. Its parent accessor
                // must be the table, and the accessor becomes the root that getRootAccessorId
                // reports.
                assumedTableDef = accParent.getParentAccessor();
                if (assumedTableDef == null) {
                  return false;
                }
                rootOfStructureDef = accParent;
                structToSearch =
                    ADFBindingUtils.getStructureDefinition(accParent);
              }
            } else {
              return false;
            }
            if (structToSearch == null) {
              return false;
            }
            if (!ProviderUtils.isAccessorDefinitionCompatibleWithBinding(assumedTableDef,
                                                                         ctrlHier)) {
              // This attribute doesn't belong to the table
              return false;
            }
            DefinitionContainer attrs =
              structToSearch.getAttributeDefinitions();
            if (attrs == null) {
              return false;
            }
            if (attrs.find(_definition.getName()) == null) {
              // The iterator accesses a different view object def
              return false;
            }

            // The binding, prefix and root are stored only after every check passes, so a false
            // return leaves the provider's fields as they were.
            _hierBinding = ctrlHier;            

            // The prefix is a property expression of the binding id under bindings, the same form
            // the master-detail provider uses for its master columns.
            String tableBindingPrefix = JSFExpressionUtils.createPropertyExpression("bindings", bindingId);
            _rootOfStructuredAttribute = rootOfStructureDef;
            _initialize(_definition, tableBindingPrefix, _definition.getName());
            // Relies on _hierBinding and _rootOfStructuredAttribute set just above; this is where
            // the attribute or accessor rule is written into ctrlHier.
            __initializeColumnProvider();
            outsideTable = false;
          } else {
            return false;
          }
        }
      }
    }
    // Reached for every insert parent that is not a table element; the column gets no table prefix
    // and the binding is left alone.
    if (outsideTable) {
      _initialize(_definition, null, _definition.getName());
    }

    return true;
  }

  /**
   * @return Property that should be used for the table's sort property.
   */
  public String getSortProperty() {
    // The prefix may come lazily from the parent table provider, and the root accessor id is null
    // unless the column sits under a structured accessor.
    return ProviderUtils.buildHintProperty(getTableBindingPrefix(),
                           getAttributeId(), getRootAccessorId(), "name");    
  }

  /**
   * @return Expression that should be used for the tables
   * header facet to show the column's name.
   */
  public String getColumnHeaderExpression() {
    // Takes the same inputs as getSortProperty but asks for the label hint instead of the name
    // hint.
    return ProviderUtils.buildHintProperty(getTableBindingPrefix(),
                           getAttributeId(), getRootAccessorId(), "label");    
  }


  public NamedDefinition getAttributeDefinition() {
    return _attrDefinition;
  }

  public boolean isFilterable() {
    // Filtering is offered only for columns whose parent is a table provider and whose definition
    // is a full AttributeDefinition; any other NamedDefinition gives false.
    if ((_parentModelProvider != null) && 
        (_parentModelProvider instanceof ADFTableModelProvider)) {
      // The column is filterable when its attribute is queriable.
      NamedDefinition attrDef = getAttributeDefinition();
      if (attrDef instanceof AttributeDefinition) {
        return JSR227Util.isQueriable((AttributeDefinition)attrDef);   
      }      
    }    
          
    return false;
  }

  public boolean requiresFilterComponent() {
    // The widgets available for this attribute in this data control are scanned. The first one
    // whose creator accepts the column filter inclusion context ends the search with true, and an
    // empty map gives false.
    Map<String, Widget> widgetMap = WidgetFactory.getAvailableWidgets(getDTContext(),
                                             getDataControl(),
                                             getAttributeDefinition());

    for (Widget w : widgetMap.values()) {
      if (w.getCreator().supportsInclusionContext(COLUMN_FILTERED_FACET_INCL_CONTEXT)) {
        return true;
      }
    }

    return false;
  }  
  
  /**
   * @return the parent table model provider of this
   * column provider.
   */
  public ADFBaseProvider getParentModelProvider() {
    return _parentModelProvider;
  } 

  
  /**
   * @return the table binding prefix to be applied to the expressions
   * created by this provider. This prefixes the attribute to the
   * name, needed to resolve it properly within the table.  It is the
   * one returned by the TableModelProvider, unless this
   * ColumnModelProvider was created with a different prefix.
   */
  public String getTableBindingPrefix() {
    // The prefix is copied from a parent table provider only while it is null, and is then cached.
    // A prefix set by a constructor or by configureModelFromView is kept as it is.
    if  (_tableBindingPrefix == null && 
         _parentModelProvider != null &&
         _parentModelProvider instanceof ADFTableModelProvider) {
      _tableBindingPrefix = 
         ((ADFTableModelProvider)_parentModelProvider).getTableBindingPrefix();     
    }

    return _tableBindingPrefix;
  }

  /**
   * @return the column's name/id.
   */
  public String getAttributeId() {
    return _attributeId;
  }

  
  /**
   * @return the root accessor of this columns hierarchy if this columns 
   * is a structured attribute of table
   */
  public String getRootAccessorId() {
    return (_rootOfStructuredAttribute != null?_rootOfStructuredAttribute.getName():null);
  }

  /**
   * Strategy that can be plugged in to modify the hier binding's
   * primary type binding.
   */
  interface UpdateHierStrategy {
    public void updatePrimaryRule(CtrlHierTypeBinding primaryRule);
  }

  // Set the table hier binding update strategy.
  void __setHierUpdateStrategy(UpdateHierStrategy strategy) {
    // Once set, updatePrimaryRule hands the rule to this strategy instead of the default
    // add-if-absent step. It must be set before __initializeColumnProvider runs to have any
    // effect.
    _updateHierStrategy = strategy;
  }

  /**
   * Returns the table's hierarchical binding being modified.
   * Used by VerifyAndApplyRules.
   */
  protected CtrlHier getBinding() {
    // When no hier binding was given, it is filled once from a parent table provider and then
    // reused; it stays null when there is no such parent.
    if (_hierBinding == null && 
        _parentModelProvider != null &&
        _parentModelProvider instanceof ADFTableModelProvider) {
      _hierBinding = 
      ((ADFTableModelProvider)_parentModelProvider).getTableBinding();     
    }
     
    return _hierBinding;    
  }

  /**
   * Updates the primary rule to add a new attribute.
   * @param primaryRule Rule passed to the update
   * method.  This can be modified by the update step,
   * and generally will not need to be returned.
   */
  protected void updatePrimaryRule(CtrlHierTypeBinding primaryRule) {
    // A strategy replaces the default entirely, so it must add the attribute id itself if that is
    // wanted.
    if (_updateHierStrategy != null) {
      _updateHierStrategy.updatePrimaryRule(primaryRule);
    } 
    else {
      // default case
      if (!primaryRule.containsAttribute(getAttributeId())) {      
        // The containment check keeps repeated initialization from listing the same attribute
        // twice.
        primaryRule.addAttrName(getAttributeId());
      }
    }
  }
  
  /**
   * Plain columns go straight onto the binding and its first type binding. Structured columns need
   * the accessor's structure full name and accessor name, both non-empty, and are written through
   * VerifyAndApplyRules.
   */
  void __initializeColumnProvider() {
    if (_rootOfStructuredAttribute == null) {
      // A plain column that has neither a given binding nor a parent table to supply one cannot be
      // added, so this fails fast.
      if (getBinding() == null) {
        throw new IllegalStateException("null hier binding found");
      }
      if (!getBinding().containsAttribute(getAttributeId())) {
        getBinding().addAttrName(getAttributeId());
      }
      // The first type binding is treated as the primary rule, the one describing the table's
      // rows.
      CtrlHierTypeBinding primaryRule = 
        getBinding().getTypeBindings().get(0);
      if (primaryRule != null) {
        updatePrimaryRule(primaryRule);
      }
    } else {
      String defName = _rootOfStructuredAttribute.getStructure().getFullName();
      if (defName == null || "".equals(defName)) {
        throw new IllegalStateException("Definition name for accessor is empty or "+
                                        "non-existent");
      }
      String accRefName = _rootOfStructuredAttribute.getName();
      if (accRefName == null || "".equals(accRefName)) {
        throw new IllegalStateException("Exposed name for accessor is empty or "+
                                        "non-existent");
      }
      VerifyAndApplyRules vaap = 
        new VerifyAndApplyRules(accRefName, defName);
      // The verify task decides whether any change is needed, and the apply task reads the flags
      // verify set, so the two are handed over as a pair.
      getBinding().getTransactionManager().runTaskUnderTransactionForCondition("Add new rule for structured table attribute",
                                                                               vaap.getVerifyRulesTask(), 
                                                                               vaap.getApplyRulesTask());
    }
  }
  
  /**
   * Used by initializeColumnProvider for structured attributes
   */
  protected class VerifyAndApplyRules {
    private final String _defName; 
    private final String _accName;
    private final ConditionalTask _verifyRules;
    private final Task _applyRules;
    
    /**
     * Both tasks share the two flags below and canRun only clears them, so one instance serves a
     * single verify-then-apply pass.
     */
    public VerifyAndApplyRules(String accName, String defName) {
      _accName = accName;
      _defName = defName;
      _verifyRules =    
          new ConditionalTask() {
            // Example: the primary rule lists accessors [Dept], _accName is Address, and no type
            // binding has _defName as its view def name. Both flags stay true and canRun returns
            // true. If Address were already listed and such a rule existed, both flags would clear
            // and canRun would return false.
            public boolean canRun() {
              List<CtrlHierTypeBinding> typeBindings =
                ADFColumnModelProvider.this.getBinding().getTypeBindings();
              if (typeBindings == null || typeBindings.isEmpty()) {
                throw new IllegalStateException("No primary rule found in hier binding.");
              }
              CtrlHierTypeBinding primaryRule = typeBindings.get(0);
              List<String> accessorNames =
                primaryRule.getAccessorNames();
              for (String accessorName : accessorNames) {
                if (_accName.equals(accessorName)) {
                  _shouldUpdatePrimaryRule =  false;
                  break;
                }
              }
              // Any type binding, not only the primary one, counts as an existing rule for the
              // structure.
              for (CtrlHierTypeBinding typeBinding : typeBindings) {
                if (_defName.equals(typeBinding.getViewDefName())) {
                  _shouldAddAccessorRule = false;
                  break;
                }                                
              }
              return (_shouldAddAccessorRule || _shouldUpdatePrimaryRule);
            }
      
          };
      _applyRules = 
          new Task() {     
            public void run() {
              if (_shouldUpdatePrimaryRule) {
                CtrlHierTypeBinding primaryRule = 
                  ADFBindingUtils.getPrimaryHierRule(ADFColumnModelProvider.this.getBinding());
                // The accessor names are copied into a new list, extended and written back through
                // setAccessorNames; for example, [Dept] becomes [Dept, Address].
                ArrayList newAccNames = new ArrayList(primaryRule.getAccessorNames());
                newAccNames.add(_accName);
                primaryRule.setAccessorNames(newAccNames);
              }
              if (_shouldAddAccessorRule) {
                CtrlHierTypeBinding newRule =
                  new CtrlHierTypeBinding();
                // The rule element is created in the hier binding's own document, using the rule's
                // namespace and tag. It is tied to the binding's transaction manager before any
                // property is set.
                Element newRuleElem =
                  ADFColumnModelProvider.this.getBinding()
                   .getOwnerDocument()
                   .createElementNS(newRule.getNameSpaceUrl(),
                                    newRule.getXMLElementTag());
                newRule.initializeFromElement(ADFColumnModelProvider.this.getBinding().getTransactionManager(),
                                               newRuleElem);
                newRule.setViewDefName(_defName);
                // The new rule lists every variable definition of the root accessor as an
                // attribute, so the whole structure is exposed, not only this column's attribute.
                for (VariableDefinition varDef :
                       ADFBindingUtils.getVariableDefinitions(_rootOfStructuredAttribute)) {
                  newRule.addAttrName(varDef.getName());
                }
                ADFColumnModelProvider.this.getBinding().appendChild(newRule);
              }
            }
          };
    }
    public ConditionalTask getVerifyRulesTask() {
      return _verifyRules;
    }
    public Task getApplyRulesTask() {
      return _applyRules;
    }
    /**
     * Both flags start true and are only ever cleared, by canRun.
     */
    private boolean _shouldUpdatePrimaryRule = true;
    private boolean _shouldAddAccessorRule = true;
  }    

  /**
   * _definition is left alone, so configureModelFromView can run again against the same
   * definition.
   */
  private void _initialize(NamedDefinition attrDef, String tableBindingPrefix,
                           String attributeId) {
    _attrDefinition = attrDef;
    _tableBindingPrefix = tableBindingPrefix;
    _attributeId = attributeId;   
  } 

  /**
   * Definition given to the top-level constructor; configureModelFromView matches its name against
   * the table structure.
   */
  private NamedDefinition _definition;
  private String _tableBindingPrefix;
  private String _attributeId;
  /**
   * Given by a constructor, found by configureModelFromView, or taken lazily from a parent table
   * provider in getBinding.
   */
  private CtrlHier _hierBinding;
  private AccessorDefinition _rootOfStructuredAttribute;
  private UpdateHierStrategy _updateHierStrategy;
  /**
   * Definition reported by getAttributeDefinition, set only through _initialize.
   */
  private NamedDefinition _attrDefinition;
  private ADFBaseProvider _parentModelProvider;

  /**
   * Inclusion context that requiresFilterComponent looks for among the available widget creators.
   */
  public static final String COLUMN_FILTERED_FACET_INCL_CONTEXT = "fusionAdfTableFilter";
}

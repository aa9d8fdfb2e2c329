/*
 * Tests the single-selection patterns on the stand-in, in a page whose binding editor must not be
 * launched: create, bind and the options.
 */
package oracle.adfdt.view.rich.binding.pattern.selection;

import static oracle.adfdt.example.DesignTimeExample.DEPARTMENT;
import static oracle.adfdt.example.DesignTimeExample.EMPLOYEES;
import static oracle.adfdt.example.DesignTimeExample.RICH_NS;
import static oracle.adfdt.example.DesignTimeExample.attribute;
import static oracle.adfdt.example.DesignTimeExample.newTable;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Map;

import oracle.adfdt.ADFDesignTimeContext;
import oracle.adfdt.model.objects.ControlBinding;
import oracle.adfdt.model.objects.CtrlList;
import oracle.adfdt.model.objects.PageDefinition;
import oracle.adfdt.view.common.binding.creator.v2.BinderParams;
import oracle.adfdt.view.common.binding.creator.v2.BinderResult;
import oracle.adfdt.view.common.binding.creator.v2.CreatorParams;
import oracle.adfdtinternal.view.rich.binding.provider.ADFSelectionModelProvider;
import oracle.adfdtinternal.view.rich.binding.provider.ADFTableModelProvider;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentFragment;
import org.w3c.dom.Element;

/**
 * Tests the three single-selection patterns with a context whose launchBindingEditor throws, so
 * any path that opens the binding editor fails the test. JUnit builds a fresh instance per test,
 * so each test gets its own provider over DeptName and its own page from newTable. create must
 * give one empty element named for its pattern and leave the provider not needing editor
 * population. bind must then make a list binding and wire value, label and a selectItems child to
 * it, and options must hold the same provider before and after bind.
 */
public class SelectOnePatternTest {
  @Test
  public void createMakesOneEmptyElementOfThePatternsName() {
    // Parallel arrays: index i pairs a pattern with the local name its element must have.
    BaseSelectOnePattern[] patterns =
      { new SelectOneChoicePattern(), new SelectOneListPattern(), new SelectOneRadioPattern() };
    String[] names = { "selectOneChoice", "selectOneListbox", "selectOneRadio" };
    for (int i = 0; i < patterns.length; i++) {
      DocumentFragment created = patterns[i].create(_createParams()).getFragment();
      Element element = (Element)created.getFirstChild();
      assertEquals(1, created.getChildNodes().getLength());
      assertEquals(RICH_NS, element.getNamespaceURI());
      assertEquals(names[i], element.getLocalName());
      // Until bind runs, the element carries neither attributes nor children.
      assertFalse(element.hasChildNodes() || element.hasAttributes());
    }
    // create must set ignore population, so getControlBinding will not launch the binding editor;
    // otherwise the overridden context would throw.
    assertFalse(_provider.requiresEditorPopulation());
  }

  @Test
  public void bindTiesTheElementToANewListBindingWithoutTheEditor() {
    SelectOneRadioPattern pattern = new SelectOneRadioPattern();
    DocumentFragment created = pattern.create(_createParams()).getFragment();
    // bind reaches getControlBinding, which makes the list binding; with population ignored the
    // editor stays closed.
    assertEquals(BinderResult.OK, pattern.bind(_bindParams(created)));
    // getControlBinding returns the cached binding, so this is the id bind used, not a second
    // binding.
    String id = _provider.getControlBinding().getId();
    assertTrue(_ctx.getPageDefinition().findControlBinding(id) instanceof CtrlList);
    Element element = (Element)created.getFirstChild();
    assertEquals("#{bindings." + id + ".inputValue}", element.getAttribute("value"));
    assertEquals("#{bindings." + id + ".label}", element.getAttribute("label"));
    // selectItems is the first child because create left the element empty.
    Element items = (Element)element.getFirstChild();
    assertEquals("http://java.sun.com/jsf/core", items.getNamespaceURI());
    assertEquals("selectItems", items.getLocalName());
    assertEquals("#{bindings." + id + ".items}", items.getAttribute("value"));
  }

  @Test
  public void optionsHoldTheProvider() {
    SelectOneChoicePattern pattern = new SelectOneChoicePattern();
    assertSame(_provider, pattern.createOptions(_createParams()).getModelProvider());
    DocumentFragment created = pattern.create(_createParams()).getFragment();
    // generateOptions, on the bind side, must return the same provider that createOptions does.
    assertSame(_provider, pattern.generateOptions(_bindParams(created)).getModelProvider());
  }

  private CreatorParams<SelectOneOptions> _createParams() {
    return new CreatorParams<>(_ctx, _provider, _page);
  }

  private BinderParams<SelectOneOptions> _bindParams(DocumentFragment created) {
    return new BinderParams<>(_ctx, _provider, null, created, Map.of());
  }

  private final ADFDesignTimeContext _ctx = new ADFDesignTimeContext(new PageDefinition()) {
    public boolean launchBindingEditor(ControlBinding binding) {
      // Any attempt to open the editor is turned into a test failure.
      throw new AssertionError("the binding editor was launched");
    }
  };
  private final ADFSelectionModelProvider _provider =
    new ADFSelectionModelProvider(_ctx, null, attribute(DEPARTMENT, "DeptName"));
  private final Document _page =
    newTable(new ADFTableModelProvider(_ctx, null, EMPLOYEES)).getOwnerDocument();
}

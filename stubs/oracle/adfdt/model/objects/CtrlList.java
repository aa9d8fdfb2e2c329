/*
 * Stand-in for the framework's page definition objects: a list binding with its value list.
 */
package oracle.adfdt.model.objects;

import java.util.Arrays;
import java.util.List;

public class CtrlList extends ControlBinding {
  public String getXMLElementTag() {
    return "list";
  }

  public void setValueList(String[] values) {
    setItems("ValueList", Arrays.asList(values));
  }

  public List<String> getValueList() {
    return getItems("ValueList");
  }
}

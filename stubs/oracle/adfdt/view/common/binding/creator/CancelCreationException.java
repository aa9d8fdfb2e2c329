/*
 * Stand-in for the IDE's binding framework: thrown when the creation of a component is abandoned.
 */
package oracle.adfdt.view.common.binding.creator;

public class CancelCreationException extends RuntimeException {
  public CancelCreationException() {
  }

  public CancelCreationException(String message) {
    super(message);
  }
}

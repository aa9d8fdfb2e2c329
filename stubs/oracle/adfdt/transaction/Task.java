/*
 * Stand-in for the IDE's transaction framework: work that changes a document.
 */
package oracle.adfdt.transaction;

public interface Task {
  void run();
}

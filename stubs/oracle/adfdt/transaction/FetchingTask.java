/*
 * Stand-in for the IDE's transaction framework: reads a document and returns what it found.
 */
package oracle.adfdt.transaction;

public interface FetchingTask {
  Object run();
}

/* Stand-in for Fragmentation (not served by a registry): only the members this app calls. */
package me.yokeyword.fragmentation.helper;

/** Receives the exceptions that the fragment framework would otherwise throw. */
public interface ExceptionHandler {
    void onException(Exception e);
}

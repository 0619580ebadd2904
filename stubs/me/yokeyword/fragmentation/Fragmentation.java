/* Stand-in for Fragmentation (not served by a registry): only the members this app calls. */
package me.yokeyword.fragmentation;

import me.yokeyword.fragmentation.helper.ExceptionHandler;

/**
 * Global settings, set once from the Application through {@link #builder()}. The stand-in has no stack
 * view, no debug mode and throws no exception of its own to hand to a handler, so they change nothing.
 */
public class Fragmentation {
    public static final int NONE = 0;

    private Fragmentation() {
    }

    public static FragmentationBuilder builder() {
        return new FragmentationBuilder();
    }

    public static class FragmentationBuilder {
        public FragmentationBuilder debug(boolean debug) {
            return this;
        }

        public FragmentationBuilder stackViewMode(int mode) {
            return this;
        }

        public FragmentationBuilder handleException(ExceptionHandler handler) {
            return this;
        }

        public Fragmentation install() {
            return new Fragmentation();
        }
    }
}

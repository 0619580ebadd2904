/* Stand-in for TakePhoto (not served by a registry): only the members this app calls. */
package com.jph.takephoto.model;

/** A taken picture: its file and, when compression ran, the compressed file. */
public class TImage {
    private final String originalPath;
    private final String compressPath;

    public TImage(String originalPath, String compressPath) {
        this.originalPath = originalPath;
        this.compressPath = compressPath;
    }

    public String getOriginalPath() {
        return originalPath;
    }

    public String getCompressPath() {
        return compressPath;
    }

    /**
     * Derived from compressPath here; the library stores a separate flag.
     */
    public boolean isCompressed() {
        return compressPath != null;
    }
}

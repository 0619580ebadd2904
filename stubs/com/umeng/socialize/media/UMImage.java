/* Stand-in for UMeng share (not served by a registry): only the members this app calls. */
package com.umeng.socialize.media;

import android.content.Context;

import java.io.File;

/** An image to share, given as a local file. */
public class UMImage {
    private final File file;

    public UMImage(Context context, File file) {
        this.file = file;
    }
}

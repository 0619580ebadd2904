/* Stand-in for the QQ SDK (not served by a registry): only the members this app calls. */
package com.tencent.tauth;

/** Result of a QQ request, reported on the main thread. */
public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}

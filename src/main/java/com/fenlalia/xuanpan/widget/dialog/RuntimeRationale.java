/*
 * Serves as a permission-request rationale that shows nothing and just calls executor.execute(),
 * so the request goes on at once.
 */
package com.fenlalia.xuanpan.widget.dialog;

import android.content.Context;

import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;

import java.util.List;

public final class RuntimeRationale implements Rationale<List<String>> {

        @Override
        public void showRationale(Context context, List<String> permissions, final RequestExecutor executor) {
            // The request is continued without showing the user a prompt or waiting for one.
            executor.execute();
        }

}

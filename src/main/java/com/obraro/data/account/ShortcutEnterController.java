/*
 * Calls /find/shortcut/enter through the inherited request helper, adding no fields of its own to
 * params.
 */
package com.obraro.data.account;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;

public class ShortcutEnterController extends BaseDataController {

    public ShortcutEnterController(Context context, DataCallback callback) {
        super(context, callback);
    }

    public void enterShortcut() {
        request(params, "/find/shortcut/enter", true);
    }
}

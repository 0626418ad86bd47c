// Stand-in for the com.android.pc.ioc view-injection library (InjectBinder): binder; method = activity method
// taking a View, listeners = listener marker (only com.android.pc.ioc.view.listener.OnClick, click).
package com.android.pc.ioc.inject;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({})
public @interface InjectBinder {
    String method();

    Class<?> listeners();
}

// Stand-in for the com.android.pc.ioc view-injection library: binder; a = activity method taking a View,
// b = listener marker (only com.android.pc.ioc.view.a.a_2, click).
package com.android.pc.ioc.g;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({})
public @interface c_2 {
    String a();

    Class<?> b();
}

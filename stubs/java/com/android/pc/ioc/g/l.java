// Stand-in for the com.android.pc.ioc view-injection library: parent layout of an activity (a = layout res).
package com.android.pc.ioc.g;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface l {
    int a();
}

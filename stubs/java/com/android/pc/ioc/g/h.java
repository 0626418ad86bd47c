// Stand-in for the com.android.pc.ioc view-injection library: child layout a, inflated into container id d.
package com.android.pc.ioc.g;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface h {
    int a();

    int d();
}

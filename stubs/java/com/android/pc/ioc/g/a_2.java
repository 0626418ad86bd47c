// Stand-in for the com.android.pc.ioc view-injection library: inject all views of an inner holder class
// (field name = id name); a = click binders.
package com.android.pc.ioc.g;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface a_2 {
    c_2[] a() default {};
}

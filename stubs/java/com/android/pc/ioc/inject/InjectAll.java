// Stand-in for the com.android.pc.ioc view-injection library (InjectAll): inject all views of an inner holder
// class (field name = id name); value = click binders.
package com.android.pc.ioc.inject;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface InjectAll {
    InjectBinder[] value() default {};
}

// Stand-in for the com.android.pc.ioc view-injection library: OnClick listener marker, used as a class literal.
package com.android.pc.ioc.view.a;

public class a_2 {
}

// Stand-in for the com.android.pc.ioc view-injection library (OnClick): click listener marker, used as a class
// literal.
package com.android.pc.ioc.view.listener;

public class OnClick {
}

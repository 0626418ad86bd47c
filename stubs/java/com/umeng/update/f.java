// Stand-in for the Umeng update SDK (obfuscated UpdateResponse).
package com.umeng.update;

public class f {
    /** version */
    public String d;
}

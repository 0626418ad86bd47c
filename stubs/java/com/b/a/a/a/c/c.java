// Stand-in for the BRVAH library (obfuscated name of MultiItemEntity).
package com.b.a.a.a.c;

public interface c {
    int getItemType();
}

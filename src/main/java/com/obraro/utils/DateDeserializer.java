package com.obraro.utils;

import com.c.a.j;
import com.c.a.k;
import com.c.a.l;
import com.c.a.p;

import java.lang.reflect.Type;
import java.util.Date;

class DateDeserializer implements k {
    @Override
    public Object b(l json, Type typeOfT, j context) throws p {
        return deserializeDate(json, typeOfT, context);
    }

    public Date deserializeDate(l json, Type typeOfT, j context)
            throws p {
        // Taken as milliseconds since the epoch. A null Long throws on unboxing.
        Long dLong = json.i();

        return new Date(dLong);
    }
}

/*
 * Empty base type whose only role is to make subclasses Serializable.
 */
package com.obraro.response;

import java.io.Serializable;

public class SerializableBase implements Serializable {
}

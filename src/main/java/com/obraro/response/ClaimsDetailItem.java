package com.obraro.response;

import java.io.Serializable;

/**
 * An entry of a claim detail's cddList; nothing reads its fields.
 */
public class ClaimsDetailItem implements Serializable {
}

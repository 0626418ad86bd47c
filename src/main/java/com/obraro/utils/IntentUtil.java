package com.obraro.utils;

/**
 * Same helpers as IntentUtils under the name ClaimsDetailActivity uses (toLogin, startActivity,
 * startActivityForResult are inherited).
 */
public class IntentUtil extends IntentUtils {
}

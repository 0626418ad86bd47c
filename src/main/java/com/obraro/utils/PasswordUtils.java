/*
 * Scores a password by counting the kinds of characters it contains.
 */
package com.obraro.utils;

/**
 * 密码强度
 */
public class PasswordUtils {

    /** 数字、字母、其它字符三类中含一类为 1（弱），两类为 2（中），三类为 3（强） */
    public static int getPasswordStrength(String password) {
        int kinds = 0;
        if (password.matches(".*[0-9].*")) kinds++;
        if (password.matches(".*[a-zA-Z].*")) kinds++;
        if (password.matches(".*[^0-9a-zA-Z].*")) kinds++;
        // Clamped to 1, so an empty password scores weak rather than 0; for example "abc123" has
        // two kinds and scores 2. password must not be null, because matches would throw.
        return Math.max(kinds, 1);
    }
}

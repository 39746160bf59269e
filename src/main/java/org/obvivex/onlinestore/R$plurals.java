package org.obvivex.onlinestore;

/**
 * Plural ids use type byte 0x10. Fetch them with a quantity-aware lookup, not a plain string
 * lookup.
 */
public final class R$plurals {
    public static int mtrl_badge_content_description = 0x7f100002;
}

package org.obvivex.sysresource;

/**
 * Holds a single plural resource ID under type byte 0x10. It must be resolved through the
 * quantity-aware plural lookup, with a count, not through the plain string lookup.
 */
public final class R$plurals {
  public static int mtrl_badge_content_description=0x7f100002;
}

package org.obvivex.instatextview;

/**
 * Holds the one plurals resource ID. A quantity string needs a count argument when it is resolved,
 * unlike a plain string.
 */
public final class R$plurals {
  public static int mtrl_badge_content_description = 2131755010;
}

package org.cyvirix.aiimage;

/**
 * The type byte 0x10 marks a plurals resource. It must be read with a quantity-aware lookup, such
 * as getQuantityString, and not as a plain string.
 */
public final class R$plurals {
  /**
   * Entry index 0x0002 in the plurals type. Like the layout IDs, it is generated and may change
   * when resources are added or removed.
   */
  public static int mtrl_badge_content_description = 0x7f100002;
}
